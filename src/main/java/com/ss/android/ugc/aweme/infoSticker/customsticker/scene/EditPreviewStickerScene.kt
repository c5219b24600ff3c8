package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bytedance.jedi.arch.JediView
import com.bytedance.lighten.loader.SmartImageView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.infoSticker.customsticker.EditPreviewStickerViewModel
import com.ss.android.ugc.aweme.infoSticker.customsticker.helper.Coordinate
import com.ss.android.ugc.aweme.infoSticker.widget.AnimationPathView
import com.ss.android.ugc.effectmanager.effect.model.Effect
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The preview of a custom sticker made from the user's image (argument [ARG_FILE_PATH]): the image
 * fitted in the stage, and, where the cut-out is enabled, an entry that cuts the subject out. While
 * the cut-out runs a frame is traced round the image; then the subject's outline is traced and the
 * cut-out grows into place. A tap above or below the stage, or on close, leaves the preview.
 */
class EditPreviewStickerScene : Fragment(), JediView {
    /** The image the preview shows. */
    class StickerInfo(val filePath: String)

    lateinit var stickerInfo: StickerInfo
    var effect: Effect? = null
    lateinit var viewModel: EditPreviewStickerViewModel

    lateinit var originalView: SmartImageView
    lateinit var reactView: AnimationPathView
    lateinit var maskContainer: RelativeLayout
    lateinit var maskPathView: AnimationPathView
    lateinit var cutoutView: SmartImageView
    lateinit var cutoutTv: TextView
    lateinit var cutoutIV: ImageView
    lateinit var errorView: TextView

