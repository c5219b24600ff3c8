package dmt.av.video.log

import android.util.Log

/** Records the steps of a long edit task (a step number, the step and the task) to the log. */
object StepMonitor {
    @JvmStatic
    fun log(step: Int, name: String, task: String) {
        Log.i("StepMonitor", "$task #$step $name")
    }
}
