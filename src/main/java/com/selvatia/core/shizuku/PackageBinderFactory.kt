/*
 * Builds, on each call, a new Shizuku binder wrapper around the system "package" service binder.
 */
package com.selvatia.core.shizuku

import rikka.shizuku.ShizukuBinderWrapper
import rikka.shizuku.SystemServiceHelper

internal object PackageBinderFactory : () -> ShizukuBinderWrapper  {
    override fun invoke(): ShizukuBinderWrapper {
        return ShizukuBinderWrapper(SystemServiceHelper.getSystemService("package"))
    }
}
