package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.android.livesdkapi.host.LocalLiveService
import bolts.Task
import com.bytedance.common.utility.UIUtils
import com.google.gson.Gson
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.preview.api.PreviewApi
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.SkuSelectPopUpDialogFragment
import com.ss.android.ugc.aweme.commerce.service.models.CartItem
import com.ss.android.ugc.aweme.commerce.service.models.SkuContainer
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.AnchorCollectTipDialog
import com.ss.android.ugc.aweme.commerce.sdk.preview.dialog.CopyTextDialog
import com.ss.android.ugc.aweme.commerce.sdk.preview.dialog.FullReductionDialog
import com.ss.android.ugc.aweme.commerce.service.models.CommerceDetail
import com.ss.android.ugc.aweme.commerce.service.models.CommerceUser

/**
 * Opens, by itself, a piece of the goods pages whose caller is not in the build (most are of the
 * older preview page): extra "show" names it: "collect_tip" (the goods page's tip on collecting goods), "full_reduction" (the full-reduction sheet of "url"), "copy_text" (copies
 * "title" and shows "content") or "live_preview" (the author's live mini-player, "user_id" and
 * "nickname", over the live room the viewer is in) or "preview" (the older preview page of "promotion_id", "product_id" and
 * "author_id", opened through PreviewLauncher as a goods card does; this screen then closes) or
 * "sku_popup" (the legacy SKU popup of "promotion_id" and "product_id": its SKUs are fetched, then
 * SkuSelectPopUpDialogFragment shows them with "price"; an item without SKUs shows the server's message).
 */
class PreviewPiecesActivity : AppCompatActivity() {

    var livePreview: LivePreviewController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        setContentView(root)
        when (intent.getStringExtra("show")) {
            "full_reduction" -> FullReductionDialog(this, intent.getStringExtra("url")).show()
            "copy_text" -> CopyTextDialog(this, intent.getStringExtra("title").orEmpty(), intent.getStringExtra("content")).copyToClipboard()
            "live_preview" -> startLivePreview(root)
            "collect_tip" -> AnchorCollectTipDialog(this) {}.show()
            "preview" -> openPreview()
            "sku_popup" -> openSkuPopup()
        }
    }

    var skuPopup: SkuSelectPopUpDialogFragment? = null

    private fun openSkuPopup() {
        val cartItem = CartItem().apply {
            promotionId = intent.getStringExtra("promotion_id")
            productId = intent.getStringExtra("product_id")
            title = intent.getStringExtra("title")
            url = intent.getStringExtra("url")
        }
        PreviewApi.fetchSku(cartItem.promotionId, cartItem.productId).continueWith({ task ->
            val json = task.result?.skuJson
            if (task.isFaulted || json.isNullOrEmpty()) {
                UIUtils.displayToast(this, task.result?.message ?: getString(R.string.goods_sku_load_failed))
            } else if (!isFinishing) {
                val container = Gson().fromJson(json, SkuContainer::class.java)
                cartItem.skus = container.skuList
                cartItem.specGroups = container.specificInfoList
                skuPopup = SkuSelectPopUpDialogFragment.show(supportFragmentManager, cartItem,
                    intent.getStringExtra("price").orEmpty(), intent.getStringExtra("entrance_info"))
            }
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun startLivePreview(root: FrameLayout) {
        val dp = { value: Float -> UIUtils.dip2Px(this, value).toInt() }
        val dragView = FrameLayout(this).apply { visibility = View.GONE }
        val outBox = FrameLayout(this)
        dragView.addView(outBox, FrameLayout.LayoutParams(dp(92f), dp(164f)))
        val closeBtn = TextView(this).apply {
            text = "×"
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }
        dragView.addView(closeBtn, FrameLayout.LayoutParams(dp(24f), dp(24f), Gravity.END))
        root.addView(dragView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
        val user = CommerceUser().apply {
            uid = intent.getStringExtra("user_id")
            nickname = intent.getStringExtra("nickname")
        }
        val live = LocalLiveService.getInstance()
        livePreview = LivePreviewController(this, outBox, dragView, closeBtn, user, live)
            .setAvailabilityCheck { live.currentRoom != null }
            .setCallbacks({}, {}, {})
            .start()
    }

    /** The preview page of the goods item named by the extras, through its launcher. */
    private fun openPreview() {
        val detail = CommerceDetail(intent.getStringExtra("enter_from"), intent.getStringExtra("enter_method"),
            System.currentTimeMillis())
        detail.promotionId = intent.getStringExtra("promotion_id")
        detail.productId = intent.getStringExtra("product_id")
        detail.author = CommerceUser().apply { uid = intent.getStringExtra("author_id") }
        PreviewLauncher.show(this, detail)
        finish()
    }

    override fun onDestroy() {
        livePreview?.stop()
        super.onDestroy()
    }
}
