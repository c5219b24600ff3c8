/*
 * Runs one keyed job and publishes its lifecycle as DownloadEvents on a BehaviorSubject, so late
 * subscribers still see the latest state. Each task also orders itself against other tasks, first
 * by urgency and then by priority.
 */
package com.ss.android.ugc.tools.effect.download

import com.ss.android.ugc.tools.download.api.DownloadEvent
import com.ss.android.ugc.tools.download.api.DownloadStatus
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.Future

internal class PrioritizedTask<KEY, RESULT>(
    val key: KEY,
    val priority: Int,
    private val function: BiFunction<KEY, (Int) -> Unit, RESULT>,
    @Volatile var urgent: Boolean,
    @Volatile var future: Future<*>? = null
) : Comparable<Any>, Runnable {
    val subject = BehaviorSubject.create<DownloadEvent<KEY, RESULT>>()!!
    /**
     * Urgent tasks sort before non-urgent ones, and tasks of equal urgency sort by smaller
     * priority first; for example, an urgent task with priority 5 precedes a non-urgent task with
     * priority 1.
     */
    override fun compareTo(other: Any): Int {
        if (other is PrioritizedTask<*, *>) {
            if (urgent == other.urgent) {
                return priority.compareTo(other.priority)
            } else if (urgent) {
                return -1
            } else {
                return 1
            }
        } else return 0
    }

    override fun run() {
        subject.onNext(DownloadEvent(DownloadStatus.START, key, null, null))
        try {
            // Progress reports reuse the START status and carry the progress value in the extra
            // field.
            val result = function.apply(key) { progress ->
                subject.onNext(DownloadEvent(DownloadStatus.START, key, null, null, progress))
            }
            subject.onNext(DownloadEvent(DownloadStatus.SUCCESS, key, result, null))
        } catch (e: Exception) {
            subject.onNext(DownloadEvent(DownloadStatus.FAILED, key, null, e))
        } finally {
            // The subject always completes, and for any Exception a single FAILED event comes
            // before the completion.
            subject.onComplete()
        }
    }
}
