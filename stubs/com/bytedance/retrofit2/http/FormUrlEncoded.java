// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2.http), which no registry serves.
// Same shape as retrofit2.http.FormUrlEncoded: the request body is a form of the method's fields.
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FormUrlEncoded {
}
