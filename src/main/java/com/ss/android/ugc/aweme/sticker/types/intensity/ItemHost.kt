package com.ss.android.ugc.aweme.sticker.types.intensity

import android.view.View
import android.view.ViewStub
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.ss.android.ugc.aweme.R

/**
 * The intensity bar of the sticker panel, inflated from its stub on first show: its slider follows
 * the activity's ChangeIntensityViewModel progress, and a move by the user is a new intensity.
 */
class ItemHost(private val stub: ViewStub, private val activity: FragmentActivity) {
    private val viewModel = ViewModelProviders.of(activity).get(ChangeIntensityViewModel::class.java)
    private var bar: View? = null

    private fun bar(): View = bar ?: stub.inflate().also { view ->
        bar = view
        val slider = view.findViewById<SeekBar>(R.id.intensity_seek_bar)
        slider.max = 100
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) viewModel.updateIntensity(progress, true)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        viewModel.progress.observe(activity) { if (it != null) slider.progress = it }
    }

    fun show() {
        bar().visibility = View.VISIBLE
    }

    fun hide() {
        bar?.visibility = View.GONE
    }
}
