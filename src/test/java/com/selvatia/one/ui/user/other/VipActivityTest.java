package com.selvatia.one.ui.user.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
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
import testing.Drawn;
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
        // this server offers neither payment way
        Drawn.assertHidden(vip.aliRow);
        Drawn.assertHidden(vip.wxRow);

        Drawn.tap(vip.findViewById(R.id.ll_pay_other));
        ServerRule.await(() -> t_2.Q(R.string.vip_request_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0L, rule.server.store().user("ada").vipUntil);
        assertFalse(t_2.m0());
    }

    @Test
    public void bothOfferedWaysShowAndWeChatPayCanBePicked() {
        JsonObject info = new JsonObject();
        info.addProperty("aliType", 0);
        info.addProperty("wxType", 0);
        info.addProperty("firstName", "1 month");
        rule.server.store().setPayInfo(info);
        Accounts.signIn(rule, "ada", "secret");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        ServerRule.await(() -> vip.payInfo != null && vip.aliRow.isShown());
        Drawn.assertShown(vip.aliCheck);
        Drawn.assertHidden(vip.wxCheck);

        Drawn.tap(vip.wxRow);
        Drawn.assertShown(vip.wxCheck);
        Drawn.assertHidden(vip.aliCheck);
        assertFalse(vip.aliSelected);
    }
}
