package app.ui.action;

import android.view.View;

import com.selvatia.one.R;
import com.selvatia.one.ui.user.other.VipActivity;
import com.selvatia.repo.com.ComRepo;

import app.ad.ResultMessageHandler;
import app.image.AppUtils;
import app.prefs.DeviceInfo;

import okio.t_2;

/**
 * Clicks on the VIP screen; kind selects the view. 0 closes the screen, 1 opens the customer
 * service ("one_service" lookup), 2 to 4 pick tier 1 to 3 and start paying for it, 5 picks WeChat
 * Pay and 6 Alipay, 7 copies this device's id (for the service), 8 opens the activation-code
 * dialog.
 */
public final class VipClickListener implements View.OnClickListener {

    public final VipActivity activity;
    public final int kind;

    public VipClickListener(VipActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        VipActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                ComRepo.INSTANCE.getLookup("one_service", new VipCallbackListener(activity, 7), new ResultMessageHandler(11), null);
                return;
            case 2:
            case 3:
            case 4:
                // Kinds 2, 3 and 4 are tiers 1, 2 and 3.
                activity.selectedTier = kind - 1;
                activity.refreshPayInfo();
                new VipCallbackListener(activity, 2).run();
                return;
            case 5:
                activity.aliSelected = false;
                activity.refreshPayInfo();
                return;
            case 6:
                activity.aliSelected = true;
                activity.refreshPayInfo();
                return;
            case 7:
                AppUtils.copyText(DeviceInfo.getUdid());
                t_2.J0(R.string.device_id_copied);
                return;
            default:
                activity.showConfirmDialog("");
                return;
        }
    }
}
