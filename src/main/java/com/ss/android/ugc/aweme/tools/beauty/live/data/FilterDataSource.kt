package com.ss.android.ugc.aweme.tools.beauty.live.data

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.ies.ugc.appcontext.AppContextHolder

/** Where a filter panel keeps each filter's intensity (by the filter's resource id) and the chosen filter. */
interface FilterDataSource {
    fun getIntensity(resId: String?, defaultVal: Float): Float

    fun setIntensity(resId: String?, value: Float)

    /** The chosen filter's path, or [defaultPath] when none was chosen. */
    fun getFilterPath(defaultPath: String?): String?

    fun resetFilter(resId: String?)
}

/** A [FilterDataSource] in the app's preferences named for [key], so it lasts across launches. */
class FilterDataStore(private val key: String) : FilterDataSource {
    private val prefs: SharedPreferences by lazy {
        AppContextHolder.getContext().getSharedPreferences("live_filter_$key", Context.MODE_PRIVATE)
    }

    override fun getIntensity(resId: String?, defaultVal: Float): Float =
        prefs.getFloat("intensity_$resId", defaultVal)

    override fun setIntensity(resId: String?, value: Float) =
        prefs.edit().putFloat("intensity_$resId", value).apply()

    override fun getFilterPath(defaultPath: String?): String? = prefs.getString("filter_path", defaultPath)

    /** Keeps [path] as the chosen filter. */
    fun setFilterPath(path: String?) = prefs.edit().putString("filter_path", path).apply()

    override fun resetFilter(resId: String?) = prefs.edit().remove("intensity_$resId").apply()
}
