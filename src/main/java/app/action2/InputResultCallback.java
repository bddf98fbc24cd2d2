/*
 * Receives the result of one automated input step and reports it back to a RuleExecutor. Kind
 * selects the step: 0 takes an integer result code, 1 to 3 take a Boolean success flag, and any
 * other kind only logs the flag. Each kind writes a fixed log line and then calls owner.advance()
 * so the executor moves on.
 */
package app.action2;

import app.callback.ResultConsumer;
import app.prefs.DeviceInfo;

public final class InputResultCallback implements ResultConsumer {

  public final int kind;
  public final RuleExecutor owner;

  public InputResultCallback(RuleExecutor context, int flag) {
    this.kind = flag;
    this.owner = context;
  }

  @Override
  public final void accept(Object newValue) {
    switch (kind) {
      case 0: {
        // A negative result code means the click did not go through
        boolean failed = ((Integer) newValue).intValue() < 0;
        // Failure is stored before advance() so the next step can see how this one ended.
        owner.lastActionFailed = failed;
        if (failed) {
          DeviceInfo.logInfo("clickByXy \u6267\u884c\u5931\u8d25 ");
        } else {
          DeviceInfo.logInfo("clickByXy \u6267\u884c\u6210\u529f ");
        }
        owner.advance();
        return;
      }
      case 1: {
        Boolean success = (Boolean) newValue;
        // The flag records failure, so success is inverted; a null Boolean would throw on
        // unboxing.
        owner.lastActionFailed = !success;
        if (success) {
          DeviceInfo.logInfo("\u70b9\u51fb\u7279\u5b9a\u6587\u5b57 \u6267\u884c\u6210\u529f ");
        } else {
          DeviceInfo.logInfo("\u70b9\u51fb\u7279\u5b9a\u6587\u5b57 \u6267\u884c\u5931\u8d25 ");
        }
        owner.advance();
        return;
      }
      case 2: {
        Boolean success = (Boolean) newValue;
        owner.lastActionFailed = !success;
        if (success) {
          DeviceInfo.logInfo("\u8f93\u5165\u6587\u5b57 \u6267\u884c\u6210\u529f ");
        } else {
          DeviceInfo.logInfo("\u8f93\u5165\u6587\u5b57 \u6267\u884c\u5931\u8d25 ");
        }
        owner.advance();
        return;
      }
      case 3: {
        Boolean success = (Boolean) newValue;
        owner.lastActionFailed = !success;
        if (success) {
          DeviceInfo.logInfo("\u7c98\u8d34\u6587\u5b57 \u6267\u884c\u6210\u529f ");
        } else {
          DeviceInfo.logInfo("\u7c98\u8d34\u6587\u5b57 \u6267\u884c\u5931\u8d25 ");
        }
        owner.advance();
        return;
      }
      // This kind leaves lastActionFailed untouched, so the value from the previous step carries
      // over into advance().
      default: {
        Boolean success = (Boolean) newValue;
        DeviceInfo.logInfo("execute ScriptList result = " + success);
        owner.advance();
        return;
      }
    }
  }
}
