package androidx.core.content.res;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;

import app.action2.RuleExecutor;
import app.bubble.BubbleViewHolder;
import app.callback.ResultConsumer;
import app.db.DbManager;

import com.selvatia.core.bean.ao.OpAo;
import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.core.bean.po.LogPo;
import com.selvatia.core.bean.po.NotifyPo;
import com.selvatia.core.floats.ball.EditBallView;
import com.selvatia.core.floats.dialogs.QuickReplyDialog;
import com.selvatia.one.ui.main.history.log.LogActivity;
import com.selvatia.one.ui.main.home.MyPluginAdapter;
import com.selvatia.one.ui.plugin.action.config.SelectPluginActivity;
import com.selvatia.one.ui.plugin.action.floats.effect.ActionLottieActivity;
import com.selvatia.one.ui.plugin.app.SelectAppActivity;
import com.selvatia.repo.model.one.dto.PluginDto;

import java.util.ArrayList;
import java.util.List;

import selectapp.SelectAppModel;

/**
 * Runnables with two captured values; kind picks the job and what first and second must be.
 */
public final class TwoValueRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TwoValueRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                // The actions left after a delay run as a rule of their own, with a copy of the
                // variables.
                List<UseRuleBo> rules = new ArrayList<>();
                rules.add((UseRuleBo) first);
                new RuleExecutor(rules, (List) second).runNext();
                break;
            }
            case 6: {
                LogPo log = (LogPo) second;
                ContentValues values = new ContentValues();
                values.put("timestamp", log.timestamp);
                values.put("level", log.level);
                values.put("content", log.content == null ? "" : log.content);
                log.id = ((SQLiteDatabase) ((DbManager) first).database).insert("log_table", null, values);
                break;
            }
            case 7: {
                NotifyPo po = (NotifyPo) second;
                ContentValues values = new ContentValues();
                values.put("historyId", po.historyId);
                values.put("sbnKey", orEmpty(po.sbnKey));
                values.put("uniqueId", orEmpty(po.uniqueId));
                values.put("packageName", orEmpty(po.packageName));
                values.put("appName", orEmpty(po.appName));
                values.put("icon", orEmpty(po.icon));
                values.put("title", orEmpty(po.title));
                values.put("content", orEmpty(po.content));
                values.put("bitmap", orEmpty(po.bitmap));
                values.put("sbn", orEmpty(po.sbn));
                values.put("time", po.time);
                po.id = ((SQLiteDatabase) ((DbManager) first).database).insert("t_notify", null, values);
                break;
            }
            case 8: {
                // On the main thread; the receiver owns the cursor and closes it.
                ((ResultConsumer) first).accept(second);
                break;
            }
            case 10: {
                repeatDirection((EditBallView) first);
                break;
            }
            case 11: {
                ((BubbleViewHolder) first).avatar.setImageBitmap((Bitmap) second);
                break;
            }
            case 14: {
                ((QuickReplyDialog) first).avatarView.setImageBitmap((Bitmap) second);
                break;
            }
            case 21: {
                LogActivity activity = (LogActivity) first;
                Cursor cursor = (Cursor) second;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    cursor.close();
                    break;
                }
                // changeCursor closes the cursor shown before.
                activity.cursor = cursor;
                activity.logAdapter.changeCursor(cursor);
                activity.refreshLayout.finishRefresh();
                break;
            }
            case 22: {
                // The stored plugin is marked once the list is shown.
                SelectPluginActivity activity = (SelectPluginActivity) first;
                MyPluginAdapter adapter = (MyPluginAdapter) second;
                List items = adapter.getItems();
                for (int i = 0; i < items.size(); i++) {
                    if (((PluginDto) items.get(i)).getId() == activity.pluginIndex.i) {
                        adapter.setSelectedPosition(i);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            }
            case 24: {
                // The row's place on screen is where a float of point type 732037 is centred.
                ActionLottieActivity activity = (ActionLottieActivity) first;
                View row = (View) second;
                int[] location = new int[2];
                row.getLocationOnScreen(location);
                Rect bounds = activity.bounds;
                bounds.set(location[0], location[1], location[0] + row.getWidth(), location[1] + row.getHeight());
                activity.pushData();
                break;
            }
            case 25: {
                ((SelectAppActivity) first).waveView.setSpannedText((SpannableStringBuilder) second);
                break;
            }
            default: {
                ((SelectAppActivity) first).renderState((SelectAppModel) second);
                break;
            }
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * The finger has been held still away from the centre: the op of that direction runs and
     * repeats every 100 ms until the finger lifts, which removes this task.
     */
    private void repeatDirection(EditBallView view) {
        if (view.pendingRunnable != this) {
            return;
        }
        EditBallView.performOp(directionOp(view));
        view.handler.postDelayed(this, 100L);
    }

    /**
     * The same 45° sectors as the release in EditBallView.onTouchEvent.
     */
    private static OpAo directionOp(EditBallView view) {
        float angle = view.rotationAngle;
        if (angle >= 337.5f || angle < 22.5f) {
            return view.ballInfo.opB;
        } else if (angle < 67.5f) {
            return view.ballInfo.opLb;
        } else if (angle < 112.5f) {
            return view.ballInfo.opL;
        } else if (angle < 157.5f) {
            return view.ballInfo.opLt;
        } else if (angle < 202.5f) {
            return view.ballInfo.opT;
        } else if (angle < 247.5f) {
            return view.ballInfo.opRt;
        } else if (angle < 292.5f) {
            return view.ballInfo.opR;
        }
        return view.ballInfo.opRb;
    }
}
