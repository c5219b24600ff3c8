package com.ss.android.ugc.aweme.sticker.types.mimoji.scanface

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProviders
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.sticker.types.mimoji.MimojiSticker
import io.reactivex.disposables.Disposable

/**
 * The face-scan panel of an avatar (mimoji) sticker, over the camera: a hint that follows the scan's
 * status (ScanFaceStatusObserver on the activity's ScanFaceViewModel), the scan's text, the user's
 * avatars for the sticker, a button that makes an avatar from the scanned face and one that rebuilds
 * the first avatar from the server's current resources, and a line while an avatar is being made.
 */
class ScanFacePanel(private val activity: AppCompatActivity, root: ViewGroup, private val sticker: MimojiSticker) {
    /** The timer that tells the user no face was found; a new wait restarts it, and none runs while the panel is closed. */
    var timeoutDisposable: Disposable? = null
        set(value) { field = value; if (!isShowing) value?.dispose() }

    private val view: View = LayoutInflater.from(activity).inflate(R.layout.scan_face_panel, root, false)
    private val info: TextView = view.findViewById(R.id.scan_face_info)
    private val avatars: TextView = view.findViewById(R.id.scan_face_avatars)
    private val loading: View = view.findViewById(R.id.scan_face_loading)
    private val create: View = view.findViewById(R.id.scan_face_create)
    private val update: View = view.findViewById(R.id.scan_face_update)
    private val viewModel = ViewModelProviders.of(activity).get(ScanFaceViewModel::class.java)

    val hintView = ScanFaceHintView(view.findViewById(R.id.scan_face_hint))

    init {
        view.visibility = View.GONE
        root.addView(view)
        viewModel.pairData.observe(activity, ScanFaceStatusObserver(this, activity))
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) hide() })
        create.setOnClickListener { sticker.createAvatar() }
        update.setOnClickListener { sticker.updateFirstAvatar() }
    }

    val isShowing: Boolean get() = view.visibility == View.VISIBLE

    /** Opens the panel and starts waiting for a face. */
    fun show() {
        view.visibility = View.VISIBLE
        info.text = ""
        refresh()
        viewModel.pairData.value = Pair(16, null)
    }

    /** Closes the panel; the wait for a face stops. */
    fun hide() {
        view.visibility = View.GONE
        timeoutDisposable?.dispose()
        timeoutDisposable = null
    }

    /** The scan's line of text. */
    fun dispatchTextInfo(text: String?) {
        info.text = text ?: ""
    }

    /**
     * The scan moved on: the wait for a face stops; refresh shows the avatars again, releaseCamera
     * closes the panel.
     */
    fun updateScanState(refresh: Boolean, releaseCamera: Boolean) {
        timeoutDisposable?.dispose()
        timeoutDisposable = null
        if (refresh) refresh()
        if (releaseCamera) hide()
    }

    /** While an avatar is being made its line shows and the buttons wait. */
    fun updateLoading(show: Boolean, success: Boolean) {
        loading.visibility = if (show) View.VISIBLE else View.GONE
        create.isEnabled = !show
        update.isEnabled = !show && sticker.stickerList.isNotEmpty()
        if (!show && success) refresh()
    }

    /** Shows the user's avatars for the sticker. */
    fun refresh() {
        sticker.stickerList = sticker.currentEffect?.effectId?.let { sticker.stickerMap[it] }?.toMutableList() ?: sticker.stickerList
        avatars.text = activity.getString(R.string.mimoji_avatar_count, sticker.stickerList.size)
        update.isEnabled = loading.visibility != View.VISIBLE && sticker.stickerList.isNotEmpty()
    }
}
