/*
 * Shows a list of stories in a RecyclerView paged by a ViewPagerLayoutManager. It loads them from
 * AllStoryApi in cursor-based pages of 30 and appends them to StoryVideoAdapter. Playback of the
 * story held in mAwemeWithComment is paused and resumed through StoryActionHelper around lifecycle
 * callbacks, the popup menu, deletion and download. Deletion runs through a confirmation dialog
 * and a delete request whose result arrives in onDeleteSuccess or onDeleteFail; download first
 * checks the storage write permission. The loading flag stops page requests from overlapping,
 * while mIsDeleting and mIsDownloading keep onDismissMenu from resuming playback while an action
 * is pending.
 */
package com.ss.android.ugc.aweme.story.profile.view

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.dialog.DmtAlertDialog
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.services.storydownload.StoryDownloadService
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.story.api.DownloadCallback
import com.ss.android.ugc.aweme.story.api.StoryDownloadApi
import com.ss.android.ugc.aweme.story.api.model.AwemeWithComment
import com.ss.android.ugc.aweme.story.base.user.StoryBase
import com.ss.android.ugc.aweme.story.feed.delete.DeleteStoryPresenter
import com.ss.android.ugc.aweme.story.feed.delete.DeleteStoryPresenter.DeleteListener as DeleteResultListener
import com.ss.android.ugc.aweme.story.metrics.StoryMetrics
import com.ss.android.ugc.aweme.story.profile.model.AllStoryApi
import com.ss.android.ugc.aweme.story.profile.model.AllStoryLoadMoreParams
import com.ss.android.ugc.aweme.story.profile.model.AllStoryResponse
import com.ss.android.ugc.aweme.story.remote.StoryRequests
import com.ss.android.ugc.aweme.story.request.StoryDeleteParam
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.TimeZone

class VideoWrapperFragment : Fragment(), DeleteResultListener, DeleteListener {

