/*
 * Creates a new PickupListener each time it is invoked.
 */
package com.selvatia.core.sensor

import motion.PickupListener

internal object PickupDeviceListenerInitializer : () -> PickupListener {
    override fun invoke(): PickupListener = PickupListener()
}
