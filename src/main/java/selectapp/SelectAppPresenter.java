/*
 * Drives the app picker. handleIntent reads the incoming condition, keyword and single flag into a
 * SelectAppModel, and reset starts a background thread. filter, publish and refresh rebuild
 * visibleItems and the header text for SelectAppActivity. Selection lives in AppItem.isSelected on
 * the full appItems list, and confirm turns it into the condition's value before returning the
 * condition as the activity result. run tears everything down by nulling textBuilder and appItems
 * and interrupting the thread, so updateTitle, refresh and publish must not run after it.
 */
package selectapp;

import android.content.Intent;
import android.text.SpannableStringBuilder;

import app.action.BaseModel;
import app.action.ItemAction;
import app.action.ItemListener;
import app.action2.CallbackDispatcher;
import app.image.AppUtils;
import app.plugin.save.PluginEventHandler;
import span.SpanBuilder;

import com.airbnb.lottie.AppItemComparator;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.item.AppItem;
import com.selvatia.one.ui.plugin.app.SelectAppActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlinx.coroutines.v_2;

import okio.t_2;

public final class SelectAppPresenter extends ItemAction {

    /**
     * Reused across updates; updateTitle clears it before appending, so repeated calls do not pile
     * up text.
     */
    public SpanBuilder textBuilder = new SpanBuilder();
    /**
     * Full list of apps, unlike the filtered visibleItems; countSelected and filter treat null as
     * nothing loaded.
     */
    public ArrayList appItems;
    /**
     * Kept so run can interrupt the thread started by reset.
     */
    public Thread loadThread;

    public SelectAppPresenter(SelectAppView view) {
        super(new SelectAppModel(), view);
    }

    @Override
    public void run() {
        this.textBuilder.release();
        ((SelectAppModel) this.item).visibleItems.clear();
        this.textBuilder = null;
        ArrayList arrayList = this.appItems;
        if (arrayList != null) {
            arrayList.clear();
            this.appItems = null;
        }
        Thread thread = this.loadThread;
        if (thread != null) {
            thread.interrupt();
            this.loadThread = null;
        }
    }

