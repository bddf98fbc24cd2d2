package app.ui.action;

import com.selvatia.one.R;
import com.selvatia.one.ui.user.other.VipActivity;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.com.dto.AppPayDto;
import com.selvatia.repo.model.com.dto.LookupDto;
import com.selvatia.repo.model.com.vo.ApiUrlVo;

import app.account.PermissionUtils;
import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.image.AppUtils;
import app.plugin.save.ProgressDismisser;

import okio.t_2;

/**
 * Replies on the VIP screen; kind selects the branch.
 * As ResultConsumer: 0 the price list (queryPayInfo), 1 the code typed into the activation dialog,
 * 3 and 4 the server's answer to that code, 5 and 6 its answer to a payment order, 7 the customer
 * service lookup. As ActionCallback: 2 orders the selected tier with the selected payment way.
 * VIP is granted only by the server: a payment or a code counts once the server stores the new
 * expiry, which queryVipTime and activeVip bring back under "uu".
 */
public final class VipCallbackListener implements ResultConsumer, ActionCallback {

    /**
     * payWay values of a payment order.
     */
    public static final int PAY_WAY_ALI = 1;
    public static final int PAY_WAY_WECHAT = 2;

    public final VipActivity activity;
    public final int kind;

    public VipCallbackListener(VipActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // 2: order the selected tier.
        VipActivity activity = this.activity;
        if (activity.payInfo == null) {
            t_2.J0(R.string.vip_request_failed);
            return;
        }
        ApiUrlVo vo = new ApiUrlVo();
        vo.setAppClient(ComRepo.APP_CLIENT);
        vo.setAppChannel(PermissionUtils.payQueryParam);
        vo.setPayWay(activity.aliSelected ? PAY_WAY_ALI : PAY_WAY_WECHAT);
        vo.setTarget(String.valueOf(activity.selectedTier));
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        dialogUtils.showProgress(activity);
        ComRepo.INSTANCE.queryWePrepayId(vo, new VipCallbackListener(activity, 5), new VipCallbackListener(activity, 6),
                new ProgressDismisser(dialogUtils, 4));
    }

    @Override
    public final void accept(Object value) {
        VipActivity activity = this.activity;
        switch (kind) {
            case 0:
                // A null answer keeps what is shown.
                if (value != null) {
                    activity.payInfo = (AppPayDto) value;
                    activity.refreshPayInfo();
                }
                return;
            case 1: {
                String code = value == null ? "" : value.toString().trim();
                if (t_2.i0(code)) {
                    t_2.J0(R.string.vip_code_empty);
                    return;
                }
                DialogUtils dialogUtils = DialogUtils.INSTANCE;
                dialogUtils.showProgress(activity);
                ComRepo.INSTANCE.activeVip(code, new VipCallbackListener(activity, 3), new VipCallbackListener(activity, 4),
                        new ProgressDismisser(dialogUtils, 4));
                return;
            }
            case 3:
                t_2.J0(R.string.btn_vip_opened);
                return;
            case 4:
                t_2.J0(R.string.vip_code_invalid);
                return;
            case 5:
                // The order exists; the VIP time is read again once the payment went through.
                ComRepo.INSTANCE.queryVipTime(null);
                return;
            case 6:
                t_2.J0(R.string.vip_request_failed);
                return;
            default: {
                // 7: the service contact is a link.
                LookupDto dto = (LookupDto) value;
                if (dto != null) {
                    AppUtils.openUrl(dto.getContent());
                }
                return;
            }
        }
    }
}
