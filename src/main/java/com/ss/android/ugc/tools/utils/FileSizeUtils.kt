/*
 * Converts byte counts to whole kilobytes or megabytes by integer division by 1024, dropping any
 * remainder.
 */
package com.ss.android.ugc.tools.utils

object FileSizeUtils {

    @JvmStatic
    fun toMegabytes(bytes: Long): Long {
        return bytes / 1024L / 1024L
    }

    @JvmStatic
    fun toKilobytes(bytes: Long): Long {
        return bytes / 1024L
    }
}
