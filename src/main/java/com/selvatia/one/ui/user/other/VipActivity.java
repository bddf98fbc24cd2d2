/*
 * Shows the VIP purchase screen: three price tiers and two pay-method rows built from an
 * AppPayDto. initData takes a stored AppPayDto from t_2.v(), starts a ComRepo pay-info query with
 * VipCallbackListener index 0, and calls refreshPayInfo. refreshPayInfo redraws the pay rows, tier
 * texts and tier colours from payInfo, aliSelected and selectedTier. Clicks go to VipClickListener
 * with indices 0 to 8, and showConfirmDialog opens a message dialog that answers through further
 * VipCallbackListener indices.
 */
package com.selvatia.one.ui.user.other;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.RunnableDispatcher;

import app.account.PermissionUtils;
import app.dialog.ConfirmDialog2;
import app.image.AppUtils;
import common.MainHandler;
import app.ui.action.VipCallbackListener;
import app.ui.action.VipClickListener;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.R;
import com.selvatia.one.view.TrapezoidView;
import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.com.dto.AppPayDto;

import kotlinx.coroutines.v_2;

import okio.t_2;

public class VipActivity extends BaseActivity {

    public static final int DEFAULT_ZERO;

    static {
        DEFAULT_ZERO = 0;
    }

    public ImageView aliCheck;
    public ImageView wxCheck;

    public ImageView aliIcon;
    public ImageView wxIcon;

    public TextView aliTextView;
    public TextView wxTextView;

    public TextView firstNameView;
    public TextView secondNameView;
    public TextView thirdNameView;

    public TextView firstContentView;
    public TextView secondContentView;
    public TextView thirdContentView;

    public TextView firstPriceView;
    public TextView secondPriceView;
    public TextView thirdPriceView;

    public TextView payContentView;

    public TrapezoidView firstTier;
    public TrapezoidView secondTier;
    public TrapezoidView thirdTier;

    public LinearLayout firstTierRow;
    public LinearLayout secondTierRow;
    public LinearLayout thirdTierRow;
    public LinearLayout aliRow;
    public LinearLayout wxRow;

    /**
     * The chosen pay way: true means the Ali row and false the WeChat row. refreshPayInfo may
     * change it to match what payInfo offers.
     */
    public boolean aliSelected = true;

    /**
     * May stay null; refreshPayInfo then does nothing.
     */
    public AppPayDto payInfo;

    /**
     * Tier 1, 2 or 3 is drawn in the selected colours. It starts at 3, and any other value leaves
     * all three tiers in normal colours.
     */
    public int selectedTier = 3;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public final void initStatusBar() {
        // A transparent status bar plus LAYOUT_FULLSCREEN and LAYOUT_STABLE lets the layout draw
        // behind the status bar; setLightStatusBar then runs on this activity.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        AppUtils.setLightStatusBar(this);
    }

