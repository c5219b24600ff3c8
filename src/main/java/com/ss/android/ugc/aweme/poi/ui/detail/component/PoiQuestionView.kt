/*
 * A LinearLayout that shows one point of interest's question card: the total question count, the
 * first question with its follow count, and either its first answer with like controls or a prompt
 * to answer, or an empty "no question" state. bindData is the entry point; it stores the question
 * and count, then calls bindQuestion or showNoQuestion, and bindQuestion goes on to bindAnswer or
 * showNoAnswer. While attached, the view listens on EventBus for QA updates: types 1 to 4 refetch
 * the question through PoiUpdateQAApi and rebind via bindData, while follow and like events change
 * counts locally. Every child view is looked up through findCachedView, which keeps a lazily built
 * map from id to view.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.config.ApiConfig
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.response.QuestionResponse
import com.ss.android.ugc.aweme.poi.api.PoiUpdateQAApi
import com.ss.android.ugc.aweme.poi.model.Answer
import com.ss.android.ugc.aweme.poi.model.Question
import com.ss.android.ugc.aweme.poi.pagekey.QAUpdateEvent
import com.ss.android.ugc.aweme.poi.presenter.LikePresenter
import com.ss.android.ugc.aweme.services.RetrofitService
import com.ss.android.ugc.aweme.utils.EventBusUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe
import java.util.Locale

class PoiQuestionView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // The question currently shown; bindData overwrites it, and its questionId decides whether
    // follow and like events apply to this card.
    var question: Question? = null
    // A value of 0 or less makes bindData show the empty state and getContentType report
    // "no_question".
    var questionCount = 0L
    // Its poiId filters incoming events and is required before a refetch is issued.
    var poi: PoiParams? = null

    // Each view field resolves on first read through findCachedView, which works only after init
    // has inflated the layout.
    private val topDivider: View by lazy { findCachedView(R.id.question_topdivider) }

    private val questionAmounts: DmtTextView by lazy { findCachedView(R.id.question_amounts) }

    private val questionMore: ImageView by lazy { findCachedView(R.id.iv_question_more) }

    private val hasQuestionLayout: ConstraintLayout by lazy {
        findCachedView(R.id.layout_has_question)
    }

    private val questionContent: DmtTextView by lazy { findCachedView(R.id.question_content) }

    private val answerContent: DmtTextView by lazy { findCachedView(R.id.answer_content) }

    private val questionFollowCount: DmtTextView by lazy { findCachedView(R.id.question_follow) }

    private val answerMore: DmtTextView by lazy { findCachedView(R.id.answer_more) }

    private val questionIcon: ImageView by lazy { findCachedView(R.id.iv_question_icon) }

    private val answerIcon: ImageView by lazy { findCachedView(R.id.iv_answer_icon) }

    private val noQuestionLayout: LinearLayout by lazy { findCachedView(R.id.layout_no_question) }

    // The first answer of the bound question; its answerId decides whether like events (types 7
    // and 8) apply.
    private var currentAnswer: Answer? = null

    // The presenter is kept across binds and reused through reuseFor when one already exists.
    private var likePresenter: LikePresenter? = null

    // The API is built once, on first use, by UpdateQaApiProvider; LazyThreadSafetyMode.NONE
    // applies no locking.
    private val service: PoiUpdateQAApi by lazy(LazyThreadSafetyMode.NONE, UpdateQaApiProvider)

    init {
        // Inflating with this as root adds the layout's children to this view, which is where
        // findCachedView searches.
        LayoutInflater.from(context).inflate(R.layout.view_question_layout, this)
    }

    // Divides count by numType and keeps one decimal, dropping a ".0" ending: 12345 and 10000 give
    // "1.2", 20000 gives "2.0" and then "2". Locale.ROOT keeps "." as the separator so indexOf
    // finds it.
    private fun formatCount(count: Long, numType: Int): String {
        val num = String.format(Locale.ROOT, "%.1f", (count * 1.0f / numType))
        return if (num.endsWith("0") && num.indexOf(".") != -1) {
            val index = num.indexOf(".")
            num.substring(0, index)
        } else {
            num
        }
    }

    private fun bindQuestion() {
        // The local copy lets the null check hold inside run, where content is read from the
        // question itself.
        val question = question
        question?.run {
            hasQuestionLayout.visibility = View.VISIBLE
            noQuestionLayout.visibility = View.GONE
            questionAmounts.visibility = View.VISIBLE
            questionMore.visibility = View.VISIBLE
            questionIcon.visibility = View.VISIBLE
            questionContent.visibility = View.VISIBLE
            bindQuestionAmount()
            questionContent.text = content
            // A missing follow count becomes -1, which bindFollowCount hides.
            val followCount = question.followCount ?: -1
            bindFollowCount(followCount)
            val answers = question.answers
            // An answer is shown only when answerAmounts is positive and the list is non-empty;
            // otherwise the "be the first" prompt appears.
            if (question.answerAmounts > 0 && !CollectionUtils.isEmpty(answers)) {
                bindAnswer(question, answers!![0])
                currentAnswer = answers[0]
            } else {
                showNoAnswer()
            }
        }
    }

    private fun bindAnswer(question: Question, answer: Answer) {
        answerIcon.visibility = View.VISIBLE
        answerContent.visibility = View.VISIBLE
        // answerMore starts hidden so it stays gone when only one answer exists; diff counts the
        // answers not shown, e.g. answerAmounts 3 gives "2", and 15001 gives diff 15000, shown as
        // "1.5" with the "more" string.
        answerMore.visibility = View.GONE
        answerContent.text = answer.content
        bindLikePresenter(answer, question.questionId)
        val diff = question.answerAmounts - 1
        if (diff <= 0) {
            return
        }
        answerMore.visibility = View.VISIBLE
        if (diff > 10000) {
            answerMore.text =
                    String.format(context.getString(R.string.poi_answer_more), formatCount(diff.toLong(), 10000))
        } else {
            answerMore.text = String.format(context.getString(R.string.poi_answer), diff.toString())
        }
    }

    private fun bindLikePresenter(answer: Answer, questionId: String) {
        // Without a like count, the presenter is neither created nor refreshed.
        val likeAmount = answer.likeAmounts ?: return
        // Likes stay hidden for a negative count, an unknown isUserLike, or a zero count paired
        // with isUserLike true.
        var hidden =
                if (likeAmount < 0 || answer.isUserLike == null) true
                else (likeAmount == 0 && (answer.isUserLike ?: false))
        if (hidden) return
        val likeLayout = findCachedView<LinearLayout>(R.id.like_container)
        likePresenter = likePresenter?.reuseFor(answer) ?: LikePresenter(likeLayout, answer, questionId, poi)
        likePresenter?.refresh()

        // Posting defers the guideline change until after layout, when the like container's width
        // is measured.
        if (likeLayout.visibility == View.VISIBLE) {
            likeLayout.post(GuidelineOffsetTask(likeLayout, this, answer, questionId))
        }
    }

    // Moves the guideline's end offset to the like container's width plus 12dp.
    private class GuidelineOffsetTask(
            private val layout: LinearLayout,
            private val host: PoiQuestionView,
            private val answer: Answer,
            private val questionId: String
    ) : Runnable {
        override fun run() {
            host.findCachedView<Guideline>(R.id.guideline)
                    .setGuidelineEnd((layout.width + UIUtils.dip2Px(host.context, 12f)).toInt())
        }
    }

    private fun bindQuestionAmount() {
        // Counts above 10000 use the "more" string with formatCount, so 12345 shows "1.2"; exactly
        // 10000 is shown in full.
        if (questionCount > 10000) {
            questionAmounts.text =
                    String.format(context.getString(R.string.poi_question_more), formatCount(questionCount, 10000))
        } else {
            questionAmounts.text = String.format(
                    context.getString(R.string.poi_question),
                    "${questionCount}"
            )
        }
    }

    private fun bindFollowCount(count: Int) {
        // Zero or negative counts, including the -1 used for a missing value, hide the follow
        // label.
        if (count <= 0) {
            questionFollowCount.visibility = View.GONE
            return
        }
        questionFollowCount.visibility = View.VISIBLE
        if (count > 10000) {
            questionFollowCount.text =
                    String.format(context.getString(R.string.poi_question_follow_more), formatCount(count.toLong(), 10000))
        } else {
            questionFollowCount.text =
                    String.format(context.getString(R.string.poi_question_follow), count.toString())
        }
    }

    private fun showNoAnswer() {
        // INVISIBLE keeps the icon's space in the layout, while the answer text is removed with
        // GONE.
        answerIcon.visibility = View.INVISIBLE
        answerContent.visibility = View.GONE
        answerMore.visibility = View.VISIBLE
        answerMore.text = context.getString(R.string.be_the_first_answer)
        val likeLayout = findCachedView<LinearLayout>(R.id.like_container)
        likeLayout.visibility = View.GONE
    }

    private fun showNoQuestion() {
        noQuestionLayout.visibility = View.VISIBLE
        hasQuestionLayout.visibility = View.GONE
        questionAmounts.visibility = View.GONE
        questionMore.visibility = View.GONE
    }

    // The map is created on first lookup; a null entry is looked up again on the next call.
    private var viewCache: HashMap<Int, View?>? = null

    // The cast is unchecked, so the caller's T must match the actual view type.
    fun <T : View> findCachedView(viewId: Int): T {
        val cachedView = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cachedView[viewId]
        if (view == null) {
            view = findViewById(viewId)
            cachedView[viewId] = view
        }
        return view as T
    }

    // A null count is treated as 0, which leads to the no-question state.
    fun bindData(question: Question?, questionCount: Long?) {
        this.question = question
        this.questionCount = questionCount ?: 0
        if (this.questionCount > 0 && this.question != null) {
            bindQuestion()
        } else {
            showNoQuestion()
        }
    }

    fun getContentType(): String {
        return when {
            questionCount <= 0 -> {
                "no_question"
            }
            // This reads the answers list directly, regardless of answerAmounts.
            !CollectionUtils.isEmpty(question?.answers) -> {
                "q_with_a"
            }
            else -> {
                "q_without_a"
            }
        }
    }

    @Subscribe
    fun onQAUpdateEvent(event: QAUpdateEvent) {
        val qaInfo = event.qaInfo

        // An event with an empty poiId passes this filter for any poi.
        if (qaInfo.poiId.isNotEmpty() && poi?.poiId != qaInfo.poiId) {
            //非当前poi的操作，过滤掉
            return
        }
        val isListQuestion = qaInfo.questionId == question?.questionId
        val isListAnswer =
                isListQuestion && qaInfo.answerId == currentAnswer?.answerId
        when (qaInfo.type) {
            // For these types the card is refetched, and the response rebinds the whole card
            // through bindData.
            1, 2, 3, 4 -> {
                //需要拉接口请求 qa
                val questionId = qaInfo.questionId
                val poiId = poi?.poiId
                if (poiId != null && poiId.isNotEmpty() && questionId.isNotEmpty()) {
                    // The request runs on the io scheduler and is delivered on the main thread, so
                    // bindData touches views on the UI thread; the Disposable is not kept.
                    service.updateQA(poiId, questionId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(QuestionInfoConsumer(this, questionId), ErrorLogConsumer.ignoreErrors)
                }
            }
            // question followed
            5 -> {
                if (isListQuestion) {
                    // A missing follow count counts as 0, so a follow shows 1; an unfollow from 1
                    // gives 0, which hides the label.
                    val count = question?.followCount ?: 0
                    question?.followCount = (count + 1)
                    bindFollowCount(count + 1)
                }
            }
            // question unfollowed
            6 -> {
                if (isListQuestion) {
                    val count = question?.followCount ?: 0
                    question?.followCount = (count - 1)
                    bindFollowCount(count - 1)
                }
            }
            // answer liked
            7 -> {
                if (isListAnswer) {
                    // The presenter's state is changed in place, and refresh redraws the like
                    // controls.
                    likePresenter?.run {
                        userLike = true
                        likeCount++
                        refresh()
                    }
                }
            }
            // answer like withdrawn
            8 -> {
                if (isListAnswer) {
                    likePresenter?.run {
                        userLike = false
                        likeCount--
                        refresh()
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        // Registering on attach and unregistering on detach limits events to views that are on
        // screen.
        EventBusUtils.register(this)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        EventBusUtils.unregister(this)
        super.onDetachedFromWindow()
    }

    private companion object {
        /**
         * Passing an error consumer keeps RxJava from raising OnErrorNotImplementedException;
         * failures only print a stack trace.
         */
        class ErrorLogConsumer : Consumer<Throwable?> {
            override fun accept(throwable: Throwable?) {
                throwable?.printStackTrace()
            }

            companion object {
                val ignoreErrors = ErrorLogConsumer()
            }
        }

        class QuestionInfoConsumer(
                private val host: PoiQuestionView,
                private val questionId: String
        ) : Consumer<QuestionResponse> {
            /**
             * Takes the first question, or null when the list is empty or missing; a missing total
             * becomes 0, so an empty response shows the no-question state.
             */
            override fun accept(response: QuestionResponse) {
                val currentQuestion: Question? =
                        response.questionInfo?.questions?.takeIf(List<*>::isNotEmpty)?.get(0)
                val currentCount: Long = response.questionInfo?.totalQuestionCount ?: 0
                host.bindData(currentQuestion, currentCount)
            }
        }

        /**
         * Builds the API through a Retrofit instance for ApiConfig.API_HOST.
         */
        private object UpdateQaApiProvider : () -> PoiUpdateQAApi {
            override fun invoke(): PoiUpdateQAApi {
                return (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
                        .createNewRetrofit(ApiConfig.API_HOST)
                        .create(PoiUpdateQAApi::class.java)
            }
        }
    }
}
