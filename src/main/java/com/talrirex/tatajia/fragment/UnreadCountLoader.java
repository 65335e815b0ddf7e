package com.talrirex.tatajia.fragment;

import com.talrirex.tatajia.chat.model.ChatSession;
import com.talrirex.tatajia.chatdb.ChatDao;
import com.talrirex.tatajia.concurrent.AsyncLoader;

import java.util.List;

/**
 * load reads chat sessions and onResult shows their unread count as the badge on the robot
 * list.
 */
class UnreadCountLoader extends AsyncLoader {

    final RobotListFragment fragment;

    UnreadCountLoader(RobotListFragment robotListFragment) {
        fragment = robotListFragment;
    }

    public void onResult(Object obj) {
        showUnreadCount((List) obj);
    }

    public Object load() {
        return loadServiceSessions();
    }

    /**
     * 获取未读消息数量
     *
     * @return
     */
    public List<ChatSession> loadServiceSessions() {
        // Loads the sessions for one fixed service account id.
        return ChatDao.getInstance().loadSessions("11111111111@family");
    }

    /**
     * 显示未读消息数
     *
     * @param datas
     */
    public void showUnreadCount(List<ChatSession> datas) {
        // The badge shows only when exactly one session exists with unread messages. No sessions
        // or several sessions clear it. A null list throws.
        if (datas.size() == 1 && datas.get(0).getUnreadCount() > 0) {
            fragment.setUnreadCount(datas.get(0).getUnreadCount());
        } else {
            fragment.setUnreadCount(0);
        }
    }
}
