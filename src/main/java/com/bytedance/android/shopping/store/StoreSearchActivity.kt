/*
 * Store search input screen: it reads a StoreParam, sort columns and a hint from its Intent, then
 * opens StoreSearchResultActivity with the typed keyword or the hint. The keyboard search action,
 * the search icon and the search_cancel view all call search(). otherExit is reset to true on each
 * resume and cleared by back, close or a Home press, so the stay event posted in onPause reports
 * the exit as "initiative" or "other". onActivityResult clears the input on RESULT_OK and finishes
 * on RESULT_FINISH, which lets the result screen close this one as well.
 */
package com.bytedance.android.shopping.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.ec.core.utils.HomeWatcherReceiver
import com.bytedance.android.shopping.event.PageStayEvent2
import com.bytedance.android.shopping.store.repository.model.ColumnItem
import com.bytedance.ies.uikit.base.AbsActivity
import com.bytedance.ies.uikit.statusbar.StatusBarUtils
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.PrivacyDetector
import com.gyf.barlibrary.ImmersionBar
import java.io.Serializable

class StoreSearchActivity : AbsActivity() {

    private var immersionBar: ImmersionBar? = null
    /**
     * Public field; ends up false only when the user leaves by back, close or Home, which onPause
     * reads to label the exit.
     */
    @JvmField
    var otherExit: Boolean = true
    private var storeParam = StoreParam()
    private var sortColumns = emptyList<ColumnItem>()
    /**
     * Reset at the end of onResume; onPause subtracts it, so a resume at 10,000 ms and a pause at
     * 13,500 ms give a stay time of 3,500 ms.
     */
    private var resumeTime = SystemClock.elapsedRealtime()

