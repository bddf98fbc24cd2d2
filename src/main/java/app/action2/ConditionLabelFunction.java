/*
 * Maps a value against one fixed ConditionCo, with kind choosing the meaning: 0 checks a
 * VarValueBo against the condition, 1 builds a display label for an integer option of the
 * condition's variable, and any other kind compares variable ids.
 */
package app.action2;

import app.callback.Mapper;
import app.image.AppUtils;
import com.selvatia.core.CoreManager;
import com.selvatia.core.bean.bo.VarValueBo;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.one.ui.plugin.condition.ConditionActivity;

public final class ConditionLabelFunction implements Mapper {

  public final int kind;
  public final ConditionCo condition;

  public ConditionLabelFunction(int flag, ConditionCo condition) {
    this.kind = flag;
    this.condition = condition;
  }

  @Override
  public final Object apply(Object value) {
    switch (kind) {
      case 0:
        return CoreManager.matchesVarId(condition, (VarValueBo) value);
      case 1:
        Integer idx = (Integer) value;
        int defaultValue = ConditionActivity.DEFAULT_FLAG;
        int conditionVarId = condition.getVarId();
        int idx1 = idx.intValue();
        StringBuilder sb = new StringBuilder();
        String str;
        // The symbol set depends on the condition's variable id; unknown ids get "#", and so do
        // indexes outside 1 to 5 for 732002.
        switch (conditionVarId) {
          case 732002:
            switch (idx1) {
              case 1:
                str = "❓";
                break;
              case 2:
                str = "⚡";
                break;
              case 3:
                str = "🌈";
                break;
              case 4:
                str = "🔷";
                break;
              case 5:
                str = "🔋";
                break;
              default:
                str = "#";
                break;
            }
            break;
          case 732018:
            str = idx1 == 1 ? "\u23f8" : "\u25b6";
            break;
          case 732021:
            // Index 0 picks the last symbol in this expression, 1 the middle one and 2 the first;
            // any other index yields an empty string.
            str = idx1 != 0 ? idx1 != 1 ? idx1 != 2 ? "" : "✅" : "\ud83c\udfdd\ufe0f" : "🌚";
            break;
          case 732023:
            str = idx1 != 1 ? idx1 != 2 ? "getFloatOpEmoji" : "📌" : "\u2702";
            break;
          case 732070:
            str = idx1 != 0 ? idx1 != 1 ? "getPageTypeEmoji" : "🚀" : "🗂";
            break;
          default:
            str = "#";
            break;
        }
        // The label is the symbol, two spaces, then AppUtils' description of the same variable and
        // index, so var 732002 with index 9 gives "#  " followed by that description.
        return sb.append(str).append("  ").append(
            AppUtils.getVarValueDesc(
                conditionVarId, idx1)).toString();
      // Here value must be a ConditionCo, and the result is true when its variable id equals the
      // stored condition's.
      default:
        return ((ConditionCo) value).getVarId()
            == condition.getVarId();
    }
  }
}
