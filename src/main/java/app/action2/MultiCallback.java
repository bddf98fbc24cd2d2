/*
 * Shared callback whose integer kind, fixed at construction, picks one small behavior across four
 * interfaces. run shows a string resource or opens this app's settings, accept logs or reports
 * webhook outcomes, apply turns a value into a flag, id or label, and onCheckedChanged persists a
 * switch state. A kind a method does not list falls into that method's default branch.
 */
package app.action2;

import app.account.PermissionUtils;
import app.callback.ActionCallback;
import app.callback.Mapper;
import app.callback.ResultConsumer;
import app.image.AppUtils;
import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;
import com.selvatia.base.BaseApp;
import com.selvatia.core.CoreManager;
import com.selvatia.core.R;
import com.selvatia.core.bean.ao.VariableAo;
import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.core.bean.bo.VarValueBo;
import com.selvatia.core.utils.ContentIntentAction;
import com.selvatia.core.utils.MusicNotificationHelper;
import com.selvatia.one.ui.SettingsActivity;
import com.selvatia.one.ui.main.history.HistoryFragment;
import com.selvatia.one.ui.main.mine.MineFragment;
import com.selvatia.repo.a.HttpErr;
import com.selvatia.repo.model.one.dto.UseRuleDto;
import com.selvatia.widget.view.CustomSwitch;

import kotlinx.coroutines.v_2;

import okio.t_2;

