/*
 * Runtime-retained annotation naming a class, with a null-safety flag defaulting to true.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NullSafeType {

    Class value();

    boolean nullSafe() default true;
}
