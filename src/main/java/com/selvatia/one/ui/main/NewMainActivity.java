/*
 * Hosts five tab fragments in R.id.frameLayout under a bar of five tab views and, on creation,
 * starts a series of background requests and may inflate a timed promotion view. Tab switching
 * goes through selectTab, which dims every tab, highlights the chosen one, then hides the tracked
 * fragments and shows or adds the target in one transaction. currentTab is the shared state:
 * onSaveInstanceState stores it under "pos" and onCreate reads it back before the first selectTab
 * call, which must come after the tab views are bound.
 */
package com.selvatia.one.ui.main;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.selvatia.core.b.OneService;
import com.selvatia.core.bean.wo.ColorWo;
import com.selvatia.core.widgets.ShaderTextView;
import com.selvatia.one.R;
import com.selvatia.one.ui.main.history.HistoryFragment;
import com.selvatia.one.ui.main.home.HomeFragment;
import com.selvatia.one.ui.main.mine.MineFragment;
import com.selvatia.one.ui.main.part.PartTypeFragment;
import com.selvatia.one.ui.main.plugin.PluginFragment;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.one.OneRepo;

import app.account.PermissionUtils;
import app.ui.click.ClickDispatcher;
import app.click2.DialogClickListener;
import app.prefs.DateUtils;
import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;

import tabs.TabClickListener;

import kotlinx.coroutines.v_2;

