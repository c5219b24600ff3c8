package com.ss.android.ugc.aweme.property.vesdkpanel

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.ies.abmock.ABManager
import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.keva.Keva
import com.ss.android.ugc.aweme.experiment.MusicCoverAsyncAB
import com.ss.android.ugc.aweme.experiment.MusicNotesAsyncAB
import com.ss.android.ugc.aweme.experiments.DouyinShowSyncHotSoon
import com.ss.android.ugc.aweme.experiments.LoginGuideStyleOptimizeExperiment
import com.ss.android.ugc.aweme.experiments.LoginGuideTextOptimizeExperiment
import com.ss.android.ugc.aweme.performance.PerformanceOptimization

/**
 * The experiments of the app shell, one entry each: its key, its value now (a set value, else its
 * default group). A value set here is kept in the "abmock" Keva repo that ABManager reads; reset
 * (or clear) puts the default back.
 */
class ExperimentPanel : ABPanel() {
    override val panelEntities: List<PanelItem> = EXPERIMENTS.map { ExperimentItem(it) }

    override fun clearOptions() {
        panelEntities.forEach { it.applyValue(null) }
    }

    /** One experiment class marked @ABKey, boolean or int valued by its groups. */
    class ExperimentItem(private val experiment: Class<*>) : PanelItem {
        private val abKey: String = experiment.getAnnotation(ABKey::class.java)!!.value
        private val isBoolean = experiment.declaredFields.any { it.type == java.lang.Boolean.TYPE && it.isAnnotationPresent(com.bytedance.ies.abmock.annotations.Group::class.java) }

        override val key: String
            get() = if (isBoolean) ABManager.getInstance().getBooleanValue(experiment, true, abKey, 31744, false).toString()
            else ABManager.getInstance().getIntValue(experiment, true, abKey, 31744, 0).toString()
        override val option = if (isBoolean) PanelOptions.PanelItemType.CheckBox else PanelOptions.PanelItemType.Input
        override val hint: CharSequence? = experiment.simpleName
        override var title: String? = abKey

        override fun validate(value: String?): Boolean =
                value.isNullOrEmpty() || abKey.contains(value, true) || experiment.simpleName.contains(value, true)

        override fun applyValue(value: String?) {
            val repo = Keva.getRepo("abmock")
            when {
                value == null -> repo.erase(abKey)
                isBoolean -> repo.storeBoolean(abKey, value.toBoolean())
                else -> repo.storeInt(abKey, value.trim().toInt())
            }
        }
    }

    companion object {
        val EXPERIMENTS: List<Class<*>> = listOf(MusicCoverAsyncAB::class.java, MusicNotesAsyncAB::class.java,
                PerformanceOptimization::class.java, DouyinShowSyncHotSoon::class.java,
                LoginGuideStyleOptimizeExperiment::class.java, LoginGuideTextOptimizeExperiment::class.java)
    }
}

/** Debug screen that holds the experiment panel. */
class ExperimentPanelActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ExperimentPanel()).commitNow()
        }
    }
}
