/*
 * General-purpose Runnable whose type picks one of eight unrelated jobs, and each job casts first,
 * second and third to the types it expects. Type 0 runs raw SQL for a callback and is queued by
 * DbManager.queryLogs. Type 1 records a file in t_file. The other types forward to
 * floating-window, bubble, app-list, preference-listener and keyed-lock code. A task built with
 * mismatched argument types fails with ClassCastException only when it runs, so callers must pair
 * each type with the right objects.
 */
package app.db;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import app.account.KeyValueStore;
import app.bubble.BubbleListAdapter;
import app.bubble.BubbleViewHolder;
import app.callback.ResultConsumer;
import app.listener2.DrawableUpdate;
import app.lock.KeyedLock;
import selectapp.AppListAdapter;

import com.selvatia.core.R;
import com.selvatia.core.bean.fo.BubbleFo;
import com.selvatia.core.bean.fo.FloatFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.bubble.BubbleHelper;

import io.github.doodle.enums.ClipType;

import java.io.Serializable;
import java.lang.ref.Reference;

import kotlinx.coroutines.v_2;

public final class MultiTask implements Runnable {
    public final int type;
    public final Object first;
    public final Serializable second;
    public final Object third;

    /**
     * The String tag is the third parameter but is stored in second, so its argument order differs
     * from the other constructor.
     */
    public MultiTask(Object first, Object third, String tag, int type) {
        this.type = type;
        this.first = first;
        this.third = third;
        this.second = tag;
    }

    public MultiTask(Object first, Serializable second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                DbManager manager = (DbManager) first;
                String sql = (String) second;
                ResultConsumer callback = (ResultConsumer) third;

                // The cursor is passed on open. When a callback exists it owns closing it; with no
                // callback the cursor is closed here.
                Cursor cursor = ((SQLiteDatabase) manager.database).rawQuery(sql, null);
                if (callback != null) {
                    callback.accept(cursor);
                } else if (cursor != null) {
                    cursor.close();
                }
                break;
            }
            case 1: {
                DbManager manager = (DbManager) first;
                String fileName = (String) second;
                String filePath = (String) third;
                String sql = "SELECT u FROM t_file WHERE n = ?";
                Cursor cursor = ((SQLiteDatabase) manager.database).rawQuery(sql, new String[]{String.valueOf(fileName)});
                // When no row has this name, or the cursor is null, a new row is inserted with u
                // and c both set to the current time.
                if (cursor == null || !cursor.moveToFirst()) {
                    ContentValues values = new ContentValues();
                    // currentTimeMillis is read twice, so u and c can differ by a millisecond on
                    // insert.
                    values.put("u", System.currentTimeMillis());
                    values.put("c", System.currentTimeMillis());
                    values.put("n", fileName);
                    values.put("p", filePath);
                    ((SQLiteDatabase) manager.database).insert("t_file", null, values);
                } else {
                    // Known file: only refresh its last-use time.
                    ContentValues values = new ContentValues();
                    values.put("u", System.currentTimeMillis());
                    ((SQLiteDatabase) manager.database).update("t_file", values, "n = ?", new String[]{String.valueOf(fileName)});
                }
                if (cursor != null) {
                    cursor.close();
                }
                break;
            }
            case 2: {
                FloatManager floatManager = (FloatManager) first;
                String emoji = (String) second;
                FloatFo fo = (FloatFo) third;
                // Forwards the update to FloatManager and passes emoji and fo through unchanged.
                FloatManager.forwardUpdateLayoutOnThread(floatManager, emoji, fo);
                break;
            }
            case 3: {
                BubbleListAdapter adapter = (BubbleListAdapter) first;
                BubbleFo fo = (BubbleFo) second;
                BubbleViewHolder holder = (BubbleViewHolder) third;

                int selectedType = BubbleListAdapter.TYPE_BUBBLE;
                String bd = fo.bd;

                Bitmap bitmap = v_2.u(bd,
                        adapter.selectedPosition,
                        adapter.selectedPosition,
                        ClipType.CENTER_CROP,
                        R.mipmap.logo,
                        true,
                        true
                );
                // A null or recycled bitmap gives the holder the fallback runnable instead of the
                // bitmap. In both cases the view update is posted to adapter.owner rather than
                // done on this thread.
                if (bitmap != null && !bitmap.isRecycled()) {
                    ((Handler) adapter.owner).post(new androidx.core.content.res.TwoValueRunnable(11, holder, bitmap));
                } else {
                    ((Handler) adapter.owner).post(new androidx.activity.RunnableDispatcher(9, holder));
                }
                break;
            }
            case 4: {
                BubbleHelper helper = (BubbleHelper) first;
                BubbleFo fo = (BubbleFo) third;
                String msg = (String) second;
                // Hands the bubble and message to BubbleHelper unchanged.
                BubbleHelper.onSendBubble(helper, fo, msg);
                break;
            }
            case 5: {
                AppListAdapter adapter = (AppListAdapter) first;
                String density = (String) second;
                ImageView imageView = (ImageView) third;

                int max = AppListAdapter.DEFAULT_TYPE;

                Drawable drawable = null;
                try {
                    // If v_2.o throws, the branch returns without touching the view.
                    drawable = v_2.o(density);
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                    return;
                }

                Reference activityRef = adapter.activityRef;
                try {
                    // The activity is read through a Reference and may already be gone, so the
                    // drawable is applied on its UI thread only while it still exists.
                    if (activityRef.get() != null && drawable != null) {
                        DrawableUpdate drawableUpdate = new DrawableUpdate(imageView, drawable);
                        ((Activity) activityRef.get()).runOnUiThread(drawableUpdate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }
                break;
            }
            case 6: {
                KeyValueStore store = (KeyValueStore) first;
                SharedPreferences.OnSharedPreferenceChangeListener listener = (SharedPreferences.OnSharedPreferenceChangeListener) third;
                String key = (String) second;
                byte[] bytes = KeyValueStore.KEY_BYTES;
                // The store itself is passed as the SharedPreferences argument, so the listener
                // sees it as the changed preferences.
                listener.onSharedPreferenceChanged(store, key);
                break;
            }
            default: {
                KeyedLock lock = (KeyedLock) first;
                Runnable runnable = (Runnable) third;
                String key = (String) second;
                try {
                    // finally releases the key's lock even when the runnable throws, so a failing
                    // runnable never leaves the key held.
                    runnable.run();
                } finally {
                    lock.release(key);
                }
            }
        }
    }
}
