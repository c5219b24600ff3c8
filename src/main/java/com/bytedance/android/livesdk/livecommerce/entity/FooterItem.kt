package com.bytedance.android.livesdk.livecommerce.entity

/** The last row of a list: a line of text such as "no more". */
class FooterItem(val text: String)
