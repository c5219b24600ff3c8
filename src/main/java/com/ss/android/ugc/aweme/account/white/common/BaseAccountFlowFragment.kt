/*
 * Serves as the base for pages in an account login flow. Each page reads its launch arguments,
 * such as enter type, source, method, auth app, trigger, mp id, current page and previous page,
 * plus the last successful login details from a Keva store, lazily and once per instance. Pages
 * report outcomes through postActionResult into an ActionResultModel shared across the activity,
 * which goToNextPage also uses. Subclasses supply input validation, auth code handling and a page
 * name. Every method and lazy initializer first calls PatchProxy.proxy and returns that result
 * instead whenever it reports isSupported.
 */
package com.ss.android.ugc.aweme.account.white.common

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.bytedance.ies.ApiException
import com.bytedance.keva.Keva
import com.bytedance.router.SmartRouter
import com.bytedance.sdk.account.api.AccountApi
import com.bytedance.sdk.account.impl.AccountSdk
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.login.LoginPlatformConverter
import com.ss.android.ugc.aweme.global.config.settings.SettingsReader
import com.ss.android.ugc.aweme.global.config.settings.pojo.FeedbackConf
import com.ss.android.ugc.aweme.global.config.settings.pojo.IESSettingsProxy
import com.ss.android.ugc.aweme.main.service.CustomerServiceLauncher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