    companion object {
        @JvmStatic
        fun newInstance(): VideoWrapperFragment {
            val fragment = VideoWrapperFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in onViewCreated; its listener is a PageChangeListener that refers back to this
     * fragment.
     */
    private lateinit var viewManager: ViewPagerLayoutManager
    lateinit var recyclerVideoArea: RecyclerView
    /**
     * Built when the fragment is constructed, so each fragment instance has its own Retrofit
     * service.
     */
    private val api: AllStoryApi = AllStoryApi.SERVICE.createNewRetrofit(AllStoryApi.BASE_URL).create(AllStoryApi::class.java)
    @JvmField
    var loadMoreParams: AllStoryLoadMoreParams
    lateinit var viewAdapter: StoryVideoAdapter
    @JvmField
    var loading = false
    /**
     * Holds the subscription of the latest page request so onDestroyView can cancel it.
     */
    private var pageDisposable: Disposable? = null
    @JvmField
    var mAwemeWithComment: AwemeWithComment? = null
    @JvmField
    var mIsDeleting = false
    @JvmField
    var mIsDownloading = false
    /**
     * Index into videoDataSet; onPopMenu clamps it to the list's last index before using it.
     */
    var currentPosition = 0

    init {
        loadMoreParams = AllStoryLoadMoreParams(0L, 1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.layout_video_wrapper, container, false)
        recyclerVideoArea = rootView.findViewById(R.id.recyclerVideoArea) as RecyclerView
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must exist before loadData runs, because onNext appends to the lateinit
        // viewAdapter and would throw if it were unset.
        viewManager = ViewPagerLayoutManager(context)
        viewAdapter = StoryVideoAdapter(this)
        recyclerVideoArea.adapter = viewAdapter
        viewManager.listener = PageChangeListener(this)
        recyclerVideoArea.layoutManager = viewManager
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the resume until the view's queued work has run; if there is no view,
        // nothing is resumed.
        view?.post(object : Runnable {
            override fun run() {
                val currentAweme = mAwemeWithComment
                if (currentAweme != null) {
                    StoryActionHelper.instance.resume(currentAweme)
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        val currentAweme = mAwemeWithComment
        if (currentAweme != null) {
            StoryActionHelper.instance.pause(currentAweme)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels an in-flight page request so its onNext cannot add items to the adapter of a
        // destroyed view. Resetting loading lets the next view's loadData start a fresh request.
        pageDisposable?.dispose()
        pageDisposable = null
        loading = false
    }

    /**
     * Flattens the per-day groups into one list in their original order; for example, days holding
     * 2 and 3 stories give 5 items. A null dailyStoryList yields an empty list.
     */
    fun formatStoryList(response: AllStoryResponse): List<AwemeWithComment> {
        val dailyStoryList = response.dailyStoryList ?: return emptyList()
        val videoList = ArrayList<AwemeWithComment>()

        for (dailyStory in dailyStoryList) {
            videoList.addAll(dailyStory.storyList)
        }

        return videoList
    }

    fun loadData() {
        // Requests stop once a response reports hasMore as 0 or less.
        if (loadMoreParams.hasMore > 0) {
            if (loading) {
                return
            } else if (!NetworkUtils.isNetworkAvailable(context)) {
                DmtToast.makeText(context, R.string.no_connectivity).show()
                return
            }

            // Set before subscribing so the guard above holds for the whole request.
            loading = true
            // Requests the page at the stored cursor with a page size of 30 and the device's
            // default time zone id.
            api.getAllStory(loadMoreParams.cursor, 30, TimeZone.getDefault().id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<AllStoryResponse> {
                        override fun onSubscribe(d: Disposable) {
                            pageDisposable = d
                        }

                        // loadMoreParams is not changed on error, so the next loadData call
                        // retries the same cursor.
                        override fun onError(e: Throwable) {
                            loading = false
                        }

                        override fun onComplete() {
                            loading = false
                        }

                        override fun onNext(response: AllStoryResponse) {
                            // Attach the response's log data to every loaded story
                            val dailyStoryList = response.dailyStoryList
                            if (dailyStoryList != null) {
                                for (dailyStory in dailyStoryList) {
                                    val logPb = response.logpb
                                    if (dailyStory != null) {
                                        for (story in dailyStory.storyList) {
                                            story?.logPb = logPb
                                        }
                                    }
                                }
                            }
                            // The next request continues from this response's cursor and hasMore.
                            loadMoreParams = AllStoryLoadMoreParams(response.cursor, response.hasMore)
                            val videos = ArrayList(formatStoryList(response))
                            // The count before appending is where the new range starts; with 30
                            // items already shown and 30 new ones, items 30 to 59 are reported as
                            // inserted.
                            val itemCount = viewAdapter.itemCount
                            viewAdapter.videoDataSet.addAll(videos)
                            viewAdapter.notifyItemRangeInserted(itemCount, videos.size)
                        }
                    })
        }
    }

    override fun onDeleteSelected() {
        // Stays true while the dialog is open, so onDismissMenu does not resume playback behind
        // it. The cancel, confirm and dismiss listeners below each handle one way the dialog can
        // close.
        mIsDeleting = true
        DmtAlertDialog.AlertDialogBuilder(context)
                .setMessage(this.resources.getString(R.string.story_delete_title))
                .setNegativeButton(R.string.cancel, CancelDeleteListener(this))
                .setPositiveButton(getString(R.string.permissions_ok), ConfirmDeleteListener(this))
                .create().showDialog()
                .setOnCancelListener(
                        DeleteDismissListener(this))
    }

    /**
     * Runs when the Cancel button is pressed: clears the deleting flag and resumes the current
     * story.
     */
    class CancelDeleteListener internal constructor(private val fragment: VideoWrapperFragment) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            fragment.mIsDeleting = false
            val currentAweme = fragment.mAwemeWithComment
            if (currentAweme != null) {
                StoryActionHelper.instance.resume(currentAweme)
            }
        }
    }

    /**
     * Sends the delete request for the current story. The observer is built from a presenter that
     * has this fragment as its listener, and the result is reported through onDeleteSuccess or
     * onDeleteFail.
     */
    class ConfirmDeleteListener internal constructor(private val fragment: VideoWrapperFragment) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            val deleteStoryPresenter = DeleteStoryPresenter(fragment)
            val aweme = fragment.mAwemeWithComment
            if (aweme != null) {
                val awemeId = aweme.storyId
                val user: User? = StoryBase.userService?.currentUser
                val uid = user?.uid ?: ""
                // Single.fromObservable takes the single response item from the delete call before
                // it is turned back into an Observable for the observer.
                Single.fromObservable(StoryRequests.deleteRequest.api.deleteStory(StoryDeleteParam(awemeId, uid)))
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DeleteStoryPresenter.DeleteObserver(deleteStoryPresenter))
            }
        }
    }

    /**
     * Runs when the dialog is cancelled without a button, for example by the back key, and undoes
     * the paused state as Cancel does.
     */
    class DeleteDismissListener internal constructor(private val fragment: VideoWrapperFragment) : DialogInterface.OnCancelListener {
        override fun onCancel(di: DialogInterface) {
            fragment.mIsDeleting = false
            val currentAweme = fragment.mAwemeWithComment
            if (currentAweme != null) {
                StoryActionHelper.instance.resume(currentAweme)
            }
        }
    }

    override fun onDeleteSuccess(baseResponse: BaseResponse) {
        mAwemeWithComment?.let {
            // Loops over a snapshot, removes only the first item whose storyId matches and then
            // breaks, so index i still matches the adapter position passed to notifyItemRemoved.
            val tmpVideoDataSet = ArrayList(viewAdapter.videoDataSet)
            for (i in 0 until tmpVideoDataSet.size) {
                if (it.storyId == tmpVideoDataSet[i].storyId) {
                    viewAdapter.videoDataSet.removeAt(i)
                    viewAdapter.hasDeleted = true
                    viewAdapter.notifyItemRemoved(i)
                    break
                }
            }
        }
        // Closes the host activity once the last story has been deleted.
        if (viewAdapter.videoDataSet.isEmpty()) {
            activity?.finish()
        }

        DmtToast.makeText(context, R.string.story_delete_success).show()
        mIsDeleting = false
    }

    /**
     * Shows the failure message and resumes the story that was paused for the dialog.
     */
    override fun onDeleteFail(throwable: Throwable) {
        DmtToast.makeText(context, R.string.story_delete_fail).show()
        mAwemeWithComment?.let {
            StoryActionHelper.instance.resume(it)
        }
        mIsDeleting = false
    }

    /**
     * Makes the first item the current story and starts playing it. When the adapter holds 3 items
     * or fewer, for example after a short first page, it also asks for the next page.
     */
    class FirstItemRunnable internal constructor(private val listener: PageChangeListener) : Runnable {
        override fun run() {
            listener.fragment.mAwemeWithComment = listener.fragment.viewAdapter.videoDataSet[0]
            if (listener.fragment.mAwemeWithComment == null) {
                return
            }

            listener.fragment.mAwemeWithComment?.let {
                StoryActionHelper.instance.play(it)
            }
            if (listener.fragment.viewAdapter.itemCount <= 3) {
                listener.fragment.loadData()
            }
        }
    }

    /**
     * Plays the current story; it requires mAwemeWithComment to be set already, because the !!
     * throws if it is null.
     */
    class CurrentItemRunnable internal constructor(private val listener: PageChangeListener) : Runnable {
        override fun run() {
            StoryActionHelper.instance.play(listener.fragment.mAwemeWithComment!!)
        }
    }

    /**
     * Called when the popup menu opens: it selects the story at currentPosition and pauses it.
     * Nothing happens when the list is empty.
     */
    fun onPopMenu() {
        if (viewAdapter.videoDataSet.isEmpty()) {
            return
        }

        // Keep the position inside the list after items were removed
        if (currentPosition >= viewAdapter.videoDataSet.size) {
            // After deletions shrink the list from 5 to 4 items, a position of 4 becomes 3.
            currentPosition = viewAdapter.videoDataSet.size - 1
        }

        mAwemeWithComment = viewAdapter.videoDataSet[currentPosition]
        StoryActionHelper.instance.pause(mAwemeWithComment!!)
    }

    /**
     * Request code 1 is the only code onRequestPermissionsResult acts on.
     */
    fun onDownloadSelected() {
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startDownload()
        } else {
            this.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        }
    }

    /**
     * Grants only when both checks pass; PermissionChecker's check also takes app-op restrictions
     * into account. It returns false when the fragment has no context.
     */
    private fun hasPermission(permission: String): Boolean {
        val context = context ?: return false
        return if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED
        } else {
            false
        }
    }

