/*
 * Holds one script path: run shows the script_path_invalid message and copies the path to the
 * clipboard, while apply checks a UseRuleBo against the path with CoreManager.matchesAppCondition.
 */
package app.action2;

import app.callback.ActionCallback;
import app.callback.Mapper;
import app.prefs.ClipboardUtils;
import com.selvatia.core.CoreManager;
import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.one.R;
import com.selvatia.one.ui.main.mine.MineFragment;
import okio.t_2;

public final class ScriptPathAction implements Mapper, ActionCallback {

  public final String path;

  public ScriptPathAction(String str) {
    this.path = str;
  }

  @Override
  public final void run() {
    int codeNone = MineFragment.CODE_NONE;
    t_2.J0(R.string.script_path_invalid);
    ClipboardUtils.copyToClipboard(path);
  }

  @Override
  public final Object apply(Object context) {
    return CoreManager.matchesAppCondition(path, (UseRuleBo) context);
  }
}
