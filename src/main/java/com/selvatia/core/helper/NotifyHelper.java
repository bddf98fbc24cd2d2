package com.selvatia.core.helper;

import android.os.Handler;
import android.os.HandlerThread;
import android.service.notification.StatusBarNotification;

import app.dispatch.MessageHandler;
import app.image.AppUtils;
import event.NotifyEvent;
import app.prefs.CacheEntry;
import app.prefs.DeviceInfo;
import app.prefs.MemoryCache;

import com.selvatia.core.CoreManager;

import java.util.ArrayList;
import java.util.Objects;

import okio.t_2;

/**
 * 通知事件消息处理类
 */
public enum NotifyHelper {
    INSTANCE;
    /** 两次发送消息的间隔时间 */
    private static final long DELAY_MILLIS = 150;
    /**
     * 缓存通知消息的最短时间，用于合并重复的通知消息。
     */
    private static final long LEAST_RETENTION_TIME = 200;
    private static final int MSG_SEND_NOTIFICATION = 1;
    /** 通知发送的时间 */
    private long lastSentTime;
    /** 通知消息队列 */
    private final ArrayList<NotifyEvent> notifyList;
    /** 消息发送处理 handler */
    private final Handler notifyHandler;

    NotifyHelper() {
        // 启动等待发送通知的looper线程
        HandlerThread thread = new HandlerThread("NotifyThread");
        thread.start();
        notifyHandler = new MessageHandler(this, thread.getLooper(), MSG_SEND_NOTIFICATION);
        notifyList = new ArrayList<>();
        lastSentTime = 0;
    }

    /**
     * 增加通知信息
     *
     * @param sbn 通知信息
     */
    private void addNotifyEvent(StatusBarNotification sbn) {
        try {
            for (NotifyEvent oldItem : notifyList) {
                // A notification with the same id replaces the queued one and refreshes its time.
                // Rapid updates therefore merge into one send.
                if (Objects.equals(AppUtils.getUniqueId(sbn), AppUtils.getUniqueId(oldItem.notification))) {
                    oldItem.updateTime = System.currentTimeMillis();
                    oldItem.notification = sbn;
                    return;
                }
            }
            NotifyEvent newItem = new NotifyEvent(sbn);
            notifyList.add(newItem);
            // Any pending send message is removed, so at most one is queued.
            notifyHandler.removeMessages(MSG_SEND_NOTIFICATION);
            if (System.currentTimeMillis() - lastSentTime > DELAY_MILLIS && notifyList.isEmpty()) {
                // 超过时间间隔直接发送通知
                notifyHandler.sendEmptyMessage(MSG_SEND_NOTIFICATION);
            } else {
                notifyHandler.sendEmptyMessageDelayed(MSG_SEND_NOTIFICATION, DELAY_MILLIS);
            }
        } catch (Exception e) {
            DeviceInfo.reportError("receiveNotifyEvent error", e, false, false);
        }
    }

    /**
     * 在通知队列中发送一条通知
     */
    public final void loopNotifyQueue() {
        // An empty queue returns without rescheduling, which ends the loop until addNotifyEvent
        // restarts it.
        if (notifyList == null || notifyList.isEmpty()) {
            return;
        }
        NotifyEvent sbnItem = null;
        long timeGap;
        for (NotifyEvent item : notifyList) {
            timeGap = System.currentTimeMillis() - item.updateTime;
            // Items updated within the last 200 ms are held for merging. A negative gap counts as
            // eligible.
            if (timeGap >= 0 && timeGap <= LEAST_RETENTION_TIME) {
                continue;
            }
            sbnItem = item;
            break;
        }
        if (sbnItem != null) {
            sendNotifyEvent(sbnItem);
            // Sends at most one item per 150 ms tick.
            notifyList.remove(sbnItem);
        }
        notifyHandler.sendEmptyMessageDelayed(MSG_SEND_NOTIFICATION, DELAY_MILLIS);
    }

    private void sendNotifyEvent(NotifyEvent notifyItem) {
        CoreManager.INSTANCE.postEvent(notifyItem);
        lastSentTime = System.currentTimeMillis();
    }

    /**
     * 缓存当前有效的通知消息
     * @param sbn 通知消息
     * @param isPost true通知事件 false通知移除事件
     */
    public void receiveNotifyEvent(StatusBarNotification sbn, boolean isPost) {
        if (isPost) {
            receiveNotifyEvent(sbn);
        } else {
            // Removal events bypass the queue and its merge delay.
            CoreManager.INSTANCE.postEvent(new NotifyEvent(sbn));// 移除事件，直接将内容发送
        }

        // Both posts and removals are cached by key, each with a -1 entry.
        if (t_2.g0(sbn.getKey())) {
            MemoryCache.getNotifyCache().cache.put(sbn.getKey(),
                    new CacheEntry(-1L, sbn));
        }
    }

    /**
     * 缓存当前的通知信息
     * @param sbn 通知信息
     */
    private void receiveNotifyEvent(StatusBarNotification sbn) {
        notifyHandler.post(() -> addNotifyEvent(sbn));
    }

}
