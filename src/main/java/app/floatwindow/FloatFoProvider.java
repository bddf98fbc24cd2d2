/*
 * Interface for anything that can supply a FloatFo through getFo.
 */
package app.floatwindow;

import com.selvatia.core.bean.fo.FloatFo;

public interface FloatFoProvider {
    FloatFo getFo();
}