public final class MultiCallback implements
    ResultConsumer,
    Mapper,
    ActionCallback,
    CustomSwitch.CheckedChangeListener {

  public final int kind;

  public MultiCallback(int flag) {
    this.kind = flag;
  }

  @Override
  public final void run() {
    // Kinds 20 and 26 show a string resource through t_2.J0, 21 does nothing, and any other kind
    // passes this app's package name to AppUtils.openAppSettings.
    switch (kind) {
      case 20:
        ContentIntentAction action = MusicNotificationHelper.contentAction;
        t_2.J0(R.string.ku_wo_not);
        return;
      case 21:
        return;
      case 26:
        int code = HistoryFragment.TAB_INDEX;
        t_2.J0(R.string.webhook_sent);
        return;
      default:
        AppUtils.openAppSettings(BaseApp.instance.getPackageName());
    }
  }

  @Override
  public final void accept(Object arg) {
    // Kinds 0 and 2 log the webhook result text; 1 and 3 expect an HttpErr and report it with its
    // message, both trailing flags false; any other kind shows the webhook_done resource.
    switch (kind) {
      case 0:
        DeviceInfo.logInfo(
            "Webhook result ".concat(v_2.E0(arg)));
        return;
      case 1:
        HttpErr e = (HttpErr) arg;
        DeviceInfo.reportError(
            "Webhook failed " + e.getMessage(), (Throwable) e, false, false);
        return;
      case 2:
        DeviceInfo.logInfo(
            "Webhook result ".concat(v_2.E0(arg)));
        return;
      case 3:
        HttpErr throwable = (HttpErr) arg;
        DeviceInfo.reportError(
            "Webhook failed " + throwable.getMessage(), (Throwable) throwable, false, false);
        return;
      default:
        int codeNone = MineFragment.CODE_NONE;
        t_2.J0(R.string.webhook_done);
    }
  }

  @Override
  public final Object apply(Object rawValue) {
    // Kinds 4 to 13 delegate to CoreManager converters and event tests, 14 to 17 and 19 all go
    // through v_2.q on a String, and 23 to 25 turn an Integer code into text; every other kind is
    // read as a log menu code.
    switch (kind) {
      case 4:
        return CoreManager.transformVarValue((VarValueBo) rawValue);
      case 5:
        return CoreManager.toUseRuleBo((UseRuleDto) rawValue);
      case 6:
        return CoreManager.isMusicEvent((UseRuleBo) rawValue);
      case 7:
        return CoreManager.isNotifyEvent((UseRuleBo) rawValue);
      case 8:
        return CoreManager.isNewSoftwareEvent((UseRuleBo) rawValue);
      case 9:
        return CoreManager.isMusicRemoveEvent((UseRuleBo) rawValue);
      case 10:
        return CoreManager.getVariableId((VariableAo) rawValue);
      case 11:
        return CoreManager.isPostEventRule((UseRuleBo) rawValue);
      case 12:
        return CoreManager.isVariableEvent((UseRuleBo) rawValue);
      case 13:
        return CoreManager.isSoftwareEvent((UseRuleBo) rawValue);
      case 14:
        return v_2.q((String) rawValue);
      case 15:
        return v_2.q((String) rawValue);
      case 16:
        return v_2.q((String) rawValue);
      case 17:
        return v_2.q((String) rawValue);
      case 18:
        String text = (String) rawValue;
        // Strips "#!" before "#" so "#!12" becomes "12" rather than "!12"; when t_2.j0 is true for
        // the text the result is -1 without parsing, and -1 is also the first argument given to
        // AppUtils.parseInt.
        return !t_2.j0(text)
          ? AppUtils.parseInt(
          -1,
          text.replace("#!", "")
            .replace("#", "")
        )
          : -1;
      case 19:
        return v_2.q((String) rawValue);
      case 23:
        rawValue = (Integer) rawValue;
        // Codes are durations in milliseconds, so 300000 is 5 × 60 × 1000, five minutes, and
        // 82800000 is 23 hours; -2 and -1 map to the on and off resources, and any other code
        // returns the literal fallback name.
        switch (((Integer) rawValue).intValue()) {
          case -2:
            return t_2.Q(R.string.switch_op_on);
          case -1:
            return t_2.Q(R.string.switch_op_off);
          case 300000:
            return t_2.Q(R.string.switch_op_5min);
          case 1800000:
            return t_2.Q(R.string.switch_op_30min);
          case 3600000:
            return t_2.Q(R.string.switch_op_1h);
          case 18000000:
            return t_2.Q(R.string.switch_op_5h);
          case 82800000:
            return t_2.Q(R.string.switch_op_23h);
          default:
            return "getMainSwitchOpDesc";
        }
      case 24:
        rawValue = (Integer) rawValue;
        int code = HistoryFragment.TAB_INDEX;
        // Uses the same 1 to 3 history codes as operator25, giving the symbol where kind 25 gives
        // the text.
        switch (((Integer) rawValue).intValue()) {
          case 1:
            return "📝";
          case 2:
            return "🌳";
          case 3:
            return "🗑";
          default:
            return "getHistoryOpEmoji";
        }
      case 25:
        return operator25((Integer) rawValue);
      default:
        return operator26((Integer) rawValue);
    }
  }

  @Override
  public final void onCheckedChanged(boolean isVisible) {
    // The switch state is saved under the "hides" key and then the same value is passed to
    // setExcludeFromRecents2.
    int initialValue = SettingsActivity.INITIAL_VALUE;
    PreferenceStore.putBoolean("hides", isVisible);
    PermissionUtils.setExcludeFromRecents2(isVisible);
  }

  /**
   * Codes 1 to 3 map to the edit, tree and delete history strings; others return a literal
   * fallback.
   */
  private String operator25(Integer rawValue) {
    int code = HistoryFragment.TAB_INDEX;
    switch (rawValue.intValue()) {
      case 1:
        return t_2.Q(R.string.history_op_edit);
      case 2:
        return t_2.Q(R.string.history_op_tree);
      case 3:
        return t_2.Q(R.string.history_op_delete);
      default:
        return "getHistoryOpDesc";
    }
  }

  /**
   * Codes 1, 2, 3, 5, 9 and 10 select log menu actions and 300, 310, 320, 330 and 350 select log
   * levels; 4, 340 or any unlisted code returns the literal fallback.
   */
  private String operator26(Integer rawValue) {
    switch (rawValue.intValue()) {
      case 1:
        return t_2.Q(R.string.log_menu_reload);
      case 2:
        return t_2.Q(R.string.log_menu_sort);
      case 3:
        return t_2.Q(R.string.log_menu_toggle_date);
      case 5:
        return t_2.Q(R.string.log_menu_clear);
      case 9:
        return t_2.Q(R.string.log_menu_export);
      case 10:
        return t_2.Q(R.string.log_menu_turn_off);
      case 300:
        return t_2.Q(R.string.log_level_debug);
      case 310:
        return t_2.Q(R.string.log_level_info);
      case 320:
        return t_2.Q(R.string.log_level_warn);
      case 330:
        return t_2.Q(R.string.log_level_error);
      case 350:
        return t_2.Q(R.string.log_level_all);
      default:
        return "getLogMenuDesc";
    }
  }
}
