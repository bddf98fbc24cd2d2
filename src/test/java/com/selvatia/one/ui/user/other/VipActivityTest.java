package com.selvatia.one.ui.user.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.selvatia.one.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okio.t_2;
import testing.Accounts;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void setUp() {
        Accounts.freshDevice();
    }

    @Test
    public void showsTheTiersAndAnOrderLeavesTheUserUnpaid() {
        Accounts.signIn(rule, "ada", "secret");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        ServerRule.await(() -> vip.payInfo != null);
        assertEquals("1 month", vip.firstNameView.getText().toString());
        assertEquals("VIP for 90 days", vip.secondContentView.getText().toString());
        assertEquals("￥40", vip.thirdPriceView.getText().toString());

        vip.findViewById(R.id.ll_pay_other).performClick();
        ServerRule.await(() -> t_2.Q(R.string.vip_request_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0L, rule.server.store().user("ada").vipUntil);
        assertFalse(t_2.m0());
    }
}
