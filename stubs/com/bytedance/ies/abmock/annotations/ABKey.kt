// Stand-in for the maker's experiment SDK (com.bytedance.ies.abmock), which no registry serves.
// Names the experiment key that an experiment class declares its groups for.
package com.bytedance.ies.abmock.annotations

/**
 * Callers write the key either positionally (`@ABKey("x")`) or under its obfuscated name
 * (`@ABKey(a = "x")`); both land here.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ABKey(val value: String = "", val a: String = "")
