/*
 * Single-call extension wrappers over standard collection functions, exposed on the JVM as
 * CollectionsKt. They cover adding from a sequence or iterable, dropping, minimum, first element,
 * size estimate, joining, zipping and filtering an EnumSet in place.
 */
@file:JvmName("CollectionsKt")

package kotlin.collections

import java.util.EnumSet
import kotlin.sequences.Sequence

fun MutableCollection<Any?>.b(sequence: Sequence<Any?>) {
    addAll(sequence)
}

fun MutableCollection<Any?>.a(items: Iterable<Any?>) {
    addAll(items)
}

fun List<Any?>.d(numberOfItems: Int): List<Any?> {
    return drop(numberOfItems)
}

/**
 * Returns null for an empty list.
 */
fun <T : Comparable<T>> ArrayList<T>.h(): T? {
    return minOrNull()
}

/**
 * Throws NoSuchElementException on an empty set.
 */
fun Set<Any?>.e(): Any? {
    return first()
}

/**
 * A Collection reports its own size, and any other iterable gives 10.
 */
fun Iterable<*>.c() = collectionSizeOrDefault(10)

// mask holds the default-argument bits of joinToString
fun Iterable<Any?>.g(separator: String, prefix: String, postfix: String, transform: ((Any?) -> CharSequence)?, mask: Int): String {
    // Bit 1 restores ", ", bits 2 and 4 empty the prefix and postfix, and bit 32 drops the
    // transform. For example, mask 1 with prefix "[" keeps "[".
    return joinToString(
        separator = if ((mask and 1) != 0) ", " else separator,
        prefix = if ((mask and 2) != 0) "" else prefix,
        postfix = if ((mask and 4) != 0) "" else postfix,
        transform = if ((mask and 32) != 0) null else transform
    )
}

fun List<Any?>.f(builder: StringBuilder, separator: String): Appendable {
    return joinTo(builder, separator = separator)
}

/**
 * The result is as long as the shorter of the two lists.
 */
fun List<Any?>.j(other: ArrayList<Any?>): List<Pair<Any?, Any?>> {
    return zip(other)
}

fun <E : Enum<E>> EnumSet<E>.i(transform: (E) -> Boolean) {
    retainAll { transform(it) }
}