    @Override
    public void reset() {
        // The work runs on its own thread and reset returns without waiting for it.
        Thread thread = new Thread(new androidx.activity.RunnableDispatcher(19, this));
        this.loadThread = thread;
        thread.start();
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) {
            // A missing intent is treated as a programming error rather than an empty picker.
            throw new NullPointerException("SelectAppPresenter intent null");
        }
        ConditionCo condition = (ConditionCo) intent.getSerializableExtra("e");
        SelectAppModel model = (SelectAppModel) this.item;
        model.keyword = intent.getStringExtra("f");
        model.single = intent.getBooleanExtra("single", false);
        // A missing "e" extra gets a new ConditionCo with an empty value. In single mode even a
        // passed-in value is cleared, so no earlier selection is carried in.
        model.condition = condition == null ? new ConditionCo(7112, "") : condition;
        if (model.single) {
            model.condition.setValue("");
        }
        model.pendingSort = true;
        model.showSelected = true;
        refresh();
    }

    public final void confirm() {
        int selected = countSelected();
        SelectAppModel model = (SelectAppModel) this.item;
        // With nothing selected the value becomes empty. Otherwise it is v_2.E0 applied to t_2.q0
        // with PluginEventHandler(5) over all appItems.
        if (selected <= 0) {
            model.condition.setValue("");
        } else {
            ConditionCo cond = model.condition;
            ArrayList opts = this.appItems;
            String json = v_2.E0(t_2.q0(new PluginEventHandler(5)::apply, opts));
            cond.setValue(json);
        }
        SelectAppView view = (SelectAppView) this.listener;
        ConditionCo cond = model.condition;
        SelectAppActivity activity = (SelectAppActivity) view;
        if (cond == null) {
            activity.finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("e", cond);
            // -1 is Activity.RESULT_OK, and the condition goes back under "e", the key
            // handleIntent read it from.
            activity.setResult(-1, intent);
            activity.finish();
        }
    }

    /**
     * Counts isSelected flags across all of appItems, not only the visible ones. For example, 10
     * apps with 3 selected give 3 even if a search shows 2; a null list gives 0.
     */
    public final int countSelected() {
        ArrayList arrayList = this.appItems;
        if (arrayList == null) {
            return 0;
        }
        Iterator iterator = arrayList.iterator();
        int count = 0;

        while (iterator.hasNext()) {
            AppItem item = (AppItem) iterator.next();
            if (item.isSelected) {
                ++count;
            }
        }

        return count;
    }

    public final void updateTitle() {
        this.textBuilder.clear();
        int selected = countSelected();
        SelectAppModel model = (SelectAppModel) this.item;
        if (selected > 0) {
            // With 3 selected, the title is the R.string.selected text, then 3, then the
            // R.string.app_select text; with none, it is the select_cancel text.
            model.title = t_2.Q(R.string.selected) + selected + t_2.Q(R.string.app_select);
        } else {
            model.title = t_2.Q(R.string.select_cancel);
        }

        // When t_2.i0(keyword) is true, only the need-input text is shown. Otherwise the header
        // reads the keyword, then a clickable condition-type label wired to
        // CallbackDispatcher(20), then the selection summary.
        if (t_2.i0(model.keyword)) {
            this.textBuilder.append(t_2.Q(R.string.common_need_input));
        } else {
            String str = null;
            if (selected > 0) {
                StringBuilder builder = new StringBuilder();
                builder.append(t_2.Q(R.string.condition_has_selected));
                builder.append(selected);
                builder.append(t_2.Q(R.string.app_select));
                str = builder.toString();
            } else {
                str = t_2.Q(R.string.condition_not_create);
            }
            ConditionCo condition = model.condition;
            this.textBuilder.append(model.keyword);
            this.textBuilder.appendClickable(AppUtils.getCondTypeDesc(condition.getCondType()), new CallbackDispatcher(20, this, condition));
            this.textBuilder.append(str);
        }
    }

    public final void refresh() {
        this.updateTitle();
        SelectAppView view = (SelectAppView) this.listener;
        SpannableStringBuilder ssb = this.textBuilder.build();
        SelectAppActivity activity = (SelectAppActivity) view;
        // waveView is set directly, so refresh must run on the UI thread, whereas publish posts
        // the same step through runOnUiThread.
        activity.waveView.setSpannedText(ssb);
        this.notifyListener();
    }

    public final void publish() {
        BaseModel model = this.item;
        SelectAppModel selectModel = (SelectAppModel) model;
        // When the condition has a value, it is parsed into a list of strings, and each visible
        // item is passed with that list to ScreenCallbackDispatcher(16).
        if (!t_2.j0(selectModel.condition.getValue())) {
            List values = v_2.i0(selectModel.condition.getValue(), String.class);
            if (!t_2.k0(values)) {
                ArrayList items = selectModel.visibleItems;
                androidx.core.view.inputmethod.ScreenCallbackDispatcher call = new androidx.core.view.inputmethod.ScreenCallbackDispatcher(16, values);
                if (!t_2.k0(items)) {
                    Iterator iterator = items.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            Object item = iterator.next();
                            call.accept((AppItem) item);
                            continue;
                        }
                        break;
                    }
                }
            }
        }

        // Sorting comes after that pass, so AppItemComparator sees the updated items; pendingSort
        // is cleared afterwards.
        Collections.sort(selectModel.visibleItems, new AppItemComparator());
        selectModel.pendingSort = false;
        updateTitle();
        ItemListener listener = this.listener;
        SpannableStringBuilder ssb = this.textBuilder.build();
        SelectAppActivity activity = (SelectAppActivity) listener;
        // runOnUiThread runs at once when already on the UI thread and posts otherwise, so publish
        // can be called from another thread. renderModel below runs on the caller's thread.
        activity.runOnUiThread(new androidx.core.content.res.TwoValueRunnable(25, activity, ssb));
        this.listener.renderModel(model);
    }

    public void filter(String str) {
        SelectAppModel model = (SelectAppModel) this.item;
        // searchText is stored even when appItems is null, so the query is kept before loading
        // finishes.
        model.searchText = str;
        if (this.appItems == null) {
            return;
        }
        if (t_2.i0(str)) {
            // When t_2.i0 treats the query as empty, every app is shown while showSelected is
            // true; otherwise the list is the t_2.r result with PluginEventHandler(6).
            if (model.showSelected) {
                model.visibleItems.clear();
                model.visibleItems.addAll(this.appItems);
            } else {
                model.visibleItems.clear();
                model.visibleItems.addAll(t_2.r(new PluginEventHandler(6)::apply, this.appItems));
            }
        } else {
            model.visibleItems.clear();

            Iterator iterator = this.appItems.iterator();
            while (iterator.hasNext()) {
                AppItem item = (AppItem) iterator.next();
                // Matching is a case-insensitive substring test under Locale.ROOT, so "cam"
                // matches a searchName of "Camera". With showSelected false, system apps are left
                // out of the matches.
                String lower1 = item.searchName.toLowerCase(Locale.ROOT);
                String lower2 = str.toLowerCase(Locale.ROOT);
                if (lower1.contains(lower2)) {
                    if (model.showSelected) {
                        model.visibleItems.add(item);
                    } else if (!item.po.isSystem()) {
                        model.visibleItems.add(item);
                    }
                }
            }
        }
    }

}
