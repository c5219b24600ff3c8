package com.ss.android.ugc.aweme.moments.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.moments.settings.MomentsStorage
import io.reactivex.disposables.Disposable

/**
 * The moments tab of the photo chooser: before first use it asks the user to agree to photo
 * recognition; once agreed, recognition runs and the tab shows its state
 * (recognitionState: 0 not started, 1 recognising, 2 done).
 */
class ChooseMomentFragment : Fragment() {
    /** The shoot this choice belongs to. */
    class CreationContext(val shootWay: String, val creationId: String)

    val momentsStorage = MomentsStorage()
    var recognitionState = 0
    var recognitionDisposable: Disposable? = null
    var creationContext: CreationContext? = null
    private val controller = MomentsController()
    private var root: View? = null

    fun momentsController() = controller

    fun agreementLayout(): View = root!!.findViewById(R.id.moments_agreement)

    fun tipLayout(): View = root!!.findViewById(R.id.moments_tip)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        creationContext = arguments?.let { CreationContext(it.getString("shoot_way", ""), it.getString("creation_id", "")) }
        return inflater.inflate(R.layout.fragment_choose_moment, container, false).also { root = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.moments_agree).setOnClickListener(AgreeClickListener(this))
        view.findViewById<View>(R.id.moments_tip_close).setOnClickListener(CancelClickListener(this))
        if (!momentsStorage.isFirstClickAgreement()) {
            agreementLayout().visibility = View.GONE
            startRecognition()
        }
        updateViews()
    }

    /** Recognition begins (after the agreement) and its results are awaited. */
    private fun startRecognition() {
        recognitionState = 1
        recognitionDisposable = controller.startRecognition(3, 0.75f).subscribe(RecognitionResultConsumer(this), ErrorConsumer(this))
    }

    override fun onDestroyView() {
        recognitionDisposable?.dispose()
        recognitionDisposable = null
        root = null
        super.onDestroyView()
    }

    fun updateViews() {
        val view = root ?: return
        if (recognitionState == 1 && recognitionDisposable == null) {
            recognitionDisposable = controller.recognition?.subscribe(RecognitionResultConsumer(this), ErrorConsumer(this))
        }
        view.findViewById<MomentsLoadingView>(R.id.moments_loading).visibility = if (recognitionState == 1) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.moments_state).setText(
            when (recognitionState) {
                0 -> R.string.moments_not_started
                1 -> R.string.moments_recognising
                else -> R.string.moments_none
            }
        )
    }

    /** Recognition ended (or failed): its subscription goes and the tab shows the end. */
    fun releaseDisposable(disposable: Disposable) {
        disposable.dispose()
        if (recognitionDisposable === disposable) {
            recognitionDisposable = null
        }
        recognitionState = 2
        updateViews()
    }
}
