/*
 * Routes callbacks to one CoreManager: accept sends kind 1 results to applyQueryResult and every
 * other kind's HttpErr to onQueryError, while apply tests a UseRuleBo with matchesCondition
 * whatever the kind.
 */
package app.action2;

import app.callback.Mapper;
import app.callback.ResultConsumer;
import com.selvatia.core.CoreManager;
import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.repo.a.HttpErr;

import java.util.List;

public final class CoreManagerCallback implements Mapper, ResultConsumer {

  public final int kind;
  public final CoreManager manager;

  public CoreManagerCallback(CoreManager manager, int kind) {
    this.kind = kind;
    this.manager = manager;
  }

  @Override
  public final void accept(Object arg) {
    switch (kind) {
      case 1:
        manager.applyQueryResult(
            (List) arg);
        return;
      default:
        // Any kind other than 1 expects an HttpErr here; another type fails the cast.
        HttpErr err = (HttpErr) arg;
        manager.onQueryError(err);
    }
  }

  @Override
  public final Object apply(Object arg) {
    return manager.matchesCondition((UseRuleBo) arg);
  }
}