    /**
     * Reads the current permission state again instead of reading grantResults.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != 1) {
            return
        }

        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startDownload()
        } else {
            val context = context ?: return

            // A true rationale means the user denied the request but can still be asked again.
            // Otherwise the second dialog points to the settings, through
            // PermissionSettingsListener.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DmtAlertDialog.AlertDialogBuilder(context)
                        .setTitle(getString(R.string.permission_storage_limit_msg))
                        .setMessage(getString(R.string.permission_storage_limit))
                        .setPositiveButton(getString(R.string.permissions_ok), RationaleDismissListener)
                        .create()
                        .show()
            } else {
                DmtAlertDialog.AlertDialogBuilder(this.context)
                        .setTitle(getString(R.string.permission_storage_limit_msg))
                        .setMessage(getString(R.string.permission_storage_setting))
                        .setPositiveButton(getString(R.string.permissions_ok), PermissionSettingsListener(this))
                        .setNegativeButton(getString(R.string.cancel), RationaleCancelListener)
                        .create()
                        .show()
            }
        }
    }

    /**
     * The button's click performs no further action.
     */
    object RationaleDismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
        }
    }

    /**
     * The Cancel button's click performs no further action.
     */
    object RationaleCancelListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
        }
    }

    /**
     * Only one outcome resets mIsDownloading without resuming playback: when there is no current
     * story.
     */
    private fun startDownload() {
        val currentAweme = mAwemeWithComment
        if (currentAweme == null) {
            mIsDownloading = false
            return
        }

        mIsDownloading = true
        // When the plugin service is not available, the user is told, the flag is cleared and
        // playback resumes.
        val downloadService = StoryDownloadService.createIStoryDownloadServicebyMonsterPlugin(false) as StoryDownloadApi?
        if (downloadService == null) {
            DmtToast.makeText(context, getString(R.string.story_download_not_ready)).show()
            mIsDownloading = false
            StoryActionHelper.instance.resume(mAwemeWithComment!!)
            return
        }

        // Both callbacks resume the current story and clear mIsDownloading, so playback continues
        // whether or not the download succeeds.
        downloadService.downloadService(context, currentAweme.lifeStory, object : DownloadCallback<String> {
            override fun onSuccess(arg: String) {
                mAwemeWithComment?.let {
                    StoryActionHelper.instance.resume(it)
                }
                mIsDownloading = false
            }

            override fun onFailure(errMsg: String) {
                mAwemeWithComment?.let {
                    StoryActionHelper.instance.resume(it)
                }
                mIsDownloading = false
            }
        })

        // The metrics event is posted as soon as the download starts, before its outcome is known.
        StoryMetrics().setRelation("self").setAuthorId((mAwemeWithComment?.lifeStory?.authorUserId ?: "").toString())
                .setGroupId(currentAweme.lifeStory.groupId)
                .setLogPb(currentAweme.logPb)
                .setEnterFrom("homepage_story")
                .setEnterMethod("click_download_icon").post()
    }

    /**
     * Called when the popup menu closes. It resumes playback only when no delete or download is
     * pending, because those paths resume the story themselves once they finish.
     */
    fun onDismissMenu() {
        if (!mIsDownloading && !mIsDeleting) {
            mAwemeWithComment?.let {
                StoryActionHelper.instance.resume(it)
            }
        }
    }
}
