/*
 * An untyped one-argument function; implementers cast the input themselves, as ResultHandler does
 * for each kind.
 */
package app.callback;

public interface Mapper {
    Object apply(Object value);
}
