/*
 * Loads the chat sessions for a fixed family address and mirrors their unread state onto
 * MainActivity's mine tab badge and the first fragment.
 */
package com.talrirex.tatajia.activity;

import com.talrirex.tatajia.chat.model.ChatSession;
import com.talrirex.tatajia.chatdb.ChatDao;
import com.talrirex.tatajia.concurrent.AsyncLoader;
import com.talrirex.tatajia.fragment.RobotListFragment;

import java.util.List;

class FamilyCountTask extends AsyncLoader {
    final MainActivity activity;

    FamilyCountTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result){
        showFamilyUnread((List<ChatSession>)result);
    }

    @Override
    public Object load() {
        return loadFamilyList();
    }

    public List<ChatSession> loadFamilyList(){
        return ChatDao.getInstance().loadSessions("11111111111@family");
    }

    /**
     * Exactly one session with unread messages sets the badge to 1 and passes the real count to
     * the fragment; for example one session with 5 unread gives badge 1 and fragment count 5.
     */
    public void showFamilyUnread(List<ChatSession> result){
        if(result.size() == 1 && result.get(0).getUnreadCount() > 0) {
            activity.mineRadio.setNum(1);
            // The fragment is updated only when the array and its first slot exist and hold a
            // RobotListFragment.
            if(activity.fragments != null && activity.fragments[0] != null && activity.fragments[0] instanceof RobotListFragment){
                RobotListFragment f = (RobotListFragment) activity.fragments[0];
                f.setUnreadCount(result.get(0).getUnreadCount());
            }
        } else{
            activity.mineRadio.setNum(0);
            if(activity.fragments != null && activity.fragments[0] != null && activity.fragments[0] instanceof RobotListFragment){
                RobotListFragment f = (RobotListFragment) activity.fragments[0];
                f.setUnreadCount(0);
            }
        }
    }
}
