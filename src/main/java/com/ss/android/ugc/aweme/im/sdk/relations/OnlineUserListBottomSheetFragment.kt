/*
 * Shows recommended online users in a bottom-sheet dialog, with a RecyclerView for the list and a
 * DmtStatusView for the loading, empty and error states. onViewCreated connects the adapter,
 * builds the status view, hides the root view and starts the presenter, which then calls back
 * showLoadingState, onRecommendResult or showErrorState. Session changes refresh the list while
 * the dialog is showing, and returning to the foreground fetches the list again; both listeners
 * are removed in onDismiss. onStart sets the sheet to 500dp and expanded, then fades the content
 * in. onStop and the back-key handler share fromChatRoom and lastShowTime.
 */
package com.ss.android.ugc.aweme.im.sdk.relations

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.common.utility.UIUtils
import com.bytedance.framwork.core.utils.ListUtils
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.ugc.appcontext.AppContextHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ss.android.socialbase.downloader.common.AppStatusManager
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.im.sdk.chat.ChatRoomActivity
import com.ss.android.ugc.aweme.im.sdk.module.session.listener.SessionListener
import com.ss.android.ugc.aweme.im.sdk.relations.adapter.RecommendMoreItem
import com.ss.android.ugc.aweme.im.sdk.relations.adapter.RecommendOnlineUserListAdapter
import com.ss.android.ugc.aweme.im.sdk.relations.core.recommend.model.RecommendResponse
import com.ss.android.ugc.aweme.im.sdk.core.SessionManager
import com.ss.android.ugc.aweme.im.service.session.SessionItem

class OnlineUserListBottomSheetFragment : BottomSheetDialogFragment(), AppStatusManager.AppStatusChangeListener, SessionListener<SessionItem>, RecommendContract.RecommendView {

    /**
     * Set in onViewCreated and cleared in onDestroyView; onRecommendResult ignores results that
     * arrive while it is false, so a late response never touches views that are gone.
     */
    private var isViewCreated = false
    var rootView: View? = null
    /**
     * Set by the first startAnimation call; once true, later onStart calls neither resize the
     * sheet nor play the fade-in again.
     */
    private var animationStarted: Boolean = false
    var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Lazy holders: the adapter, presenter and main-looper handler are created on first use and
     * then reused for the fragment's lifetime.
     */
    private val adapterLazy = lazy {
        RecommendOnlineUserListAdapter()
    }

    private val presenterLazy = lazy {
        RecommendPresenterImpl()
    }

    private val handlerLazy = lazy {
        Handler(Looper.getMainLooper())
    }

    private val adapter: RecommendOnlineUserListAdapter
        get() = adapterLazy.value

    /**
     * Looked up on every access and throws if rootView has not been inflated yet, so it is only
     * used from onViewCreated onward.
     */
    private val recyclerView: RecyclerView
        get() = rootView?.findViewById<RecyclerView>(R.id.recycler_view) ?: throw NullPointerException()

    private val statusView: DmtStatusView?
        get() = rootView?.findViewById(R.id.status_view)

    private val presenter: RecommendContract.RecommendPresenter
        get() = presenterLazy.value

    private val handler: Handler
        get() = handlerLazy.value

    override fun onAppForeground() {
        // Registered only in onViewCreated, so rootView exists here; the list is fetched again and
        // scrolled back to the top.
        presenter.fetchRecommendUserList()
        recyclerView.scrollToPosition(0)
    }

    override fun onAppBackground() {

    }

    override fun showLoadingState() {
        statusView?.showLoading(false)
    }

    override fun onRecommendResult(result: RecommendResponse?) {
        if (isViewCreated) {
            statusView?.reset()
            statusView?.visibility = View.GONE
        } else {
            return
        }
        // A null response or a null userList becomes an empty list.
        adapter.list = result?.userList ?: emptyList()
        val size = adapter.list.size
        // 列表较短时在末尾追加一个更多项
        if (size in 1..4) {
            val moreList = adapter.list.toMutableList()
            moreList.add(RecommendMoreItem())
            adapter.list = moreList
        }
        adapter.notifyDataSetChanged()

        // Checks the response itself rather than the adapter list, so a null result or an empty
        // userList both show the empty state.
        if (ListUtils.isEmpty(result?.userList)) {
            showEmptyState()
        }
    }


