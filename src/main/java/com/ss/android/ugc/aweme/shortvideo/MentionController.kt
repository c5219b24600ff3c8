/*
 * Connects the title input widget to a mention panel. When the user starts a mention, the
 * controller either refreshes the inline panel or, if the panel feature is off, opens a separate
 * mention page. When the panel feature is on, a text watcher decides whether a mention is being
 * typed and switches between the mention container and the list container. The watcher's
 * onTextChanged sets the shared inputText and mentionActive, and afterTextChanged then reads them,
 * so the two callbacks must run in that order.
 */
package com.ss.android.ugc.aweme.shortvideo

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.port.`in`.AccountServices
import com.ss.android.ugc.aweme.port.`in`.MentionService
import com.ss.android.ugc.aweme.utils.TextUtils2
import com.ss.android.ugc.aweme.views.mention.MentionEditText

/**
 * 管理mention相关
 */
class MentionController(parent: Fragment, sceneType: Int, titleModule: TitleModule, rootLayout: View, mentionCallback: MentionService.MentionInputCallback?) {
    private var mentionContainer: ViewGroup? = null
    private var hintContainer: ViewGroup? = null
    private var listContainer: ViewGroup? = null
    val fragment: Fragment = parent
    // 场景类型固定为0
    val sceneType = 0
    private val titleModule = titleModule
    var mentionPanel: MentionService.MentionPanel? = null

    var mentionActive = false
    private val mentionCallback: MentionService.MentionInputCallback?

    init {
        // findViewById may return null, so every container is nullable and each show method
        // silently skips a missing one.
        this.mentionContainer =
                rootLayout.findViewById(R.id.mention_container)
        this.hintContainer =
                rootLayout.findViewById(R.id.hint_container)
        this.listContainer =
                rootLayout.findViewById(R.id.videoCutFieldContainer)
        this.mentionCallback = mentionCallback
        // The panel is created before initData runs, so the listeners registered there can already
        // use it; it is created with sceneType 0.
        this.mentionPanel = AccountServices.MentionFeatures.createMentionPanel(this.fragment.context, this.sceneType, this.mentionCallback)
        initData()
    }

    private fun initData() {

        val textInput = titleModule.widget
        textInput.setOnMentionInputListener(object : MentionEditText.OnMentionInputListener {

            override fun onMentionInput() {
                // When the guard intercepts, neither the panel nor the page is shown.
                if (AccountServices.GuardService.shouldIntercept()) return

                if (AccountServices.MentionFeatures.isMentionPanelEnabled()) {
                    refreshMentionPanel()
                } else {
                    AccountServices.AtRouter.openMentionPage(this@MentionController.fragment, 3, "", sceneType)
                }
            }
        })

        // The feature check runs once at construction, so the watcher exists only if the panel was
        // enabled then.
        if (AccountServices.MentionFeatures.isMentionPanelEnabled()) {
            textInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val text = textInput.text
                    // The widget's current text is read here, not the s argument.
                    inputText = text?.toString() ?: ""
                    // Example: for "hi @" this is true even without the TextUtils2 trigger,
                    // because the text ends with "@".
                    mentionActive =
                            if (TextUtils2.isMentionTrigger(inputText)) {
                                true
                            } else {
                                inputText.endsWith("@")
                            }

                    // An edit that begins exactly where an existing mention span starts is treated
                    // as editing that mention, so no new mention is active.
                    textInput.mentionText?.let { mentionList ->
                        for (name in mentionList) {
                            if (text != null && start == text!!.getSpanStart(name)) {
                                if (textInput.text != null) {
                                    mentionActive = false
                                }
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable) {

                    when {
                        mentionActive -> {
                            // Example: for "hi @" the keyword is reset. For "hi @bo", lastIndexOf
                            // gives 3 and "bo" is searched. If no "@" exists, the index is -1 and
                            // the whole text is searched.
                            if (inputText.endsWith("@")) {
                                // 以@结尾时重置并刷新面板
                                mentionPanel?.resetKeyword()
                                refreshMentionPanel()
                            } else {
                                // 取最后一个@之后的内容检索
                                val index = inputText.lastIndexOf('@')

                                mentionPanel?.searchKeyword(inputText.substring(index + 1, inputText.length))
                                showMentionPanel()
                            }
                        }
                        else -> showListPanel()
                    }
                }
            })
        }
    }

    /**
     * Holds the latest text for afterTextChanged and keeps it as "" when the widget text is null.
     */
    var inputText = ""

    /**
     * 显示提及弹层或者其他弹层
     */
    fun refreshMentionPanel() {
        // A missing panel counts as zero items and falls through to the list panel.
        if ((mentionPanel?.itemCount() ?: 0) > 0) {
            showMentionPanel()
        } else {
            showListPanel()
        }
    }

    fun showMentionPanel() {
        // The panel is shown only if it is a View, and indexOfChild ensures it is added to the
        // container once.
        mentionPanel?.let { panel ->
            mentionContainer?.let { mentionContainer ->
                if (panel is View)
                {
                    if(mentionContainer.indexOfChild(panel) < 0)
                    {
                        mentionContainer.addView(panel)
                    }
                    hintContainer?.visibility = View.GONE
                    mentionContainer.visibility = View.VISIBLE
                    listContainer?.visibility = View.GONE
                }
            }
        }

    }

    fun showListPanel() {
        // The hint container is left as it was.
        mentionContainer?.visibility = View.GONE
        listContainer?.visibility = View.VISIBLE
    }

    companion object

}
