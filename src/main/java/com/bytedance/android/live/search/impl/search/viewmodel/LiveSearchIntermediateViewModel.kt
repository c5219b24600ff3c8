/*
 * Holds screen state as lazily created NextLiveData channels: keyword, search parameter, index,
 * page size, toggle, loading flag and history. Each channel is built on first read of its Lazy,
 * whose initializer object returns a new NextLiveData, so later reads get that same instance.
 * updateSearchParam publishes a new SearchParam and then calls resetIndex to rewind the index to
 * 0. Every method and initializer here asks PatchProxy first; when the proxy reports isSupported,
 * its result replaces the normal body.
 */
package com.bytedance.android.live.search.impl.search.viewmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.bytedance.android.live.search.impl.search.model.SearchParam
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class LiveSearchIntermediateViewModel : ViewModel() {

    /**
     * Backs getKeywordData; no method in this class sets a value on it, so its contents come from
     * callers.
     */
    private val keywordLazy: Lazy<NextLiveData<String>> = LazyFactory.create(KeywordDataInitializer)

    /**
     * Backs getIndexData; resetIndex writes 0 to it, including each time updateSearchParam accepts
     * a param.
     */
    private val indexLazy: Lazy<NextLiveData<Int>> = LazyFactory.create(IndexDataInitializer)

    /**
     * Backs getSearchParamData; updateSearchParam is the only method here that sets it.
     */
    private val paramLazy: Lazy<NextLiveData<SearchParam>> = LazyFactory.create(ParamDataInitializer)

    private val pageSizeLazy: Lazy<NextLiveData<Int>> = LazyFactory.create(PageSizeDataInitializer)

    private val toggleLazy: Lazy<NextLiveData<Boolean>> = LazyFactory.create(ToggleDataInitializer)

    /**
     * This is a public Lazy field, not a getter, so callers reach the channel without the
     * PatchProxy check that the getters run.
     */
    @JvmField
    val loadingLazy: Lazy<NextLiveData<Boolean>> = LazyFactory.create(LoadingDataInitializer)

    private val historyLazy: Lazy<NextLiveData<String>> = LazyFactory.create(HistoryDataInitializer)

    /**
     * Supplies the history channel. It returns the patched result when PatchProxy reports
     * isSupported, and otherwise a new empty NextLiveData. The other initializer objects have the
     * same shape, each with its own value type and proxy id.
     */
    object HistoryDataInitializer : Lambda<NextLiveData<String>>(0), Function0<NextLiveData<String>> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @Suppress("UNCHECKED_CAST")
        override fun invoke(): NextLiveData<String> {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15039)
            if (result.isSupported) {
                return result.result as NextLiveData<String>
            }
            return NextLiveData()
        }
    }

    object IndexDataInitializer : Lambda<NextLiveData<Int>>(0), Function0<NextLiveData<Int>> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @Suppress("UNCHECKED_CAST")
        override fun invoke(): NextLiveData<Int> {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15040)
            if (result.isSupported) {
                return result.result as NextLiveData<Int>
            }
            return NextLiveData()
        }
    }

    object LoadingDataInitializer : Lambda<NextLiveData<Boolean>>(0), Function0<NextLiveData<Boolean>> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @Suppress("UNCHECKED_CAST")
        override fun invoke(): NextLiveData<Boolean> {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15038)
            if (result.isSupported) {
                return result.result as NextLiveData<Boolean>
            }
            return NextLiveData()
        }
    }

    object ParamDataInitializer : Lambda<NextLiveData<SearchParam>>(0), Function0<NextLiveData<SearchParam>> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @Suppress("UNCHECKED_CAST")
        override fun invoke(): NextLiveData<SearchParam> {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15041)
            if (result.isSupported) {
                return result.result as NextLiveData<SearchParam>
            }
            return NextLiveData()
        }
    }

    object PageSizeDataInitializer : Lambda<NextLiveData<Int>>(0), Function0<NextLiveData<Int>> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @Suppress("UNCHECKED_CAST")
        override fun invoke(): NextLiveData<Int> {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15043)
            if (result.isSupported) {
                return result.result as NextLiveData<Int>
            }
            return NextLiveData()
        }
    }

    object ToggleDataInitializer : Lambda<NextLiveData<Boolean>>(0), Function0<NextLiveData<Boolean>> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @Suppress("UNCHECKED_CAST")
        override fun invoke(): NextLiveData<Boolean> {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15037)
            if (result.isSupported) {
                return result.result as NextLiveData<Boolean>
            }
            return NextLiveData()
        }
    }

    /**
     * Returns the shared keyword channel and creates it on the first call.
     */
    @Suppress("UNCHECKED_CAST")
    fun getKeywordData(): NextLiveData<String> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15046)
        if (result.isSupported) {
            return result.result as NextLiveData<String>
        }
        return keywordLazy.value
    }

    /**
     * A param whose keyword is null or empty is dropped without any change, so neither the param
     * nor the index moves. For example, a keyword of "" leaves the index at whatever value it had
     * before. An accepted param is set first, and the index is reset to 0 only after that.
     */
    fun updateSearchParam(param: SearchParam) {
        if (!PatchProxy.proxy(arrayOf<Any?>(param), this, changeQuickRedirect, false, 15047).isSupported && !TextUtils.isEmpty(param.keyword)) {
            getSearchParamData().setValue(param)
            resetIndex()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getSearchParamData(): NextLiveData<SearchParam> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15048)
        if (result.isSupported) {
            return result.result as NextLiveData<SearchParam>
        }
        return paramLazy.value
    }

    /**
     * Returns the shared history channel, which is created lazily like the others.
     */
    @Suppress("UNCHECKED_CAST")
    fun getHistoryData(): NextLiveData<String> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15050)
        if (result.isSupported) {
            return result.result as NextLiveData<String>
        }
        return historyLazy.value
    }

    /**
     * Writes 0 through getIndexData, which creates the index channel if it does not exist yet.
     */
    fun resetIndex() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15049).isSupported) {
            getIndexData().setValue(0)
        }
    }

    /**
     * Returns the shared index channel read by observers of the current position.
     */
    @Suppress("UNCHECKED_CAST")
    fun getIndexData(): NextLiveData<Int> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15054)
        if (result.isSupported) {
            return result.result as NextLiveData<Int>
        }
        return indexLazy.value
    }

    /**
     * Builds the keyword channel for keywordLazy in the same way as the other initializers.
     */
    object KeywordDataInitializer : Lambda<NextLiveData<String>>(0), Function0<NextLiveData<String>> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @Suppress("UNCHECKED_CAST")
        override fun invoke(): NextLiveData<String> {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15042)
            if (result.isSupported) {
                return result.result as NextLiveData<String>
            }
            return NextLiveData()
        }
    }

    /**
     * This patch hook serves only the ViewModel's own methods; each nested initializer object
     * carries a separate changeQuickRedirect.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