import okio.t_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class NewMainActivity extends FragmentActivity {

    /**
     * Index of the tab last accepted by selectTab, 0 to 4 for the wired tabs; it starts at
     * defaultTabIndex, and because that is a static final constant the forward reference compiles.
     */
    public int currentTab = defaultTabIndex;
    /**
     * Cached fragment instances, created by selectTab only when no fragment with the tab's tag is
     * found in the FragmentManager, so repeated visits reuse one object per tab.
     */
    public HomeFragment homeFragment;
    public PluginFragment pluginFragment;
    public HistoryFragment historyFragment;
    public MineFragment mineFragment;
    public PartTypeFragment partTypeFragment;

    public ImageView homeTabIcon;
    public TextView homeTabLabel;
    public ImageView pluginTabIcon;
    public TextView pluginTabLabel;
    public ImageView historyTabIcon;
    public TextView historyTabLabel;
    public ImageView mineTabIcon;
    public TextView mineTabLabel;
    public ImageView partTypeTabIcon;
    public TextView partTypeTabLabel;
    /**
     * Raw list of the fragments this activity has added or found by tag; selectTab hides every
     * visible entry before showing the target, and membership decides between show and add. A
     * fragment enters it at most once because both add sites check contains first.
     */
    public final LinkedList shownFragments = new LinkedList();
    /**
     * With its initial value 0, the one-hour check in onCreate always passes on a new instance.
     */
    public long lastUpdateCheck = 0L;

    public static final int defaultTabIndex = 0;

    /**
     * Example: selectTab(3) dims all ten views to alpha 0.31 with the color from v_2.P(), gives
     * the history icon and label alpha 1 and the color from v_2.U(), looks up tag "3", falls back
     * to historyFragment, hides the other listed fragments and adds it under "3". An index outside
     * 0 to 4 highlights no tab and still resolves to mineFragment.
     */
    public final void selectTab(int i) {
        // When t_2.e0() returns false, only tab 0 may open; any other index shows the no-login
        // dialog and returns before currentTab or any view changes.
        if (!t_2.e0() && i != defaultTabIndex) {
            DialogUtils.INSTANCE.showNoLoginDialog(this);
            return;
        }
        this.currentTab = i;
        int transparentColor = v_2.P();
        ColorStateList transparentStateList = ColorStateList.valueOf(transparentColor);
        int opaqueColor = v_2.U();
        ColorStateList opaqueStateList = ColorStateList.valueOf(opaqueColor);
        // Every view is reset to the dimmed state first so that at most one tab, chosen below,
        // ends up highlighted.
        this.homeTabIcon.setAlpha(0.31f);
        this.homeTabLabel.setAlpha(0.31f);
        this.pluginTabIcon.setAlpha(0.31f);
        this.pluginTabLabel.setAlpha(0.31f);
        this.historyTabIcon.setAlpha(0.31f);
        this.historyTabLabel.setAlpha(0.31f);
        this.mineTabIcon.setAlpha(0.31f);
        this.mineTabLabel.setAlpha(0.31f);
        this.partTypeTabIcon.setAlpha(0.31f);
        this.partTypeTabLabel.setAlpha(0.31f);
        this.homeTabIcon.setImageTintList(transparentStateList);
        this.homeTabLabel.setTextColor(transparentColor);
        this.pluginTabIcon.setImageTintList(transparentStateList);
        this.pluginTabLabel.setTextColor(transparentColor);
        this.historyTabIcon.setImageTintList(transparentStateList);
        this.historyTabLabel.setTextColor(transparentColor);
        this.mineTabIcon.setImageTintList(transparentStateList);
        this.mineTabLabel.setTextColor(transparentColor);
        this.partTypeTabIcon.setImageTintList(transparentStateList);
        this.partTypeTabLabel.setTextColor(transparentColor);
        // The branches are not in numeric order: index 2 highlights the part-type tab and 3 the
        // history tab, matching the listeners wired in onCreate.
        if (i != 0) {
            if (i == 1) {
                this.pluginTabIcon.setAlpha(1.0f);
                this.pluginTabLabel.setAlpha(1.0f);
                this.pluginTabIcon.setImageTintList(opaqueStateList);
                this.pluginTabLabel.setTextColor(opaqueColor);
            } else if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        this.mineTabIcon.setAlpha(1.0f);
                        this.mineTabLabel.setAlpha(1.0f);
                        this.mineTabIcon.setImageTintList(opaqueStateList);
                        this.mineTabLabel.setTextColor(opaqueColor);
                    }
                } else {
                    this.historyTabIcon.setAlpha(1.0f);
                    this.historyTabLabel.setAlpha(1.0f);
                    this.historyTabIcon.setImageTintList(opaqueStateList);
                    this.historyTabLabel.setTextColor(opaqueColor);
                }
            } else {
                this.partTypeTabIcon.setAlpha(1.0f);
                this.partTypeTabLabel.setAlpha(1.0f);
                this.partTypeTabIcon.setImageTintList(opaqueStateList);
                this.partTypeTabLabel.setTextColor(opaqueColor);
            }
        } else {
            ImageView imageView = this.homeTabIcon;
            imageView.setAlpha(1.0f);
            TextView textView = this.homeTabLabel;
            textView.setAlpha(1.0f);
            this.homeTabIcon.setImageTintList(opaqueStateList);
            this.homeTabLabel.setTextColor(opaqueColor);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction it = fragmentManager.beginTransaction();
        // Tags are the index as a string, e.g. "2". A hit means the FragmentManager already holds
        // this tab's fragment, so it is put in shownFragments to be shown instead of being added a
        // second time.
        Fragment targetFragment = fragmentManager.findFragmentByTag(i + "");
        if (targetFragment == null) {
            if (i == 0) {
                if (this.homeFragment == null) {
                    this.homeFragment = new HomeFragment();
                }
                targetFragment = this.homeFragment;
            } else if (i == 1) {
                if (this.pluginFragment == null) {
                    this.pluginFragment = new PluginFragment();
                }
                targetFragment = this.pluginFragment;
            } else if (i == 3) {
                if (this.historyFragment == null) {
                    this.historyFragment = new HistoryFragment();
                }
                targetFragment = this.historyFragment;
            } else if (i == 2) {
                if (this.partTypeFragment == null) {
                    this.partTypeFragment = new PartTypeFragment();
                }
                targetFragment = this.partTypeFragment;
            } else {
                if (this.mineFragment == null) {
                    this.mineFragment = new MineFragment();
                }
                targetFragment = this.mineFragment;
            }
        } else if (!this.shownFragments.contains(targetFragment)) {
            this.shownFragments.add(targetFragment);
        }
        // An already listed and visible target is hidden here too; the show queued after it in the
        // same transaction leaves it visible.
        for (int i2 = 0; i2 < this.shownFragments.size(); i2++) {
            Fragment fragment = (Fragment) this.shownFragments.get(i2);
            if (!fragment.isHidden()) {
                it.hide(fragment);
            }
        }
        if (this.shownFragments.contains(targetFragment)) {
            it.show(targetFragment);
        } else {
            this.shownFragments.add(targetFragment);
            // Adding with the tag lets the next lookup for this index find the fragment by tag.
            it.add(R.id.frameLayout, targetFragment, i + "");
        }
        // commit() schedules the transaction rather than running it at once, so the fragment
        // change appears after this method returns.
        it.commit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceInfo.logDebug("NewMainActivity onCreate");
        // A bundle without "pos" keeps the default 0.
        if (savedInstanceState != null && savedInstanceState.containsKey("pos")) {
            this.currentTab = savedInstanceState.getInt("pos", 0);
        }
        v_2.e0(this);
        // The layout and view lookups must come before selectTab, which dereferences all ten tab
        // view fields.
        setContentView(R.layout.activity_new_main);
        // The indices given here match the branches in selectTab: home 0, plugin 1, part type 2,
        // history 3, mine 4.
        findViewById(R.id.home_tab).setOnClickListener(new TabClickListener(this, 0));
        findViewById(R.id.plugin_tab).setOnClickListener(new TabClickListener(this, 1));
        findViewById(R.id.part_type_tab).setOnClickListener(new TabClickListener(this, 2));
        findViewById(R.id.history_tab).setOnClickListener(new TabClickListener(this, 3));
        findViewById(R.id.mine_tab).setOnClickListener(new TabClickListener(this, 4));
        this.homeTabIcon = (ImageView) findViewById(R.id.home_tab_icon);
        this.homeTabLabel = (TextView) findViewById(R.id.home_tab_label);
        this.pluginTabIcon = (ImageView) findViewById(R.id.plugin_tab_icon);
        this.pluginTabLabel = (TextView) findViewById(R.id.plugin_tab_label);
        this.historyTabIcon = (ImageView) findViewById(R.id.history_tab_icon);
        this.historyTabLabel = (TextView) findViewById(R.id.history_tab_label);
        this.mineTabIcon = (ImageView) findViewById(R.id.mine_tab_icon);
        this.mineTabLabel = (TextView) findViewById(R.id.mine_tab_label);
        this.partTypeTabIcon = (ImageView) findViewById(R.id.part_type_tab_icon);
        this.partTypeTabLabel = (TextView) findViewById(R.id.part_type_tab_label);
        selectTab(this.currentTab);
        PermissionUtils.applyRecentsHiding();
        OneService.startOneService();
        // On API 33 and higher POST_NOTIFICATIONS is a runtime permission; it is requested only
        // when PermissionChecks.c returns non-zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && androidx.databinding.adapters.PermissionChecks.c(this) != 0) {
            androidx.databinding.adapters.PermissionChecks.o(this, new String[]{"android.permission.POST_NOTIFICATIONS"});
        }
        ComRepo comRepo = ComRepo.INSTANCE;
        comRepo.queryVipTime(null);
        // 3600000 ms is one hour. The request map carries the channel key as appCode and v_2.r()
        // as appVersion.
        if (System.currentTimeMillis() - this.lastUpdateCheck > 3600000) {
            HashMap<String, String> appVersionMap = new HashMap<>();
            appVersionMap.put("appCode", PermissionUtils.getChannelKey());
            appVersionMap.put("appVersion", v_2.r());
            comRepo.queryUpdate(appVersionMap, new androidx.core.view.inputmethod.ScreenCallbackDispatcher(6, this), null, null);
        }
        // A missing "user-id" reads as 0, so getUserId is requested whenever no positive id is
        // stored.
        if (PreferenceStore.diskStore.getInt("user-id", 0) <= 0) {
            comRepo.getUserId();
        }
        OneRepo oneRepo = OneRepo.INSTANCE;
        oneRepo.queryCoinRule();
        oneRepo.getTagList(88888888);
        comRepo.getLookup("one_video_course", null, null, null);
        comRepo.getLookup("one_welcome", null, null, null);
        comRepo.getLookup("one_sign", null, null, null);
        // The promotion view is shown for one day after this date if "pick" is set, otherwise for three days
        long start = DateUtils.parseMillis("2024-02-10 00:00:00");
        long end = PreferenceStore.getBoolean("pick", false) ? 86400000L : 259200000L;
        // Both ends of the window are inclusive; outside it the ViewStub is never inflated, so
        // none of the promotion views exist.
        if (System.currentTimeMillis() >= start && System.currentTimeMillis() <= start + end) {
            // ViewStub.inflate replaces the stub and can run only once; onCreate runs once per
            // instance, which keeps it to one inflation.
            View inflate = ((ViewStub) findViewById(R.id.youhui_view_stub)).inflate();
            ShaderTextView shaderTextView = (ShaderTextView) inflate.findViewById(R.id.gift_name);
            ColorWo colorWo = new ColorWo();
            colorWo.cs = new ArrayList<>();
            colorWo.gt = 1;
            colorWo.cs.add(Integer.valueOf(-28876));
            colorWo.cs.add(Integer.valueOf(-51915));
            colorWo.cs.add(Integer.valueOf(-8645665));
            colorWo.r = 30;
            shaderTextView.setColorWo(colorWo);
            LottieAnimationView lottieAnimationView = (LottieAnimationView) inflate.findViewById(R.id.lottie_view);
            View find = (LottieAnimationView) inflate.findViewById(R.id.lottie_close_view);
            View find2 = (LinearLayout) inflate.findViewById(R.id.gift_container);
            find.setOnClickListener(new DialogClickListener(this, shaderTextView, find, 1));
            inflate.setOnClickListener(new ClickDispatcher(6, inflate));
            // With "pick" set, the close view and gift container are removed and a repeat count of
            // 0 makes the animation play once.
            if (PreferenceStore.getBoolean("pick", false)) {
                find.setVisibility(View.GONE);
                find2.setVisibility(View.GONE);
                lottieAnimationView.setRepeatCount(0);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DeviceInfo.logDebug("NewMainActivity onDestroy");
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        if (i == 20015) {
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                PreferenceStore.putBoolean("notify_per", false);
            } else {
                PreferenceStore.putBoolean("notify_per", true);
                OneService.requestUpdate();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        DeviceInfo.logDebug("NewMainActivity onResume");
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Pairs with the "pos" read in onCreate, so a recreated activity reopens the last tab
        // selectTab accepted.
        bundle.putInt("pos", this.currentTab);
    }
}
