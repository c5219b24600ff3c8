/*
 * RxJava consumer that fills LabelDetailFragment from a loaded SeedingData. When the status code
 * is 0 and seeding is non-null, it stores the detail and copies the seed title into the fragment's
 * detail params. It then builds the views and reports a seed page view event built from those
 * params. Any other result leaves the fragment untouched and reports nothing.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import android.content.Context

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.SeedPageViewEvent
import com.ss.android.ugc.aweme.commerce.sdk.seeding.model.SeedingData

import io.reactivex.functions.Consumer

class SeedingLoadConsumer(private val owner: LabelDetailFragment, private val context: Context) : Consumer<SeedingData> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(seedingData: SeedingData) {
        if (PatchProxy.proxy(arrayOf<Any?>(seedingData), this, changeQuickRedirect, false, 69450).isSupported) return
        if (seedingData.statusCode == 0 && seedingData.seeding != null) {
            // Order matters here: the title is read from seedDetail, so the detail is stored
            // first, and the event below reads seedName from the updated params.
            owner.seedDetail = seedingData.seeding!!
            // copy keeps every other field of the params and replaces only seedName.
            owner.mDetailParam = owner.mDetailParam.copy(
                seedName = owner.seedDetail.title
            )
            owner.setupViews(context)
            // Report the seed page view
            if (!PatchProxy.proxy(arrayOf<Any?>(), owner, LabelDetailFragment.changeQuickRedirect, false, 69524).isSupported) {
                SeedPageViewEvent()
                    .apply {
                        seedId = owner.mSeedingId
                        seedName = owner.mDetailParam.seedName
                        sourcePage = owner.mDetailParam.sourcePage
                        fromGroupId = owner.mDetailParam.awemeId
                        fromAuthorId = owner.mDetailParam.authorId
                        enterFrom = owner.mDetailParam.enterFrom
                        referSeedId = owner.mDetailParam.referSeedId
                        referSeedName = owner.mDetailParam.referSeedName
                        entranceInfo = owner.mDetailParam.entranceInfo
                        carrierType = owner.mDetailParam.carrierType
                        pageName = "ec_seed_page"
                        previousPage = owner.mDetailParam.enterFrom
                    }
                    .report()
            }
        }
    }
}
