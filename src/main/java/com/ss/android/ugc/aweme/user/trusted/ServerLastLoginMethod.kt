package com.ss.android.ugc.aweme.user.trusted

/** Marks an Int that holds the server's code of the last login way. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class ServerLastLoginMethod