    @Override
    public final void initView() {
        // Listener indices are 0 for close and 1 for help, then 2 to 8 for the pay, row, device
        // and verification views bound below.
        findViewById(R.id.llClose).setOnClickListener(new VipClickListener(this, 0));
        findViewById(R.id.llHelp).setOnClickListener(new VipClickListener(this, 1));
        aliCheck = (ImageView) findViewById(R.id.ivALi);
        wxCheck = (ImageView) findViewById(R.id.ivWechat);
        aliIcon = (ImageView) findViewById(R.id.ivHeader);
        wxIcon = (ImageView) findViewById(R.id.ivHeaderF);
        aliTextView = (TextView) findViewById(R.id.tvALi);
        wxTextView = (TextView) findViewById(R.id.tvWeChat);
        firstNameView = (TextView) findViewById(R.id.tvVip);
        secondNameView = (TextView) findViewById(R.id.tvVip2);
        thirdNameView = (TextView) findViewById(R.id.tvVip3);
        firstPriceView = (TextView) findViewById(R.id.tvPrice);
        secondPriceView = (TextView) findViewById(R.id.tvPrice2);
        thirdPriceView = (TextView) findViewById(R.id.tvPrice3);
        firstContentView = (TextView) findViewById(R.id.tvDesc);
        secondContentView = (TextView) findViewById(R.id.tvDesc2);
        thirdContentView = (TextView) findViewById(R.id.tvDesc3);
        firstTier = (TrapezoidView) findViewById(R.id.trapezoidView);
        secondTier = (TrapezoidView) findViewById(R.id.trapezoidView2);
        thirdTier = (TrapezoidView) findViewById(R.id.trapezoidView3);
        firstTierRow = (LinearLayout) findViewById(R.id.ll);
        secondTierRow = (LinearLayout) findViewById(R.id.llF);
        thirdTierRow = (LinearLayout) findViewById(R.id.llT);
        aliRow = (LinearLayout) findViewById(R.id.rlALi);
        wxRow = (LinearLayout) findViewById(R.id.rlWechat);
        payContentView = (TextView) findViewById(R.id.tvMsg);
        findViewById(R.id.ll_pay_ali).setOnClickListener(new VipClickListener(this, 2));
        findViewById(R.id.ll_pay_wechat).setOnClickListener(new VipClickListener(this, 3));
        findViewById(R.id.ll_pay_other).setOnClickListener(new VipClickListener(this, 4));
        // The same views bound as wxRow and aliRow also take clicks, at indices 5 and 6.
        findViewById(R.id.rlWechat).setOnClickListener(new VipClickListener(this, 5));
        findViewById(R.id.rlALi).setOnClickListener(new VipClickListener(this, 6));
        findViewById(R.id.llDevice).setOnClickListener(new VipClickListener(this, 7));
        findViewById(R.id.tvVerification).setOnClickListener(new VipClickListener(this, 8));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // RunnableDispatcher index 20 is posted only after privacy agreement, 500 ms later on
        // MainHandler.handler; each resume posts it again.
        if (AppUtils.isPrivacyAgreed()) {
            MainHandler.handler.postDelayed(new RunnableDispatcher(20, this), 500);
        }
    }

    @Override
    public final void initData() {
        // The stored value is drawn right away below, while the new query is handed
        // VipCallbackListener index 0.
        payInfo = t_2.v();
        ComRepo.INSTANCE.queryPayInfo(PermissionUtils.payQueryParam, new VipCallbackListener(this, 0));
        refreshPayInfo();
    }

