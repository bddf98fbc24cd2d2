package androidx.core.content.res;

import android.database.sqlite.SQLiteDatabase;

import app.db.DbManager;

import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.bubble.BubbleUnreadView;
import com.selvatia.core.helper.AnimateTimer;
import com.selvatia.core.helper.FloatTimerTask;

/**
 * Runnables that carry one int; kind picks the job and what target must be.
 */
public final class IntRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public IntRunnable(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // value is the t_part row id of the part to delete.
                DbManager manager = (DbManager) target;
                ((SQLiteDatabase) manager.database).delete("t_part", "_id = ?",
                        new String[]{String.valueOf(value)});
                break;
            }
            case 2: {
                // value is the width before the number changed. A bubble anchored at the right
                // edge moves left by what it grew, so its right edge stays in place.
                BubbleUnreadView view = (BubbleUnreadView) target;
                if (view.isLeftSide) {
                    view.layoutParams.x -= view.getWidth() - value;
                    FloatManager.INSTANCE.updateLayoutOnUi((String) view.getTag(), view.layoutParams);
                }
                break;
            }
            default: {
                // One timer tick: the animation plays again until value groups have run; then the
                // timer stops and the owner's listener is told.
                AnimateTimer owner = ((FloatTimerTask) target).owner;
                if (owner.runCount >= value) {
                    owner.stop();
                    if (owner.listener != null) {
                        owner.listener.run();
                    }
                    return;
                }
                owner.runCount++;
                if (owner.animator != null) {
                    owner.animator.cancel();
                    owner.animator.start();
                }
                break;
            }
        }
    }
}
