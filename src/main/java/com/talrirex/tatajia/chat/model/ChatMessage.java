package com.talrirex.tatajia.chat.model;

import lombok.Getter;
import lombok.Setter;

/**
 * One chat message (row of tb_chat). sendJid is the chat it belongs to; sendStatus 0 sending, 2 failed.
 */
@Getter
@Setter
public class ChatMessage {
    private long id;
    private String sendJid;
    private String nick;
    private String messageType;
    private String message;
    private long messageTime;
    private int isMine;
    private int sendStatus;
    private int receiveStatus;
    private int isRead;

    /** The chat this message belongs to (same as sendJid). */
    public String getJid() {
        return sendJid;
    }
}
