/*
 * Persists chat messages and chat sessions in a per-account SQLite database through one shared
 * instance. A caller first gets the singleton, then calls open with a database name. Until then
 * dbHelper stays null, every method does nothing, and the load methods return empty lists. Each
 * method gets the database from the helper, runs one statement or query against tb_chat or
 * tb_chat_list, and hands the cursor and database to CommonUtils.closeQuietly in finally.
 * Exceptions, except in deleteMessages, go to Logger.logVerbose and are swallowed, so callers get
 * no error back.
 */
package com.talrirex.tatajia.chatdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.talrirex.tatajia.chat.model.ChatMessage;
import com.talrirex.tatajia.chat.model.ChatSession;
import com.talrirex.tatajia.chat.model.ChatUtils;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChatDao {
    /**
     * Created lazily by getInstance and shared by every caller, so the helper and name chosen by
     * open are common to all of them.
     */
    private static ChatDao instance = null;

    /**
     * Set only by open; every other method tests it for null before touching the database.
     */
    private ChatDbHelper dbHelper;
    /**
     * Name last accepted by open, kept so that reopening the same name keeps the current helper.
     */
    private String dbName;

    private ChatDao() {
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each building one.
     */
    public static ChatDao getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new ChatDao();
                }
            }
        }
        return instance;
    }

    /**
     * Switches the DAO to the file chat_<dbName>, since the helper adds the prefix; for example
     * open(ctx, "42") uses chat_42. A null or empty name, or the name already open, leaves the
     * current helper in place, so repeated calls with the same name cost nothing.
     */
    public void open(Context context, String dbName) {
        if (!TextUtils.isEmpty(dbName) && !dbName.equals(this.dbName)) {
            this.dbName = dbName;
            this.dbHelper = new ChatDbHelper(context, dbName);
        }
    }

    // marks every message still in send status 0 with send status 2
    public void markUnsentFailed() {
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                ContentValues cv = new ContentValues();
                cv.put(ChatDbHelper.COLUMN_SEND_STATUS, 2);
                // A single UPDATE over the whole table, so it affects rows of every chat, not one
                // jid.
                db.update(ChatDbHelper.TABLE_CHAT, cv, ChatDbHelper.COLUMN_SEND_STATUS + " = ?",
                        new String[]{String.valueOf(0)});
            } catch (Exception e) {
                Logger.logVerbose(e);
            } finally {
                CommonUtils.closeQuietly(null, db);
            }
        }
    }

    // CRUD of messages

    public void insertMessage(ChatMessage msg) {
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Preset to -1 so that if building the row or the insert throws, the message carries
            // -1 rather than an earlier id.
            msg.setId(-1L);
            try {
                ContentValues cv = new ContentValues();
                cv.put(ChatDbHelper.COLUMN_SEND_JID, msg.getSendJid());
                cv.put(ChatDbHelper.COLUMN_NICK, msg.getNick());
                cv.put(ChatDbHelper.COLUMN_MESSAGE_TYPE, msg.getMessageType());
                cv.put(ChatDbHelper.COLUMN_MESSAGE, msg.getMessage());
                cv.put(ChatDbHelper.COLUMN_MESSAGE_TIME, msg.getMessageTime());
                cv.put(ChatDbHelper.COLUMN_IS_MINE, msg.getIsMine());
                cv.put(ChatDbHelper.COLUMN_SEND_STATUS, msg.getSendStatus());
                cv.put(ChatDbHelper.COLUMN_RECEIVE_STATUS, msg.getReceiveStatus());
                cv.put(ChatDbHelper.COLUMN_IS_READ, msg.getIsRead());

                // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so
                // the id written back tells the caller whether the row exists; updateMessageStatus
                // later matches on this id.
                long id = db.insert(ChatDbHelper.TABLE_CHAT, null, cv);
                msg.setId(id);
            } catch (Exception e) {
                Logger.logVerbose(e);
            } finally {
                CommonUtils.closeQuietly(db);
            }
        }
    }

    /**
     * Returns one page of a chat's messages in oldest-first order, with start counting back from
     * the newest message.
     */
    public List<ChatMessage> loadMessages(String chatJID, int start, int count) {
        List<ChatMessage> messageList = new ArrayList<ChatMessage>();
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                // The limit string becomes SQLite's LIMIT offset,count over a newest-first
                // ordering: for messages at times 1 to 10, start 0 and count 3 select times 10, 9,
                // 8, and start 3 selects 7, 6, 5.
                cursor = db.query(ChatDbHelper.TABLE_CHAT, null, ChatDbHelper.COLUMN_SEND_JID + " = ?", new String[]{chatJID},
                        null, null, ChatDbHelper.COLUMN_MESSAGE_TIME + " DESC", start + "," + count);
                while (cursor.moveToNext()) {
                    ChatMessage message = new ChatMessage();
                    message.setId(cursor.getLong(cursor.getColumnIndex(ChatDbHelper.COLUMN_ID)));
                    message.setSendJid(cursor.getString(cursor.getColumnIndex(ChatDbHelper.COLUMN_SEND_JID)));
                    message.setNick(cursor.getString(cursor.getColumnIndex(ChatDbHelper.COLUMN_NICK)));
                    message.setMessageType(cursor.getString(cursor.getColumnIndex(ChatDbHelper.COLUMN_MESSAGE_TYPE)));
                    message.setMessage(cursor.getString(cursor.getColumnIndex(ChatDbHelper.COLUMN_MESSAGE)));
                    message.setMessageTime(cursor.getLong(cursor.getColumnIndex(ChatDbHelper.COLUMN_MESSAGE_TIME)));
                    message.setIsMine(cursor.getInt(cursor.getColumnIndex(ChatDbHelper.COLUMN_IS_MINE)));
                    message.setSendStatus(cursor.getInt(cursor.getColumnIndex(ChatDbHelper.COLUMN_SEND_STATUS)));
                    message.setReceiveStatus(cursor.getInt(cursor.getColumnIndex(ChatDbHelper.COLUMN_RECEIVE_STATUS)));
                    message.setIsRead(cursor.getInt(cursor.getColumnIndex(ChatDbHelper.COLUMN_IS_READ)));
                    // Inserting each row at the front reverses the newest-first cursor, so the
                    // example page 10, 9, 8 comes back as 8, 9, 10.
                    messageList.add(0, message);
                }
            } catch (Exception e) {
                Logger.logVerbose(e);
            } finally {
                CommonUtils.closeQuietly(cursor, db);
            }
        }
        return messageList;
    }

    public void updateMessageStatus(ChatMessage msg) {
        // A message with id 0 is skipped; an id of -1 from a failed insert passes this test, but
        // the id match below then finds no row.
        if (dbHelper != null && !(msg.getId() == 0L)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                values.put(ChatDbHelper.COLUMN_MESSAGE_TIME, msg.getMessageTime());
                values.put(ChatDbHelper.COLUMN_SEND_STATUS, msg.getSendStatus());
                values.put(ChatDbHelper.COLUMN_RECEIVE_STATUS, msg.getReceiveStatus());
                values.put(ChatDbHelper.COLUMN_IS_READ, msg.getIsRead());
                // Only time, send status, receive status and read flag are rewritten; sender,
                // nick, type and text stay as inserted.
                db.update(ChatDbHelper.TABLE_CHAT, values, ChatDbHelper.COLUMN_ID + " = ?",
                        new String[]{String.valueOf(msg.getId())});
            } catch (Exception e) {
                Logger.logVerbose(e);
            } finally {
                CommonUtils.closeQuietly(db);
            }
        }
    }

    /**
     * Removes all stored messages of one chat; tb_chat_list is not touched, so the session row
     * remains.
     */
    public void deleteMessages(String jid) {
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(ChatDbHelper.TABLE_CHAT, ChatDbHelper.COLUMN_SEND_JID + " = ?",
                    new String[]{jid});
            CommonUtils.closeQuietly(db);
        }
    }

    // CRUD of sessions

    public void upsertSession(ChatSession session) {
        if (dbHelper != null) {
            // An empty chat id, as CommonUtils.isEmpty judges it, returns before any database
            // access, since chatID is the key for both lookup and insert.
            if (CommonUtils.isEmpty(session.getChatId())) return;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cursor = null;
            try {
                ChatSession old = null;
                // Only unread and topTime are read from an existing row, because the update
                // derives unread from the old count and keeps the old topTime.
                cursor = db.query(ChatDbHelper.TABLE_CHAT_LIST, new String[]{ChatDbHelper.COLUMN_UNREAD, ChatDbHelper.COLUMN_TOP_TIME},
                        ChatDbHelper.COLUMN_CHAT_ID + " = ?", new String[]{session.getChatId()}, null, null, null, null);
                if (cursor.moveToNext()) {
                    old = new ChatSession();
                    old.setUnread(cursor.getInt(cursor.getColumnIndex(ChatDbHelper.COLUMN_UNREAD)));
                    old.setTopTime(cursor.getLong(cursor.getColumnIndex(ChatDbHelper.COLUMN_TOP_TIME)));
                }
                ContentValues cv = new ContentValues();
                cv.put(ChatDbHelper.COLUMN_CHAT_TYPE, session.getChatType());
                cv.put(ChatDbHelper.COLUMN_LAST_NICK, session.getLastNick());
                cv.put(ChatDbHelper.COLUMN_LAST_REMARK, session.getLastRemark());
                cv.put(ChatDbHelper.COLUMN_MESSAGE_TYPE, session.getMessageType());
                cv.put(ChatDbHelper.COLUMN_MESSAGE, session.getMessage());
                cv.put(ChatDbHelper.COLUMN_MESSAGE_TIME, session.getMessageTime());
                cv.put(ChatDbHelper.COLUMN_IS_MINE, session.getIsMine());
                if (old == null) { // insert
                    cv.put(ChatDbHelper.COLUMN_CHAT_ID, session.getChatId());
                    // A new session starts with 1 unread when ChatUtils.isMine rejects the latest
                    // message and 0 when it accepts it.
                    cv.put(ChatDbHelper.COLUMN_UNREAD, ChatUtils.isMine(session.getIsMine()) ? 0 : 1);
                    cv.put(ChatDbHelper.COLUMN_TOP_TIME, session.getTopTime());
                    db.insert(ChatDbHelper.TABLE_CHAT_LIST, null, cv);
                } else { // update
                    // On update, a message of one's own resets unread to 0, and any other message
                    // adds one to the stored count: a row with unread 2 receiving another incoming
                    // message ends with 3.
                    cv.put(ChatDbHelper.COLUMN_UNREAD, ChatUtils.isMine(session.getIsMine()) ? 0 : old.getUnread() + 1);
                    // The stored topTime is written back, so session.getTopTime() is ignored for
                    // existing rows; only updateSession changes it there.
                    cv.put(ChatDbHelper.COLUMN_TOP_TIME, old.getTopTime());
                    db.update(ChatDbHelper.TABLE_CHAT_LIST, cv, ChatDbHelper.COLUMN_CHAT_ID + " = ?",
                            new String[]{session.getChatId()});
                }
            } catch (Exception e) {
                Logger.logVerbose(e);
            } finally {
                CommonUtils.closeQuietly(cursor, db);
            }

        }
    }

    /**
     * Loads the row for one chat id, or every session when chatID is null; because chatID is
     * UNIQUE, the first form returns at most one session.
     */
    public List<ChatSession> loadSessions(String chatID) {
        List<ChatSession> sessionList = new ArrayList<ChatSession>();
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                if (chatID != null) {
                    cursor = db.query(ChatDbHelper.TABLE_CHAT_LIST, null, ChatDbHelper.COLUMN_CHAT_ID + " = ?", new String[]{chatID},
                            null, null, ChatDbHelper.COLUMN_MESSAGE_TIME + " DESC", null);
                } else {
                    cursor = db.query(ChatDbHelper.TABLE_CHAT_LIST, null, null, null,
                            null, null, ChatDbHelper.COLUMN_MESSAGE_TIME + " DESC", null);
                }
                while (cursor.moveToNext()) {
                    ChatSession session = new ChatSession();
                    session.setId(cursor.getLong(cursor.getColumnIndex(ChatDbHelper.COLUMN_ID)));
                    session.setChatId(cursor.getString(cursor.getColumnIndex(ChatDbHelper.COLUMN_CHAT_ID)));
                    session.setChatType(cursor.getInt(cursor.getColumnIndex(ChatDbHelper.COLUMN_CHAT_TYPE)));
                    session.setLastNick(cursor.getString(cursor.getColumnIndex(ChatDbHelper.COLUMN_LAST_NICK)));
                    session.setLastRemark(cursor.getString(cursor.getColumnIndex(ChatDbHelper.COLUMN_LAST_REMARK)));
                    session.setMessageType(cursor.getString(cursor.getColumnIndex(ChatDbHelper.COLUMN_MESSAGE_TYPE)));
                    session.setMessage(cursor.getString(cursor.getColumnIndex(ChatDbHelper.COLUMN_MESSAGE)));
                    session.setMessageTime(cursor.getLong(cursor.getColumnIndex(ChatDbHelper.COLUMN_MESSAGE_TIME)));
                    session.setIsMine(cursor.getInt(cursor.getColumnIndex(ChatDbHelper.COLUMN_IS_MINE)));
                    session.setUnread(cursor.getInt(cursor.getColumnIndex(ChatDbHelper.COLUMN_UNREAD)));
                    session.setTopTime(cursor.getLong(cursor.getColumnIndex(ChatDbHelper.COLUMN_TOP_TIME)));
                    // Front insertion turns the newest-first cursor into an oldest-first list, so
                    // the most recent session ends up last.
                    sessionList.add(0, session);
                }
            } catch (Exception e) {
                Logger.logVerbose(e);
            } finally {
                CommonUtils.closeQuietly(cursor, db);
            }
        }
        return sessionList;
    }

    /**
     * Writes unread and/or topTime for one session, or for all sessions when no key is given,
     * leaving the other columns unchanged.
     */
    public void updateSession(ChatSession session) {
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                // Each field is written only when ChatUtils.isValid accepts it; unread is widened
                // to long so both fields go through the same check.
                if (ChatUtils.isValid((long) session.getUnread())) {
                    values.put(ChatDbHelper.COLUMN_UNREAD, session.getUnread());
                }
                if (ChatUtils.isValid(session.getTopTime())) {
                    values.put(ChatDbHelper.COLUMN_TOP_TIME, session.getTopTime());
                }
                // With nothing to write it returns early; the finally block still runs, so the
                // database is handed to closeQuietly on this path too.
                if (values.size() == 0) return;
                // Row selection goes chat id first, then the row id when it is 0 or more, and
                // otherwise uses no where clause, which applies the values to every row of
                // tb_chat_list.
                if (CommonUtils.isNotEmpty(session.getChatId())) {
                    db.update(ChatDbHelper.TABLE_CHAT_LIST, values, ChatDbHelper.COLUMN_CHAT_ID + " = ?",
                            new String[]{String.valueOf(session.getChatId())});
                } else if (session.getId() >= 0) {
                    db.update(ChatDbHelper.TABLE_CHAT_LIST, values, ChatDbHelper.COLUMN_ID + " = ?",
                            new String[]{String.valueOf(session.getId())});
                } else {
                    db.update(ChatDbHelper.TABLE_CHAT_LIST, values, null, null);
                }
            } catch (Exception e) {
                Logger.logVerbose(e);
            } finally {
                CommonUtils.closeQuietly(db);
            }
        }
    }

}
