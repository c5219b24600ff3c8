package com.ss.android.ugc.aweme.bullet.bridge

import android.content.Context
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import org.json.JSONObject

/** A method that a hybrid (H5 or Lynx) page calls by name, answering through an IReturn. */
abstract class BaseBridgeMethod(val contextProviderFactory: ContextProviderFactory) {

    /** The answer of one call. */
    interface IReturn {
        fun onResult(result: JSONObject)

        fun onFailed(code: Int, message: String)
    }

    /** The name the page calls; methods that register under another name keep this empty. */
    open fun getMethodName(): String = ""

    abstract fun invoke(params: JSONObject, callback: IReturn)

    /** The page's context, as its container provides it. */
    fun getContext(): Context? = contextProviderFactory.provideInstance(Context::class.java)
}
