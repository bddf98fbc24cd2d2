/*
 * Runtime-retained annotation giving a name plus optional alternate names, empty by default.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldName {

    String value();

    String[] alternate() default {};
}
