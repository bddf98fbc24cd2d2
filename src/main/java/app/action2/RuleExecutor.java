/*
 * Runs the actions of a list of user rules one at a time, with ruleIndex and actionIndex acting as
 * a cursor that runNext reads and advance moves forward. Actions that finish later (taps, text
 * input, sound, element clicks, script steps) hand this executor to a callback object and return
 * without moving the cursor, while every other type runs at once through executeAction and then
 * calls advance. Each new rule starts from a fresh copy of initialVariables, so edits one rule
 * makes to variables do not reach the next rule. A failed action sets lastActionFailed, and
 * runNext then ends the rest of that rule unless the next action has type 30081. A delay action
 * copies the remaining actions and variables into a task scheduled on CoreManager and ends the
 * current rule at once.
 */
package app.action2;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.telephony.SmsManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.res.TwoValueRunnable;

import app.access.StructureMonitor;
import app.account.PermissionUtils;
import app.db.DbManager;
import event.VariableEvent;
import app.image.AppUtils;
import app.prefs.ClipboardUtils;
import app.prefs.DeviceInfo;
import app.prefs.MemoryCache;
import app.prefs.PreferenceStore;

import com.selvatia.base.BaseApp;
import com.selvatia.core.CoreManager;
import com.selvatia.core.R;
import com.selvatia.core.bean.ao.CopyTextAo;
import com.selvatia.core.b.NotifyService;
import com.selvatia.core.bean.ao.ClickPointAo;
import com.selvatia.core.bean.ao.ClickTextAo;
import com.selvatia.core.bean.ao.ElementAo;
import com.selvatia.core.bean.ao.LongAo;
import com.selvatia.core.bean.ao.NotifyClassAo;
import com.selvatia.core.bean.ao.OpenAppBo;
import com.selvatia.core.bean.ao.RandomWallpaperAo;
import com.selvatia.core.bean.ao.ReplaceTextAo;
import com.selvatia.core.bean.ao.SchemeAo;
import com.selvatia.core.bean.ao.ScriptStepAo;
import com.selvatia.core.bean.ao.SmsAo;
import com.selvatia.core.bean.ao.SoundAo;
import com.selvatia.core.bean.ao.StringAo;
import com.selvatia.core.bean.ao.TileAo;
import com.selvatia.core.bean.ao.ToastAo;
import com.selvatia.core.bean.ao.TtsAo;
import com.selvatia.core.bean.ao.VariableAo;
import com.selvatia.core.bean.ao.VibrationAo;
import com.selvatia.core.bean.ao.VolumeAo;
import com.selvatia.core.bean.ao.WallpaperAo;
import com.selvatia.core.bean.ao.WebhookAo;
import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.core.bean.bo.VarValueBo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.BarrageFo;
import com.selvatia.core.bean.fo.BubbleFo;
import com.selvatia.core.bean.fo.CoverFo;
import com.selvatia.core.bean.fo.CrescentFo;
import com.selvatia.core.bean.fo.EditBallFo;
import com.selvatia.core.bean.fo.FloatFo;
import com.selvatia.core.bean.fo.ForceScreenFo;
import com.selvatia.core.bean.fo.GifFo;
import com.selvatia.core.bean.fo.ImageFo;
import com.selvatia.core.bean.fo.KeepFo;
import com.selvatia.core.bean.fo.LottieFo;
import com.selvatia.core.bean.fo.LoveFo;
import com.selvatia.core.bean.fo.LyricFo;
import com.selvatia.core.bean.fo.OneFo;
import com.selvatia.core.bean.fo.RingFo;
import com.selvatia.core.bean.fo.ScriptEditorFo;
import com.selvatia.core.bean.fo.SwordFo;
import com.selvatia.core.bean.fo.VideoFo;
import com.selvatia.core.bean.po.HistoryPo;
import com.selvatia.core.bean.po.NotifyPo;
import com.selvatia.core.bean.wo.Int4Wo;
import com.selvatia.core.bean.wo.IntWo;
import com.selvatia.core.bean.wo.SizeWo;
import com.selvatia.core.bean.wo.StringWo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.auto.ScriptHelper;
import com.selvatia.core.floats.bubble.BubbleHelper;
import com.selvatia.core.helper.AccessHelper;
import com.selvatia.core.helper.LyricHelper;
import com.selvatia.core.utils.RegexUtils;
import com.selvatia.core.utils.TTSManager;
import com.selvatia.core.utils.VibrationHelper;
import com.selvatia.repo.one.OneRepo;

import compat.PlatformCompat;

import io.github.doodle.enums.ClipType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;

import kotlinx.coroutines.v_2;

import notification.NotifyVars;

import okio.t_2;

/**
 * 用户规则执行类，方便递归执行动作
 */
public final class RuleExecutor {

    /**
     * Rules run in list order; runNext clears this list once ruleIndex passes its end, so any
     * later runNext call finds it empty and returns at once.
     */
    public final List<UseRuleBo> rules;//规则集合
    /**
     * Index into rules of the rule being run; it moves by one only after every action of that rule
     * has been passed.
     */
    public int ruleIndex = 0;//规则下标，用户递归形式执行规则
    /**
     * Index into the current rule's action list; runNext treats any value at or past the list size
     * as the rule being done, which is why 1000 is written to end a rule early.
     */
    public int actionIndex = 0;//动作下标，当前规则的动作集合的下标
    /**
     * Working copy of variable values that actions read and that replaceVariableText edits in
     * place; copyVariables rebuilds it from initialVariables, and the single-argument constructor
     * leaves it null unless assigned from outside.
     */
    public ArrayList<VarValueBo> variables;//当前变量值
    /**
     * Source values that copyVariables copies from; because each entry is copied into a new
     * VarValueBo, edits made through variables leave these entries untouched.
     */
    public List<VarValueBo> initialVariables;//初始变量值
    /**
     * Created on first use by the input-text and folder wallpaper actions and then reused for
     * later picks.
     */
    public Random random;//随机数，用于随机选取文字或壁纸

    /**
     * Read at the top of runNext before the next action runs; it is reset when the rule ends and
     * right after runNext has acted on it once.
     */
    public boolean lastActionFailed = false;//上一个动作是否失败,失败后后续动作不执行


    /**
     * initialVariables and variables stay null here, so copyVariables does nothing on rule changes
     * and any action that loops over variables needs them assigned from outside first.
     */
    public RuleExecutor(List<UseRuleBo> rules) {
        this.rules = rules;
    }


    /**
     * The working copy is built right away, so the first rule already sees its own copy of the
     * initial values.
     */
    public RuleExecutor(List<UseRuleBo> rules, List<VarValueBo> initialVariables) {
        this.rules = rules;
        this.initialVariables = initialVariables;
        copyVariables();
    }

