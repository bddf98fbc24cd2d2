/*
 * Edits the settings of one action's effect: initData reads an ActionIo from the "i" intent extra,
 * decodes its ActionCo's dataJson into a LoveFo or builds a default one, and initView then binds
 * switches, radio groups, sliders and a list to that LoveFo's fields. initView reads loveFo and
 * the two option lists that initData fills, so initData has to run first. Each control gets a
 * listener built with this activity and an integer code. applyEffect posts the LoveFo to
 * FloatManager under the key "effectPre", and onDestroy dismisses that same key.
 */
package com.selvatia.one.ui.plugin.action.floats;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.LoveFo;
import com.selvatia.core.bean.wo.Int4Wo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.set.SetClick;
import com.selvatia.one.view.set.SetRadio;
import com.selvatia.one.view.set.SetSeekBar;
import com.selvatia.one.view.set.SetSwitch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;

import permission.RuleText;

import app.settings.listener.ColorListAdapter;

import app.ui.callbacks.ValueFormatter;

import app.ui.listener2.LoveEffectClickListener;
import app.ui.listener2.LoveEffectListener;
import app.ui.listener2.LoveEffectModeListener;

import app.ui.list.ItemClickListener;

import common.Logger;

import helper.ActivityHelper;

public class LoveEffectActivity extends BaseActivity {

    /**
     * The model every control is bound to; initData never leaves it null, and onActivityResult and
     * applyEffect write into it.
     */
    public LoveFo loveFo;
    /**
     * Stays null unless the event type equals 731051; when null, loveFo.st falls back to -1 and
     * the ST radio is bound with a null list.
     */
    public ArrayList stOptions;
    /**
     * Comes from RuleText for the event type; its entries are put in front of the fixed BT choices
     * and its first entry is the default bt.
     */
    public ArrayList btOptions;

    public ActionCo actionCo;

    //BT
    public SetRadio<Integer> btRadio;

    //Placement
    public SetSwitch effectSwitch;
    public TextView hintView;
    public ListView listView;
    public ColorListAdapter adapter;

    //Position
    public SetClick setClick;

    @Override
    public final int getLayoutId() {
        return 2131099677;
    }

