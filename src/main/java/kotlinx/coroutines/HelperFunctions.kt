@file:JvmName("HelperFunctionsKt")

package kotlinx.coroutines

import android.app.Activity
import android.view.View

// Kotlin names of v_2 helpers, imported as top-level functions (import kotlinx.coroutines.z0).

fun View.z0() = v_2.z0(this)

fun Activity.e0() = v_2.e0(this)

fun C(): Int = v_2.C()

fun P(): Int = v_2.P()

fun getAllEvents(): MutableList<Int> = v_2.E()

/** Text colour of an unselected row. */
fun getSurfaceColor(): Int = v_2.P()

/** Text colour of a selected row. */
fun getPrimaryContainerColor(): Int = v_2.onPrimaryContainer()

fun Int.getRequiredPermissions(): List<Int> = v_2.T(this)
