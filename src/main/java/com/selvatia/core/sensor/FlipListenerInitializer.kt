/*
 * Creates a new FlipListener each time it is invoked.
 */
package com.selvatia.core.sensor

import motion.FlipListener

internal object FlipListenerInitializer : () -> FlipListener {
    override fun invoke(): FlipListener = FlipListener()
}
