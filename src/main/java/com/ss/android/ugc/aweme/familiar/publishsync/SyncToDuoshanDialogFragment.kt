/*
 * Shows a dialog built from a serialized SyncToDuoshanDialogParam plus an integer type and scene,
 * all passed through the fragment arguments by show. onViewCreated lays out avatars, two spannable
 * text blocks and a button label chosen by type. It wires the close and sync clicks and observes
 * the view model's status pairs, showing a toast and dismissing on success. The type also sets the
 * view model's mode, and type and scene pick the analytics strings in trackEvent. Each view
 * creation bumps a per-scene show counter and timestamp, and a clickable trailing icon in the
 * first text toggles a timed tooltip placed from the icon's reported offset.
 */
package com.ss.android.ugc.aweme.familiar.publishsync

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.LeadingMarginSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.dialog.DmtDialog
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.IAccountService
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.common.ui.BaseDialogFragment
import com.ss.android.ugc.aweme.familiar.g.SyncTracker
import com.ss.android.ugc.aweme.familiar.publishsync.a.PublishSyncDialogCounter
import com.ss.android.ugc.aweme.familiar.publishsync.viewmodel.SyncToDuoshanViewModel
import com.ss.android.ugc.aweme.familiar.service.FamiliarServiceHolder
import com.ss.android.ugc.aweme.familiar.service.SyncService
import com.ss.android.ugc.aweme.familiar.ui.RangeChangeListener
import com.ss.android.ugc.aweme.familiar.ui.TextSpan
import com.ss.android.ugc.aweme.user.UserManager

class SyncToDuoshanDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * Type values: both IMP types hide the divider and the second text block. Both CREATE
         * types get the longer button label, and when closed in the publish scene they report a
         * false result to SyncTracker.
         */
        private const val DIALOG_TYPE_IMP_EXP_OLD = 0
        private const val DIALOG_TYPE_CREATE_EXP_NEW = 1
        private const val DIALOG_TYPE_CREATE_EXP_OLD = 2
        private const val DIALOG_TYPE_IMP_EXP_NEW = 3

        /**
         * Scene values pick which counter and timestamp keys onViewCreated updates, and the scene
         * string sent by trackEvent.
         */
        private const val DIALOG_SCENE_PUBLISH = 0
        private const val DIALOG_SCENE_HOME_PAGE = 1
        private const val ARGS_DATA = "args_data"

        private const val ARGS_DIALOG_TYPE = "args_dialog_type"
        private const val ARGS_DIALOG_SHOW_SCENE = "args_dialog_scene"
        private const val TAG_NAME = "SyncToDuoshanDialogFragment"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            dialogType: Int,
            dialogScene: Int,
            data: SyncToDuoshanDialogParam,
        ) {
            // An existing instance under the same tag is left as it is while it is still added.
            // Otherwise it is reused, and its arguments are replaced before show, so the new data,
            // type and scene apply.
            val existing =
                fragmentManager.findFragmentByTag(TAG_NAME) as? SyncToDuoshanDialogFragment
            if (existing?.isAdded == true) return
            val dialog = existing ?: SyncToDuoshanDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARGS_DATA, data)
            bundle.putInt(ARGS_DIALOG_TYPE, dialogType)
            bundle.putInt(ARGS_DIALOG_SHOW_SCENE, dialogScene)
            dialog.arguments = bundle
            dialog.show(fragmentManager, TAG_NAME)
        }
    }

    /**
     * Read once, on first access; it is null when there are no arguments or the stored value is
     * not a SyncToDuoshanDialogParam.
     */
    val data: SyncToDuoshanDialogParam? by lazy {
        arguments?.getSerializable(ARGS_DATA) as? SyncToDuoshanDialogParam
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so a bundle without a type behaves as
     * DIALOG_TYPE_IMP_EXP_OLD.
     */
    val dialogType: Int by lazy {
        arguments?.getInt(ARGS_DIALOG_TYPE) ?: 0
    }

    /**
     * As with the type, a missing key yields 0, which is DIALOG_SCENE_PUBLISH.
     */
    val dialogScene: Int by lazy {
        arguments?.getInt(ARGS_DIALOG_SHOW_SCENE) ?: 0
    }

    /**
     * The trailing space is the character the icon and click spans cover. The avatar block and the
     * text A block both add spans to this one lazily built instance, so the one-avatar margin span
     * is set before the icon spans.
     */
    private val spannableText: SpannableString by lazy {
        SpannableString("${this.data?.textA} ")
    }

    /**
     * Scoped to this fragment, so the same instance survives configuration changes. mode is
     * assigned only on the first lazy access in each fragment instance.
     */
    val viewModel: SyncToDuoshanViewModel by lazy {
        val viewModel = ViewModelProviders.of(this).get(SyncToDuoshanViewModel::class.java)
        viewModel.mode = dialogType
        viewModel
    }

    private var tooltip: DmtDialog? = null

    /**
     * Set when the dialog window is shown. The close handler subtracts it to report how many
     * milliseconds the dialog stayed visible; it stays 0 until the first show.
     */
    var lastShowTime = 0L

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature must run before the window's content is set, which is why it happens
        // here, before the fragment attaches its view.
        dialog.window?.run {
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        // Outside taps do not dismiss, so the close and sync handlers are the dialog's own exit
        // paths.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            trackEvent("impression")
            lastShowTime = System.currentTimeMillis()
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.sync_to_duoshan_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Import-style types show only the first text, so the divider and the scroll view holding
        // text B are removed.
        if (dialogType == DIALOG_TYPE_IMP_EXP_OLD || dialogType == DIALOG_TYPE_IMP_EXP_NEW) {
            view.findViewById<View>(R.id.view_divider).visibility = View.GONE
            view.findViewById<ScrollView>(R.id.sv_text_b).visibility = View.GONE
        }

        //avatars
        run {
            // With data present but no avatar list, the avatar group and the single avatar are
            // hidden. With data null, the else branch does nothing and the layout defaults stay as
            // they are.
            if (data != null && data?.avatarList == null) {
                view.findViewById<ConstraintLayout>(R.id.cl_avatars).visibility = View.GONE
                view.findViewById<AvatarImageView>(R.id.iv_avatar_4).visibility = View.GONE
            } else {
                // Layout by count: 1 uses only iv_avatar_4; 2 uses avatars 1 and 2; 3 uses avatars
                // 1–3; 0 or more than 3 hides everything. For example, 5 avatars show none.
                data?.avatarList?.let { avatarList ->
                    when (avatarList.size) {
                        0 -> {
                            view.findViewById<ConstraintLayout>(R.id.cl_avatars).visibility = View.GONE
                            view.findViewById<AvatarImageView>(R.id.iv_avatar_4).visibility = View.GONE
                        }
                        1 -> {
                            view.findViewById<ConstraintLayout>(R.id.cl_avatars).visibility = View.GONE

                            ImageLoader.load(
                                view.findViewById<RemoteImageView>(R.id.iv_avatar_4),
                                avatarList[0].toUrlModel()
                            )

                            // LeadingMarginSpan.Standard(first, rest) with rest 0 indents only the
                            // first line of text A by 20dp, leaving room beside the lone avatar.
                            spannableText.setSpan(
                                LeadingMarginSpan.Standard(
                                    UIUtils.dip2Px(context, 20f).toInt(),
                                    0
                                ), 0, spannableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        2 -> {
                            view.findViewById<AvatarImageView>(R.id.iv_avatar_4).visibility = View.GONE
                            view.findViewById<AvatarImageView>(R.id.iv_avatar_3).visibility = View.GONE

                            val iv2 = view.findViewById<AvatarImageView>(R.id.iv_avatar_2)
                            // The right margin is cleared only if the params are ConstraintLayout
                            // params. Assigning them back makes the view re-layout with the new
                            // margin.
                            val layoutParams = iv2.layoutParams as? ConstraintLayout.LayoutParams
                            layoutParams?.apply {
                                rightMargin = 0
                                view.findViewById<AvatarImageView>(R.id.iv_avatar_2).layoutParams =
                                    this
                            }

                            ImageLoader.load(
                                view.findViewById<RemoteImageView>(R.id.iv_avatar_1),
                                avatarList[0].toUrlModel()
                            )
                            ImageLoader.load(
                                view.findViewById<RemoteImageView>(R.id.iv_avatar_2),
                                avatarList[1].toUrlModel()
                            )
                        }
                        3 -> {
                            view.findViewById<AvatarImageView>(R.id.iv_avatar_4).visibility = View.GONE

                            ImageLoader.load(
                                view.findViewById<RemoteImageView>(R.id.iv_avatar_1),
                                avatarList[0].toUrlModel()
                            )
                            ImageLoader.load(
                                view.findViewById<RemoteImageView>(R.id.iv_avatar_2),
                                avatarList[1].toUrlModel()
                            )
                            ImageLoader.load(
                                view.findViewById<RemoteImageView>(R.id.iv_avatar_3),
                                avatarList[2].toUrlModel()
                            )
                        }
                        else -> {
                            view.findViewById<ConstraintLayout>(R.id.cl_avatars).visibility = View.GONE
                            view.findViewById<AvatarImageView>(R.id.iv_avatar_4).visibility = View.GONE
                        }
                    }
                }
            }
        }

        //text A
        run {
            // Nothing in text A is set up when there is no context or the drawable cannot be
            // loaded.
            context
                ?.let { context ->
                    ContextCompat.getDrawable(context, R.drawable.sync_icon_cooperation)
                }
                ?.let { drawable ->
                    drawable.setBounds(
                        4, 4, drawable.intrinsicWidth,
                        drawable.intrinsicHeight
                    )
                    // Captured by both the TextSpan listener and the click span. The click always
                    // reads the latest offset and height that TextSpan reported, and 0 if none has
                    // been reported yet.
                    var rtl = 0f
                    var rh = 0
                    val imageSpan =
                        TextSpan(drawable, 1, object : RangeChangeListener {
                            override fun onRangeChanged(
                                offset: Float,
                                height: Int,
                                start: Int,
                                relativeHeight: Int,
                            ) {
                                rtl = offset
                                rh = height
                            }
                        })

                    // Both spans cover only the last character, the trailing space added in
                    // spannableText. The icon replaces that space, and tapping it opens the
                    // tooltip.
                    spannableText.setSpan(
                        imageSpan,
                        spannableText.length - 1,
                        spannableText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    spannableText.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                showTooltip(rtl, rh)
                            }
                        },
                        spannableText.length - 1,
                        spannableText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    view.findViewById<DmtTextView>(R.id.tv_text_a).run {
                        // LinkMovementMethod is what delivers taps to ClickableSpan.
                        // highlightColor 0 removes the colored highlight on press.
                        movementMethod = LinkMovementMethod.getInstance()
                        text = spannableText
                        highlightColor = 0
                    }
                }
            Unit
        }

        //text B
        run {
            context
                ?.let { context ->
                    val spannableText = SpannableString(context.getString(R.string.sync_text_b))
                    // The offsets 24–28, 29–33 and 37–43 are fixed, so the resource string must be
                    // at least 43 characters long; otherwise setSpan throws for an out-of-range
                    // end.
                    spannableText.setSpan(
                        SyncToDuoshanData(context, 0),
                        24, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableText.setSpan(
                        SyncToDuoshanData(context, 1),
                        29, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableText.setSpan(
                        SyncToDuoshanData(context, 2),
                        37, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // Same tap handling as text A, so the three spans receive clicks without a
                    // press highlight.
                    view.findViewById<DmtTextView>(R.id.tv_text_b).run {
                        movementMethod = LinkMovementMethod.getInstance()
                        text = spannableText
                        highlightColor = 0
                    }
                }
            Unit
        }

        //tv sync
        run {
            // An unknown type sets no text, so the label from the layout remains.
            when (dialogType) {
                DIALOG_TYPE_IMP_EXP_OLD -> {
                    view.findViewById<DmtTextView>(R.id.tv_sync).text = "同步"
                }
                DIALOG_TYPE_CREATE_EXP_NEW, DIALOG_TYPE_CREATE_EXP_OLD -> {
                    view.findViewById<DmtTextView>(R.id.tv_sync).text = "创建多闪并同步"
                }
                DIALOG_TYPE_IMP_EXP_NEW -> {
                    view.findViewById<DmtTextView>(R.id.tv_sync).text = "同步"
                }
            }
        }

        view.findViewById<DmtTextView>(R.id.tv_title).run {
            text = data?.title
        }

        // Reports close with the visible duration. For creation types in the publish scene it also
        // records a false result. The dismiss callback fires after the dialog is dismissed.
        view.findViewById<RemoteImageView>(R.id.iv_close).setOnClickListener {
            trackEvent("close", System.currentTimeMillis() - lastShowTime)
            if (dialogScene == DIALOG_SCENE_PUBLISH &&
                (dialogType == DIALOG_TYPE_CREATE_EXP_NEW ||
                        dialogType == DIALOG_TYPE_CREATE_EXP_OLD)
            ) {
                SyncTracker.track(
                    UserManager.inst().curUserId,
                    false,
                )
            }
            this@SyncToDuoshanDialogFragment.dismiss()
            FamiliarServiceHolder.syncSuoshanDismissCb?.onDismiss()
        }
        // Without a bound phone, syncing waits for the bind flow. It starts only when the callback
        // gives status 7 with code 1; other codes under status 7 show the bind-error toast, and
        // other statuses do nothing.
        view.findViewById<DmtTextView>(R.id.tv_sync).setOnClickListener {
            trackEvent("click")

            val curUser = UserManager.inst().curUser
            if (!curUser.isPhoneBinded) {
                AccountProxyService.get()
                    .bindMobile(activity, "", null, object : IAccountService.AccountBindCallback {
                        override fun onResult(status: Int, code: Int, response: Any?) {
                            if (status == 7) {
                                if (code == 1) {
                                    viewModel.syncToDuoshan(data?.currentPublishAwemeId, 0)
                                } else {
                                    AppContextManager.INSTANCE.applicationContext
                                        .run {
                                            Toast.makeText(
                                                this,
                                                getString(R.string.mobile_bind_error_hint),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                }
                            }
                        }
                    })
            } else {
                viewModel.syncToDuoshan(data?.currentPublishAwemeId, 0)
            }


            // Runs right after the sync request or the bind flow starts, before any result
            // arrives, while this dialog stays open.
            FamiliarServiceHolder.syncSuoshanDismissCb?.onDismiss()
        }
        // Each non-null pair records a true result to SyncTracker. A non-empty first element is
        // shown as the toast; otherwise second picks the success or failure string. Example: ("",
        // true) shows the success toast, finishes the sync and dismisses. ("busy", false) shows
        // "busy" and leaves the dialog open.
        viewModel.statusLiveData.observe(this, Observer {
            if (it == null) return@Observer

            SyncTracker.track(
                UserManager.inst().curUserId,
                true,
            )

            val message: String
            if (!TextUtils.isEmpty(it.first)) {
                message = it.first
                DmtToast.makeText(context, message).show()
            } else {
                message =
                    if (it.second) getString(R.string.sync_to_duoshan_dialog_success_toast) else getString(
                        R.string.sync_to_duoshan_dialog_fail_title
                    )
                DmtToast.makeText(context, message).show()
            }

            if (it.second) {
                SyncService.finishSync(true)
                this@SyncToDuoshanDialogFragment.dismiss()
                FamiliarServiceHolder.syncSuoshanDismissCb?.onDismiss()
            }
        })

        // Called on every view creation, after the observer is registered.
        SyncService.updateSyncState(true)

        // Each scene counts its own shows and last show time under separate keys; any other scene
        // value records nothing.
        if (dialogScene == DIALOG_SCENE_PUBLISH) {
            PublishSyncDialogCounter.incrementIntByKey(
                "key_publish_dialog_cnt",
                PublishSyncDialogCounter.publishDialogCount
            )
            PublishSyncDialogCounter.saveTimestamp("key_publish_dialog_show_time")
        } else if (dialogScene == DIALOG_SCENE_HOME_PAGE) {
            PublishSyncDialogCounter.incrementIntByKey(
                "key_home_page_dialog_cnt",
                PublishSyncDialogCounter.homePageDialogCount
            )
            PublishSyncDialogCounter.saveTimestamp("key_home_page_dialog_show_time")
        }
    }

    // Builds the text shown inside the tooltip bubble
    private fun createTooltipView(): TextView {
        // The icon variant of the text is used only when the avatar list exists and is non-empty.
        // Without a context the returned view has no text or styling.
        val textView = DmtTextView(activity)
        val textRes =
            if ((null != data && null != data?.avatarList && (data?.avatarList?.isNotEmpty()
                    ?: false))
            ) R.string.sync_duoshan_tooltip_with_icon else R.string.sync_duoshan_tooltip
        context?.let { context ->
            textView.setTextColor(ContextCompat.getColor(context, R.color.sync_duoshan_tooltip_text))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            // textAlignment exists only from API 17, so older devices keep just the gravity
            // setting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
            textView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textView.gravity = Gravity.CENTER
            textView.maxWidth = UIUtils.dip2Px(context, 197f).toInt()
            textView.text = context.getString(textRes)
        }
        return textView
    }

    /**
     * Acts as a toggle: if no tooltip exists or it is hidden, a new dialog is built and shown; if
     * it is showing, it is dismissed. Each new show builds a fresh view and dialog.
     */
    fun showTooltip(rtl: Float, rh: Int) {
        tooltip.also {
            if (it == null || !it.isShowing) {
                val customView: View = createTooltipView()

                (context as? Activity)?.let { activity ->
                    tooltip = DmtDialog.Builder(activity)
                        .setDuration(5000)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setCustomView(customView)
                        .create().apply {
                            if (!isShowing) {
                                show()
                                requireView().findViewById<DmtTextView>(R.id.tv_text_a)
                                    .run {
                                        // Vertical placement starts at text A's y, then moves down
                                        // by the reported height rh plus an 8dp margin and back up
                                        // by the arrow height. Horizontal anchoring adds the icon
                                        // offset rtl, text A's x and 8dp. Example: y 100, rh 40,
                                        // margin 24px, arrow 12 gives 152.
                                        val x = getX().toInt()
                                        val y = getY().toInt()
                                        val margin = UIUtils.dip2Px(this@SyncToDuoshanDialogFragment.context, 8f).toInt()
                                        val arrowHeight = getArrowHeight()
                                        showAt(
                                            this, Gravity.TOP,
                                            x,
                                            y + rh + margin - arrowHeight,
                                            rtl + requireView().findViewById<DmtTextView>(R.id.tv_text_a).x + UIUtils.dip2Px(this@SyncToDuoshanDialogFragment.context, 8f)
                                        )
                                    }
                            }
                        }
                }
            } else {
                if (it.isShowing) {
                    tooltip?.dismiss()
                }
            }
        }
    }

    /**
     * Unknown type or scene values return without sending anything. duration defaults to -1 for
     * events that have no duration, such as impression and click. Example: type 1 in scene 0 sends
     * "create_sync_new" with "homepage_follow".
     */
    fun trackEvent(type: String, duration: Long = -1) {
        val dialogTypeString = when (dialogType) {
            DIALOG_TYPE_CREATE_EXP_NEW -> {
                "create_sync_new"
            }
            DIALOG_TYPE_CREATE_EXP_OLD -> {
                "create_sync_old"
            }
            DIALOG_TYPE_IMP_EXP_NEW -> {
                "sync_new"
            }
            DIALOG_TYPE_IMP_EXP_OLD -> {
                "sync_old"
            }
            else -> {
                return
            }
        }

        val scene = when (dialogScene) {
            DIALOG_SCENE_HOME_PAGE -> {
                "personal_homepage"
            }
            DIALOG_SCENE_PUBLISH -> {
                "homepage_follow"
            }
            else -> {
                return
            }
        }
        SyncEventTracker.sync_duoshan_notify(dialogTypeString, scene, type, duration)
    }
}
