package com.ss.ugc.effectplatform.cache.path

object EffectPaths {
    /** A file name made safe: every character other than letters, digits, '.', '_' and '-' becomes '_'. */
    fun normalize(name: String?): String = (name ?: "").replace(Regex("[^A-Za-z0-9._-]"), "_")
}
