package com.selvatia.one.ui.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;

import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.CondToRuleIo;
import com.selvatia.one.bean.io.RuleToCondIo;
import com.selvatia.one.ui.plugin.condition.ConditionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The condition editor as RuleActivity opens it ("g" = RuleToCondIo), answering under "h". */
@RunWith(RobolectricTestRunner.class)
public class ConditionActivityTest {

    @Test
    public void notificationTitleConditionIsFilledInAndReturned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConditionActivity.class)
                .putExtra(ConditionActivity.PARAM_CONDITION, new RuleToCondIo(7, null, 731021, 0));
        ConditionActivity activity = Robolectric.buildActivity(ConditionActivity.class, intent).setup().get();

        // the notification event starts with "title contains ..." and the value still to fill in
        Spanned text = (Spanned) activity.waveView.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[2].onClick(activity.waveView);
        ((EditText) PluginFixture.latestDialog().findViewById(R.id.et_input)).setText("invoice");
        PluginFixture.latestDialog().findViewById(R.id.tv_input_confirm).performClick();
        activity.findViewById(R.id.close_button).performClick();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ConditionCo condition = ((CondToRuleIo) shadow.getResultIntent().getSerializableExtra("h")).getConditionList().get(0);
        assertEquals(732011, condition.getVarId());
        assertEquals(7108, condition.getCondType());
        assertEquals("invoice", condition.getValue());
    }
}
