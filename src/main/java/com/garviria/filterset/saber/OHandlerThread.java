/*
 * Runs a Looper on its own thread and executes Runnables carried in Message.obj, using
 * Message.what as a tag so a group of pending tasks can be removed together. The Handler exists
 * only after run() has prepared the looper. Until then, post, postAtFront, postDelayed and the two
 * clear-and-post methods park their request in tasksBeforeHandlerPrepared, which run() hands to
 * the handler in insertion order before looping. Once quit stops the loop, the handler is set back
 * to null.
 */
package com.garviria.filterset.saber;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.effect.manager.saber.ClearAllAndPostTask;
import app.effect.manager.saber.ClearPostTask;
import app.effect.manager.saber.PostAtFrontTask;
import app.effect.manager.saber.PostDelayedTask;
import app.effect.manager.saber.PostTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OHandlerThread extends Thread {

    private Handler handler;
    private static final int MSG_COMMON = 0;
    /**
     * Guarded by its own monitor, since callers on other threads add to it and run() drains it
     * once.
     */
    private final List<Runnable> tasksBeforeHandlerPrepared = new ArrayList<>();

    public OHandlerThread(String name) {
        super(name);
    }

    /**
     * Requires the handler to exist. Every pending message and callback of every tag is removed,
     * so r becomes the only queued task, sent with MSG_COMMON.
     */
    public void postReplacing(Runnable r) {//替换 清理之前的 msg 现在发送的 msg 是最新的
        handler.removeCallbacksAndMessages(null);
        Message msg = handler.obtainMessage(MSG_COMMON);
        msg.obj = r;
        handler.sendMessage(msg);
    }

    /**
     * Requires the handler to exist, as do sendDirect, sendAtFront and sendDelayed.
     */
    public void clearMsgAndPost(int msgWhat, Runnable r) {//清理之前的 msgWhat 类型消息 不用关系其他消息的顺序
        handler.removeMessages(msgWhat);
        Message msg = handler.obtainMessage(msgWhat);
        msg.obj = r;
        handler.sendMessage(msg);
    }

    public void sendDirect(int msgWhat, Runnable r) {//直接发出
        Message msg = handler.obtainMessage(msgWhat);
        msg.obj = r;
        handler.sendMessage(msg);
    }

    public void clearAllPostedUnDone() {//清理所有消息 不再执行里面的任务
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * When the handler is ready, the request runs at once on the calling thread. Otherwise the
     * task is later given to handler.post and so runs on this looper thread.
     */
    public void clearAllPostedUnDoneAndPost(Runnable r) {//handler 未准备好时 先缓存任务
        ClearAllAndPostTask clearAllAndPostTask = new ClearAllAndPostTask(this, r);
        if (handler != null) {
            clearAllAndPostTask.run();
        } else {
            synchronized (tasksBeforeHandlerPrepared) {
                tasksBeforeHandlerPrepared.add(clearAllAndPostTask);
            }
        }
    }

    public void clearMsg(int msgWhat) {//清理msgWhat 这种消息
        if (handler != null) {
            handler.removeMessages(msgWhat);
        }
    }

    public void clearPostedUnDoneAndPost(final int msgWhat, final Runnable r) {//handler 未准备好时 先缓存任务
        ClearPostTask clearPostTask = new ClearPostTask(this, msgWhat, r);
        if (handler != null) {
            clearPostTask.run();
        } else {
            synchronized (tasksBeforeHandlerPrepared) {
                tasksBeforeHandlerPrepared.add(clearPostTask);
            }
        }
    }

    /**
     * sendMessageAtFrontOfQueue puts r ahead of every pending message, including ones already due.
     */
    public void sendAtFront(int msgWhat, Runnable r) {//直接插入到队列最前面
        Message msg = handler.obtainMessage(msgWhat);
        msg.obj = r;
        handler.sendMessageAtFrontOfQueue(msg);
    }

    public void sendDelayed(int msgWhat, Runnable r, long delayMillis) {//直接延迟发出
        Message msg = handler.obtainMessage(msgWhat);
        msg.obj = r;
        handler.sendMessageDelayed(msg, delayMillis);
    }


    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable r) {//正常发送
        post(MSG_COMMON, r);
    }

    public void postAtFront(int msgWhat, Runnable r) {//正常的跳跃插入
        PostAtFrontTask postAtFrontTask = new PostAtFrontTask(this, msgWhat, r);
        if (handler != null) {
            postAtFrontTask.run();
        } else {
            synchronized (tasksBeforeHandlerPrepared) {
                tasksBeforeHandlerPrepared.add(postAtFrontTask);
            }
        }
    }

    public void postDelayed(int msgWhat, Runnable r, long delayTime) {//正常的发送 根据延迟时间发送
        PostDelayedTask postDelayedTask = new PostDelayedTask(this, msgWhat, r, delayTime);
        if (handler != null) {
            postDelayedTask.run();
        } else {
            synchronized (tasksBeforeHandlerPrepared) {
                tasksBeforeHandlerPrepared.add(postDelayedTask);
            }
        }
    }

    /**
     * The second check inside the lock covers the case where run() creates the handler between the
     * first check and the add. Because run() sets the handler before taking the same lock, a task
     * either runs directly or is added before the drain, and none is left behind.
     */
    public void post(int msgWhat, Runnable r) {
        PostTask postTask = new PostTask(this, msgWhat, r);
        if (handler != null) {
            postTask.run();
        } else {
            synchronized (tasksBeforeHandlerPrepared) {
                if (handler != null) {
                    postTask.run();
                } else {
                    tasksBeforeHandlerPrepared.add(postTask);
                }
            }
        }
    }

    public void quit() {
        // Without a handler there is no looper yet to stop.
        if (handler != null) {
            handler.getLooper().quitSafely();
        }
    }

    @Override
    public void run() {
        // With no target Runnable, Thread.run does nothing.
        super.run();
        Looper.prepare();
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Object o = msg.obj;
                if (o instanceof Runnable) {
                    Runnable r = (Runnable) (o);
                    r.run();
                }
            }
        };
        // Cached tasks are delivered as handler callbacks in the order they were cached.
        synchronized (tasksBeforeHandlerPrepared) {
            for (Iterator<Runnable> it = tasksBeforeHandlerPrepared.iterator(); it.hasNext(); ) {
                Runnable task = it.next();
                handler.post(task);
                it.remove();
            }
        }
        // Blocks here processing messages until quit. Afterwards the handler is cleared so later
        // posts are cached instead of sent to a stopped looper.
        Looper.loop();
        handler = null;
    }


}
