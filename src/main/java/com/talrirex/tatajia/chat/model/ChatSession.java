package com.talrirex.tatajia.chat.model;

import lombok.Getter;
import lombok.Setter;

/**
 * One chat in the chat list (row of tb_chat_list) with its last message and unread count.
 * Numbers below 0 mean "not set" (see ChatUtils.isValid).
 */
@Getter
@Setter
public class ChatSession {
    private long id = -1;
    private String chatId;
    private int chatType;
    private String lastNick;
    private String lastRemark;
    private String messageType;
    private String message;
    private long messageTime;
    private int isMine;
    private int unread = -1;
    private long topTime = -1;

    public int getUnreadCount() {
        return Math.max(unread, 0);
    }
}
