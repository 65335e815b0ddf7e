package com.talrirex.tatajia.utils;

/**
 * Parts of a jid "user@domain/resource".
 */
public class JidUtils {

    /** The part before "@" (the whole string when there is none); "" for null. */
    public static String getUserPart(String jid) {
        if (jid == null) return "";
        int at = jid.indexOf('@');
        return at < 0 ? jid : jid.substring(0, at);
    }

    /** The part between "@" and "/", or null when there is no "@". */
    public static String getDomain(String jid) {
        if (jid == null) return null;
        int at = jid.indexOf('@');
        if (at < 0) return null;
        int slash = jid.indexOf('/', at);
        return slash < 0 ? jid.substring(at + 1) : jid.substring(at + 1, slash);
    }
}
