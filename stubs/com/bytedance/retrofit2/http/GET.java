// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2.http), which no registry serves.
// Same shape as retrofit2.http.GET; RetrofitFactory's services read it when they build the request.
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GET {
    /** A path relative to the base URL, or a full URL. */
    String value() default "";
}
