package com.ss.android.ugc.aweme.tools.beautydepencd.common.utils

import com.google.gson.Gson

/** The one Gson the beauty panels read their effects' extras with. */
class GsonHolder {
    companion object {
        private val gson = Gson()

        @JvmStatic
        fun getGson(): Gson = gson
    }
}