    public final void refreshPayInfo() {
        // Nothing is drawn until payInfo exists, so the views keep whatever they showed before.
        if (payInfo == null) {
            return;
        }
        // The chosen way stays while it is offered (type 0); otherwise Ali is taken when offered,
        // else WeChat. Ali is chosen at first; if neither is offered, the choice stays.
        if (payInfo.getAliType() == 0 && (aliSelected || payInfo.getWxType() != 0)) {
            aliSelected = true;
        } else if (payInfo.getWxType() == 0) {
            aliSelected = false;
        }
        // b0 hides a view when its argument is true: each check mark shows on the chosen way.
        v_2.b0(aliCheck, !aliSelected);
        v_2.b0(wxCheck, aliSelected);

        // A row is visible only for type 0. Type 1 gets its own icon and label; every other type
        // uses wx_pay and string R.string.pay_method_title on both rows.
        v_2.b0(aliRow, payInfo.getAliType() != 0);
        // Only the icon and label depend on the type; the row's visibility was set just above.
        if (payInfo.getAliType() == 1) {
            aliIcon.setImageResource(R.drawable.wftpay_alipay_sign);
            v_2.G0(aliTextView, t_2.Q(R.string.pay_ali_name));
        } else {
            aliIcon.setImageResource(R.drawable.wx_pay);
            v_2.G0(aliTextView, t_2.Q(R.string.pay_method_title));
        }
        v_2.b0(wxRow, payInfo.getWxType() != 0);
        if (payInfo.getWxType() == 1) {
            wxIcon.setImageResource(R.drawable.wftpay_wechat_1_sign);
            v_2.G0(wxTextView, t_2.Q(R.string.pay_wechat_name));
        } else {
            wxIcon.setImageResource(R.drawable.wx_pay);
            v_2.G0(wxTextView, t_2.Q(R.string.pay_method_title));
        }

        v_2.G0(firstNameView, payInfo.getFirstName());
        v_2.G0(secondNameView, payInfo.getSecondName());
        v_2.G0(thirdNameView, payInfo.getThirdName());
        v_2.G0(firstContentView, payInfo.getFirstContent());
        v_2.G0(secondContentView, payInfo.getSecondContent());
        v_2.G0(thirdContentView, payInfo.getThirdContent());
        // Each price gets a fullwidth yen sign in front, so a first price of 30 shows as "￥30".
        v_2.G0(firstPriceView, "￥" + payInfo.getFirstPrice());
        v_2.G0(secondPriceView, "￥" + payInfo.getSecondPrice());
        v_2.G0(thirdPriceView, "￥" + payInfo.getThirdPrice());

        v_2.G0(payContentView, payInfo.getPayContent());
        // Four colour resources are read on each call: a text colour and a background colour, each
        // in a normal and a selected form.
        int textColor = v_2.z(R.color.vip_normal_comb_text_color);
        int textSelectedColor = v_2.z(R.color.vip_select_comb_text_color);
        int tierColor = v_2.z(R.color.vip_bg_normal_comb_color);
        int tierSelectedColor = v_2.z(R.color.vip_bg_select_comb_color);
        // Each tier block is checked on its own, so only the tier equal to selectedTier gets the
        // selected colours; with the default of 3, the third tier is highlighted.
        if (selectedTier == 1) {
            v_2.H0(firstNameView, textSelectedColor);
            v_2.H0(firstContentView, textSelectedColor);
            v_2.H0(firstPriceView, textSelectedColor);
            firstTier.setColor(tierSelectedColor);
            firstTierRow.setBackgroundColor(tierSelectedColor);
        } else {
            v_2.H0(firstNameView, textColor);
            v_2.H0(firstContentView, textColor);
            v_2.H0(firstPriceView, textColor);
            firstTier.setColor(tierColor);
            firstTierRow.setBackgroundColor(tierColor);
        }
        if (selectedTier == 2) {
            v_2.H0(secondNameView, textSelectedColor);
            v_2.H0(secondContentView, textSelectedColor);
            v_2.H0(secondPriceView, textSelectedColor);
            secondTier.setColor(tierSelectedColor);
            secondTierRow.setBackgroundColor(tierSelectedColor);
        } else {
            v_2.H0(secondNameView, textColor);
            v_2.H0(secondContentView, textColor);
            v_2.H0(secondPriceView, textColor);
            secondTier.setColor(tierColor);
            secondTierRow.setBackgroundColor(tierColor);
        }
        if (selectedTier == 3) {
            v_2.H0(thirdNameView, textSelectedColor);
            v_2.H0(thirdContentView, textSelectedColor);
            v_2.H0(thirdPriceView, textSelectedColor);
            // This block sets the row before the TrapezoidView, the reverse of the other two
            // blocks; both get the same colour.
            thirdTierRow.setBackgroundColor(tierSelectedColor);
            thirdTier.setColor(tierSelectedColor);
        } else {
            v_2.H0(thirdNameView, textColor);
            v_2.H0(thirdContentView, textColor);
            v_2.H0(thirdPriceView, textColor);
            thirdTier.setColor(tierColor);
            thirdTierRow.setBackgroundColor(tierColor);
        }
    }

    /**
     * Message dialog showing str. The two buttons report through VipCallbackListener indices 1 and
     * 2. String R.string.vip_dialog_title is passed twice.
     */
    public final void showConfirmDialog(String str) {
        // str is the dialog's first text argument, ahead of the four looked-up strings.
        new ConfirmDialog2(this, str, t_2.Q(R.string.vip_dialog_title), t_2.Q(R.string.vip_dialog_content),
                t_2.Q(R.string.vip_dialog_title), t_2.Q(R.string.vip_pay_now), new VipCallbackListener(this,
                1), new VipCallbackListener(this, 2)).show();
    }

}
