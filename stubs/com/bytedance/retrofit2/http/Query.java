// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2.http), which no registry serves.
// Same shape as retrofit2.http.Query: the parameter becomes a query parameter (null values are left out).
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Query {
    String value();

    /** True when the value is already URL-encoded. */
    boolean encoded() default false;
}
