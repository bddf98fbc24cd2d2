/*
 * Binds a fixed id to rule checks and tag caching: accept stores a list under that id through
 * OneRepo.cacheTagList, while apply tests a UseRuleBo against the id with one of four CoreManager
 * matchers.
 */
package app.action2;

import app.callback.Mapper;
import app.callback.ResultConsumer;
import com.selvatia.core.CoreManager;
import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.repo.one.OneRepo;

import java.util.List;

public final class RuleOpFunction implements Mapper, ResultConsumer {

  public final int kind;
  public final int id;

  public RuleOpFunction(int id, int kind) {
    this.kind = kind;
    this.id = id;
  }

  @Override
  public final void accept(Object context) {
    OneRepo.cacheTagList(id, (List) context);
  }

  @Override
  public final Object apply(Object arg) {
    int labelsCode = id;
    // Kinds 0 to 2 pick the active, tile and tile-extra matchers; any higher or negative kind uses
    // the close-event matcher.
    switch (kind) {
      case 0:
        return CoreManager.isActiveEventMatch(labelsCode, (UseRuleBo) arg);
      case 1:
        return CoreManager.isTileEventMatch(labelsCode, (UseRuleBo) arg);
      case 2:
        return CoreManager.isTileExtraMatch(labelsCode, (UseRuleBo) arg);
      default:
        return CoreManager.isCloseEventMatch(labelsCode, (UseRuleBo) arg);
    }
  }
}
