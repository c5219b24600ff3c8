/*
 * Loads lab ideas from an outer endpoint and, when the lab is enabled, an inner one, each on a
 * background task, then merges them into ideaData. sendRequest submits a FetchIdeasTask per type.
 * Each reply reaches handleMsg, which runs handleFailed and then handleFetchedIdeas. Only the last
 * outstanding reply rebuilds ideaData through applyIdeas and notifies listeners. innerPending,
 * innerIdeas and outerIdeas are shared by both replies and kept across requests.
 */
package com.ss.android.ugc.aweme.lab.ideas

import android.os.Message
import com.ss.android.ugc.aweme.base.TaskExecutor
import com.ss.android.ugc.aweme.common.BaseModel
import com.ss.android.ugc.aweme.lab.LabManager
import com.ss.android.ugc.aweme.lab.api.DouLabApi
import com.ss.android.ugc.aweme.lab.idea.Idea
import com.ss.android.ugc.aweme.lab.idea.IdeaData
import com.ss.android.ugc.aweme.lab.idea.IdeaResponse
import com.ss.android.ugc.aweme.lab.labtype.LabTypes
import java.util.concurrent.Callable

class IdeaListModel() : BaseModel<IdeaData>() {

    var ideaData = IdeaData()

    // 同时请求内部和外部列表时为false，等两个请求都返回后再处理
    private var innerPending = true

    /**
     * Last filtered list for each side; a side that fails or is not requested keeps its previous
     * value.
     */
    private var innerIdeas = listOf<Idea>()
    private var outerIdeas = listOf<Idea>()

    class FetchIdeasTask(private val type: LabType) : Callable<Any> {
        override fun call(): IdeaResponse {
            return if (type == LabType.OUTER) {
                DouLabApi.outerApi.getOuterLabList().execute().body()
            } else {
                DouLabApi.innerApi.getOuterLabList().execute().body()
            }
        }
    }

    /**
     * Rebuilds allIdeas, outer first, then inner. Inner ideas are also stored, so a later failed
     * inner request can fall back to them.
     */
    private fun applyIdeas() {
        // Cleared first so each rebuild replaces the list rather than appending; labType is
        // written onto the Idea objects themselves.
        ideaData.allIdeas.clear()
        outerIdeas.forEach {
            it.labType = LabType.OUTER
            ideaData.allIdeas.add(it)
        }
        ideaData.hotIdeas = outerIdeas

        innerIdeas.forEach {
            it.labType = LabType.INNER
            LabManager.instance.ideaStore.storeIdea(it)
            ideaData.allIdeas.add(it)
        }
        ideaData.topIdeas = innerIdeas
    }


    /**
     * 过滤掉一些不存在的idea
     */
    private fun handleFetchedIdeas(msg: Message?) {
        val response = msg?.obj as IdeaResponse
        val ideas = response.ideas
        // A response whose ideas list is null leaves both stored lists as they were.
        if (ideas != null) {

            // Keeps an idea only when its ideaId maps to a registered lab type that is available
            // and, for outer types, also enabled in LabManager. For example, an
            // "android_rapid_position" idea below Android M is dropped, as is any id missing from
            // the registry.
            val enabledIdeas = ideas.filter {
                val typeItem = LabTypes.Registry.getLabTypes()[it.ideaId]
                typeItem?.isAvailable() == true
                        && (typeItem.getLabType() != LabType.OUTER
                        || LabManager.instance.isTypeEnabled(typeItem.getTypeId()))
            }
            if (msg?.what == LabType.INNER.ordinal) {
                innerIdeas = enabledIdeas
            } else if (msg?.what == LabType.OUTER.ordinal) {
                outerIdeas = enabledIdeas
            }
        }

    }

    /**
     * 内部列表请求失败时，尝试用本地存储的idea代替；返回true表示已按失败处理
     */
    private fun handleFailed(msg: Message?): Boolean {
        val error = msg?.obj
        if (msg == null || error !is Exception) {
            return false
        }
        if (LabType.INNER.ordinal == msg.what) {
            // Falls back to ideas that applyIdeas stored earlier, looked up by each builtin type's
            // id; types with nothing stored are skipped.
            val localIdeas = LabTypes.Registry.builtinTypes.values.map {
                LabManager.instance.ideaStore.getIdea(it.getTypeId())
            }.filterNotNull().toTypedArray()
            if (localIdeas.isNotEmpty()) {
                // Swaps the error for a response so handleFetchedIdeas filters these stored ideas
                // like fetched ones.
                msg.obj = IdeaResponse(localIdeas)
                return false//用本地数据继续处理
            }
        }
        error.printStackTrace()
        // Listeners hear of a failure only on the last outstanding reply; a failure on the first
        // of two paired replies is not reported.
        if (innerPending && mNotifyListeners != null) {
            for (listener in mNotifyListeners) {
                listener.onFailed(error)
            }
        }
        return true//已按失败处理
    }

    override fun handleMsg(msg: Message?) {
        if (innerPending) {
            mIsLoading = false
        }
        // A reply that handleFailed consumes leaves its stored list unchanged, but the rebuild
        // below still runs with the lists already held.
        if (!handleFailed(msg)) {
            handleFetchedIdeas(msg)
        }

        if (innerPending) {
            applyIdeas()
            handleData(ideaData)
            if (mNotifyListeners != null) {
                for (listener in mNotifyListeners) {
                    listener.onSuccess()
                }
            }
        } else {
            // First of two paired replies: flipping the flag makes the second reply do the rebuild
            // and notification.
            innerPending = true//等另一个请求返回
        }
    }

    private fun fetchIdeas(type: LabType) {
        // Passes the type's ordinal, the value msg.what is compared against to tell inner replies
        // from outer ones.
        TaskExecutor.getInstance().submit(mHandler, FetchIdeasTask(type), type.ordinal)
    }

    override fun sendRequest(vararg params: Any?): Boolean {
        // 整个参数数组作为一个参数传给父类
        if (!super.sendRequest(params)) {
            return false
        }
        if (LabManager.instance.isEnabled()) {
            // Set before any task is submitted, so the first reply sees two outstanding requests;
            // with the lab disabled it stays true and the single outer reply completes the
            // request.
            innerPending = false
            fetchIdeas(LabType.INNER)
        }
        fetchIdeas(LabType.OUTER)
        return true
    }

    override fun checkParams(vararg params: Any?): Boolean {
        return true
    }
}