    /**
     * 更新强制横屏窗口
     */
    public static void updateForceScreen(String dataJson) {
        // Everything here works on the single FloatManager window tagged "ori": an i of -1 asks
        // for removal, any other value either updates that window or creates it.
        IntWo data2 = v_2.j0(dataJson, IntWo.class);
        FloatManager manager = FloatManager.INSTANCE;
        // Whether the window is already shown decides between updating it and adding a new one, so
        // a second window under the same tag is not added.
        if (manager.isViewShow("ori")) {
            if (data2.i == -1) {
                manager.dismissOnTread("ori");
            } else {
                // A 1 by 1 FloatFo carrying i in its s field replaces the shown window's layout
                // instead of building a new ForceScreenFo.
                FloatFo fo = new FloatFo();
                fo.w = 1;
                fo.h = 1;
                fo.s = data2.i;
                fo.tag = "ori";
                manager.updateLayoutOnThread("ori", fo);
            }
        } else {
            // Nothing is shown and -1 asks for removal, so there is nothing to do.
            if (data2.i == -1) {
                //啥也不用做
            } else {
                ForceScreenFo fo = new ForceScreenFo(data2.i);
                manager.addOnThread("ori", fo);
            }
        }
    }

    /**
     * 替换text
     */
    public static String replaceText(String text, ReplaceTextAo replaceTextAo) {
        // Mode o picks the edit; a mode that matches no case leaves the text as given, and every
        // path that finishes the switch goes through the trim below. A null return tells
        // replaceVariableText to keep the old value.
        try {
            switch (replaceTextAo.o) {
                case 0://前部添加
                    // A null c means there is nothing to add, so null is returned and the caller
                    // keeps its text unchanged.
                    if (replaceTextAo.c == null) {
                        return null;
                    }
                    text = replaceTextAo.c + text;
                    break;
                case 2://后部添加
                    if (replaceTextAo.c == null) {
                        return null;
                    }
                    text = text + replaceTextAo.c;
                    break;
                case 3://替换指定字符
                    // Returns null when c is null or t_2.j0 accepts r, so the caller keeps its
                    // text.
                    if (replaceTextAo.c == null || t_2.j0(replaceTextAo.r)) {
                        return null;
                    }
                    // String.replaceFirst treats r as a regular expression and c as a replacement
                    // string, so "$" and backslash in c are special; only the first match changes.
                    // Example: text "a1b1", r "1", c "-" gives "a-b1".
                    text = text.replaceFirst(replaceTextAo.r, replaceTextAo.c);
                    break;
                case 563251://替换所有
                    if (replaceTextAo.c == null || t_2.j0(replaceTextAo.r)) {
                        return null;
                    }
                    // Same rules as the previous mode but every match is replaced. Example: text
                    // "a1b1", r "1", c "-" gives "a-b-".
                    text = text.replaceAll(replaceTextAo.r, replaceTextAo.c);
                    break;
                case 5:
                    if (replaceTextAo.r == null) {
                        return null;
                    }
                    //正则匹配
                    text = RegexUtils.firstMatch(text, replaceTextAo.r);
                    break;
            }
            // Trimming runs after every mode, so spaces at the edges of the whole result are
            // dropped. Example: prefix c " x" on text "y" builds " xy", which comes back as "xy".
            if (text != null) {
                text = text.trim();
            }
            return text;
        } catch (Exception e) {
            DeviceInfo.reportError("替换文字失败", e, false, false);
            return null;
        }
    }

    /**
     * 发送快捷按钮
     */
    public final void sendNotificationAction(ActionCo action) {
        // Returns early when the data object is null or t_2.g0 rejects s; s is the text later
        // searched for in button titles.
        StringWo stringData = v_2.j0(action.dataJson, StringWo.class);
        if (stringData == null || !t_2.g0(stringData.s)) {
            return;
        }
        StatusBarNotification sbn = null;
        // The first variable with id 732021 gives the key looked up in MemoryCache's notify cache;
        // variables must not be null when this action runs.
        for (VarValueBo variable : variables) {
            if (variable.varId == 732021) {
                sbn = (StatusBarNotification) MemoryCache.getNotifyCache().get(variable.value);
                break;
            }
        }
        // Both a missing 732021 variable and a key with no cached entry end here with a warning.
        if (sbn == null) {
            DeviceInfo.logWarn("未找到通知");
            return;
        }
        //查找actionIntent
        if (sbn.getNotification().actions != null) {
            // Buttons without a title are skipped; the first whose title contains s is sent. The
            // test is case-sensitive substring matching, so s "Reply" matches the title "Reply
            // all" but not "reply".
            for (Notification.Action actionIt : sbn.getNotification().actions) {
                if (actionIt.title == null) {
                    continue;
                }
                if (actionIt.title.toString().contains(stringData.s)) {
                    try {
                        DeviceInfo.logInfo("action real send");
                        actionIt.actionIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        DeviceInfo.reportError("actionIntent send error", e, false, false);
                    }
                    break;
                }
            }
        }
    }

    //复制变量列表
    public final void copyVariables() {
        // With null initialVariables the current variables list is kept as it is, so rules run by
        // the single-argument constructor share one list.
        if (initialVariables == null) {
            return;
        }
        // An empty source still gets a new empty list, so the working list is replaced rather than
        // cleared.
        if (initialVariables.isEmpty()) {
            variables = new ArrayList<>();
            return;
        }
        variables = new ArrayList<>();
        // Each entry becomes a new VarValueBo with the same varId and value, so setting a value in
        // variables does not change initialVariables.
        for (VarValueBo varValueBo : initialVariables) {
            VarValueBo value = new VarValueBo(varValueBo.varId, varValueBo.value);
            variables.add(value);
        }
    }

