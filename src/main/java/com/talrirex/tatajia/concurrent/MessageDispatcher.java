/*
 * Singleton message bus: callers post Messages, which are wrapped as runnables and queued on one
 * background HandlerThread, either at a chosen time or at the front of its queue. When a wrapper
 * runs, dispatch looks up the callbacks registered for the message's what value. It runs each
 * activity's worker callback on a four-thread pool and its UI callback on that activity's UI
 * thread. Registration, dispatch and removal all share the static lock over the callback table.
 * release tears down the thread and pool, after which getInstance builds a new instance.
 */
package com.talrirex.tatajia.concurrent;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public class MessageDispatcher {

    private static final String TAG = MessageDispatcher.class.getSimpleName();
    /**
     * Static so release can guard the table while it drops the instance; every read or write of
     * callbacks happens under it.
     */
    private static final Object lock = new Object();
    private static final int POOL_SIZE = 4;

    public interface WorkerCallback {
        void handle(Message msg);
    }

    public interface UiCallback {
        void handle(Message msg);
    }

    private static MessageDispatcher instance = null;
    /**
     * Static and created lazily on the first send, once the thread's looper exists; destroy clears
     * it so a new instance builds its own.
     */
    private static Handler handler = null;
    private ExecutorService executor = Executors.newFixedThreadPool(POOL_SIZE);
    /**
     * Keyed by message what, then by activity (null for activity-less workers); each value list
     * holds exactly two entries, the worker at index 0 and the UI callback at index 1, either of
     * which may be null.
     */
    private SparseArray<Map<Activity, List<Object>>> callbacks = new SparseArray<Map<Activity, List<Object>>>();
    /**
     * Started by the constructor; its looper runs every DispatchTask, so dispatch happens on this
     * thread, not on the sender's.
     */
    private HandlerThread thread = new HandlerThread("Handler Thread");

    public boolean sendEmpty(int what) {
        return sendEmptyDelayed(what, 0);
    }

    public boolean sendEmptyDelayed(int what, long delay) {
        Message msg = Message.obtain();
        msg.what = what;
        return sendDelayed(msg, delay);
    }

    public boolean sendEmptyAt(int what, long uptimeMill) {
        Message msg = Message.obtain();
        msg.what = what;
        return sendAt(msg, uptimeMill);
    }

    public boolean sendWithData(int what, Bundle data) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.setData(data);
        return send(msg);
    }

    public boolean send(Message msg) {
        return sendDelayed(msg, 0);
    }

    public boolean sendDelayed(Message msg, long delay) {
        // Negative delays are clamped, so a delay of -5 ms is sent for now plus 0 ms, never for a
        // time in the past.
        if (delay < 0) {
            delay = 0;
        }
        long uptimeMillis = SystemClock.uptimeMillis() + delay;
        return sendAt(msg, uptimeMillis);
    }

    public boolean sendAt(Message msg, long uptimeMills) {
        return sendWithObjAt(msg, null, uptimeMills);
    }

    /**
     * The obj argument, not msg.obj, goes on the queued copy, so removeMessagesWith can find a
     * message by it; plain sendAt passes null.
     */
    public boolean sendWithObjAt(Message msg, Object obj, long uptimeMills) {
        boolean isSuccess = false;
        if (msg == null || thread == null) {
            return isSuccess;
        }
        if (handler == null) {
            // getLooper returns null when the thread is not alive; the send then reports false
            // instead of throwing.
            if (thread.getLooper() == null) {
                return isSuccess;
            }
            handler = new Handler(thread.getLooper());
        }
        // The wrapper keeps the caller's original msg, and callbacks receive that object rather
        // than dispatchMsg, whose copied what lets removeMessages find it in the queue.
        Runnable dispatchTask = new DispatchTask(this, msg);
        // Obtaining with a Runnable makes the Handler run DispatchTask instead of calling
        // handleMessage.
        Message dispatchMsg = Message.obtain(handler, dispatchTask);
        dispatchMsg.what = msg.what;
        dispatchMsg.arg1 = msg.arg1;
        dispatchMsg.arg2 = msg.arg2;
        dispatchMsg.obj = obj;
        dispatchMsg.replyTo = msg.replyTo;
        if (msg.getData() != null) {
            // The Bundle is copied, so later edits to the caller's bundle do not change the queued
            // copy.
            dispatchMsg.setData(new Bundle(msg.getData()));
        }
        return handler.sendMessageAtTime(dispatchMsg, uptimeMills);
    }

    /**
     * Same wrapping as sendWithObjAt, except that msg.obj is carried over and the message goes
     * ahead of everything already queued, timed messages included.
     */
    public boolean sendAtFront(Message msg) {
        boolean isSuccess = false;
        if (msg == null || thread == null) {
            return isSuccess;
        }
        if (handler == null) {
            if (thread.getLooper() == null) {
                return isSuccess;
            }
            handler = new Handler(thread.getLooper());
        }
        Runnable dispatchTask = new FrontDispatchTask(this, msg);
        Message dispatchMsg = Message.obtain(handler, dispatchTask);
        dispatchMsg.what = msg.what;
        dispatchMsg.arg1 = msg.arg1;
        dispatchMsg.arg2 = msg.arg2;
        dispatchMsg.obj = msg.obj;
        dispatchMsg.replyTo = msg.replyTo;
        if (msg.getData() != null) {
            dispatchMsg.setData(new Bundle(msg.getData()));
        }
        return handler.sendMessageAtFrontOfQueue(dispatchMsg);
    }

    /**
     * Returns whether matching messages were pending; it is also false when nothing has been sent
     * yet and handler is still null.
     */
    public boolean removeMessages(int what) {
        boolean hasMessage = false;
        if (handler != null && handler.hasMessages(what)) {
            hasMessage = true;
            handler.removeMessages(what);
        }
        return hasMessage;
    }

    public boolean removeMessagesWith(int what, Object obj) {
        boolean ret = false;
        if (handler != null && handler.hasMessages(what, obj)) {
            handler.removeMessages(what, obj);
            ret = true;
        }
        return ret;
    }

    /**
     * Runs on the handler thread under lock, so registration changes wait until every callback for
     * this message has been handed off; the handoff does not wait for the callbacks to finish.
     */
    final void dispatch(Message msg) {
        synchronized (lock) {
            // callbacks is null after release, so wrappers that run late end here.
            if (callbacks == null || callbacks.size() == 0) {
                return;
            }

            Map<Activity, List<Object>> map = callbacks.get(msg.what);
            if (map == null) {
                return;
            }

            Set<Activity> set = map.keySet();
            for (Activity activity : set) {
                List<Object> handlers = map.get(activity);
                WorkerCallback worker = (WorkerCallback) handlers.get(0);
                UiCallback ui = (UiCallback) handlers.get(1);
                // Worker callbacks without an activity are always submitted, while those tied to
                // an activity are skipped once it is finishing. All callbacks share the same
                // Message object, possibly on several threads at once.
                if (worker != null && (activity == null || activity != null && !activity.isFinishing())) {
                    executor.submit(new WorkerTask(this, worker, msg));
                }
                // UI callbacks need a live activity because they run through its runOnUiThread.
                if (ui != null && activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new UiTask(this, ui, msg));
                }
            }
        }
    }

    public void registerWorker(int msgId, WorkerCallback callback) {
        registerWorkerFor(msgId, null, callback);
    }

    public void registerWorkerFor(int msgId, Activity activity, WorkerCallback callback) {
        registerCallbacks(msgId, activity, callback, null);
    }

    public void registerUiFor(int msgId, Activity activity, UiCallback callback) {
        registerCallbacks(msgId, activity, null, callback);
    }

    /**
     * A new pair replaces any earlier one for the same msgId and activity, so calling
     * registerUiFor after registerWorkerFor for one activity drops the worker; pass both here to
     * keep both.
     */
    public void registerCallbacks(int msgId, Activity activity, WorkerCallback worker, UiCallback ui) {
        List<Object> list = new ArrayList<Object>();
        synchronized (lock) {
            Map<Activity, List<Object>> map = callbacks.get(msgId);
            // ArrayList.add always returns true, so the pair is always stored, null entries
            // included.
            boolean isAdded = list.add(worker) && list.add(ui);
            if (isAdded) {
                if (map == null) {
                    map = new HashMap<Activity, List<Object>>();
                }
                map.put(activity, list);
                callbacks.put(msgId, map);
            }
        }
    }



    /**
     * Synchronized on the class, separately from lock; the first call starts the handler thread.
     */
    public static synchronized MessageDispatcher getInstance() {
        if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }

    private MessageDispatcher() {
        thread.start();
    }

    /**
     * Drops registrations of finishing activities, then any message id left with none;
     * null-activity worker entries are kept.
     */
    private void pruneFinished() {
        synchronized (lock) {
            for (int i = 0; i < callbacks.size(); i++) {
                int msgId = callbacks.keyAt(i);
                Map<Activity, List<Object>> map = callbacks.get(msgId);
                if (map == null) {
                    continue;
                }

                List<Activity> removeList = new ArrayList<Activity>();
                Set<Activity> activities = map.keySet();
                for (Activity activity : activities) {
                    if (activity != null && activity.isFinishing()) {
                        removeList.add(activity);
                    }
                }

                if (!(removeList.size() == 0)) {
                    for (int j = 0; j < removeList.size(); j++) {
                        map.remove(removeList.get(j));
                    }
                }

                if (map == null || map.size() == 0) {
                    callbacks.remove(msgId);
                    // Removing shifts later keys down one index, so stepping back keeps the next
                    // key from being skipped.
                    i--;
                }
            }
        }
    }

    public void removeFinished() {
        if (instance != null) {
            pruneFinished();
        }
    }

    /**
     * destroy first stops the thread and pool; the table is then cleared under lock, so a dispatch
     * in progress completes first and later ones return early. The next getInstance starts fresh.
     */
    public static void release() {
        if (instance != null) {
            instance.destroy();
            synchronized (lock) {
                instance.callbacks.clear();
                instance.callbacks = null;
            }
            instance = null;
        }
    }

    private void destroy() {
        // shutdown lets worker callbacks already submitted finish but rejects new submissions.
        executor.shutdown();
        thread.quit();
        thread = null;
        handler = null;
    }

    /**
     * A non-null activity loses its registrations under every message id; null removes only the
     * activity-less entries. Ids left empty are removed as well.
     */
    public void unregister(Activity activity) {
        synchronized (lock) {
            for (int i = 0; i < callbacks.size(); i++) {
                int key = callbacks.keyAt(i);
                Map<Activity, List<Object>> map = callbacks.get(key);
                if (map == null) {
                    callbacks.remove(key);
                    i--;
                    continue;
                }
                List<Activity> removeList = new ArrayList<Activity>();
                if (activity != null) {
                    Set<Activity> acts = map.keySet();
                    for (Activity act : acts) {
                        if (act != null && act.equals(activity)) {
                            removeList.add(act);
                        }
                    }
                } else {
                    // HashMap allows a null key, so this targets the registrations made without an
                    // activity.
                    removeList.add(activity);
                }
                for (int j = 0; j < removeList.size(); j++) {
                    map.remove(removeList.get(j));
                }
                if (map.size() == 0) {
                    callbacks.remove(key);
                    i--;
                }
            }
        }
    }

    /**
     * Same removal as unregister, but limited to the id equal to what.
     */
    public void unregisterFor(Activity activity, int what) {
        synchronized (lock) {
            for (int i = 0; i < callbacks.size(); i++) {
                int key = callbacks.keyAt(i);
                if (key == what) {
                    Map<Activity, List<Object>> map = callbacks.get(key);
                    if (map == null) {
                        callbacks.remove(key);
                        i--;
                        continue;
                    }
                    List<Activity> removeList = new ArrayList<Activity>();
                    if (activity != null) {
                        Set<Activity> acts = map.keySet();
                        for (Activity act : acts) {
                            if (act != null && act.equals(activity)) {
                                removeList.add(act);
                            }
                        }
                    } else {
                        removeList.add(activity);
                    }
                    for (int j = 0; j < removeList.size(); j++) {
                        map.remove(removeList.get(j));
                    }
                    if (map.size() == 0) {
                        callbacks.remove(key);
                        i--;
                    }
                }
            }
        }
    }

}
