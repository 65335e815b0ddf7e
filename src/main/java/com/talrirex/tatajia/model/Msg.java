package com.talrirex.tatajia.model;

import lombok.Getter;
import lombok.Setter;

/**
 * A signalling message to a jid: type code (700 is a greeting) and text body.
 */
@Getter
@Setter
public class Msg {
    private final String jid;
    private final int type;
    private String body;

    public Msg(String jid, int type) {
        this.jid = jid;
        this.type = type;
    }
}
