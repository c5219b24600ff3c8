// Stand-in for the maker's experiment SDK (com.bytedance.ies.abmock.settings), which no registry serves.
// Marks a class that declares one server setting; its @Group field holds the local value.
package com.bytedance.ies.abmock.settings

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsKey(val value: String = "")
