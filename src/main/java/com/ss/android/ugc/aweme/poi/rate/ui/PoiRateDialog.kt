/*
 * Shows a bottom sheet where a user rates a place and, once it is rated, can go on to record a
 * video. onCreate copies the params into fields, sizes the window, binds the listener classes and
 * calls fetchRate. The response decides whether the sheet stays unrated or goes straight to
 * showRatedState. The listeners read and write the public fields here, so those fields are the
 * state this class shares with them.
 */
package com.ss.android.ugc.aweme.poi.rate.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDialog
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.ar.ShootParamsBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateApi
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateResponse
import com.ss.android.ugc.aweme.poi.ui.publish.PoiContext
import com.ss.android.ugc.aweme.poi.widget.RatingBar
import com.ss.android.ugc.aweme.services.IExternalService
import com.ss.android.ugc.aweme.services.external.ui.PoiConfig
import com.ss.android.ugc.aweme.services.external.ui.RecordConfig
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.UUID

/**
 * paramMap is passed as-is to every analytics event logged here, and it supplies coupon_code and
 * supplier_id to openRecord.
 */
class PoiRateDialog(val mContext: Context, val param: PoiRateParams, var paramMap: HashMap<String, String>) :
    AppCompatDialog(mContext, R.style.PoiRateDialog) {

  companion object {

    /**
     * Each method first calls PatchProxy with this redirect; when the result reports isSupported,
     * the method returns at once and skips its normal body.
     */
    @JvmStatic
    var patchRedirect: ChangeQuickRedirect? = null

  }

  /**
   * The star count picked on the bar, written only by RatingChangeListener; SubmitClickListener
   * treats 0 as no pick and sends the count multiplied by ten.
   */
  var rating = 0f
  /**
   * Holds the subscriptions from fetchRate and RatePoiObserver so that dismiss can cancel them
   * together.
   */
  val disposables = CompositeDisposable()

  /**
   * Becomes true when showRatedState runs; it turns the submit button into the record entry and
   * lets taps on the locked bar show the already-rated toast.
   */
  var hasRated = false

  /**
   * Empty until a response arrives; it is the draft lookup key in SubmitClickListener and goes
   * into the recorder context in openRecord.
   */
  var rateId = ""
  var ratePrompt = ""

  /**
   * These fields are assigned in initParams during onCreate, so reading them before then throws; a
   * null param becomes an empty string, and a null poiType becomes 0.
   */
  lateinit var poiId: String
  private lateinit var poiName: String
  private lateinit var poiLat: String
  private lateinit var poiLng: String

  var poiType = 0

  lateinit var orderId: String
  lateinit var spuId: String
  lateinit var couponId: String

  private var animatorSet: AnimatorSet? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 151773)
            .isSupported
    ) {
      return
    }
    // setContentView must come before bindListeners and fetchRate, which look up views by id, and
    // initParams must run before fetchRate reads the ids.
    super.onCreate(savedInstanceState)
    setContentView(R.layout.poi_rate_dialog_layout)
    initParams()
    // Anchors the window at the bottom, at full width and 360dp tall; on a screen density of 2
    // that is 720px.
    val window = window
    val p = window?.attributes
    p?.gravity = Gravity.BOTTOM
    p?.width = ViewGroup.LayoutParams.MATCH_PARENT
    p?.height = UIUtils.dip2Px(mContext, 360f).toInt()
    window?.attributes = p
    setCanceledOnTouchOutside(true)

    bindListeners()

    // Listeners are bound first, so the status view already has its error view and retry listener
    // if this request fails.
    fetchRate()
  }

  private fun initParams() {
    if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 151774).isSupported) {
      return
    }
    poiId = param.poiId ?: ""
    poiName = param.poiName ?: ""
    poiLat = param.poiLat ?: ""
    poiLng = param.poiLng ?: ""
    poiType = param.poiType ?: 0
    orderId = param.orderId ?: ""
    spuId = param.spuId ?: ""
    couponId = param.couponId ?: ""
  }

  /**
   * Loads the order's existing rating, and runs again from RetryClickListener. With no network it
   * only shows a toast and leaves the status view unchanged.
   */
  fun fetchRate() {
    if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 151782).isSupported) {
      return
    }
    if (!NetworkUtils.isNetworkAvailable(mContext)) {
      DmtToast.makeToast(mContext, R.string.poi_rate_no_network_err).show()
      return
    }
    findViewById<DmtStatusView>(R.id.status_view).showLoading()
    // Runs on the io scheduler and delivers to the main thread, because the callbacks touch views.
    PoiRateApi.create().requestRate(poiId, poiType, orderId, spuId, couponId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<PoiRateResponse> {
          override fun onComplete() {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 151768).isSupported) {
              return
            }
            findViewById<DmtStatusView>(R.id.status_view).visibility = View.GONE
          }

          override fun onSubscribe(d: Disposable) {
            if (PatchProxy.proxy(arrayOf(d), this, patchRedirect, false, 151767).isSupported) {
              return
            }
            disposables.add(d)
          }

          override fun onNext(it: PoiRateResponse) {
            if (PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 151766).isSupported) {
              return
            }
            // A null rateStruct leaves the bar and the button unchanged.
            it.rateStruct?.let {
              this@PoiRateDialog.rateId = it.rateId
              // For example, a score of 4 sets four stars and switches to the rated state, while 0
              // keeps the bar open for input.
              val rateLevel = it.rateScore.toFloat()
              // A score above zero means this order has already been rated.
              if (rateLevel <= 0f) {
                hasRated = false
                findViewById<RatingBar>(R.id.rating_bar).isClickable = true
                findViewById<LinearLayout>(R.id.ll_submit)
                    .setBackgroundResource(R.drawable.bg_btn_livepush_green)
              } else {
                findViewById<RatingBar>(R.id.rating_bar).setStar(rateLevel)
                showRatedState()
              }
            }
            // The prompt is stored even when rateStruct is null, and it later goes into the
            // recorder context.
            it.ratePrompt?.let {
              this@PoiRateDialog.ratePrompt = it
            }
          }

          override fun onError(e: Throwable) {
            if (PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 151765).isSupported) {
              return
            }
            // The retry button on this error view calls fetchRate again.
            findViewById<DmtStatusView>(R.id.status_view).showError()
          }

        })
  }

  /**
   * Locks the bar, shows the shoot icon, the prompt and the comment, relabels the button, and logs
   * the shoot-show event each time it runs. It is called from fetchRate when a score exists and
   * from SubmitClickListener before the rating is sent.
   */
  fun showRatedState() {
    if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 151775).isSupported) {
      return
    }
    hasRated = true
    val ratingBar = findViewById<RatingBar>(R.id.rating_bar)
    ratingBar.isClickable = false
    val imgShoot = findViewById<ImageView>(R.id.img_shoot)
    imgShoot.visibility = View.VISIBLE
    val llSubmit = findViewById<LinearLayout>(R.id.ll_submit)
    llSubmit.setBackgroundResource(R.drawable.bg_btn_livepush_white)
    val title = findViewById<DmtTextView>(R.id.tv_submit)
    title.setText(R.string.poi_rate_submit_text)
    val tvPrompt = findViewById<DmtTextView>(R.id.tv_degree_des)
    tvPrompt.visibility = View.VISIBLE
    val tvComment = findViewById<DmtTextView>(R.id.tv_poi_comment)
    tvComment.visibility = View.VISIBLE
    reportShootShow()

    val topContainerLP =
      findViewById<RelativeLayout>(R.id.top_container).layoutParams as RelativeLayout.LayoutParams
    val bottomContainerLP =
      findViewById<RelativeLayout>(R.id.bottom_container).layoutParams as RelativeLayout.LayoutParams
    // Both heights animate together over 250ms from their current values, the top to 88dp and the
    // bottom to 112dp; the update listeners receive the layout params.
    val preTop = topContainerLP.height
    val toTop = UIUtils.dip2Px(mContext, 88f).toInt()
    val preBottom = bottomContainerLP.height
    val toBottom = UIUtils.dip2Px(mContext, 112f).toInt()
    val topAnimator = ValueAnimator.ofInt(preTop, toTop)
    val bottomAnimator = ValueAnimator.ofInt(preBottom, toBottom)
    topAnimator.addUpdateListener(TopHeightAnimatorListener(this, topContainerLP))
    bottomAnimator.addUpdateListener(BottomHeightAnimatorListener(this, bottomContainerLP))
    animatorSet = AnimatorSet()
    animatorSet?.duration = 250
    animatorSet?.playTogether(topAnimator, bottomAnimator)
    animatorSet?.start()
  }

  private fun bindListeners() {
    if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 151771).isSupported) {
      return
    }
    findViewById<DmtStatusView>(R.id.status_view).setBuilder(
        DmtStatusView.Builder.createDefaultBuilder(mContext).useDefaultLoadingView().setColorMode(0)
            .setErrorView(R.string.net_error, R.string.load_poi_rate_error,
                R.string.poi_rate_retry, RetryClickListener(this))
    )
    findViewById<ImageView>(R.id.img_close).setOnClickListener(DismissClickListener(this))
    findViewById<RatingBar>(R.id.rating_bar).setOnRatingChangeListener(RatingChangeListener(this))
    findViewById<RatingBar>(R.id.rating_bar).setUnClickableClickListener(UnclickableClickListener(this))
    findViewById<LinearLayout>(R.id.ll_submit).setOnClickListener(SubmitClickListener(this))
  }


  private fun reportShootShow() {
    if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 151783)
            .isSupported
    ) {
      return
    }
    EventLogger.onEvent("poi_rate_shoot_show", paramMap)
  }

  override fun show() {
    if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 151781)
            .isSupported
    ) {
      return
    }
    super.show()

    EventLogger.onEvent("poi_rate_show", paramMap)

  }

  override fun dismiss() {
    if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 151779)
            .isSupported
    ) {
      return
    }
    // Once disposed, a CompositeDisposable also disposes anything added to it later, so any
    // request subscribed after dismissal is dropped at once.
    disposables.dispose()

    // The set is null if showRatedState never ran.
    animatorSet?.cancel()

    super.dismiss()

  }

  /**
   * One random creationId links the posted shoot params to the RecordConfig. Coupon code and
   * supplier id default to empty when they are absent from paramMap.
   */
  fun openRecord() {
    if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 151777)
            .isSupported
    ) {
      return
    }
    val creationId = UUID.randomUUID().toString()
    val couponCode = this.paramMap["coupon_code"] ?: ""
    val supplierId = this.paramMap["supplier_id"] ?: ""
    ShootParamsBuilder().orderId(this.orderId).couponCode(couponCode).supplierId(supplierId).poiId(poiId)
        .creationId(creationId).shootWay("poi_rate").post()

    // The place name, its coordinates, and the rate id and prompt are packed into a PoiContext and
    // serialized as the POI sticker config.
    val poiContext = PoiContext()
    poiContext.mShootPoiId = poiId
    poiContext.mShootPoiName = poiName
    poiContext.setLat(poiLat)
    poiContext.setLng(poiLng)
    poiContext.mPoiRateId = rateId
    poiContext.mPoiRatePrompt = ratePrompt
    val builder = RecordConfig.Builder()
    builder.shootWay("poi_rate").creationId(creationId)
        .poiSticker(PoiConfig(PoiContext.serializeToStr(poiContext), null, null))

    val callback = RecordStartCallback(this, builder)
    val exService =
        AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false) as IExternalService
    exService.asyncService(callback)
  }
}
