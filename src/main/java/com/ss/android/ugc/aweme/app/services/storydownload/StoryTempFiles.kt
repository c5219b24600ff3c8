package com.ss.android.ugc.aweme.app.services.storydownload

import android.content.Context
import com.bytedance.ies.ugc.appcontext.AppContextManager
import java.io.File

/** The cache folder that story downloads go to before they are saved. */
object StoryTempFiles {
    fun dir(context: Context): File = File(context.cacheDir, "story_download").apply { mkdirs() }
}

/** Empties the story download cache (run when storage runs short). */
object CleanupTask : Runnable {
    override fun run() {
        val context = AppContextManager.getApplicationContext() ?: return
        StoryTempFiles.dir(context).listFiles()?.forEach { it.delete() }
    }
}
