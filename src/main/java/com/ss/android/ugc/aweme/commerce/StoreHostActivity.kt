package com.ss.android.ugc.aweme.commerce

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.ttcjpaysdk.view.TTCJPayKeyboardView
import com.google.gson.Gson
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.collection.GoodsCollectFragment
import com.ss.android.ugc.aweme.commerce.sdk.generalservices.coupon.CouponSelectPopUp
import com.ss.android.ugc.aweme.commerce.sdk.generalservices.serviceexplain.ServiceIntroPopUp
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commerce.sdk.widget.SquareSlidesLayout
import com.ss.android.ugc.aweme.commerce.service.models.ServiceInfoItem
import com.ss.android.ugc.aweme.commercialize.views.bottomdialog.DatePickerDialog

/**
 * Shows a screen of the shopping part whose own host page is not in the app, named by the extra
 * "screen": the favourite goods list, the goods' service introduction (the services given as JSON
 * in "services"), the goods' pictures (urls in "images", after the video page when "label" is
 * given), a goods item's shop coupons ("promotion_id"), the pay number pad (the keys typed show
 * above it), or the ad form's date picker (starting at "date"; the picked date shows on this page).
 */
class StoreHostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        when (intent.getStringExtra(KEY_SCREEN)) {
            SCREEN_FAVOURITE_GOODS -> supportFragmentManager.beginTransaction()
                .add(android.R.id.content, GoodsCollectFragment())
                .commitNow()
            SCREEN_SERVICE_INTRO -> {
                val services = Gson().fromJson(intent.getStringExtra(KEY_SERVICES), Array<ServiceInfoItem>::class.java)
                val popUp = ServiceIntroPopUp(this, resources.displayMetrics.heightPixels)
                popUp.renderServices(services.toList())
                popUp.show(isFinishing)
            }
            SCREEN_GOODS_PICTURES -> {
                val slides = SquareSlidesLayout(this).apply { id = R.id.store_host_result }
                setContentView(slides)
                slides.urlModels = intent.getStringArrayExtra(KEY_IMAGES)?.map { url ->
                    UrlModel().apply { urlList = listOf(url) }
                }
                slides.setLabelText(intent.getStringExtra(KEY_LABEL))
            }
            SCREEN_SHOP_COUPONS -> CouponSelectPopUp(this, intent.getStringExtra(KEY_PROMOTION_ID)).show(isFinishing)
            SCREEN_PAY_KEYBOARD -> {
                val input = TextView(this).apply { id = R.id.store_host_result }
                val keyboard = TTCJPayKeyboardView(this, null).apply { id = R.id.store_pay_keyboard }
                keyboard.setOnKeyListener(object : TTCJPayKeyboardView.OnKeyListener {
                    override fun onInput(text: String) {
                        input.append(text)
                    }

                    override fun onDelete() {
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
                val dialog = DatePickerDialog(this, DatePickerDialog.DatePickerParams().apply {
                    date = intent.getStringExtra(KEY_DATE)
                })
                dialog.listener = object : DatePickerDialog.DatePickerListener {
                    override fun onDateSelected(date: String) {
                        result.text = date
                    }

                    override fun onCancel() {
                        result.text = ""
                    }
                }
                dialog.show()
            }
        }
    }

    companion object {
        const val KEY_SCREEN = "screen"
        const val KEY_SERVICES = "services"
        const val KEY_DATE = "date"
        const val SCREEN_PAY_KEYBOARD = "pay_keyboard"
        const val KEY_PROMOTION_ID = "promotion_id"
        const val SCREEN_SHOP_COUPONS = "shop_coupons"
        const val KEY_IMAGES = "images"
        const val KEY_LABEL = "label"
        const val SCREEN_GOODS_PICTURES = "goods_pictures"
        const val SCREEN_FAVOURITE_GOODS = "favourite_goods"
        const val SCREEN_SERVICE_INTRO = "service_intro"
        const val SCREEN_DATE_PICKER = "date_picker"
    }
}
