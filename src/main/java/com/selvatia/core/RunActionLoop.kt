/*
 * Runs one rule over and over with a new RuleExecutor each time, waiting the interval between
 * runs, and calls onComplete once the positive run limit is reached.
 */
package com.selvatia.core

import com.selvatia.core.bean.ao.LoopAo
import com.selvatia.core.bean.bo.UseRuleBo
import com.selvatia.core.bean.bo.VarValueBo
import app.action2.RuleExecutor
import coroutine.CoroutineUtils

internal suspend fun runActionLoop(
    loopAo: LoopAo,
    useRuleBo: UseRuleBo,
    valueList: MutableList<VarValueBo>,
    onComplete: Runnable
) {
    var execCount = 0

    while (true) {
        // A non-positive count keeps looping until the job is cancelled
        if (loopAo.n > 0 && execCount >= loopAo.n) {
            // With n = 3 the rule runs three times, and the fourth check completes.
            onComplete.run()
            break
        }

        ++execCount
        RuleExecutor(mutableListOf(useRuleBo), valueList).runNext()

        if (loopAo.i > 0) {
            CoroutineUtils.delay(loopAo.i)
        }
    }
}
