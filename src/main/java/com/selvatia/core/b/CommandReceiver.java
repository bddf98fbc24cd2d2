/*
 * Handles broadcasts whose action is "android.send.command". An intent carrying a "notifyKey"
 * extra is passed to NotifyService.sendActionIntent with code 5. Otherwise the "actionList" string
 * extra goes through u_2.e0 into ActionCo objects, which are wrapped in one UseRuleBo and run by a
 * new RuleExecutor through runNext.
 */
package com.selvatia.core.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.core.bean.co.ActionCo;
import app.action2.RuleExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.u_2;

import okio.t_2;

public class CommandReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or any other action returns without doing anything.
        if (intent == null || !Objects.equals(intent.getAction(), "android.send.command")) return;
        // notifyKey takes precedence, so actionList is not read when both extras are present.
        if (intent.hasExtra("notifyKey")) {
            NotifyService.sendActionIntent(5, intent.getStringExtra("notifyKey"));
        } else {
            List<ActionCo> actionList = u_2.e0(intent.getStringExtra("actionList"), ActionCo.class);
            // When t_2.H0 accepts the converted list, the method returns and no executor is
            // created.
            if (t_2.H0(actionList)) return;
            // Only the action list is set on the rule, and its other fields keep their defaults.
            UseRuleBo bo = new UseRuleBo();
            bo.setActionList(actionList);
            List<UseRuleBo> boList = new ArrayList<>();
            boList.add(bo);
            new RuleExecutor(boList).runNext();
        }
    }
}
