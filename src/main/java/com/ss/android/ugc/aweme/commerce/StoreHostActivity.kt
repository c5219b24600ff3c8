/*
 * Opens one screen of the shopping, live and ad features on a page of its own, chosen by the
 * string extra "screen" and fed by the other extras, such as those the StoreEntries bundles carry.
 * onCreate builds the chosen screen once. Some screens add a fragment to the content view, some
 * show a dialog or pop-up, and others build a small view tree whose view with id store_host_result
 * shows what the screen reports. Screens that load data first fetch it asynchronously and build
 * their views on the main thread when it arrives. Four fields keep what a screen leaves running,
 * and onResume, onPause and onDestroy forward to them or release them.
 */
package com.ss.android.ugc.aweme.commerce

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.ttcjpaysdk.view.TTCJPayKeyboardView
import com.bytedance.android.livesdk.livecommerce.broadcast.ui.ECTransactionDetailsFragment
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.User
import com.bytedance.android.livesdkapi.host.LocalLiveService
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.ad.LiveAdView
import com.ss.android.ugc.aweme.commercialize.loft.model.LoftData
import com.ss.android.ugc.aweme.commercialize.loft.model.LoftManager
import com.ss.android.ugc.aweme.commercialize.loft.model.LoftManagerSingleton
import java.io.File
import com.ss.android.ugc.aweme.live_ad.listener.LiveAdListener
import com.bytedance.android.livesdk.livecommerce.view.ECPromotionImageView
import com.bytedance.android.livesdk.livecommerce.view.FeatureContainerView
import com.bytedance.android.livesdkapi.commerce.model.FeatureInfo
import com.google.gson.Gson
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.collection.GoodsCollectFragment
import com.ss.android.ugc.aweme.commerce.sdk.generalservices.coupon.CouponSelectPopUp
import com.ss.android.ugc.aweme.commerce.sdk.generalservices.serviceexplain.ServiceIntroPopUp
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commerce.sdk.widget.SquareSlidesLayout
import com.ss.android.ugc.aweme.commerce.service.models.ServiceInfoItem
import com.ss.android.ugc.aweme.commercialize.views.bottomdialog.DatePickerDialog
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.api.StoreApi
import com.ss.android.ugc.aweme.commerce_challenge_impl.duet.ChallengeTaskDuetFragment
import com.ss.android.ugc.aweme.commerce_challenge_impl.duet.DuetAwemesManager
import com.ss.android.ugc.aweme.discover.model.DuetModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.commerce.sdk.navigation.ProductSelectedHandler
import com.ss.android.ugc.aweme.commerce.sdk.promotion.PromotionResultContinuation
import com.ss.android.ugc.aweme.commerce.sdk.card.CommerceGoodHalfCardContainer
import com.ss.android.ugc.aweme.commerce.sdk.display.ItemHost
import android.view.Gravity
import com.ss.android.ugc.aweme.commerce.sdk.promotion.api.PromotionApiClient
import com.ss.android.ugc.aweme.utils.SecUserIdManager
import bolts.Task
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Shows a screen of the shopping part whose own host page is not in the app, named by the extra
 * "screen": the favourite goods list, the goods' service introduction (the services given as JSON
 * in "services"), the goods' pictures (urls in "images", after the video page when "label" is
 * given), a goods item's shop coupons ("promotion_id"), the
 * not-enough-coupons sheet (VerifyCouponDialog), the settings page's e-shop row (EshopEntryItemPresenter), the pay number pad (the keys typed show
 * above it), the ad form's date picker (starting at "date"; the picked date shows on this page), or a
 * live room's goods entry (the feature "feature", animated by "animation") over the picture of its goods
 * ("images", first url) in the sale state "state", the streamer's orders of a live room ("room_id"), or the
 * floating live ad of the room "room_id" (its streamer "anchor_name", "stream_data"; what the ad reports
 * shows on this page), or the readying of the brand loft "activity_id" (whether it is ready, and the files
 * of its package, show on this page), or the duet panel of a challenge task over the videos "aweme_ids"
 * (comma-separated), looked up first, or the opening of a video's goods item: the goods items of the
 * video "aweme_ids" by "author_id" are fetched and the one "promotion_id" (of platform
 * "promotion_source") opens through the product router, or a feed video item ("aweme_ids", one video,
 * looked up first) with its shopping tag and goods card.
 */
