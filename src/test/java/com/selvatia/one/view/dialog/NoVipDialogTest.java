package com.selvatia.one.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.selvatia.one.R;
import com.selvatia.one.ui.user.other.VipActivity;
import com.selvatia.one.ui.user.reward.CoinAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.Drawn;

@RunWith(RobolectricTestRunner.class)
public class NoVipDialogTest {
    @Test
    public void buttonsSayWhereTheyLead() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTaps(activity, R.id.bt_bottom_sure, R.string.no_vip_open_vip, VipActivity.class);
        assertTaps(activity, R.id.bt_bottom_cancel, R.string.no_vip_watch_ads, CoinAdActivity.class);
    }

    private static void assertTaps(Activity activity, int button, int label, Class<?> screen) {
        DialogUtils.INSTANCE.showNoVipDownPartDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog.findViewById(button);
        assertEquals(activity.getString(label), view.getText().toString());
        Drawn.tap(view);
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
