package com.talrirex.tatajia.model;

/**
 * EventBus payload for chat events (2201: obj is a ChatMessage, 2202: obj is a jid). Kept apart from
 * EventBean so that EventBean subscribers don't receive it.
 */
public class ChatEventBean {
    private final int what;
    private final Object obj;

    public ChatEventBean(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public int getWhat() { return what; }

    public Object getObj() { return obj; }
}
