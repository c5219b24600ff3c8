package com.ss.android.ugc.aweme.mix

/**
 * A [Runnable] class to show the empty footer of the load-more list.
 *
 * @param fragment the current [MixDetailFragment] instance
 */
class ShowLoadMoreEmptyTask(private val fragment: MixDetailFragment): Runnable {

    override fun run() {
        // Changes the adapter's footer, so this must run on the main thread.
        fragment.listAdapter().showLoadMoreEmpty()
    }
}
