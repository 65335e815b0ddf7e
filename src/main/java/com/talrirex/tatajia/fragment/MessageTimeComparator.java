/*
 * Orders notification messages by time, newest first. compare only casts its two arguments and
 * passes them to compareMessages.
 */
package com.talrirex.tatajia.fragment;

import com.talrirex.tatajia.model.NotifyMessage;

import java.util.Comparator;

class MessageTimeComparator implements Comparator {

    final NewsFragment fragment;

    MessageTimeComparator(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    public int compare(Object obj, Object obj1) {
        return compareMessages((NotifyMessage) obj,
                (NotifyMessage) obj1);
    }

    public int compareMessages(NotifyMessage msg1,
                               NotifyMessage msg2) {
        int r = 0;
        try {
            long l1 = msg1.getTime();
            long l2 = msg2.getTime();
            // A later time sorts earlier. Times 5000 and 3000 give -1, so the 5000 message comes
            // first. Equal times leave r at 0.
            if (l1 > l2)
                r = -1;
            else if (l1 < l2) {
                r = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }
}
