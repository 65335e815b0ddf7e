// Stand-in for Guava's ImmutableMap under the obfuscated name com.google.a.d.fa: i() = builder(),
// fa.a.b(k, v) = Builder.put, fa.a.b() = Builder.build(). Keeps insertion order; no nulls or duplicate keys.
package com.google.a.d;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class fa<K, V> extends AbstractMap<K, V> {
    private final Map<K, V> map;

    private fa(Map<K, V> map) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public static <K, V> a<K, V> i() {
        return new a<>();
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return map.entrySet();
    }

    @Override
    public V get(Object key) {
        return map.get(key);
    }

    public static final class a<K, V> {
        private final Map<K, V> entries = new LinkedHashMap<>();

        public a<K, V> b(K key, V value) {
            if (key == null || value == null) throw new NullPointerException("null key or value");
            if (entries.containsKey(key)) throw new IllegalArgumentException("duplicate key: " + key);
            entries.put(key, value);
            return this;
        }

        public fa<K, V> b() {
            return new fa<>(entries);
        }
    }
}
