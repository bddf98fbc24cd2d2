package com.selvatia.core.floats.bubble

import app.db.MultiTask
import app.geometry.BubbleNotificationHelper
import app.prefs.DeviceInfo
import app.prefs.PreferenceStore
import com.selvatia.core.bean.fo.BubbleFo
import com.selvatia.core.floats.FloatManager.INSTANCE as FloatManager

/**
 * 消息气泡的管理：屏幕上的气泡栈（BubbleView 窗口，标签 "bubbles…"）与未读列表。
 *
 * Every change runs on FloatManager's thread, where the bubble windows are created, so the lists
 * are only touched there. Bubbles stack from the saved "BubbleTop" downwards ("BubbleDirection" 0)
 * or upwards (1), at most "MaxBubble" at once; the oldest one makes room. A bubble that leaves
 * while its notification is still posted goes to the unread list ("unread" on), counted by the
 * "Unread-s" window and listed by the "UnreadList" window.
 */
object BubbleHelper {
    /** Bubbles on screen by window tag, oldest first. */
    @JvmField
    val activeBubbles = LinkedHashMap<String, BubbleFo>()

    /** Bubbles that left the screen unhandled, oldest first. */
    @JvmField
    val unreadList = ArrayList<BubbleFo>()

    fun sendBubble(tag: String, fo: BubbleFo) {
        FloatManager.run(MultiTask(this, tag, fo, 4))
    }

    @JvmStatic
    fun onSendBubble(helper: BubbleHelper, fo: BubbleFo, msg: String) {
        helper.showBubble(msg, fo)
    }

    private fun showBubble(tag: String, fo: BubbleFo) {
        fo.tag = tag
        val shown = activeBubbles[tag]
        if (shown != null && FloatManager.isViewShow(tag)) {
            // A merged bubble keeps its place and only takes the new data.
            fo.top = shown.top
            fo.h = shown.h
            activeBubbles[tag] = fo
            FloatManager.updateDataOnUi(tag, fo)
            return
        }
        val max = PreferenceStore.getInt("MaxBubble", 3).coerceAtLeast(1)
        while (activeBubbles.size >= max) {
            leave(activeBubbles.keys.first())
        }
        fo.top = topAt(activeBubbles.size)
        activeBubbles[tag] = fo
        FloatManager.addOnUi(tag, fo)
        // FloatManager keeps only the windows it could add.
        if (!FloatManager.isViewShow(tag)) {
            activeBubbles.remove(tag)
        }
    }

    /** The y of the bubble at this place in the stack. */
    private fun topAt(index: Int): Int {
        var y = baseTop()
        val up = PreferenceStore.getInt("BubbleDirection", 0) == 1
        var i = 0
        for (fo in activeBubbles.values) {
            if (i++ >= index) break
            y = if (up) y - fo.h else y + fo.h
        }
        return y
    }

    private fun baseTop(): Int = PreferenceStore.getInt("BubbleTop", DeviceInfo.getScreenHeight() / 4)

    /** Puts every bubble at its place in the stack again, after a height or the stack changed. */
    fun relayout() {
        var index = 0
        for ((tag, fo) in ArrayList(activeBubbles.entries).map { it.key to it.value }) {
            val y = topAt(index++)
            if (fo.top != y) {
                fo.top = y
                FloatManager.updateBubbleTop(tag, y)
            }
        }
    }

    /** A bubble window finished leaving; an unhandled one is kept as unread. */
    fun dismissActiveBubble(tag: String) {
        val fo = activeBubbles.remove(tag) ?: return
        addUnread(tag, fo)
        relayout()
    }

    /** Takes a bubble off the screen (animated) and keeps it as unread. */
    private fun leave(tag: String) {
        val fo = activeBubbles.remove(tag) ?: return
        FloatManager.dismissBubble(tag)
        addUnread(tag, fo)
    }

    private fun addUnread(tag: String, fo: BubbleFo) {
        // Preview bubbles and bubbles without a notification are never unread.
        if (!PreferenceStore.getBoolean("unread", true) || tag.contains("bubblesPre") || fo.key.isNullOrEmpty()) {
            return
        }
        unreadList.removeAll { it.key == fo.key }
        unreadList.add(fo)
        updateUnreadWindow()
    }

    private fun updateUnreadWindow() {
        if (unreadList.isEmpty()) {
            FloatManager.dismissOnUi("Unread-s")
            return
        }
        if (FloatManager.isViewShow("Unread-s")) {
            FloatManager.updateUnreadNum(unreadList.size)
        } else {
            val info = BubbleNotificationHelper.getUnreadInfo()
            info.num = unreadList.size
            // The counter sits just before the first bubble of the stack.
            info.top = if (PreferenceStore.getInt("BubbleDirection", 0) == 1) baseTop() + info.h else baseTop() - info.h
            FloatManager.addOnUi("Unread-s", info)
        }
    }

    /** Dragging one bubble takes the others off the screen. */
    fun dragClearExpectThisTag(tag: String) {
        FloatManager.run(Runnable {
            for (other in ArrayList(activeBubbles.keys)) {
                if (other != tag) {
                    leave(other)
                }
            }
            relayout()
        })
    }

    fun clearUnread() {
        FloatManager.run(Runnable {
            unreadList.clear()
            FloatManager.dismissOnUi("Unread-s")
        })
    }

    /** The bubble was handled from the unread list. */
    fun removeBubble(fo: BubbleFo) {
        FloatManager.run(Runnable {
            unreadList.remove(fo)
            for ((tag, shown) in ArrayList(activeBubbles.entries).map { it.key to it.value }) {
                if (shown === fo) {
                    activeBubbles.remove(tag)
                    FloatManager.dismissBubble(tag)
                }
            }
            updateUnreadWindow()
            relayout()
        })
    }

    /** The notification behind these bubbles is gone: its bubbles and unread entries go too. */
    fun removeBySbn(key: String) {
        FloatManager.run(Runnable {
            for ((tag, fo) in ArrayList(activeBubbles.entries).map { it.key to it.value }) {
                if (fo.key == key) {
                    activeBubbles.remove(tag)
                    FloatManager.dismissBubble(tag)
                }
            }
            if (unreadList.removeAll { it.key == key }) {
                updateUnreadWindow()
            }
            relayout()
        })
    }

    fun clearAll() {
        FloatManager.run(Runnable {
            for (tag in ArrayList(activeBubbles.keys)) {
                FloatManager.dismissOnUi(tag)
            }
            activeBubbles.clear()
            unreadList.clear()
            FloatManager.dismissOnUi("Unread-s")
            FloatManager.dismissOnUi("UnreadList")
        })
    }
}
