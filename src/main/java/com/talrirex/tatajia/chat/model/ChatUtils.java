package com.talrirex.tatajia.chat.model;

/**
 * Flags of the chat tables.
 */
public class ChatUtils {

    /** isMine column: 1 for a message sent by this user. */
    public static boolean isMine(int isMine) {
        return isMine == 1;
    }

    /** A number column counts as set when it is not negative. */
    public static boolean isValid(long value) {
        return value >= 0;
    }
}
