package androidx.activity;

import android.animation.ValueAnimator;
import android.database.sqlite.SQLiteDatabase;
import android.text.Layout;

import app.bubble.BubbleViewHolder;
import app.bubble.ViewAnimationUpdater;
import app.db.DbManager;
import app.dialog.ColorPickerDialog;
import app.effect.LyricAnimUpdateListener;

import com.selvatia.core.R;
import com.selvatia.core.bean.fo.LyricFo;
import com.selvatia.core.bean.po.AppPo;
import com.selvatia.core.floats.effcts.LyricView;
import com.selvatia.core.floats.effcts.MyTextureView;
import com.selvatia.one.ui.main.mine.MineFragment;
import com.selvatia.one.ui.user.other.VipActivity;
import com.selvatia.repo.com.ComRepo;

import java.util.ArrayList;
import java.util.List;

import common.CommonUtils;
import kotlinx.coroutines.u_2;

import okio.t_2;
import selectapp.SelectAppModel;
import selectapp.SelectAppPresenter;

/**
 * Runnables of several classes in one; kind picks the job and what target must be.
 */
public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8: {
                // Runs on the database executor; the log screen empties its list itself.
                DbManager manager = (DbManager) target;
                ((SQLiteDatabase) manager.database).delete("log_table", null, null);
                break;
            }
            case 9: {
                // The icon could not be loaded, so the row shows the app logo.
                BubbleViewHolder holder = (BubbleViewHolder) target;
                holder.avatar.setImageResource(R.mipmap.logo);
                break;
            }
            case 12: {
                showLyric((LyricView) target);
                break;
            }
            case 13: {
                // Caches the remote video for the next show; this show streams the URL.
                MyTextureView view = (MyTextureView) target;
                if (view.videoFo != null && view.videoFo.bd != null) {
                    t_2.o(view.videoFo.bd);
                }
                break;
            }
            case 16: {
                ((MineFragment) target).updateUserInfo();
                break;
            }
            case 19: {
                loadApps((SelectAppPresenter) target);
                break;
            }
            case 20: {
                // Back from a payment: the VIP time is fetched again.
                VipActivity activity = (VipActivity) target;
                if (!activity.isFinishing()) {
                    ComRepo.INSTANCE.queryVipTime(null);
                }
                break;
            }
            case 21: {
                // The files a downloaded plugin refers to are fetched into the cache.
                List urls = (List) target;
                for (Object url : urls) {
                    if (url instanceof String && !t_2.i0((String) url)) {
                        t_2.o((String) url);
                    }
                }
                break;
            }
            default: {
                // Runs after layout, when the bars have a width for their gradients.
                ((ColorPickerDialog) target).updateColor();
                break;
            }
        }
    }

    /**
     * Runs after the new line is laid out. Unless p is set the line enters with the animation at
     * (1 up, 2 down, 3 growing, 5 left, 6 right; 0 and others fade in, see
     * AppUtils.getAnimTypeName); a single line wider than the view then scrolls to its end.
     */
    private static void showLyric(LyricView view) {
        LyricFo fo = view.lyricFo;
        if (fo == null) {
            return;
        }
        if (view.pendingAnimator != null) {
            view.pendingAnimator.cancel();
        }
        if (view.scrollAnimator != null) {
            view.scrollAnimator.cancel();
        }
        view.lyricText.setTranslationX(0f);
        view.lyricText.setTranslationY(0f);
        view.lyricText.setScaleX(1f);
        view.lyricText.setScaleY(1f);
        if (!fo.p) {
            int width = view.lyricText.getWidth();
            int height = view.lyricText.getHeight();
            ValueAnimator enter;
            int mode;
            switch (fo.at) {
                case 1:
                    // up: rises from below
                    enter = ValueAnimator.ofFloat(height, 0f);
                    mode = 1;
                    break;
                case 2:
                    // down: drops from above
                    enter = ValueAnimator.ofFloat(-height, 0f);
                    mode = 2;
                    break;
                case 3:
                    enter = ValueAnimator.ofFloat(0f, 1f);
                    mode = 3;
                    break;
                case 5:
                    // left: comes in from the right
                    enter = ValueAnimator.ofFloat(width, 0f);
                    mode = 5;
                    break;
                case 6:
                    // right: comes in from the left
                    enter = ValueAnimator.ofFloat(-width, 0f);
                    mode = 6;
                    break;
                default:
                    enter = null;
                    mode = -1;
                    break;
            }
            if (enter == null) {
                view.lyricText.animate().alpha(1f).setDuration(300L).start();
            } else {
                enter.setDuration(300L);
                enter.addUpdateListener(new LyricAnimUpdateListener(view, mode));
                view.pendingAnimator = enter;
                enter.start();
            }
        }
        Layout layout = view.lyricText.getLayout();
        if (fo.lt != 0 || layout == null) {
            return;
        }
        int visible = view.lyricText.getWidth() - view.lyricText.getTotalPaddingLeft()
                - view.lyricText.getTotalPaddingRight();
        int overflow = (int) Math.ceil(layout.getLineWidth(0)) - visible;
        if (overflow > 0) {
            // About 100 px a second, after the entrance; itv adds a pause before scrolling.
            ValueAnimator scroll = ValueAnimator.ofFloat(0f, overflow);
            scroll.setStartDelay(300L + Math.max(0L, fo.itv));
            scroll.setDuration(overflow * 10L);
            scroll.addUpdateListener(new ViewAnimationUpdater(view, 0, 2));
            view.scrollAnimator = scroll;
            scroll.start();
        }
    }

    /**
     * Reads the installed apps on the loader thread, then filters and publishes them. A loader
     * that was interrupted by a newer one or by release publishes nothing.
     */
    private static void loadApps(SelectAppPresenter presenter) {
        List<AppPo> apps = CommonUtils.getAppPoList();
        ArrayList items = new ArrayList();
        for (AppPo po : apps) {
            items.add(u_2.a(po));
        }
        if (Thread.currentThread().isInterrupted() || presenter.textBuilder == null) {
            return;
        }
        presenter.appItems = items;
        presenter.filter(((SelectAppModel) presenter.item).searchText);
        presenter.publish();
    }
}
