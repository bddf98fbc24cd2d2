/*
 * Interface for a floating window: attached state, its FloatFo, and a FloatFoProvider.
 */
package app.floatwindow;

import com.selvatia.core.bean.fo.FloatFo;

public interface FloatWindowHost {
    boolean isAttached();

    void setData(FloatFoProvider provider);

    FloatFo getFloatFo();

    void setFloatFo(FloatFo floatFo);

    FloatFoProvider getData();
}
