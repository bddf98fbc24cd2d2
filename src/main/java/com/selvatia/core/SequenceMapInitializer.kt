/*
 * Creates a new, empty SparseIntArray each time it is invoked.
 */
package com.selvatia.core

import android.util.SparseIntArray

internal object SequenceMapInitializer : () -> SparseIntArray {
    override fun invoke(): SparseIntArray = SparseIntArray()
}
