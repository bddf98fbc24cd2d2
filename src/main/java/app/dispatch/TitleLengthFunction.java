package app.dispatch;

import com.selvatia.core.b.NotifyService;
import com.selvatia.core.bean.bo.FixedNotifyBo;

import java.util.function.ToIntFunction;

/**
 * 用于计算 FixedNotifyBo 对象标题字段的长度。
 *
 */
public final class TitleLengthFunction implements ToIntFunction {

    @Override
    public final int applyAsInt(final Object input) {
        final FixedNotifyBo notify = (FixedNotifyBo) input;
        final boolean enabled = NotifyService.fixedNotifyEnabled;
        // A null title counts as length 0, the same as an empty title.
        return notify.title == null ? 0 : notify.title.length();
    }
}
