/*
 * Event code plus an optional payload, given either as an Object or as a Bundle.
 */
package com.talrirex.tatajia.model;

import android.os.Bundle;

/**
 * EventBus payload: an event code (what) with an optional object or Bundle.
 */
public class EventBean {
    private final int what;
    private Object obj;
    private Bundle bundle;

    public EventBean(int what) { this.what = what; }

    public EventBean(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public EventBean(int what, Bundle bundle) {
        this.what = what;
        // The Bundle is stored in both fields, so getObj also returns it. The other constructors
        // leave bundle null.
        this.obj = bundle;
        this.bundle = bundle;
    }

    public int getWhat() { return what; }

    public Object getObj() { return obj; }

    public Bundle getBundle() { return bundle; }
}