public abstract class BaseAccountFlowFragment : Fragment() {
    /**
     * Exposed as a Lazy object rather than a delegated property, so Java callers get the Lazy
     * itself; the argument is read on first value access, and a missing key or missing arguments
     * gives an empty string.
     */
    @JvmField
    public val enterType: Lazy<String> = lazy {
        // When PatchProxy reports isSupported, its result replaces the value computed below, and
        // Lazy then caches it like any other value.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50302)
        if (result.isSupported) {
            return@lazy result.result as String
        }
        arguments?.getString("enter_type") ?: ""
    }
    @get:JvmName("enterFromValue") public val enterFrom: String by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50300)
        if (result.isSupported) {
            return@lazy result.result as String
        }
        arguments?.getString("enter_from") ?: ""
    }
    @get:JvmName("enterMethodValue") public val enterMethod: String by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50301)
        if (result.isSupported) {
            return@lazy result.result as String
        }
        arguments?.getString("enter_method") ?: ""
    }
    @get:JvmName("lastLoginPlatformValue") public val lastLoginPlatform: String by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50303)
        if (result.isSupported) {
            return@lazy result.result as String
        }
        // Reads the Keva repo last_login_method, which lastLoginReliable also reads; an absent
        // entry yields an empty string before conversion.
        val platform: String =
            Keva.getRepo("last_login_method").getString("last_login_success_platform", "")
        LoginPlatformConverter.convert(platform)
    }
    @JvmField
    public val lastJumpPage: Lazy<LoginScene> = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50304)
        if (result.isSupported) {
            return@lazy result.result as LoginScene
        }
        // When arguments exist but lack the key, getInt returns 0 and fromValue receives 0;
        // NONE.value is used only when arguments is null.
        LoginScene.fromValue(arguments?.getInt("last_page_jump_here") ?: LoginScene.NONE.value)
    }
    // 1 when the last successful login was made by a reliable method, else 0
    @get:JvmName("lastLoginReliableValue") public val lastLoginReliable: Int by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50305)
        if (result.isSupported) {
            return@lazy result.result as Int
        }
        if (Keva.getRepo("last_login_method").getBoolean("last_login_success_by_reliable", false)) 1 else 0
    }
    private val accountApi: Lazy<AccountApi> = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50307)
        if (result.isSupported) {
            return@lazy result.result as AccountApi
        }
        // context is read at first access, so the result depends on whether the fragment is
        // attached at that moment.
        AccountSdk.getAccountApi(context)
    }
    /**
     * Unlike lastJumpPage, a missing key also falls back to NONE.value, through getInt's default
     * argument.
     */
    @get:JvmName("currentPageValue") public val currentPage: LoginScene by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50308)
        if (result.isSupported) {
            return@lazy result.result as LoginScene
        }
        LoginScene.fromValue(
            arguments?.getInt("current_show_page", LoginScene.NONE.value) ?: LoginScene.NONE.value
        )
    }
    @get:JvmName("authAppValue") public val authApp: String by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50296)
        if (result.isSupported) {
            return@lazy result.result as String
        }
        arguments?.getString("auth_app") ?: ""
    }
    @get:JvmName("triggerValue") public val trigger: Int by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50309)
        if (result.isSupported) {
            return@lazy result.result as Int
        }
        // A missing key and null arguments both give 0.
        arguments?.getInt("trigger") ?: 0
    }
    @get:JvmName("mpIdValue") public val mpId: String by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50306)
        if (result.isSupported) {
            return@lazy result.result as String
        }
        arguments?.getString("mp_id", "") ?: ""
    }
    /**
     * Maps a view id to the view found for it; findViewCached creates the map on first use and
     * onDestroyView empties it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The model is scoped to the activity, so every fragment in it sees the same LiveData;
     * postValue delivers later on the main thread, and when several posts arrive before delivery
     * only the last bundle is seen. Nothing is posted while the fragment is detached.
     */
    public open fun postActionResult(bundle: Bundle, statusCode: Int = 1) {
        if (PatchProxy.proxy(arrayOf<Any>(bundle, statusCode), this, patchRedirect, false, 50325).isSupported) {
            return
        }
        // Read once into a local because the activity can become null between calls.
        val activity = activity
        if (activity != null) {
            ViewModelProviders.of(activity).get(ActionResultModel::class.java).resultLiveData
                .postValue(bundle)
        }
    }

    public abstract fun isInputValid(): Boolean

    /** Hands the page's arguments to the flow, which opens the page they name (next_page_need_to_jump). */
    public fun goToNextPage(bundle: Bundle) {
        postActionResult(bundle)
    }

    /**
     * Returns without action when there is no activity or the service obtained is not an
     * InputMethodManager; flags 0 adds no hide conditions.
     */
    public fun hideKeyboard(windowToken: IBinder) {
        if (PatchProxy.proxy(arrayOf<Any>(windowToken), this, patchRedirect, false, 50315).isSupported) {
            return
        }
        val activity = activity
        val manager = (if (activity != null) {
            CoverMoreClickListener.getSystemService(activity, "input_method")
        } else {
            null
        }) as? InputMethodManager ?: return
        manager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Like the getters below, this checks PatchProxy again and otherwise returns the lazy value,
     * which stays fixed after the first read even if the arguments change later.
     */
    public fun getTrigger(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50311)
        return if (result.isSupported) result.result as Int else trigger
    }

    public fun getMpId(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50313)
        return if (result.isSupported) result.result as String else mpId
    }

    /**
     * Returns false unless a patch supplies a result; subclasses override it to claim extra data.
     */
    public open fun handleExtraData(extra: JSONObject): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(extra), this, patchRedirect, false, 50320)
        return if (result.isSupported) result.result as Boolean else false
    }

    public abstract fun onAuthCodeReceived(authCode: String)

    public abstract fun getPageName(): String

    public open fun onStepChanged(step: Int) {
    }

    public open fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50310).isSupported) {
            return
        }
        viewCache?.clear()
    }

    /**
     * Example: the first call for id 7 creates the map, misses, searches getView() for 7 and
     * stores the result, and a second call returns the stored view without searching. A stored
     * null counts as a miss, so an id absent from the layout is searched every time; with no view
     * yet, nothing is stored and null is returned.
     */
    public open fun findViewCached(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any>(id), this, patchRedirect, false, 50323)
        if (result.isSupported) {
            return result.result as View?
        }
        var cache = viewCache
        if (cache == null) {
            cache = HashMap()
            viewCache = cache
        }
        var view = cache[id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            cache[id] = view
        }
        return view
    }

    /**
     * super runs first, then the cache is emptied, so views from the destroyed hierarchy are not
     * handed out after a new one is built.
     */
    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50327).isSupported) {
            return
        }
        super.onDestroyView()
        clearViewCache()
    }

    public fun getCurrentPage(): LoginScene {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50317)
        return if (result.isSupported) result.result as LoginScene else currentPage
    }

    public fun getEnterFrom(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50321)
        return if (result.isSupported) result.result as String else enterFrom
    }

    public fun getEnterMethod(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50314)
        return if (result.isSupported) result.result as String else enterMethod
    }

    /**
     * Goes through getLastLoginPlatform, so a patch of that method applies here too.
     */
    public val lastLoginSuccessfullyPlatform: String
        get() = getLastLoginPlatform()

    public fun getLastLoginPlatform(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50328)
        return if (result.isSupported) result.result as String else lastLoginPlatform
    }

    public fun getLastLoginReliable(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50312)
        return if (result.isSupported) result.result as Int else lastLoginReliable
    }

    public fun getAuthApp(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50326)
        return if (result.isSupported) result.result as String else authApp
    }

    /**
     * Opens something only while attached, following the route held in the settings'
     * feedbackConf.notLoggedIn.
     */
    public fun openFeedbackPage() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50318).isSupported) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
        }

        try {
            val activity = activity
            if (activity != null) {
                val context: Context = activity
                val proxy: IESSettingsProxy = SettingsReader.get()
                val feedbackConf: FeedbackConf = proxy.feedbackConf
                SmartRouter.buildRoute(context, feedbackConf.notLoggedIn).open()
            }
        } catch (e: ApiException) {
            // Fall back to the web feedback page when the setting is missing
            val launcher: CustomerServiceLauncher =
                ModuleStore.getService(CustomerServiceLauncher::class.java)
            val application: Application = ModuleStore.getApplication()
            // Uses the application from ModuleStore rather than the activity; only ApiException is
            // caught, so any other exception propagates to the caller.
            launcher.openUrl(application, "https://app.example/falcon/rn_main_web/feedback/?id=1209&hide_nav_bar=1", true)
        }
    }

    /**
     * Static, so one redirect serves every instance; each PatchProxy.proxy call in this class
     * passes it along with a different number.
     */
    public companion object {
        // Hot-patch redirect, set by the patch framework
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
