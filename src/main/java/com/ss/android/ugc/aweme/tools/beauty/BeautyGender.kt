package com.ss.android.ugc.aweme.tools.beauty

/** Which faces a beauty category is for; flag is the value the category's extra carries. */
enum class BeautyGender(val flag: Int) {
    ALL(0),
    MALE(1),
    FEMALE(2)
}