    @Override
    public final void initData() {
        // The extra is cast without a null check, so the launching intent must carry a
        // serializable ActionIo under "i".
        ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
        int dataTypeExtra = actionIo.getEventType();
        actionCo = actionIo.getActionCo();


        if (dataTypeExtra == 731051) {
            stOptions = new ArrayList();
            stOptions.add(732037);
            stOptions.add(-1);
        }

        btOptions = RuleText.getNonBitmapVarIds(dataTypeExtra);

        //数据转换
        if (!StringUtils.isEmpty(actionCo.dataJson)) {
            loveFo = (LoveFo) StringUtils.fromJson(actionCo.dataJson, LoveFo.class);
        }
        // A default is built only when dataJson is empty or decodes to null; a decoded LoveFo
        // keeps its stored st and bt even if they are not among the current options.
        if (loveFo == null) {
            loveFo = new LoveFo();
            // For example, with stOptions [732037, -1] a new LoveFo starts with st 732037; with no
            // options it gets -1.
            if (stOptions != null && stOptions.size() > 0) {
                loveFo.st = (Integer) stOptions.get(0);
            } else {
                loveFo.st = -1;
            }
            if (btOptions != null && btOptions.size() > 0) {
                loveFo.bt = (Integer) btOptions.get(0);
            } else {
                loveFo.bt = -1;
            }
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final void initView() {
        //Common
        View view = findViewById(R.color.background);
        view.setOnClickListener(new LoveEffectClickListener(this, 0));

        //Style
        listView = findViewById(2131034321);
        hintView = findViewById(2131034561);

        //Position
        {
            setClick = findViewById(2131034525);
            setClick.setContent(StringUtils.getString(R.id.iv_open), StringUtils.getString(R.id.es_bar), new LoveEffectClickListener(this, 2));
            setClick.setTitleColor(Logger.getTitleColor());
        }

        //BT
        {
            // The BT choices start as [-1, 1, 2] and btOptions go in front, so btOptions [5, 7]
            // gives [5, 7, -1, 1, 2]. btRadio is kept in a field because onActivityResult later
            // sets it to 1.
            List bts = new ArrayList();
            bts.add(-1);
            bts.add(1);
            bts.add(2);
            if (StringUtils.isNotEmpty(btOptions)) {
                bts.addAll(0, btOptions);
            }
            btRadio = findViewById(2131034512);
            btRadio.bind(StringUtils.getString(R.id.wave_line_view), loveFo.bt, bts, new ValueFormatter(15),
                new LoveEffectModeListener(this, 1));
        }

        //ST
        {
            // The ST radio reuses stOptions directly, which is null for any event type other than
            // 731051.
            SetRadio radio = findViewById(2131034521);
            radio.bind(StringUtils.getString(R.id.errorView), loveFo.st, stOptions, new ValueFormatter(13),
                new LoveEffectListener(this, 2));
        }

        //Animation 1
        {
            SetSeekBar sheetWidthSetting = findViewById(2131034437);
            SetSeekBar sheetHeightSetting = findViewById(2131034429);
            SetSeekBar horizontalGapHeightSetting = findViewById(2131034438);
            SetSeekBar verticalGapHeightSetting = findViewById(2131034430);

            // Each of these four sliders binds one value of i1 or i2 and takes a second listener
            // through setOnStop, with codes 3 to 10 in pairs.
            sheetWidthSetting.bindDefault(loveFo.i1.a, StringUtils.getString(R.id.tv_downloads), StringUtils.getString(2131232060), new LoveEffectListener(this, 3));
            sheetWidthSetting.setOnStop(new LoveEffectListener(this, 4));

            sheetHeightSetting.bindDefault(loveFo.i1.b, StringUtils.getString(R.id.tv_animation), StringUtils.getString(2131232060), new LoveEffectListener(this, 5));
            sheetHeightSetting.setOnStop(new LoveEffectListener(this, 6));

            horizontalGapHeightSetting.bindDefault(loveFo.i2.a, StringUtils.getString(R.id.tv_emoji), StringUtils.getString(2131232060), new LoveEffectListener(this, 7));
            horizontalGapHeightSetting.setOnStop(new LoveEffectListener(this, 8));

            verticalGapHeightSetting.bindDefault(loveFo.i2.b, StringUtils.getString(R.id.tv_app_version), StringUtils.getString(2131232060), new LoveEffectListener(this, 9));
            verticalGapHeightSetting.setOnStop(new LoveEffectListener(this, 10));
        }

        //Animation
        {
            SetSeekBar amount;
            SetSeekBar radius;
            SetSeekBar density;
            amount = findViewById(2131034464);
            radius = findViewById(2131034355);
            density = findViewById(2131034444);
            // The float pair after the two strings differs per slider: 1 to 1000 for s, 1 to 100
            // for n, and 0 to 95 for a.
            amount.bind(loveFo.s, StringUtils.getString(R.id.sb_offset_y), StringUtils.getString(2131232061), 1f, 1000f, null, new LoveEffectListener(this, 27));
            density.bind(loveFo.n, StringUtils.getString(R.id.tv_close), StringUtils.getString(2131232054), 1f, 100f, null, new LoveEffectListener(this, 28));
            radius.bind(loveFo.a, StringUtils.getString(R.id.batteryView), StringUtils.getString(2131232060), 0f, 95f, null, new LoveEffectListener(this, 29));

            // The radius variable is reused for a different view, bound to loveFo.r through
            // LoveEffectModeListener rather than LoveEffectListener.
            radius = findViewById(2131034447);
            radius.bind(loveFo.r, StringUtils.getString(R.id.tv_id), StringUtils.getString(2131232060), 0f, 100f, null, new LoveEffectModeListener(this, 0));

        }

        //Placement
        {
            {
                effectSwitch = findViewById(2131034548);
                // The switch state comes from whether loveFo.cs is non-null, so it is rebuilt
                // through refreshSwitch whenever cs changes.
                refreshSwitch();
            }

            //设置适配器
            adapter = new ColorListAdapter(new LoveEffectListener(this, 1));
            List<Integer> cs = loveFo.cs;
            // When cs is null the adapter gets a fresh empty list that is not stored back, so
            // loveFo.cs stays null and the list and hint remain hidden.
            if (cs == null) {
                cs = new ArrayList<>();
            }
            adapter.colors = cs;
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ItemClickListener(9, this));

            // This looks up the same view already stored in hintView and adds the click listener
            // with code 1.
            hintView = findViewById(2131034561);
            hintView.setOnClickListener(new LoveEffectClickListener(this, 1));
            {
                SetRadio set_radio;
                set_radio = findViewById(2131034500);
                set_radio.bind(StringUtils.getString(R.id.wallpaper_seekBar), loveFo.i3,
                    Logger.getEffectModes(), new ValueFormatter(14),
                    new LoveEffectListener(this, 18));
            }
            {
                SetSeekBar set;
                set = findViewById(2131034356);
                // This slider's float pair, 100 to 10000, is far wider than the others.
                set.bind(loveFo.d, StringUtils.getString(R.id.br_bar), StringUtils.getString(2131232059), 100f, 10000f, null, new LoveEffectListener(this, 19));
            }
        }

        //Moving
        {
            SetSeekBar ms, mas, ma, maa, mr, mar;
            ms = findViewById(2131034436);
            mas = findViewById(2131034428);
            ma = findViewById(2131034433);
            maa = findViewById(2131034423);
            mr = findViewById(2131034434);
            mar = findViewById(2131034426);

            // The six moving sliders use codes 20 to 25; within each listener class no code is
            // used twice in this activity.
            ms.bind(loveFo.ms, StringUtils.getString(R.id.tv_done), StringUtils.getString(2131232061), 1f, 100f, null, new LoveEffectListener(this, 20));
            mas.bind(loveFo.mas, StringUtils.getString(R.id.tv_amount), StringUtils.getString(2131232061), 1f, 100f, null, new LoveEffectListener(this, 21));
            ma.bind(loveFo.ma, StringUtils.getString(R.id.tv_date), StringUtils.getString(2131232056), 0f, 360f, null, new LoveEffectListener(this, 22));
            maa.bind(loveFo.maa, StringUtils.getString(R.id.tvVipDesc), StringUtils.getString(2131232056), 0f, 360f, null, new LoveEffectListener(this, 23));
            mr.bind(loveFo.mr, StringUtils.getString(R.id.tv_desc), "", 0f, 720f, null, new LoveEffectListener(this, 24));
            mar.bind(loveFo.mar, StringUtils.getString(R.id.tv_action), "", 0f, 720f, null, new LoveEffectListener(this, 25));
        }

        {
            SetSeekBar f1, f2;
            f1 = findViewById(2131034435);
            f2 = findViewById(2131034427);

            f1.bind(loveFo.f1, StringUtils.getString(R.id.tv_description), StringUtils.getString(2131232060), 10f, 200f, null, new LoveEffectListener(this, 26));
            f2.bind(loveFo.f2, StringUtils.getString(R.id.tv_ad_rule), StringUtils.getString(2131232060), 10f, 200f, null, new LoveEffectListener(this, 11));
        }

        {
            SetSeekBar c1, c2;
            c1 = findViewById(2131034431);
            c2 = findViewById(2131034421);

            c1.bind(loveFo.c1, StringUtils.getString(R.id.tv_confirm), "", 0f, 100f, null, new LoveEffectListener(this, 12));
            c2.bind(loveFo.c2, StringUtils.getString(R.id.tvVip2), "", 0f, 100f, null, new LoveEffectListener(this, 13));
        }

        {
            SetSeekBar a1, a2;
            a1 = findViewById(2131034432);
            a2 = findViewById(2131034422);

            a1.bind(loveFo.a1, StringUtils.getString(R.id.tv_count), StringUtils.getString(2131232056), 0f, 360f, null, new LoveEffectListener(this, 14));
            a2.bind(loveFo.a2, StringUtils.getString(R.id.tvVip3), StringUtils.getString(2131232056), 0f, 360f, null, new LoveEffectListener(this, 15));
        }

        //Others
        {
            SetSeekBar mf, sf;
            mf = findViewById(2131034393);
            sf = findViewById(2131034459);

            mf.bind(loveFo.fa, StringUtils.getString(R.id.tvMsg), StringUtils.getString(2131232060), 0f, 100f, null, new LoveEffectListener(this, 16));
            sf.bind(loveFo.so, StringUtils.getString(R.id.tv_part_title), StringUtils.getString(2131232060), 0f, 100f, null, new LoveEffectListener(this, 17));
        }

        //手动适应
        fitListHeight();
    }

    /**
     * Called both from initView and after onActivityResult clears cs, so the switch always
     * reflects the current cs.
     */
    public final void refreshSwitch() {
        effectSwitch.bind(loveFo.cs != null, StringUtils.getString(R.id.nowrap), StringUtils.getString(R.id.wrap), new LoveEffectListener(this, 0));
    }

    /**
     * Stores the Int4Wo in loveFo.i4, then hands the whole LoveFo to FloatManager on the main
     * thread under "effectPre"; onDestroy removes it with the same key.
     */
    public final void applyEffect(Int4Wo int4Wo) {
        loveFo.i4 = int4Wo;
        FloatManager.INSTANCE.addOnMain("effectPre", loveFo);
    }

    /**
     * Row count at the last resize; it starts at 0, so an adapter with no rows never triggers a
     * resize.
     */
    public int mLastItemCount;

    /**
     * 列表适应大小
     */
    public final void fitListHeight() {
        // The list and its hint are hidden together while cs is null, and shown again once it is
        // set.
        ViewUtils.setGone(listView, loveFo.cs == null);
        ViewUtils.setGone(hintView, loveFo.cs == null);

        int count = adapter.getCount();
        // Measuring every row is skipped when the row count has not changed since the last call.
        if (count != mLastItemCount) {
            mLastItemCount = count;
            int totalHeight = 0;
            ListView mListView = listView;

            // ------获取mListView对应的Adapter----------
            Adapter listAdapter = mListView.getAdapter();
            if (listAdapter == null) {
                return;
            }

            // Rows are measured no wider than the list's current width, and a height spec of 0
            // lets each row take the height it wants.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mListView.getWidth(), View.MeasureSpec.AT_MOST);
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, mListView);
                listItem.measure(widthMeasureSpec, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            // ----------------------------------
            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            int dividerHeight = mListView.getDividerHeight();
            // For example, three rows of 48 px with a 2 px divider give 3 × 48 + 2 × 2 = 148 px,
            // so the list shows every row without scrolling inside the page.
            params.height = (listAdapter.getCount() - 1) * dividerHeight + totalHeight;
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            mListView.setLayoutParams(params);
            mListView.requestLayout();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ActivityHelper turns the result into a File; a null file means there is nothing to
        // apply.
        File file = ActivityHelper.getResultFile(requestCode, resultCode, data);
        if (file != null) {
            // Files larger than 307200 bytes are turned down with a toast and leave loveFo
            // unchanged.
            if (file.length() <= 307200L) {
                loveFo.bd = file.getAbsolutePath();
                // Taking a file clears cs, so the switch and list visibility are refreshed to
                // match.
                if (loveFo.cs != null) {
                    loveFo.cs = null;
                    refreshSwitch();
                    fitListHeight();
                }
                // bt is forced to 1 in both the model and btRadio so the two stay in step.
                loveFo.bt = 1;
                btRadio.setValue(1);
            } else {
                ToastUtils.showToastRes(R.id.iv_image);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The preview that applyEffect posted is dismissed before the activity is torn down.
        FloatManager.INSTANCE.dismissOnMain("effectPre");
        super.onDestroy();
    }
}