    override fun onDataRefreshed(sessionEvent: SessionManager.SessionEvent) {
        // Posted to the main-looper handler so the adapter refresh runs on the UI thread,
        // whichever thread delivers the session callback.
        handler.post {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onUsersChanged(newUsers: List<SessionItem>) {
        handler.post {
            adapter.notifyDataSetChanged()
        }
    }

    override fun showErrorState() {
        statusView?.showError()
    }

    /**
     * 显示空数据状态
     */
    private fun showEmptyState() {
        statusView?.reset()
        statusView?.showEmpty()
        statusView?.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.OnlineUserListBottomSheetFragmentDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            // Logged once when the dialog is built; online_dot is added only when enter_method is
            // click_notice.
            EventLogger.logEvent(
                "enter_friend_online_board",
                EventBuilder.newBuilder().apply {
                    val enterMethod = it.getString("enter_method", "")
                    appendParam(
                        "enter_method",
                        enterMethod
                    )
                    if ("click_notice" == enterMethod){
                        appendParam("online_dot",
                        it.getInt("online_dot", 0))
                    }
                }.params)
        }
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnShowListener {
            // Added when the dialog is shown and removed in onDismiss, so session updates only
            // reach this fragment while it is visible.
            SessionManager.getInstance().addListener(this)
        }
        // Every back-key event is consumed and clears lastShowTime and fromChatRoom; only an
        // ACTION_UP more than 500 ms after lastShowTime dismisses. With lastShowTime at 0 the
        // elapsed time is the whole clock value, so the dialog closes.
        dialog.setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP
                    && System.currentTimeMillis() - lastShowTime > 500
                ) {
                    dismiss()
                }
                lastShowTime = 0
                fromChatRoom = false
                return@setOnKeyListener true
            }

            return@setOnKeyListener false
        }

        dialog.window?.setGravity(Gravity.BOTTOM)
        return dialog
    }

    /**
     * Written in onStop from the current activity and read in onStart to decide whether to stamp
     * lastShowTime.
     */
    var fromChatRoom = false
    var lastShowTime = 0L;

    override fun onStart() {
        super.onStart()
        if (!animationStarted) {
            val bottomSheetDialog = dialog as? BottomSheetDialog
            val frameLayout =
                bottomSheetDialog?.delegate?.findViewById<View>(R.id.design_bottom_sheet)
            // Sets the material sheet container's height and peek height to 500dp and opens it
            // fully expanded.
            if (frameLayout is FrameLayout) {
                (frameLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
                    height = UIUtils.dip2Px(context, 500f).toInt()
                    frameLayout.layoutParams = this
                }
                val behavior = BottomSheetBehavior.from(frameLayout)
                behavior?.peekHeight = UIUtils.dip2Px(context, 500f).toInt()
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // 延时120ms后执行淡入动画
        rootView?.postDelayed({
            // startAnimation returns at once after its first run, so the posts from later onStart
            // calls do nothing.
            startAnimation()
        }, 120)

        // Stamped only when the dialog comes back after the app was in ChatRoomActivity; otherwise
        // it is 0 and the back-key delay check always passes.
        lastShowTime = if (fromChatRoom) {
            System.currentTimeMillis()
        } else {
            0L
        }

    }

    override fun onStop() {
        super.onStop()
        // Records whether the app left for ChatRoomActivity, for the next onStart.
        fromChatRoom = AppContextHolder.getCurrentActivity() is ChatRoomActivity
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Removes the session and app-switch listeners and passes the dismiss on to the caller's
        // listener.
        super.onDismiss(dialog)
        SessionManager.getInstance().removeListener(this)
        onDismissListener?.onDismiss(dialog)
        AppStatusManager.getInstance().unregisterAppSwitchListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.au_online_user_list_fragment, container, false)
        return rootView
    }

    private fun startAnimation() {
        if (animationStarted) {
            return
        }
        // The flag is set before the null checks, so only one attempt is ever made.
        animationStarted = true
        if (rootView == null) {
            return
        }
        if (context == null) {
            return
        }
        val fadeIn = AnimationUtils.loadAnimation(context, R.anim.alpha_in)
        fadeIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The root was made INVISIBLE in onViewCreated and only becomes visible once the
                // fade-in starts.
                rootView!!.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        rootView!!.startAnimation(fadeIn)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The same layout is inflated twice because one view can have only one parent: one copy is
        // the empty view and the other is the error view.
        val whiteFrameView =
            LayoutInflater.from(context).inflate(R.layout.au_online_user_empty_state, null)
        val success =
            LayoutInflater.from(context).inflate(R.layout.au_online_user_empty_state, null)
        statusView?.setBuilder(
            DmtStatusView.Builder.create(context)
                .useDefaultLoadingView()
                .setEmptyView(whiteFrameView)
                .setErrorView(success)
        )
        // Kept hidden until the delayed fade-in from onStart runs.
        rootView?.visibility = View.INVISIBLE
        // Hands this view to the presenter, which reports results through the RecommendView
        // callbacks above.
        presenter.start(this)
        // Defaults to 0 when there are no arguments or no online_dot value.
        adapter.logFromType = arguments?.getInt("online_dot", 0) ?: 0

        AppStatusManager.getInstance().registerAppSwitchListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From now on onRecommendResult drops incoming results until the view is created again.
        isViewCreated = false
    }
}