class StoreHostActivity : AppCompatActivity() {
    /**
     * Set only by the live ad screen; it receives the activity's resume and pause and is destroyed
     * with the page.
     */
    private var liveAd: LiveAdListener? = null
    /**
     * The loft screen's listener, kept so onDestroy can remove it from the shared manager, which
     * lives on in the companion after this page is gone.
     */
    private var loftListener: LoftManager.Listener? = null
    /**
     * The video-detail load of the duet screen or the feed card screen, only one of which runs on
     * a page; onDestroy disposes it so that a late answer no longer reaches its subscriber.
     */
    private var duetLoad: Disposable? = null
    /**
     * The feed card screen's bound item, unbound in onDestroy.
     */
    private var feedItem: ItemHost? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager puts back any fragment already added to the content
        // view, so building the screen again would add a second one. The product opening is
        // skipped as well, because it already ran once. Screens made of plain views or dialogs
        // have no saved fragment and are built again.
        if (savedInstanceState != null && (supportFragmentManager.findFragmentById(android.R.id.content) != null ||
                intent.getStringExtra(KEY_SCREEN) == SCREEN_OPEN_PRODUCT)) return
        // A missing or unknown screen name matches no branch and leaves the page empty.
        when (intent.getStringExtra(KEY_SCREEN)) {
            SCREEN_FAVOURITE_GOODS -> supportFragmentManager.beginTransaction()
                .add(android.R.id.content, GoodsCollectFragment())
                .commitNow()
            SCREEN_SERVICE_INTRO -> {
                // The services extra is a JSON array of ServiceInfoItem, as
                // StoreEntries.serviceIntro writes it from each tag, title, content and url.
                val services = Gson().fromJson(intent.getStringExtra(KEY_SERVICES), Array<ServiceInfoItem>::class.java)
                val popUp = ServiceIntroPopUp(this, resources.displayMetrics.heightPixels)
                popUp.renderServices(services.toList())
                popUp.show(isFinishing)
            }
            SCREEN_GOODS_PICTURES -> {
                val slides = SquareSlidesLayout(this).apply { id = R.id.store_host_result }
                setContentView(slides)
                // Each image url becomes a UrlModel that holds only that url; with no images
                // extra, the slides get null.
                slides.urlModels = intent.getStringArrayExtra(KEY_IMAGES)?.map { url ->
                    UrlModel().apply { urlList = listOf(url) }
                }
                slides.setLabelText(intent.getStringExtra(KEY_LABEL))
            }
            SCREEN_SHOP_COUPONS -> CouponSelectPopUp(this, intent.getStringExtra(KEY_PROMOTION_ID)).show(isFinishing)
            SCREEN_VERIFY_COUPONS -> com.ss.android.ugc.aweme.commercialize.coupon.views.VerifyCouponDialog.show(this)
            SCREEN_ESHOP_SETTING -> {
                // The row starts GONE and is then handed to the presenter to bind.
                val row = com.bytedance.ies.dmt.ui.common.views.CommonItemView(this).apply { id = R.id.store_host_result; visibility = android.view.View.GONE }
                setContentView(row)
                com.ss.android.ugc.aweme.commerce.sdk.setting.page.EshopEntryItemPresenter().bindEshopItem(this, row)
            }
            SCREEN_PAY_KEYBOARD -> {
                val input = TextView(this).apply { id = R.id.store_host_result }
                val keyboard = TTCJPayKeyboardView(this, null).apply { id = R.id.store_pay_keyboard }
                keyboard.setOnKeyListener(object : TTCJPayKeyboardView.OnKeyListener {
                    // Each typed key is appended to the text above the pad.
                    override fun onInput(text: String) {
                        input.append(text)
                    }

                    override fun onDelete() {
                        // Drops the last character; on empty text, dropLast leaves it empty.
                        input.text = input.text.dropLast(1)
                    }
                })
                keyboard.setOnDoneListener(object : TTCJPayKeyboardView.OnDoneListener {
                    override fun onDone() {
                        finish()
                    }
                })
                setContentView(LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(input)
                    addView(keyboard)
                })
            }
            SCREEN_DATE_PICKER -> {
                val result = TextView(this).apply { id = R.id.store_host_result }
                setContentView(result)
                // The picker starts at the date extra, in the yyyy-MM-dd form that
                // StoreEntries.datePicker documents.
                val dialog = DatePickerDialog(this, DatePickerDialog.DatePickerParams().apply {
                    date = intent.getStringExtra(KEY_DATE)
                })
                dialog.listener = object : DatePickerDialog.DatePickerListener {
                    override fun onDateSelected(date: String) {
                        // A picked date shows on the page, and a cancel clears it.
                        result.text = date
                    }

                    override fun onCancel() {
                        result.text = ""
                    }
                }
                dialog.show()
            }
            // A missing room id is passed on as an empty string.
            SCREEN_LIVE_ORDERS -> supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ECTransactionDetailsFragment.newInstance(intent.getStringExtra(KEY_ROOM_ID).orEmpty()))
                .commitNow()
            SCREEN_LIVE_AD -> {
                // Enters the room through the local live service before the ad view is built. The
                // room id is parsed from text, since StoreEntries.liveAd writes its Long as a
                // string; a missing or non-numeric id becomes 0.
                LocalLiveService.getInstance().enterRoom(Room().apply {
                    id = intent.getStringExtra(KEY_ROOM_ID)?.toLongOrNull() ?: 0L
                    owner = User().apply { nickName = intent.getStringExtra(KEY_ANCHOR_NAME) }
                    multiStreamData = intent.getStringExtra(KEY_STREAM_DATA)
                })
                val result = TextView(this).apply { id = R.id.store_host_result }
                val ad = LiveAdView()
                setContentView(FrameLayout(this).apply {
                    addView(result)
                    // The ad's view is added after the result text, so it lies over that text in
                    // the frame.
                    addView(ad.createView(this@StoreHostActivity))
                })
                ad.bind(object : LiveAdListener.LiveAdCallback {
                    override fun onLiveClick(roomId: Long) {
                        result.text = getString(R.string.store_live_ad_opened, roomId)
                    }

                    override fun onCloseClick(roomId: Long) {
                        // A close destroys the ad at once; both a click and a close write the room
                        // id into the result text.
                        ad.destroy()
                        result.text = getString(R.string.store_live_ad_closed, roomId)
                    }

                    override fun onShowChanged(isShow: Boolean) {
                        // this page has nothing to make room for the ad
                    }
                })
                // Kept so that the activity's resume, pause and destroy reach the ad.
                liveAd = ad
            }
            SCREEN_BRAND_LOFT -> {
                val result = TextView(this).apply { id = R.id.store_host_result }
                setContentView(result)
                // LOFTS lives in the companion, so every instance of this page gets its manager
                // from the same object.
                val manager = LOFTS.get(this)
                val listener = object : LoftManager.Listener {
                    override fun onLoftReady(requestId: String, data: LoftData) {
                        // Shows the request id, the number of videos (0 when the list is null) and
                        // the sorted file names in the package's resource folder. File.list
                        // returns null when the path is not a readable folder, and that shows as
                        // an empty string.
                        result.text = getString(R.string.store_loft_ready, requestId, data.videoList?.size ?: 0,
                            File(manager.getResourcePath(data)).list()?.sorted()?.joinToString().orEmpty())
                    }

                    override fun onLoftAlternateReady(requestId: String, data: LoftData) {
                        result.text = getString(R.string.store_loft_opens, requestId)
                    }

                    override fun onLoftError(requestId: String, code: Int, error: Throwable?) {
                        result.text = getString(R.string.store_loft_not_ready, requestId, code)
                    }
                }
                // The listener is added before request so it is already in place when the result
                // is delivered, and it is kept for removal in onDestroy.
                manager.addListener(listener)
                loftListener = listener
                // A missing activity id is requested as an empty string.
                manager.request(intent.getStringExtra(KEY_ACTIVITY_ID).orEmpty(), this)
            }
            // Looks the videos up on an io thread and builds the panel on the main thread; a
            // failed load still shows the panel, over an empty list.
            SCREEN_CHALLENGE_DUET -> duetLoad = StoreApi.create().getVideosDetail(intent.getStringExtra(KEY_AWEME_IDS).orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showDuets(it.items.orEmpty()) }, { showDuets(emptyList()) })
            SCREEN_OPEN_PRODUCT -> {
                // as a video's goods entry does: the video's goods items (kept by video in
                // PromotionCache), then the wanted one opens through the product router
                val promotionId = intent.getStringExtra(KEY_PROMOTION_ID)
                // Only the id and author uid are set on this Aweme, and those are all that the
                // fetch and the handler read from it here.
                val aweme = Aweme().apply {
                    aid = intent.getStringExtra(KEY_AWEME_IDS)
                    authorUid = intent.getStringExtra(KEY_AUTHOR_ID)
                }
                // The promotion source falls back to 0 when the extra is missing.
                val handler = ProductSelectedHandler(intent.getLongExtra(KEY_PROMOTION_SOURCE, 0L), aweme, ENTER_FROM,
                    promotionId, this, "click_product", null, 0L, null)
                // The author's sec uid is looked up from the uid. Results come back on the UI
                // thread, and the handler runs only while the page is not finishing.
                PromotionApiClient.fetchPromotions(null, SecUserIdManager.getInstance().getSecUserId(aweme.authorUid),
                    aweme.aid, null, ENTER_FROM, null, "0")
                    .continueWith(PromotionResultContinuation({ items, message ->
                        if (!isFinishing) handler.invoke(items, message)
                    }, aweme.aid), Task.UI_THREAD_EXECUTOR)
            }
            // Reuses duetLoad so that onDestroy disposes this load too. Only the first video found
            // is shown; a failure or an empty answer leaves the page empty.
            SCREEN_FEED_CART_CARD -> duetLoad = StoreApi.create().getVideosDetail(intent.getStringExtra(KEY_AWEME_IDS).orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it.items?.firstOrNull()?.let(::showFeedItem) }, { })
            SCREEN_LIVE_GOODS -> {
                val entry = FeatureContainerView(this).apply { id = R.id.store_host_result }
                entry.bindFeature(intent.getStringExtra(KEY_FEATURE), FeatureInfo().apply {
                    animationUrl = intent.getStringExtra(KEY_ANIMATION)
                })
                val picture = ECPromotionImageView(this).apply { id = R.id.store_live_goods_picture }
                val url = intent.getStringArrayExtra(KEY_IMAGES)?.firstOrNull()
                // Any state other than the four named ones, null included, shows the plain picture
                // with the explainer.
                when (intent.getStringExtra(KEY_STATE)) {
                    STATE_PENDING -> picture.showPendingState(url)
                    STATE_STARTING -> picture.showStartingState(url)
                    STATE_SOLD_OUT -> picture.showSoldOutState(url)
                    STATE_ENDED -> picture.showEndedState(url)
                    else -> {
                        picture.showImage(url)
                        picture.showExplainer()
                    }
                }
                // 120 dp in pixels, e.g. 360 px at density 3.0; the picture is a square of that
                // size.
                val size = (resources.displayMetrics.density * 120).toInt()
                setContentView(LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(entry)
                    addView(picture, LinearLayout.LayoutParams(size, size))
                })
            }
        }
    }

    /** Hands the videos to the duet panel's manager, as the challenge page does, and shows the panel. */
    private fun showDuets(awemes: List<Aweme>) {
        // commitNow throws IllegalStateException once the state is saved, so a load that answers
        // after onSaveInstanceState, or on a finishing page, adds nothing.
        if (isFinishing || supportFragmentManager.isStateSaved) return
        // Replaces the shared manager's model, cursor and hasMore before the panel is added, so
        // nothing left by an earlier use of this singleton remains.
        DuetAwemesManager.inst().duetModel = DuetModel().apply {
            duetAwemes = awemes
            enterFrom = "launcher"
        }
        DuetAwemesManager.inst().cursor = 0L
        DuetAwemesManager.inst().hasMore = false
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ChallengeTaskDuetFragment())
            .commitNow()
    }

    /** A feed video item as the feed shows it: the video, its shopping tag and, over it, its goods card. */
    private fun showFeedItem(aweme: Aweme) {
        // The load can answer after the page has started finishing; in that case nothing is built.
        if (isFinishing) return
        val item = FrameLayout(this).apply { setBackgroundColor(0xFF161823.toInt()) }
        item.addView(TextView(this).apply {
            id = R.id.store_host_result
            text = aweme.desc
            setTextColor(0xFFFFFFFF.toInt())
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val tag = TextView(this).apply {
            id = R.id.store_feed_cart_tag
            // The tag text is formatted from the promotion's short title, or from an empty string
            // when the video has no promotion.
            text = getString(R.string.store_feed_cart_tag, aweme.promotion?.shortTitle().orEmpty())
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundColor(0xFFFF8A00.toInt())
        }
        val card = CommerceGoodHalfCardContainer(this).apply { id = R.id.store_feed_cart_card }
        val bottom = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(tag, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(card)
        }
        // The tag and the card sit at the bottom of the frame, over the description centred in it.
        item.addView(bottom, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        setContentView(item)
        // The item is bound after setContentView and kept so that onDestroy can unbind it.
        feedItem = ItemHost(card, tag, ENTER_FROM).also { it.bind(aweme, supportFragmentManager) }
    }

    override fun onResume() {
        super.onResume()
        // Only the live ad screen sets liveAd; on other screens this does nothing.
        liveAd?.onResume()
    }

    override fun onPause() {
        // The ad pauses before the activity does.
        liveAd?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Releases only what the created screen left running; every field that screen did not use
        // stays null and is skipped.
        liveAd?.destroy()
        loftListener?.let { LOFTS.get(this).removeListener(it) }
        duetLoad?.dispose()
        feedItem?.unbind()
        super.onDestroy()
    }

    companion object {
        /** The app's one loft manager. */
        private val LOFTS = LoftManagerSingleton()
        /**
         * Extras read in onCreate; the builders of the Bundle must write these same names.
         */
        const val KEY_SCREEN = "screen"
        const val SCREEN_BRAND_LOFT = "brand_loft"
        const val KEY_ACTIVITY_ID = "activity_id"
        const val KEY_SERVICES = "services"
        const val KEY_DATE = "date"
        const val SCREEN_PAY_KEYBOARD = "pay_keyboard"
        const val KEY_PROMOTION_ID = "promotion_id"
        const val SCREEN_SHOP_COUPONS = "shop_coupons"
        const val SCREEN_VERIFY_COUPONS = "verify_coupons"
        const val SCREEN_ESHOP_SETTING = "eshop_setting"
        const val KEY_IMAGES = "images"
        const val KEY_LABEL = "label"
        const val SCREEN_GOODS_PICTURES = "goods_pictures"
        const val SCREEN_FAVOURITE_GOODS = "favourite_goods"
        const val SCREEN_SERVICE_INTRO = "service_intro"
        const val SCREEN_DATE_PICKER = "date_picker"
        const val SCREEN_LIVE_GOODS = "live_goods"
        const val SCREEN_LIVE_ORDERS = "live_orders"
        const val KEY_ROOM_ID = "room_id"
        const val SCREEN_LIVE_AD = "live_ad"
        const val KEY_ANCHOR_NAME = "anchor_name"
        const val KEY_STREAM_DATA = "stream_data"
        const val KEY_FEATURE = "feature"
        const val KEY_ANIMATION = "animation"
        const val KEY_STATE = "state"
        const val SCREEN_CHALLENGE_DUET = "challenge_duet"
        /**
         * Holds comma-joined video ids for the duet panel, and a single video id for the product
         * opening and the feed card.
         */
        const val KEY_AWEME_IDS = "aweme_ids"
        const val STATE_PENDING = "pending"
        const val STATE_STARTING = "starting"
        const val STATE_SOLD_OUT = "sold_out"
        const val STATE_ENDED = "ended"
        const val SCREEN_OPEN_PRODUCT = "open_product"
        const val KEY_AUTHOR_ID = "author_id"
        const val KEY_PROMOTION_SOURCE = "promotion_source"
        const val SCREEN_FEED_CART_CARD = "feed_cart_card"
        /**
         * The enter_from given to the product handler, the promotion fetch and the feed item.
         */
        private const val ENTER_FROM = "launcher"
    }
}
