package dmt.av.video.env

import android.app.Application
import java.io.File

/**
 * The video engine's environment of the app: its work folder under the app's files. prepare() sets
 * it up once; the engine itself is outside this app.
 */
class VideoEnvironment private constructor(private val application: Application) {

    @Volatile
    var isPrepared = false
        private set

    /** The engine's work folder. */
    val workspace: File get() = File(application.filesDir, "video_env")

    fun prepare() {
        if (isPrepared) return
        synchronized(this) {
            if (!isPrepared) {
                workspace.mkdirs()
                isPrepared = true
            }
        }
    }

    companion object {
        @Volatile
        private var instance: VideoEnvironment? = null

        fun getInstance(application: Application): VideoEnvironment =
            instance?.takeIf { it.application === application } ?: synchronized(this) {
                instance?.takeIf { it.application === application } ?: VideoEnvironment(application).also { instance = it }
            }
    }
}