    var imagePath: String = ""
    var imageWidth = 0
    var imageHeight = 0
    var imageLoaded = false
    var imageScale = 1f
    var targetWidth = 0
    var targetHeight = 0
    var targetScale = 1f
    var displayWidth = 0
    var displayHeight = 0
    var displayLeft = 0f
    var displayTop = 0f
    var cutoutLeft = 0
    var cutoutTop = 0
    var cutoutImageWidth = 0
    var cutoutImageHeight = 0
    var cutoutPath: String? = null
    var cutoutDisabled = true
    var layoutInitialized = false
    var hasCutoutData = false
    var isCutoutAnimating = false
    var pathAnimationCompleted = false
    var stopped = false
    /** 0: the image; 1: cutting out; 2: the cut-out shown. */
    var animationState = 0
    var valueAnimator: ValueAnimator? = null
    val framePoints: MutableList<List<Coordinate>> = ArrayList()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stickerInfo = StickerInfo(arguments?.getString(ARG_FILE_PATH) ?: "")
        viewModel = ViewModelProviders.of(this).get(EditPreviewStickerViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.BLACK)
        }
        val close = TextView(context).apply {
            setText(R.string.custom_sticker_close)
            setTextColor(Color.WHITE)
            setOnClickListener(CloseClickListener(this@EditPreviewStickerScene))
        }
        root.addView(close)
        root.addView(View(context).apply { setOnClickListener(TopClickListener(this@EditPreviewStickerScene)) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val stage = FrameLayout(context)
        originalView = SmartImageView(context)
        stage.addView(originalView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        reactView = AnimationPathView(context).apply { visibility = View.INVISIBLE }
        stage.addView(reactView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        maskContainer = RelativeLayout(context)
        cutoutView = SmartImageView(context).apply { visibility = View.INVISIBLE }
        maskContainer.addView(cutoutView, RelativeLayout.LayoutParams(0, 0))
        maskPathView = AnimationPathView(context).apply { visibility = View.INVISIBLE }
        maskContainer.addView(maskPathView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        stage.addView(maskContainer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(stage, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 6f))
        errorView = TextView(context).apply {
            setTextColor(Color.WHITE)
            visibility = View.GONE
        }
        root.addView(errorView)
        val entry = LinearLayout(context).apply { gravity = Gravity.CENTER }
        cutoutIV = ImageView(context).apply {
            setImageResource(R.drawable.custom_sticker_cutout)
            visibility = View.INVISIBLE
        }
        cutoutTv = TextView(context).apply {
            setText(R.string.custom_sticker_cutout)
            setTextColor(Color.WHITE)
            visibility = View.INVISIBLE
        }
        entry.addView(cutoutIV)
        entry.addView(cutoutTv)
        entry.setOnClickListener { onCutoutEntryClick() }
        root.addView(entry)
        root.addView(View(context).apply { setOnClickListener(BottomClickListener(this@EditPreviewStickerScene)) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectSubscribe(viewModel, CancelProperty as kotlin.reflect.KProperty1<com.ss.android.ugc.aweme.infoSticker.customsticker.EditPreviewStickerState, com.bytedance.jedi.arch.n?>,
            subscriber = ShowMaskConsumer(this))
        selectSubscribe(viewModel, CutoutDataProperty as kotlin.reflect.KProperty1<com.ss.android.ugc.aweme.infoSticker.customsticker.EditPreviewStickerState, com.ss.android.ugc.aweme.infoSticker.customsticker.api.CutoutData?>,
            subscriber = CutoutDataSubscriber(this))
        selectSubscribe(viewModel, CutoutErrorProperty as kotlin.reflect.KProperty1<com.ss.android.ugc.aweme.infoSticker.customsticker.EditPreviewStickerState, com.ss.android.ugc.aweme.infoSticker.customsticker.api.CutoutException?>,
            subscriber = ErrorMessageConsumer(this))
        val sizes = ViewSizeConsumer(this)
        selectSubscribe(viewModel, CompressBitmapEventProperty as kotlin.reflect.KProperty1<com.ss.android.ugc.aweme.infoSticker.customsticker.EditPreviewStickerState, com.bytedance.jedi.arch.JediPairEvent<Int, Int>?>) { subscriber, event ->
            if (event != null) sizes.invoke(subscriber, event.pair)
        }
        disposables.add(Observable.create(ImageSizeSubscriber<Any>(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { showError(getString(R.string.custom_sticker_image_error)) }) {
                // The image loads at the stage's next layout, which this asks for.
                ImageLoadAction(this).run()
                originalView.requestLayout()
            })
    }

    /** The cut-out entry: cuts the subject out of the image, or goes back to the image after a cut-out. */
    fun onCutoutEntryClick() {
        if (cutoutDisabled || !imageLoaded || isCutoutAnimating) return
        if (animationState == 2) {
            originalView.visibility = View.VISIBLE
            cutoutView.visibility = View.INVISIBLE
            animationState = 0
            updateCutoutEntry(R.string.custom_sticker_cutout, R.drawable.custom_sticker_cutout)
            return
        }
        animationState = 1
        isCutoutAnimating = false
        hasCutoutData = false
        errorView.visibility = View.GONE
        reactView.setCompleteListener(CompleteListener(this))
        valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(300).apply {
            addUpdateListener(ScaleAlphaUpdateListener(this@EditPreviewStickerScene))
            addListener(LoadFileAnimatorListener(this@EditPreviewStickerScene))
            start()
        }
    }

    /** A pass of the frame ended before the cut-out came: the frame is traced again. */
    fun onPathAnimationComplete() {
        if (!hasCutoutData) {
            pathAnimationCompleted = false
        }
    }

    fun updateCutoutEntry(text: Int, icon: Int) {
        cutoutTv.setText(text)
        cutoutIV.setImageResource(icon)
    }

    fun showError(message: String) {
        animationState = 0
        isCutoutAnimating = false
        reactView.setShowAnimation(false)
        reactView.visibility = View.INVISIBLE
        originalView.alpha = 1f
        originalView.scaleX = 1f
        originalView.scaleY = 1f
        errorView.text = message
        errorView.visibility = View.VISIBLE
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /** Leaves the preview. */
    fun dismiss() {
        viewModel.cancel()
    }

    fun exit(animated: Boolean) {
        viewModel.compositeDisposable?.dispose()
        val activity = activity ?: return
        // Shown alone in its activity, the preview closes it; shown over a panel, it leaves the panel.
        if (parentFragment == null && parentFragmentManager.fragments.size <= 1) {
            activity.finish()
        } else {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        valueAnimator?.cancel()
        super.onDestroyView()
    }

    companion object {
        const val ARG_FILE_PATH = "file_path"
    }
}
