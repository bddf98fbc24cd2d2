/*
 * A marker interface with no methods. Users cast it to a concrete type to act on it.
 */
package com.selvatia.core.utils;

public interface OnStopListener {
}
