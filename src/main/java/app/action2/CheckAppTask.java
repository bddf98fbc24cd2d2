/*
 * Timer task that calls the given CoreManager's checkApp each time a java.util.Timer fires it.
 */
package app.action2;

import com.selvatia.core.CoreManager;

import java.util.TimerTask;

public final class CheckAppTask extends TimerTask {

  public final CoreManager manager;

  public CheckAppTask(CoreManager manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    manager.checkApp();
  }
}
