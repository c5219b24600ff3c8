/*
 * Shows and edits a group's manager settings. onCreate builds the ConversationModel from the
 * conversation_id extra, reads its Conversation once into the conversation field and requests the
 * group's info. setupViews binds every lateinit view and wires each row to its click handler.
 * refreshViews reads the conversation and groupInfo fields into the title, the two switches and
 * the member-count row, so setupViews must run before it. Without a conversation, isAdmin is
 * false.
 */
package com.ss.android.ugc.aweme.im.sdk.detail

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import com.bytedance.ies.dmt.ui.common.views.CommonItemView
import com.bytedance.im.core.model.Conversation
import com.bytedance.im.core.model.ConversationModel
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.im.sdk.core.GroupCoreInfoHelper
import com.ss.android.ugc.aweme.im.sdk.detail.model.GroupInfo
import com.ss.android.ugc.aweme.im.sdk.widget.ImTextTitleBar

/**
 * A group's manager settings (extra conversation_id): who may invite, whether joining needs review,
 * the member limit and the entry limits. The owner and the managers may change them.
 */
class GroupManagerSettingActivity : FragmentActivity() {
    @JvmField
    var conversation: Conversation? = null
    @JvmField
    var itemHost: ConversationModel? = null
    @JvmField
    var groupInfo: GroupInfo? = null

    lateinit var titleBar: ImTextTitleBar
    lateinit var inviteLimitContainer: View
    lateinit var inviteLimitSwitch: CompoundButton
    lateinit var needReviewContainer: View
    lateinit var needReviewSwitch: CompoundButton
    lateinit var memberLimitItem: CommonItemView
    lateinit var enterLimitItem: CommonItemView
    lateinit var progressBar: ProgressBar

    /**
     * The owner or a manager of the conversation gives true. A null conversation gives false.
     */
    val isAdmin: Boolean
        get() = conversation?.let { GroupCoreInfoHelper.canManage(it) } ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_group_manager_setting)
        val conversationId = intent.getStringExtra("conversation_id")
        itemHost = ConversationModel(conversationId)
        conversation = itemHost?.conversation
        PreDrawHelper.forcePreDraw(this)
        // GroupSettingApi delivers the answer to GroupInfoCallback on the main thread.
        GroupSettingApi.loadGroupInfo(conversationId, GroupInfoCallback(this))
    }

    fun setupViews() {
        titleBar = findViewById(R.id.im_group_title_bar)
        inviteLimitContainer = findViewById(R.id.im_group_invite_limit)
        inviteLimitSwitch = findViewById(R.id.im_group_invite_limit_switch)
        needReviewContainer = findViewById(R.id.im_group_need_review)
        needReviewSwitch = findViewById(R.id.im_group_need_review_switch)
        memberLimitItem = findViewById(R.id.im_group_member_limit)
        enterLimitItem = findViewById(R.id.im_group_enter_limit)
        progressBar = findViewById(R.id.im_group_progress)
        memberLimitItem.setLeftText(getString(R.string.im_group_member_limit))
        enterLimitItem.setLeftText(getString(R.string.im_group_enter_limit))
        titleBar.setOnTitlebarClickListener(TitleBarClickHandler(this))
        inviteLimitContainer.setOnClickListener(InviteLimitClickListener(this))
        needReviewContainer.setOnClickListener(NeedReviewClickListener(this))
        memberLimitItem.setOnClickListener(MemberLimitClickListener(this))
        enterLimitItem.setOnClickListener(EnterLimitClickListener(this))
        // Refreshing last means every lateinit view is assigned before refreshViews touches it.
        refreshViews()
    }

    /** Shows the group's name, its switches and its member count against its limit. */
    fun refreshViews() {
        // The server's group name wins. Before group info arrives, the conversation's core info
        // name is used, and null if neither exists.
        titleBar.setTitle(groupInfo?.name ?: conversation?.coreInfo?.name)
        // Without a conversation only the title is set, and the switches and the member row keep
        // their state.
        val conversation = conversation ?: return
        // The switch is on for invite type 0, where only the owner and managers may invite. That
        // includes a missing or unparsable stored value. A stored "1" turns it off.
        inviteLimitSwitch.isChecked = GroupCoreInfoHelper.getInviteType(conversation) == 0
        needReviewSwitch.isChecked = GroupCoreInfoHelper.isNeedReview(conversation)
        // For example, 37 members and a stored limit of "200" format as 37 and 200. Before group
        // info arrives, the count is 0. With no stored limit, the limit is 100.
        memberLimitItem.setRightText(getString(R.string.im_group_member_count, groupInfo?.memberCount ?: 0,
            GroupCoreInfoHelper.getMemberLimit(conversation)))
    }

    /** Gives the outcome of the last change as the page's result code. */
    fun showResultCode(code: Int) {
        // The result is set with no data intent.
        setResult(code)
    }
}
