/*
 * Keeps a small process-wide table of key/value pairs in one lazily created instance. Keys compare
 * case-insensitively; put overwrites the value of a matching key in place, and otherwise appends,
 * evicting the oldest entry once ten are stored. clear drops both the list and the instance, so
 * callers must call getInstance again to get a fresh cache.
 */
package com.talrirex.tatajia.activity.simple.visual;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SimpleCache {

    private class CacheEntry {
        private String key;
        private Object value;

        public CacheEntry(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }
    }

    private static final int MAX_SIZE = 10;
    private static SimpleCache instance = null;
    private List<CacheEntry> entries = null;

    private SimpleCache() {
        if (entries == null)
            entries = new ArrayList<SimpleCache.CacheEntry>();
        entries.clear();

    }

    public synchronized static SimpleCache getInstance() {
        if (instance == null) {
            instance = new SimpleCache();
        }
        return instance;
    }

    /**
     * Empty or null keys and null values are ignored silently.
     */
    public void put(String key, Object value) {
        if (TextUtils.isEmpty(key) || value == null)
            return;

        putInternal(key, value);

    }

    public synchronized Object get(String key) {
        if (entries != null) {
            Iterator<CacheEntry> it = entries.iterator();

            while (it.hasNext()) {
                CacheEntry ce = it.next();
                if (key.equalsIgnoreCase(ce.getKey())) {
                    return ce.getValue();
                }
            }
        }
        return null;
    }

    private synchronized void putInternal(String key, Object value) {

        // An update keeps the entry in its place, so updating a key does not shield it from
        // eviction. After clear, entries is null and puts on the old instance are dropped.
        if (entries == null || updateExisting(key, value))
            return;

        // Example: with ten keys stored, adding an eleventh removes index 0, the earliest added
        // entry still present.
        if (entries.size() >= MAX_SIZE) {
            entries.remove(0);
        }

        entries.add(new CacheEntry(key, value));
    }

    private boolean updateExisting(String key, Object value) {

        boolean existed = false;
        if (entries != null) {
            Iterator<CacheEntry> it = entries.iterator();
            while (it.hasNext()) {
                CacheEntry ce = it.next();
                if (key.equalsIgnoreCase(ce.getKey())) {
                    ce.setValue(value);
                    existed = true;
                    break;
                }
            }
        }
        return existed;
    }

    public synchronized void clear() {
        if (entries != null)
            entries.clear();
        // Nulling instance makes the next getInstance build a new, empty cache; anyone still
        // holding this one sees get return null.
        entries = null;
        instance = null;
    }

}
