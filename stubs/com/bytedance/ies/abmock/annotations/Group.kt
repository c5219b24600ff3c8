// Stand-in for the maker's experiment SDK (com.bytedance.ies.abmock), which no registry serves.
// Marks a field of an experiment or settings class as one of its groups; the flagged one is the default.
package com.bytedance.ies.abmock.annotations

/**
 * The default flag is written positionally or as `isDefault = true` by some callers, and under its
 * obfuscated name `a = true` by others; either marks the default group.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Group(val isDefault: Boolean = false, val a: Boolean = false)
