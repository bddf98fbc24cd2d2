/*
 * Thin extension wrappers that forward to standard array operations: copyInto for several array
 * types, fill with -1 or DeviceInfo.EMPTY_TOKEN, and joinTo with angle-bracket delimiters. The
 * JvmName annotation names the JVM class ArraysKt.
 */
@file:JvmName("ArraysKt")

package kotlin.collections

import app.prefs.DeviceInfo

fun IntArray.a(destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun LongArray.b(destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun <T> Array<T>.c(destination: Array<T>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun ShortArray.d(destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

// mask holds the default-argument bits of copyInto
fun <T> Array<T>.e(destination: Array<T>, destinationOffset: Int, startIndex: Int, endIndex: Int, mask: Int) {
    // Bit 2 resets the offset to 0, bit 4 the start to 0, and bit 8 the end to size. For example,
    // mask 12 copies the whole source starting at destinationOffset.
    copyInto(
        destination,
        if ((mask and 2) != 0) 0 else destinationOffset,
        if ((mask and 4) != 0) 0 else startIndex,
        if ((mask and 8) != 0) size else endIndex
    )
}

/**
 * fromIndex is inclusive and toIndex is exclusive. Bounds outside the array make fill throw.
 */
fun Array<Any?>.f(fromIndex: Int, toIndex: Int) {
    fill(DeviceInfo.EMPTY_TOKEN, fromIndex, toIndex)
}

fun IntArray.g() = fill(-1)

fun Array<Any?>.h() = fill(DeviceInfo.EMPTY_TOKEN)

fun Array<*>.i(builder: StringBuilder, transform: ((Any?) -> CharSequence)?) {
    // With a null transform, each element's string form is appended. For example, [1, 2] gives
    // "<1, 2>".
    joinTo(builder, prefix = "<", postfix = ">", transform = transform)
}