    /**
     * 开始执行规则
     * 单个规则的动作串行执行
     */
    public final void runNext() {
        // Past the last rule, all three lists are cleared; rules and initialVariables are the
        // lists given to the constructor, so the caller's lists are emptied too.
        if (ruleIndex >= rules.size()) {
            rules.clear();
            if (initialVariables != null) {
                initialVariables.clear();
            }
            if (variables != null) {
                variables.clear();
            }
            return;
        }
        UseRuleBo useRuleBo = rules.get(ruleIndex);
        // Every action of this rule has been passed: clear the failure flag, point at the next
        // rule's first action, restore variables from initialVariables, then continue.
        if (actionIndex >= useRuleBo.getActionList().size()) {
            //这一个规则的动作都完了，执行下一个规则
            lastActionFailed = false;
            ruleIndex++;
            actionIndex = 0;
            copyVariables();
            runNext();
            return;
        }
        ActionCo actionItem = useRuleBo.getActionList().get(actionIndex);
        // Failure handling happens before the action runs. A 30081 action is itself skipped with
        // actionIndex++ and the flag is cleared, so the action after it runs normally; any other
        // type sets 1000 so the next call ends the rule. Example: [A fails, 30081, B] runs B,
        // while [A fails, B] stops.
        if (lastActionFailed) {
            //上个动作失败，不往下执行
            if (actionItem.type == 30081) {
                DeviceInfo.logWarn("上个动作失败，仍然执行后续动作");
                actionIndex++;
            } else {
                actionIndex = 1000;
                DeviceInfo.logWarn("上个动作失败，中断后续动作执行");
            }
            lastActionFailed = false;
            runNext();
            return;
        }
        DeviceInfo.logInfo("执行动作 " + t_2.T(actionItem.type) + "-" + t_2.c0(actionItem.d, ""));
        // Only delays strictly between 10 and 1800000 are acted on; any other value is ignored and
        // the next action runs at once.
        if (actionItem.type == 30015) {//延时执行
            LongAo data2 = v_2.j0(actionItem.dataJson, LongAo.class);
            if (data2.v > 10 && data2.v < 1800000) {
                // When actions follow the delay, a separate UseRuleBo is built from useRuleBo
                // through v_2.E0 and v_2.j0 and its list cut to the actions after the delay.
                // Example: actions [A, delay, B, C] at actionIndex 1 keep subList(2, 4), which is
                // [B, C].
                if (actionIndex < useRuleBo.getActionList().size() - 1) {
                    //将还不执行的动作保存到集合中去
                    UseRuleBo tempRule = v_2.j0(v_2.E0(useRuleBo), UseRuleBo.class);
                    tempRule.setActionList(tempRule.getActionList().subList(actionIndex + 1, useRuleBo.getActionList().size()));
                    //变量集合也复制一份出去
                    ArrayList<VarValueBo> tempVar = new ArrayList<>();
                    ArrayList<VarValueBo> srcV = variables;
                    if (srcV != null) {
                        for (VarValueBo varValueBo : srcV) {
                            VarValueBo value = new VarValueBo(varValueBo.varId, varValueBo.value);
                            tempVar.add(value);
                        }
                    }
                    // TwoValueRunnable with code 3 carries the cut rule and its variables to
                    // CoreManager.executeDelay, which is given v as the delay.
                    TwoValueRunnable task = new TwoValueRunnable(3, tempRule, tempVar);
                    CoreManager.INSTANCE.executeDelay(task, data2.v);
                }
                // The remaining actions now live only in the scheduled task; 1000 ends this rule,
                // and this executor moves on to its next rule without waiting for the delay.
                actionIndex = 1000;//后面的强得中止
                advance();
            } else {
                advance();
            }
        } else if (actionItem.type == 30013) {//点击坐标
            // Unlike the synchronous branches, this one returns without calling advance; the
            // cursor stays on this action and the InputResultCallback built with this executor and
            // code 0 goes to clickByXy.
            ClickPointAo data = v_2.j0(actionItem.dataJson, ClickPointAo.class);
            AccessHelper.INSTANCE.clickByXy(data.x, data.y, new InputResultCallback(this, 0));
        } else if (actionItem.type == 30010) {//点击文字
            // A failure while reading the data or starting the click marks the action failed and
            // moves on, so runNext then ends the rule unless a 30081 action comes next.
            try {
                ClickTextAo data = v_2.j0(actionItem.dataJson, ClickTextAo.class);
                AccessHelper.INSTANCE.clickByText(data, new InputResultCallback(this, 1));
            } catch (Exception e) {
                e.printStackTrace();
                lastActionFailed = true;
                advance();
            }
        } else if (actionItem.type == 30058) {//点击特定元素
            try {
                ElementAo data = v_2.j0(actionItem.dataJson, ElementAo.class);
                DeviceInfo.logInfo("点击特定元素 start t=" + data.t + " id=" + data.id);
                // CallbackDispatcher receives this executor and the element data; advance is not
                // called here.
                AccessHelper.INSTANCE.clickByNode2(data, new CallbackDispatcher(0, this, data));
            } catch (Exception e) {
                e.printStackTrace();
                lastActionFailed = true;
                advance();
            }
        } else if (actionItem.type == 30070) {//播放声音
            SoundAo data1 = v_2.j0(actionItem.dataJson, SoundAo.class);
            // The ValueCallback is given the current actionIndex as well as this executor.
            v_2.l0(data1.s, new ValueCallback(actionIndex, 0, this), data1.bd);
        } else if (actionItem.type == 30017) {//输入文字
            StringAo stringAo = v_2.j0(actionItem.dataJson, StringAo.class);
            // text holds alternatives separated by "#@#" and one is chosen at random with equal
            // chance. Example: "hi#@#hello" gives "hi" or "hello"; text without the separator
            // always gives itself, and trailing empty parts such as in "a#@#" are dropped by
            // split.
            String[] split = stringAo.text.split("#@#");
            if (random == null) {
                random = new Random();
            }
            String replace = split[random.nextInt(split.length)];
            DeviceInfo.logInfo("execute inputText text " + replace);
            AccessHelper.INSTANCE.inputText(replace, new InputResultCallback(this, 2));
        } else if (actionItem.type == 30018) {//粘贴文字
            // Paste gets its own InputResultCallback with code 3; this branch runs before
            // executeAction, so type 30018 never reaches that method from here.
            InputResultCallback callback = new InputResultCallback(this, 3);
            AccessHelper.INSTANCE.pasteText(callback);
        } else if (actionItem.type == 30057) {//脚本步骤
            ScriptStepAo data = v_2.j0(actionItem.dataJson, ScriptStepAo.class);
            // s opens a script editor window in run mode, with editing allowed by e; when e is
            // set, ScriptHelper's list is also replaced with an empty one.
            if (data.s) {
                ScriptEditorFo editorFo = new ScriptEditorFo(0);
                editorFo.isExe = true;
                editorFo.canEdit=data.e;
                FloatManager.INSTANCE.addOnThread("#ScriptEditor", editorFo);
                if(data.e){
                    ScriptHelper.INSTANCE.updateList(new ArrayList<>());
                }
            }
            // When a is set, list l is run through AccessHelper with an InputResultCallback using
            // code 4.
            if (data.a) {
                AccessHelper.INSTANCE.executeAction(data.l, new InputResultCallback(this, 4));
            }
        } else {
            // Every other type runs synchronously; an exception is reported but not counted as a
            // failure, so lastActionFailed stays false and the rule continues with advance.
            try {
                executeAction(useRuleBo.getId(), useRuleBo.getPluginId(), actionItem);
            } catch (Exception e) {
                DeviceInfo.reportError("executeAction error", e, false, false);
            }
            advance();
        }
    }

