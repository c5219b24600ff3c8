@file:JvmName("BeautyParse")

package com.ss.android.ugc.aweme.tools.beauty

/** The same as [String.parseIntOrDefault], called with the text as argument: -1 for null or non-numeric text. */
fun parseIntOrDefault(text: String?): Int = text.parseIntOrDefault()
