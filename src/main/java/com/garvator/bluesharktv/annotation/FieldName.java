/*
 * Runtime-retained annotation for fields that carries a fieldName string, which reflection can
 * read while the app runs.
 */
package com.garvator.bluesharktv.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldName {
    String fieldName();
}