    private var searchHint: String = ""
    private var homeWatcher: HomeWatcherReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        PrivacyDetector.onActivityCreate(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        setContentView(shopping.store.R.layout.activity_store_search)
        val statusBar = findViewById<View>(shopping.store.R.id.status_bar)
        // Resizes the status_bar view to the system status bar height so the content sits below
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val lp = statusBar.layoutParams
            lp.height = StatusBarUtils.getStatusBarHeight(statusBar.context)
        }
        // Created once here, but registered in each onResume and unregistered in each onPause.
        homeWatcher = HomeWatcherReceiver()
        storeParam = intent?.getSerializableExtra(KEY_STORE_PARAM) as? StoreParam ?: StoreParam()
        // Falls back to an empty list when the extra is missing or not a list.
        sortColumns = intent?.getSerializableExtra(KEY_SHOP_COLUMNS) as? List<ColumnItem> ?: emptyList()
        searchHint = intent?.getStringExtra(KEY_SEARCH_HINT) ?: ""
        // An empty extra sets the hint to null, so search() finds no hint to fall back to and does
        // nothing on empty input.
        val hint = searchHint.ifEmpty { null }
        findViewById<EditText>(shopping.store.R.id.commerce_store_search_input).hint = hint
        findViewById<EditText>(shopping.store.R.id.commerce_store_search_input).addTextChangedListener(InputWatcher(this))
        findViewById<ImageView>(shopping.store.R.id.search_icon).setOnClickListener(SearchIconClickListener(this))
        findViewById<EditText>(shopping.store.R.id.commerce_store_search_input).setOnEditorActionListener(EditorActionListener(this))
        findViewById<TextView>(shopping.store.R.id.search_cancel).setOnClickListener(SearchButtonClickListener(this))
        findViewById<ImageView>(shopping.store.R.id.close).setOnClickListener(CloseClickListener(this))
    }

    override fun onDestroy() {
        PrivacyDetector.onActivityDestroy(this)
        super.onDestroy()
        immersionBar?.destroy()
    }

    /**
     * Cleared before super so the onPause that follows finishing reports an initiative exit.
     */
    override fun onBackPressed() {
        otherExit = false
        super.onBackPressed()
        finish()
    }

    override fun onStart() {
        PrivacyDetector.onActivityStart(this)
        super.onStart()
    }

    // Stop handling is delegated to ActivityHooks.
    override fun onStop() {
        PrivacyDetector.onActivityStop(this)
        ActivityHooks.stop(this)
    }

    // Gives ActivityHooks access to the superclass onStop.
    fun superOnStop() {
        super.onStop()
    }

    override fun onPause() {
        PrivacyDetector.onActivityPause(this)
        super.onPause()

        // Elapsed time since the last onResume, in milliseconds.
        val stayTime = SystemClock.elapsedRealtime() - resumeTime
        PageStayEvent2().apply {
            this.stayTime = stayTime
            exitMethod = if (otherExit) "other" else "initiative"
            authorId = storeParam.userInfo.uid
            referFrom = storeParam.referFrom
        }.post()

        // Pairs with the registration in onResume, so the receiver is only registered while the
        // screen is resumed.
        homeWatcher?.let { unregisterReceiver(it) }
    }

    override fun onResume() {
        PrivacyDetector.onActivityResume(this)
        super.onResume()
        otherExit = true
        // Replaced on each resume; a Home press marks the coming pause as an initiative exit.
        homeWatcher?.listener = object : HomeWatcherReceiver.HomeKeyListener {
            override fun onHomePressed() {
                otherExit = false
            }

        }
        // ACTION_CLOSE_SYSTEM_DIALOGS is the broadcast Android sends when system dialogs are
        // dismissed, including on a Home press.
        ActivityHooks.registerReceiver(
            this,
            homeWatcher,
            IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        )
        // Runs ShowKeyboardRunnable on the input view 300 ms later, on every resume.
        findViewById<EditText>(shopping.store.R.id.commerce_store_search_input).postDelayed(ShowKeyboardRunnable(this), 300L)
        resumeTime = SystemClock.elapsedRealtime()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        PrivacyDetector.onActivitySaveInstanceState(this, outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Switches the status bar to dark icons; the ImmersionBar kept here is destroyed in onDestroy.
     */
    override fun setStatusBarColor() {
        super.setStatusBarColor()
        immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarDarkFont(true)?.init()
    }

    private fun search() {
        // Trimmed, so input of only spaces counts as empty and falls through to the hint.
        val keyWord = findViewById<EditText>(shopping.store.R.id.commerce_store_search_input).text?.toString()?.trim()
        var searchText = keyWord
        // Falls back to the hint unless it is the default placeholder.
        if (TextUtils.isEmpty(searchText)) {
            val searchBar = findViewById<EditText>(shopping.store.R.id.commerce_store_search_input)
            searchText = searchBar.hint?.toString()
            if (TextUtils.isEmpty(searchText) || searchText == resources.getString(shopping.store.R.string.store_search_bar_hint)) {
                return
            }
        }

        // The result screen gets the same StoreParam and sort columns plus the resolved keyword;
        // request code 1 is not checked in onActivityResult.
        val intent = Intent(this, StoreSearchResultActivity::class.java)
        intent.putExtra(KEY_STORE_PARAM, storeParam)
        intent.putExtra(KEY_SHOP_COLUMNS, sortColumns as Serializable)
        intent.putExtra(KEY_KEYWORD, searchText)
        startActivityForResult(intent, 1)
        // Turns off the transition animation between the two screens.
        overridePendingTransition(0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code matters; any other code, such as RESULT_CANCELED, leaves the input
        // and screen as they are.
        when (resultCode) {
            Activity.RESULT_OK -> findViewById<EditText>(shopping.store.R.id.commerce_store_search_input).setText("")
            RESULT_FINISH -> finish()
        }
    }

    private class EditorActionListener(val activity: StoreSearchActivity) : TextView.OnEditorActionListener {

        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                activity.search()
            }
            // Returns false so the editor's default handling still runs after a search action.
            return false
        }
    }

    private class SearchIconClickListener(private val activity: StoreSearchActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            // Hides the soft keyboard before opening the result screen.
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activity.findViewById<EditText>(shopping.store.R.id.commerce_store_search_input).windowToken, 0)
            activity.search()
        }

    }

    private class SearchButtonClickListener(private val activity: StoreSearchActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            // Starts a search just as the search icon and keyboard action do.
            activity.search()
        }
    }

    private class CloseClickListener(private val activity: StoreSearchActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            // Same as back: marks the exit as initiative before finishing.
            activity.otherExit = false
            activity.finish()
        }
    }

    companion object {
        private const val KEY_STORE_PARAM = "store_param"
        private const val KEY_SHOP_COLUMNS = "shop_columns"
        private const val KEY_KEYWORD = "key_word"
        private const val KEY_SEARCH_HINT = "search_hint"
        /**
         * Public so other classes can return it; differs from RESULT_OK (-1) and RESULT_CANCELED
         * (0), so onActivityResult can tell them apart.
         */
        const val RESULT_FINISH = 100
    }
}
