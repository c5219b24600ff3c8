package com.ss.android.ugc.aweme.sticker.repository.internals.core

import com.ss.android.ugc.aweme.sticker.repository.api.PostProcessor
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** The panel's tabs: the server's categories with the panel's own ones put in by the post processor. */
internal class CategoryStore(private val postProcessor: PostProcessor) :
    com.ss.android.ugc.aweme.sticker.repository.internals.CategoryStore {

    private var origin: List<EffectCategoryModel> = emptyList()

    private val subject = BehaviorSubject.createDefault<List<EffectCategoryModel>>(emptyList())

    /** Takes the server's categories and publishes the tabs made of them. */
    fun update(categories: List<EffectCategoryModel>) {
        origin = categories
        publish()
    }

    private fun publish() {
        val tabs = origin.toMutableList()
        postProcessor.applyCategories(tabs)
        subject.onNext(tabs)
    }

    override fun categories(): List<EffectCategoryModel> = subject.value.orEmpty()

    override fun observeCategories(): Observable<List<EffectCategoryModel>> = subject.hide()

    /** Refreshes the panel's own categories and publishes the tabs again. */
    override fun reload() {
        postProcessor.releaseAll()
        publish()
    }
}