    /**
     * 执行具体动作
     */
    public final void executeAction(int ruleId, int pluginId, ActionCo actionItem) {
        // Types from 30500 up remove windows or undo settings and always return at the end of this
        // block; a type in that range that no branch names does nothing.
        if (actionItem.type >= 30500) {
            if (actionItem.type == 30500) {
                //移除所有的悬浮窗
                FloatManager.INSTANCE.dismissAll();
            } else if (actionItem.type == 30521) {
                //移除图钉窗口
                FloatManager.INSTANCE.dismissOnTread("image_f" + pluginId);
            } else if (actionItem.type == 30501) {
                // Tags that end with pluginId match the ones the show actions below use, so each
                // plugin removes only its own window of that kind, for example "ring" plus
                // pluginId from setRing.
                FloatManager.INSTANCE.dismissOnTread("ring" + pluginId);
            } else if (actionItem.type == 30520) {
                FloatManager.INSTANCE.dismissOnTread("editBall2");
            } else if (actionItem.type == 30508) {
                FloatManager.INSTANCE.dismissOnTread("keep_on");
            } else if (actionItem.type == 30522) {
                FloatManager.INSTANCE.dismissOnTread("cover");
            } else if (actionItem.type == 30532) {
                FloatManager.INSTANCE.disallowFullContainer();
            } else if (actionItem.type == 30551) {
                FloatManager.INSTANCE.dismissOnTread("lyric");
                LyricHelper.INSTANCE.cancelLyric();
            } else if (actionItem.type == 30561) {
                FloatManager.INSTANCE.dismissOnTread("sword" + pluginId);
            } else if (actionItem.type == 30562) {
                FloatManager.INSTANCE.dismissOnTread("crescent" + pluginId);
            } else if (actionItem.type == 30577) {
                FloatManager.INSTANCE.dismissOnTread("lottie" + pluginId);
            } else if (actionItem.type == 30578) {
                FloatManager.INSTANCE.dismissOnTread("gif" + pluginId);
            } else if (actionItem.type == 30579) {
                FloatManager.INSTANCE.dismissOnTread("video_f" + pluginId);
            } else if (actionItem.type == 30587) {
                // Removes the "wallpaper" window that the wallpaper actions add and also clears
                // the system wallpaper, through PlatformCompat from API 24 and
                // WallpaperManager.clear below it.
                FloatManager.INSTANCE.dismissOnTread("wallpaper");
                WallpaperManager manager = WallpaperManager.getInstance(BaseApp.instance);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        PlatformCompat.clearWallpaper(manager);
                    } else {
                        manager.clear();
                    }
                } catch (IOException e) {
                    DeviceInfo.reportError("取消壁纸设置失败", e, false, false);
                }
            }
            return;
        }
        // Types below 30500 go through one if-else chain; at most one branch runs, and an unknown
        // type does nothing.
        if (actionItem.type == 30003) {//语音播报
            TtsAo ao = v_2.j0(actionItem.dataJson, TtsAo.class);
            TTSManager.INSTANCE.speak(variables, ao);
        } else if (actionItem.type == 30009) {//提示
            ToastAo toastAo = v_2.j0(actionItem.dataJson, ToastAo.class);
            // The toast text is joined as a, the value of variable e, b, the value of variable f,
            // then c, skipping null parts. Example: a "Hi ", e's value "Tom", b "!" and the rest
            // null give "Hi Tom!".
            String v = null;
            String v2 = null;
            if (variables != null) {
                for (VarValueBo varValueBo : variables) {
                    if (varValueBo.value == null) {
                        continue;
                    }
                    // Later matches overwrite earlier ones, and because of the else-if a variable
                    // matching e is not also tested against f.
                    if (varValueBo.varId == toastAo.e) {
                        v = varValueBo.value;
                    } else if (varValueBo.varId == toastAo.f) {
                        v2 = varValueBo.value;
                    }
                }
            }
            StringBuilder sb = new StringBuilder();
            if (toastAo.a != null) {
                sb.append(toastAo.a);
            }
            if (v != null) {
                sb.append(v);
            }
            if (toastAo.b != null) {
                sb.append(toastAo.b);
            }
            if (v2 != null) {
                sb.append(v2);
            }
            if (toastAo.c != null) {
                sb.append(toastAo.c);
            }
            t_2.K0(sb.toString(), false);
        } else if (actionItem.type == 30005) {
            //打开磁贴
            TileAo tileAo = v_2.j0(actionItem.dataJson, TileAo.class);
            // Both tile actions start the service class that v_2.W gives for the tile id, passing
            // tileAo under the extra "name" for 30005 and "state" for 30006.
            Intent intent = new Intent(BaseApp.instance, v_2.W(tileAo.id));
            intent.putExtra("name", tileAo);
            BaseApp.instance.startService(intent);
        } else if (actionItem.type == 30006) {
            TileAo tileAo = v_2.j0(actionItem.dataJson, TileAo.class);
            Intent intent = new Intent(BaseApp.instance, v_2.W(tileAo.id));
            intent.putExtra("state", tileAo);
            BaseApp.instance.startService(intent);
        } else if (actionItem.type == 30007) {
            //保持屏幕常亮
            FloatManager.INSTANCE.addOnThread("keep_on", new KeepFo());
        } else if (actionItem.type == 30011) {
            // Only the first variable with id 732021 is used; its value goes to
            // NotifyService.sendActionIntent with code 5 here and code 1 in the next branch.
            for (VarValueBo value : variables) {
                if (value.varId == 732021) {
                    NotifyService.sendActionIntent(5, value.value);
                    break;
                }
            }
        } else if (actionItem.type == 30012) {
            Iterator<VarValueBo> iterator = variables.iterator();
            while (iterator.hasNext()) {
                VarValueBo value = iterator.next();
                if (value.varId == 732021) {
                    NotifyService.sendActionIntent(1, value.value);
                    break;
                }
            }
        } else if (actionItem.type == 30016) {
            //设置指定音量大小
            VolumeAo ao = v_2.j0(actionItem.dataJson, VolumeAo.class);
            t_2.D0(ao);
        } else if (actionItem.type == 30018) {
            //复制任意文字到剪贴板
            StringAo stringAo = v_2.j0(actionItem.dataJson, StringAo.class);
            // When t_2.i0 accepts the text, nothing is copied and a warning is logged.
            if (t_2.i0(stringAo.text)) {
                DeviceInfo.logWarn("executeAction ACTION_PASTE_TEXT isNullOrBlank");
            } else {
                ClipboardUtils.copyToClipboard(stringAo.text);
            }
        } else if (actionItem.type == 30020) {
            EditBallFo data = v_2.j0(actionItem.dataJson, EditBallFo.class);
            FloatManager.INSTANCE.addOnThread("editBall2", data);
        } else if (actionItem.type == 30021) {
            ImageFo data = v_2.j0(actionItem.dataJson, ImageFo.class);
            FloatManager.INSTANCE.addOnThread("image_f" + pluginId, data);
        } else if (actionItem.type == 30001) {
            // setRing fills the ring's value from variables before adding the window tagged "ring"
            // plus pluginId.
            setRing(pluginId, actionItem.dataJson);
        } else if (actionItem.type == 30022) {//打开遮罩窗口
            CoverFo coverFo = v_2.j0(actionItem.dataJson, CoverFo.class);
            if (coverFo != null) {
                // Variables 732019 and 732018 override b and p; p becomes true only for the exact
                // value "1".
                for (VarValueBo value : variables) {
                    if (value.varId == 732019) {
                        coverFo.b = value.value;
                    } else if (value.varId == 732018) {
                        coverFo.p = value.value.equals("1");
                    }
                }
                // len is s3 / 100 * s2 * 2, used as both width and height for coverFo.b before the
                // window is added. Example: s3 50 and s2 120 give 0.5 * 120 * 2 = 120.
                int len = (int) (coverFo.s3 / 100f * coverFo.s2 * 2f);
                v_2.u(coverFo.b, len, len, ClipType.CENTER_CROP, R.mipmap.logo, false, true);
                FloatManager.INSTANCE.addOnThread("cover", coverFo);
            }
        } else if (actionItem.type == 30051) {//歌词
            LyricFo data = v_2.j0(actionItem.dataJson, LyricFo.class);
            LyricHelper.INSTANCE.setLyricFo(data);
        } else if (actionItem.type == 30053) {//恢复歌词设置
            LyricHelper.INSTANCE.restoreLyricFo();
        } else if (actionItem.type == 30052) {//歌词修改属性
            LyricFo data = v_2.j0(actionItem.dataJson, LyricFo.class);
            LyricHelper.INSTANCE.updateLyricFo(data);
        } else if (actionItem.type == 30023) {
            //发送震动
            VibrationAo ao = v_2.j0(actionItem.dataJson, VibrationAo.class);
            VibrationHelper.vibratePattern(ao.list);
        } else if (actionItem.type == 30026) {
            //显示弹幕
            if (PreferenceStore.getBoolean("barrage1", true)) {
                BarrageFo data = v_2.j0(actionItem.dataJson, BarrageFo.class);
                if (data != null) {
                    ArrayList<VarValueBo> vas = variables;
                    if (vas != null) {
                        for (VarValueBo varValueBo : vas) {
                            // Variables whose ids equal bt, tt and ct fill bd, td and cd, and
                            // 732026 fills id; because of the else-if, one variable fills only the
                            // first field whose id it matches.
                            if (varValueBo.varId == data.bt) {
                                data.bd = varValueBo.value;
                            } else if (varValueBo.varId == data.tt) {
                                data.td = varValueBo.value;
                            } else if (varValueBo.varId == data.ct) {
                                data.cd = varValueBo.value;
                            } else if (varValueBo.varId == 732026) {
                                data.id = varValueBo.value;
                                if (t_2.j0(data.id)) {
                                    DeviceInfo.logWarn("notify key empty");
                                }
                            }
                        }
                    }
                    v_2.o0(data);
                    FloatManager.INSTANCE.addOnThread("barrage", data);
                }
            } else {
                DeviceInfo.logWarn("当前不允许发射弹幕");
            }
        } else if (actionItem.type == 30025) {
            LoveFo data = v_2.j0(actionItem.dataJson, LoveFo.class);
            ArrayList<VarValueBo> vas = variables;
            if (vas != null) {
                for (VarValueBo value : vas) {
                    // The variable matching bt fills bd, and the one matching st is given to
                    // v_2.j0 with Int4Wo to fill i4.
                    if (value.varId == data.bt) {
                        data.bd = value.value;
                    } else if (value.varId == data.st) {
                        data.i4 = v_2.j0(value.value, Int4Wo.class);
                    }
                }
            }
            FloatManager.INSTANCE.addOnThread("effect", data);
        } else if (actionItem.type == 30028) {
            PreferenceStore.putBoolean("barrage1", false);
        } else if (actionItem.type == 30027) {
            PreferenceStore.putBoolean("barrage1", true);
        } else if (actionItem.type == 30029) {
            replaceVariableText(actionItem);
        } else if (actionItem.type == 30030) {
            IntWo data1 = v_2.j0(actionItem.dataJson, IntWo.class);
            t_2.E0(data1);
        } else if (actionItem.type == 30031) {
            IntWo data1 = v_2.j0(actionItem.dataJson, IntWo.class);
            t_2.B0(data1);
        } else if (actionItem.type == 30032) {
            FloatManager.INSTANCE.allowFullContainer();
        } else if (actionItem.type == 30033) {
            // A null bubble object skips the whole action.
            BubbleFo bubbleFo = v_2.j0(actionItem.dataJson, BubbleFo.class);
            if (bubbleFo != null) {
                //给变量赋值
                ArrayList<VarValueBo> vas = variables;
                if (vas != null) {
                    // 732021 and 732026 fill key and id before the bt, tt and ct matches are
                    // tested, so those two ids never fill bd, td or cd.
                    for (VarValueBo va : vas) {
                        if (va.varId == 732021) {
                            bubbleFo.key = va.value;
                        } else if (va.varId == 732026) {
                            bubbleFo.id = va.value;
                        } else if (va.varId == bubbleFo.bt) {
                            bubbleFo.bd = va.value;
                        } else if (va.varId == bubbleFo.tt) {
                            bubbleFo.td = va.value;
                        } else if (va.varId == bubbleFo.ct) {
                            bubbleFo.cd = va.value;
                        }
                    }
                }
                v_2.p0(bubbleFo);
                // With merge2 on (default true) and td set, the tag comes from td's hashCode, so
                // bubbles with the same td share one tag; otherwise uptimeMillis makes a tag based
                // on the current time.
                if (PreferenceStore.getBoolean("merge2", true) && bubbleFo.td != null) {
                    BubbleHelper.INSTANCE.sendBubble("bubbles" + bubbleFo.td.hashCode(), bubbleFo);
                } else {
                    BubbleHelper.INSTANCE.sendBubble("bubbles" + SystemClock.uptimeMillis(), bubbleFo);
                }
            }
        } else if (actionItem.type == 30037) {//本次启用插件
            IntWo data = v_2.j0(actionItem.dataJson, IntWo.class);
            // togglePlugin takes 1 here and 0 for 30038, with i as the plugin id.
            CoreManager.INSTANCE.togglePlugin(1, data.i);
        } else if (actionItem.type == 30038) {//本次禁用插件
            IntWo data = v_2.j0(actionItem.dataJson, IntWo.class);
            CoreManager.INSTANCE.togglePlugin(0, data.i);
        } else if (actionItem.type == 30035) {//本次启用规则
            StringWo data1 = v_2.j0(actionItem.dataJson, StringWo.class);
            if (data1 != null) {
                // AppUtils.parseIdList turns s into rule ids and each id is toggled in turn; a
                // null data object skips the step.
                List<Integer> integers = AppUtils.parseIdList(data1.s);
                for (int integer : integers) {
                    CoreManager.INSTANCE.toggleRule(1, integer);
                }
            }
        } else if (actionItem.type == 30036) {//本次禁用规则
            StringWo data1 = v_2.j0(actionItem.dataJson, StringWo.class);
            if (data1 != null) {
                List<Integer> integers = AppUtils.parseIdList(data1.s);
                for (int integer : integers) {
                    CoreManager.INSTANCE.toggleRule(0, integer);
                }
            }
        } else if (actionItem.type == 30039) {//发射时间改变的消息
            NotifyService.sendActionIntent(8, "1");
        } else if (actionItem.type == 30055) {//执行全局按钮
            IntWo globalAc = v_2.j0(actionItem.dataJson, IntWo.class);
            AccessHelper.INSTANCE.globalAction(globalAc.i);
        } else if (actionItem.type == 30056) {//强制窗口竖屏/横屏
            updateForceScreen(actionItem.dataJson);
        } else if (actionItem.type == 30059) {//打开APP
            OpenAppBo appBo2 = v_2.j0(actionItem.dataJson, OpenAppBo.class);
            if (appBo2 != null) {
                // When t_2.j0 accepts c, only package p is launched; otherwise launchActivity
                // tries component c and launchApp runs as a fallback when it returns false. t == 1
                // is passed as a flag to launchApp.
                if (t_2.j0(appBo2.c)) {
                    AppUtils.launchApp(appBo2.p, appBo2.t == 1, appBo2.k);
                } else {
                    boolean success = AppUtils.launchActivity(appBo2.p, appBo2.c, appBo2.k);
                    if (!success) {
                        AppUtils.launchApp(appBo2.p, appBo2.t == 1, appBo2.k);
                    }
                }
            }
        } else if (actionItem.type == 30060) {
            // Types 30060, 30072 and 30073 act on the rule or plugin running this action, passed
            // in as ruleId and pluginId.
            CoreManager.INSTANCE.toggleRule(0, ruleId);
        } else if (actionItem.type == 30072) {//本次启用当前规则
            CoreManager.INSTANCE.toggleRule(1, ruleId);
        } else if (actionItem.type == 30073) {//本次禁用当前插件
            CoreManager.INSTANCE.togglePlugin(0, pluginId);
        } else if (actionItem.type == 30061) {//显示剑气
            SwordFo data = v_2.j0(actionItem.dataJson, SwordFo.class);
            FloatManager.INSTANCE.addOnThread("sword" + pluginId, data);
        } else if (actionItem.type == 30062) {//显示月牙
            CrescentFo data = v_2.j0(actionItem.dataJson, CrescentFo.class);
            FloatManager.INSTANCE.addOnThread("crescent" + pluginId, data);
        } else if (actionItem.type == 30077) {//显示lottie动画
            LottieFo data = v_2.j0(actionItem.dataJson, LottieFo.class);
            if (data == null) {
                return;
            }
            //以变量中的区域居中定位
            if (data.pt == 732037) {
                for (VarValueBo bo : variables) {
                    if (bo.varId == 732037) {
                        Int4Wo rect = v_2.j0(bo.value, Int4Wo.class);
                        // A value that gives no rectangle leaves so unchanged, and the loop still
                        // stops at this first match.
                        if (rect != null) {
                            SizeWo so = data.so;
                            so.x = (int) (rect.w() / 2f + rect.l - so.w / 2f) + data.dx;
                            so.y = (int) (rect.h() / 2f + rect.t - so.h / 2f) + data.dy;
                        }
                        break;
                    }
                }
            }
            FloatManager.INSTANCE.addOnThread("lottie" + pluginId, data);
        } else if (actionItem.type == 30078) {//显示gif
            GifFo data = v_2.j0(actionItem.dataJson, GifFo.class);
            if (data == null) {
                return;
            }
            //以变量中的区域居中定位
            if (data.pt == 732037) {
                for (VarValueBo bo : variables) {
                    if (bo.varId == 732037) {
                        Int4Wo rect = v_2.j0(bo.value, Int4Wo.class);
                        if (rect != null) {
                            SizeWo so = data.so;
                            so.x = (int) (rect.w() / 2f + rect.l - so.w / 2f) + data.dx;
                            so.y = (int) (rect.h() / 2f + rect.t - so.h / 2f) + data.dy;
                        }
                        break;
                    }
                }
            }
            FloatManager.INSTANCE.addOnThread("gif" + pluginId, data);
        } else if (actionItem.type == 30063) {//复制文字
            CopyTextAo data1 = v_2.j0(actionItem.dataJson, CopyTextAo.class);
            if (data1 != null) {
                String text = data1.t;
                // An i of 732000 or more reads the text from the variable with that id; if none
                // matches, t is kept.
                if (data1.i >= 732000) {
                    if (variables != null) {//从变量中获取值
                        for (VarValueBo bo : variables) {
                            if (bo.varId == data1.i) {
                                text = bo.value;
                                break;
                            }
                        }
                    }
                }
                boolean copyed = ClipboardUtils.copyAndCheck(text);
                // When copyAndCheck returns false, the text is sent to the "one" window through
                // updateDataOnThread instead.
                if (!copyed) {
                    OneFo fo = new OneFo();
                    fo.t = text;
                    FloatManager.INSTANCE.updateDataOnThread("one", fo);
                }
            }
        } else if (actionItem.type == 30065) {//创建分类通知
            NotifyClassAo data = v_2.j0(actionItem.dataJson, NotifyClassAo.class);
            // The row gets type 2, title t, emoji e and the whole data through v_2.E0 as config;
            // saveNotification searches t_history by title, so this title is what its s must name.
            HistoryPo po = new HistoryPo();
            po.title = data.t;
            po.emoji = data.e;
            po.type = 2;
            po.config = v_2.E0(data);
            DbManager.getInstance().saveHistory(po);
        } else if (actionItem.type == 30066) {//保存通知
            saveNotification(actionItem);
        } else if (actionItem.type == 30067) {//发送通知快捷按钮
            sendNotificationAction(actionItem);
        } else if (actionItem.type == 30068) {//发送短信
            sendSms(actionItem);
        } else if (actionItem.type == 30069) {//发送webhook回调
            sendWebhook(actionItem);
        } else if (actionItem.type == 30071) {//打开启动器
            IntWo data = v_2.j0(actionItem.dataJson, IntWo.class);
            AppUtils.applyFontSize(BaseApp.instance, data.i);
        } else if (actionItem.type == 30079) {//播放视频窗口
            VideoFo fo = v_2.j0(actionItem.dataJson, VideoFo.class);
            FloatManager.INSTANCE.updateDataOnThread("video_f" + pluginId, fo);
        } else if (actionItem.type == 30080) {//打开scheme
            SchemeAo schemeAo = v_2.j0(actionItem.dataJson, SchemeAo.class);
            if (schemeAo != null) {
                AppUtils.openScheme(schemeAo.s, schemeAo.k);
            }
        } else if (actionItem.type == 30082) {//查找元素
            // The element monitor starts only when every permission that t_2.N gives for type
            // 30082 is granted.
            boolean allGranted = PermissionUtils.checkAllGranted(t_2.N(30082));
            if (allGranted) {
                StructureMonitor.getInstance().start(pluginId, false);
            } else {
                DeviceInfo.logWarn("没有权限，无法启动元素选择器");
            }
        }
        else if (actionItem.type == 30083) {//设置全局变量
            VariableAo ao2 = v_2.j0(actionItem.dataJson, VariableAo.class);
            // Nothing happens when no global variable has id i. sv picks the new value: above
            // 732000 copies the matching variable, 0 uses v, 1 adds one, 2 subtracts one, 3
            // switches between 0 and 1. Example: if AppUtils.parseInt(0, v) yields 5, sv 1 stores
            // "6" and sv 3 stores "0".
            VariableAo globalVariable = CoreManager.INSTANCE.getGlobalVariable(ao2.i);
            if (globalVariable != null) {
                v_2.E0(globalVariable);
                String finalV = null;
                if (ao2.sv > 732000) {
                    for (VarValueBo bo : variables) {
                        if (bo.varId == ao2.sv) {
                            finalV = bo.value;
                            break;
                        }
                    }
                } else if (ao2.sv == 0) {
                    finalV = ao2.v;
                } else if (ao2.sv == 1) {
                    finalV = String.valueOf(AppUtils.parseInt(0, globalVariable.v) + 1);
                } else if (ao2.sv == 2) {
                    finalV = String.valueOf(AppUtils.parseInt(0, globalVariable.v) - 1);
                } else if (ao2.sv == 3) {
                    if (AppUtils.parseInt(0, globalVariable.v) == 0) {
                        finalV = String.valueOf(1);
                    } else {
                        finalV = String.valueOf(0);
                    }
                }
                // Any other sv leaves finalV null and nothing changes; a VariableEvent is posted
                // only when the value actually changes, so setting the same value twice fires it
                // once.
                String ove = globalVariable.v;
                if (finalV != null && !Objects.equals(ove, finalV)) {
                    globalVariable.v = finalV;
                    CoreManager.INSTANCE.postEvent(new VariableEvent(globalVariable.i));
                }
            }
        } else if (actionItem.type == 30085) {//选择输入法界面
            // Opens the system input method picker through InputMethodManager.
            InputMethodManager imeManager = (InputMethodManager) BaseApp.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imeManager.showInputMethodPicker();
        } else if (actionItem.type == 30086) {//选择输入法
            StringWo data = v_2.j0(actionItem.dataJson, StringWo.class);
            if (data != null) {
                // s is passed to AccessHelper.switchInput as the input method to switch to.
                AccessHelper.INSTANCE.switchInput(data.s);
            }
        }
        else if (actionItem.type == 30087) {//设置壁纸
            WallpaperAo data = v_2.j0(actionItem.dataJson, WallpaperAo.class);
            if (data != null) {
                // Each entry of w names one target, so one action can set several: 1 shows an
                // ImageFo in the "wallpaper" window, 2 and 5 call setWallpaper with false and
                // true, and 3 calls applyWallpaper; other values are ignored.
                List<Integer> ws = data.w;
                if (ws != null) {
                    for (Integer w : ws) {
                        if (w == 1) {//设置到壁纸图钉
                            ImageFo fo = new ImageFo();
                            fo.a = data.a;
                            fo.bd = data.bd;
                            FloatManager.INSTANCE.addOnThread("wallpaper", fo);
                        } else if (w == 2) {
                            AppUtils.setWallpaper(data.bd, false);
                        } else if (w == 5) {
                            AppUtils.setWallpaper(data.bd, true);
                        } else if (w == 3) {
                            AppUtils.applyWallpaper(data.bd);
                        }
                    }
                }
            }
        } else if (actionItem.type == 30088) {//设置随机壁纸
            RandomWallpaperAo data = v_2.j0(actionItem.dataJson, RandomWallpaperAo.class);
            if (data != null) {
                List<Integer> ws = data.w;
                if (ws != null) {
                    DbManager db = DbManager.getInstance();
                    // The image comes from DbManager.queryRandomImage; when it returns null, every
                    // target is skipped and a warning is logged.
                    String path = db.queryRandomImage();
                    if (path != null) {
                        for (Integer w : ws) {
                            if (w == 1) {//设置到壁纸图钉
                                ImageFo fo = new ImageFo();
                                fo.a = data.a;
                                fo.bd = path;
                                FloatManager.INSTANCE.addOnThread("wallpaper", fo);
                            } else if (w == 2) {
                                AppUtils.setWallpaper(path, false);
                            } else if (w == 5) {
                                AppUtils.setWallpaper(path, true);
                            } else if (w == 3) {
                                AppUtils.applyWallpaper(path);
                            }
                        }
                    } else {
                        DeviceInfo.logWarn("尚未下载壁纸零件，无法随机设置壁纸");
                    }
                }
            }
        }
         else if (actionItem.type == 30089) {//从文件夹设置随机壁纸
            RandomWallpaperAo data = v_2.j0(actionItem.dataJson, RandomWallpaperAo.class);
            if (data != null) {
                List<Integer> ws = data.w;
                if (ws != null) {
                    String folderPath = data.p;
                    if(folderPath != null){
                        String path = null;
                        // One name is picked at random from the folder before the extension test,
                        // so picking a file that does not end in png, jpg or .webp leaves path
                        // null and this run only warns. Example: a folder with a.jpg and notes.txt
                        // sets a wallpaper about half the time.
                        File folder = new File(folderPath);
                        if(folder.exists()&&folder.isDirectory()){
                            String[] names = folder.list();
                            if (names != null) {
                                if (random == null) {
                                    random = new Random();
                                }
                                String name = names[random.nextInt(names.length)];
                                if (name.endsWith("png") || name.endsWith("jpg") || name.endsWith(".webp")) {
                                    // The path is built by joining the folder path and the name
                                    // with "/".
                                    path = data.p + "/" + name;
                                }
                            }
                        }
                        if (path != null) {
                            // The targets in w are handled as in the wallpaper action above.
                            for (Integer w : ws) {
                                if (w == 1) {//设置到壁纸图钉
                                    ImageFo fo = new ImageFo();
                                    fo.a = data.a;
                                    fo.bd = path;
                                    FloatManager.INSTANCE.addOnThread("wallpaper", fo);
                                } else if (w == 2) {
                                    AppUtils.setWallpaper(path, false);
                                } else if (w == 5) {
                                    AppUtils.setWallpaper(path, true);
                                } else if (w == 3) {
                                    AppUtils.applyWallpaper(path);
                                }
                            }
                        } else {
                            DeviceInfo.logWarn("尚未下载壁纸零件，无法随机设置壁纸");
                        }
                    }
                }
            }
        }
    }

    //替换变量中文字
    public final void replaceVariableText(ActionCo actionItem) {
        // Only the first variable whose id equals v is edited, in place in the working copy, so
        // the new value lasts until copyVariables runs for the next rule.
        ReplaceTextAo replaceTextAo = v_2.j0(actionItem.dataJson, ReplaceTextAo.class);
        if (replaceTextAo == null) {
            return;
        }
        for (VarValueBo varValueBo : variables) {
            if (varValueBo.varId == replaceTextAo.v) {
                // When t_2.j0 accepts the current value, nothing is replaced and the method
                // returns.
                if (t_2.j0(varValueBo.value)) {
                    //不需要替换
                    return;
                }
                DeviceInfo.logWarn("替换文字：" + varValueBo.value);
                String newText = replaceText(varValueBo.value, replaceTextAo);
                // A null result from replaceText keeps the old value and logs a warning.
                if (newText != null) {
                    varValueBo.value = newText;
                    DeviceInfo.logWarn("替换后文字：" + newText);
                } else {
                    DeviceInfo.logWarn("替换文字失败");
                }
                break;
            }
        }
    }

    //执行下个动作
    public final void advance() {
        // Runs the next action at once; because runNext calls advance again after each synchronous
        // action, a run of such actions nests calls rather than looping, until an asynchronous
        // action or the end of the rules returns.
        actionIndex++;
        runNext();
    }

    //保存通知到数据库
    public final void saveNotification(ActionCo actionItem) {
        // s names the history group by title; only that row's _id is used.
        StringWo stringData = v_2.j0(actionItem.dataJson, StringWo.class);
        if (stringData == null || !t_2.g0(stringData.s)) {
            return;
        }
        DbManager db = DbManager.getInstance();
        long historyId = -1;
        try {
            //按标题查询通知记录分类
            Cursor cursor = ((SQLiteDatabase) db.database).rawQuery("SELECT * FROM t_history WHERE title = ?", new String[]{stringData.s});
            // The first row with title s gives _id; no row or a query error leaves historyId at
            // -1, and any value of 0 or below is treated as not found.
            long id = cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()
                    ? cursor.getLong(cursor.getColumnIndex("_id")) : -1;
            if (cursor != null) {
                cursor.close();
            }
            historyId = id;
        } catch (Exception e) {
            DeviceInfo.reportError("getHistoryId error ", e, false, false);
        }
        if (historyId <= 0) {
            DeviceInfo.logWarn("未找到通知记录分类，请先创建");
        } else {
            NotifyPo notifyPo = new NotifyPo();
            notifyPo.historyId = historyId;
            StatusBarNotification sbn = null;
            // Variables 732012 and 732011 fill content and title, and 732021 fills sbnKey and
            // looks up the notification in MemoryCache; the loop does not stop early, so later
            // entries overwrite earlier ones.
            for (VarValueBo variable : variables) {
                if (variable.varId == 732012) {
                    notifyPo.content = variable.value;
                } else if (variable.varId == 732011) {
                    notifyPo.title = variable.value;
                } else if (variable.varId == 732021) {
                    notifyPo.sbnKey = variable.value;
                    sbn = (StatusBarNotification) MemoryCache.getNotifyCache().get(variable.value);
                }
            }
            if (sbn == null) {
                DeviceInfo.logWarn("未找到通知");
                return;
            }
            String packageName = sbn.getPackageName();
            //不保存本应用自己的通知
            if (Objects.equals(packageName, BaseApp.instance.getPackageName())) {
                return;
            }
            DeviceInfo.logInfo("保存通知");
            notifyPo.appName = v_2.q(sbn.getPackageName());
            notifyPo.packageName = sbn.getPackageName();
            notifyPo.icon = v_2.K(sbn.getPackageName());
            notifyPo.bitmap = v_2.J(sbn);
            notifyPo.time = sbn.getPostTime();
            notifyPo.uniqueId = AppUtils.getUniqueId(sbn);
            DbManager manager = DbManager.getInstance();
            // The row is handed to DbManager.execute in a TwoValueRunnable with code 7 rather than
            // written on this thread.
            manager.execute(new TwoValueRunnable(7, manager, notifyPo));
        }
    }

    //发送短信，真正发送消息
    public final void sendSms(ActionCo actionItem) {
        SmsAo smsAo = v_2.j0(actionItem.dataJson, SmsAo.class);
        if (smsAo == null || t_2.i0(smsAo.c)) {
            return;
        }
        // Each match of RegexUtils.placeholderPattern has its group 1 read by AppUtils.parseInt;
        // when a variable has that id, every occurrence of NotifyVars.wrapVar(s) in the text is
        // replaced with its value. Placeholders with no matching variable stay as written.
        Matcher matcher = RegexUtils.placeholderPattern().matcher(smsAo.c);
        String tempStr = smsAo.c;
        while (matcher.find()) {
            String s = matcher.group(1);
            int varId = AppUtils.parseInt(0, s);
            for (VarValueBo var : variables) {
                if (var.varId == varId) {
                    String varKey = NotifyVars.wrapVar(s);
                    tempStr = tempStr.replace(varKey, var.value);
                    break;
                }
            }
        }
        // The matcher reads the original text while replacements build tempStr, so replaced values
        // are never searched for placeholders themselves.
        smsAo.c = tempStr;
        try {
            SmsManager manager = SmsManager.getDefault();
            // p is the destination; with null sent and delivery intents no report of sending or
            // delivery comes back, and a failure is only reported.
            manager.sendTextMessage(smsAo.p, null, smsAo.c, null, null);
        } catch (Exception e) {
            DeviceInfo.reportError("发送短信失败", e, false, false);
        }
    }

    //发送webhook回调
    public final void sendWebhook(ActionCo actionItem) {
        WebhookAo ao = v_2.j0(actionItem.dataJson, WebhookAo.class);
        if (ao == null || !t_2.g0(ao.u)) {
            return;
        }
        // Placeholders in the URL u are filled from variables in the same way as in sendSms.
        Matcher matcher = RegexUtils.placeholderPattern().matcher(ao.u);
        String tempStr = ao.u;
        while (matcher.find()) {
            String s = matcher.group(1);
            int varId = AppUtils.parseInt(0, s);
            for (VarValueBo var : variables) {
                if (var.varId == varId) {
                    String varKey = NotifyVars.wrapVar(s);
                    tempStr = tempStr.replace(varKey, var.value);
                    break;
                }
            }
        }
        ao.u = tempStr;
        // The body b is filled the same way only when t_2.g0 accepts it; otherwise it is left as
        // it is.
        if (t_2.g0(ao.b)) {
            matcher = RegexUtils.placeholderPattern().matcher(ao.b);
            String tempStr2 = ao.b;
            while (matcher.find()) {
                String s = matcher.group(1);
                int varId = AppUtils.parseInt(0, s);
                for (VarValueBo var : variables) {
                    if (var.varId == varId) {
                        String varKey = NotifyVars.wrapVar(s);
                        tempStr2 = tempStr2.replace(varKey, var.value);
                        break;
                    }
                }
            }
            ao.b = tempStr2;
        }
        // An m of 1 posts b, turned into an Object by v_2.j0, to u; any other m calls getWebhook
        // with u. The four MultiCallback objects differ only in their codes 0 to 3.
        if (ao.m == 1) {
            Object data = v_2.j0(ao.b, Object.class);
            OneRepo.INSTANCE.postWebhook(ao.u, data, new MultiCallback(0), new MultiCallback(1), null);
        } else {
            OneRepo.INSTANCE.getWebhook(ao.u, new MultiCallback(2), new MultiCallback(3), null);
        }
    }

    //设置圆环
    public final void setRing(int pluginId, String actionsJson) {
        RingFo ringData = v_2.j0(actionsJson, RingFo.class);
        //计算真实值
        if (ringData.pt != 0) {
            // A pt of 0 leaves p as given. Ids whose decimal form starts with "832" take the else
            // branch; any other id reads p from the matching variable through AppUtils.parseInt
            // with 80 as its first argument, and with no matching variable p stays as given.
            if (!(ringData.pt + "").startsWith("832")) {
                for (VarValueBo variable : variables) {
                    if (variable.varId == ringData.pt) {
                        ringData.p = AppUtils.parseInt(80, variable.value);
                        break;
                    }
                }
            } else {
                // Only 832001 gives a value from v_2.A(), with -1 when that call throws; any other
                // id starting with "832" sets p to 0, for example 832005.
                int iValue = 0;
                if (ringData.pt == 832001) {
                    try {
                        iValue = v_2.A();
                    } catch (Exception e) {
                        DeviceInfo.reportError("getIntValue error ", e, false, false);
                        iValue = -1;
                    }
                }
                ringData.p = iValue;
            }
        }
        FloatManager.INSTANCE.addOnThread("ring" + pluginId, ringData);
    }
}
