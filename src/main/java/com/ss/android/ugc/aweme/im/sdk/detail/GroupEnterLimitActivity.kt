/*
 * Shows a group's entry-limit options. onCreate builds the ConversationModel from the
 * conversation_id extra. initLayout binds the option list, the progress bar and the close button,
 * and observes the GroupEnterLimitVM's loading flag and option data. It then requests the
 * entry-limit settings from GroupSettingApi, whose answer reaches the view model through a
 * ResultObserver on the main thread.
 */
package com.ss.android.ugc.aweme.im.sdk.detail

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.bytedance.im.core.model.ConversationModel
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R

/** A group's entry limits (extra conversation_id): each menu from the server, its stored choice checked. */
class GroupEnterLimitActivity : FragmentActivity() {
    companion object Launcher {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var itemHost: ConversationModel? = null
    lateinit var optionContainer: LinearLayout
    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_group_enter_limit)
        itemHost = ConversationModel(intent.getStringExtra("conversation_id"))
        PreDrawDispatcher.dispatchPreDraw(this)
    }

    fun initLayout() {
        optionContainer = findViewById(R.id.im_group_option_list)
        progressBar = findViewById(R.id.im_group_progress)
        findViewById<android.view.View>(R.id.im_group_close).setOnClickListener(CloseClickListener(this))
        val vm = ViewModelProviders.of(this).get(GroupEnterLimitVM::class.java)
        vm.loading.observe(this, ProgressObserver(this))
        vm.limitData.observe(this, EntryOptionsObserver(this))
        // The loading flag is set before the request, so the progress observer runs while the
        // settings load.
        vm.loading.value = true
        // The conversation id is read again from the intent. A missing extra is sent as a null
        // query value.
        GroupSettingApi.loadEntryLimitSettings(intent.getStringExtra("conversation_id"), ResultObserver(vm))
    }
}
