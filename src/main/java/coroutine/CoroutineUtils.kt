package coroutine

import com.selvatia.core.bean.co.ActionCo
import okio.t_2

/**
 * Coroutine helpers of the loop runner and the action copy buffer shared by the action editors.
 */
object CoroutineUtils {

    /**
     * The action last copied in an editor; the same buffer the rule editor copies into.
     */
    @JvmStatic
    var copiedAction: ActionCo?
        get() = t_2.i
        set(value) {
            t_2.i = value
        }

    @JvmStatic
    suspend fun delay(millis: Long) {
        kotlinx.coroutines.delay(millis)
    }
}
