/*
 * Loads a place's detail and ad data for a video list shown inside the modal place sheet. create
 * puts the place bundle and list options into the arguments and sets the rows provider on the
 * instance. When the view is created, it subscribes to the provider's fetchDetail, which emits the
 * detail and the ad response as a Tuple2. DetailConsumer stores the detail, merges in activities,
 * binds the header and footer, and refreshes the views. ErrorConsumer instead hides the header and
 * footer. The subscription is disposed when the view is destroyed.
 */
package com.ss.android.ugc.aweme.poi.ui

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.bytedance.jedi.arch.Tuple2
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.challenge.ui.DetailAwemeListFragment
import com.ss.android.ugc.aweme.poi.acts.PoiActs
import com.ss.android.ugc.aweme.poi.model.PoiAdResponse
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.ui.detail.multirows.MultiRowsProvider
import com.ss.android.ugc.aweme.poi.utils.PoiImageUtils
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

class PoiDetailModalViewMultiRowsAwemeFragment : DetailAwemeListFragment() {

    companion object {
        fun create(poiBundle: PoiBundle,
                   detailAwemeListType: Int,
                   eventLabel: String,
                   id: String,
                   isHashtag: Boolean,
                   hashTagName: String,
                   from: String,
                   provider: DetailAwemeListFragment.RowsProvider): PoiDetailModalViewMultiRowsAwemeFragment {
            val bundle = Bundle()
            bundle.putSerializable("poi_bundle", poiBundle)
            bundle.putInt("detail_aweme_list_type", detailAwemeListType)
            bundle.putString("event_label", eventLabel)
            bundle.putString("detail_id", id)
            bundle.putBoolean("extra_challenge_is_hashtag", isHashtag)
            bundle.putString("extra_challenge_hashtag_name", hashTagName)
            bundle.putString("detail_aweme_from", from)
            val fragment = PoiDetailModalViewMultiRowsAwemeFragment()
            fragment.arguments = bundle
            // The provider is assigned directly as a field, not through the arguments bundle.
            fragment.mMultiRowsProvider = provider
            return fragment
        }
    }

    /**
     * Kept so onDestroyView can cancel a fetch that is still running.
     */
    private var mDetailDisposable: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch only starts when the provider is a MultiRowsProvider; otherwise the disposable
        // stays null and no detail is loaded.
        mDetailDisposable = (mMultiRowsProvider as? MultiRowsProvider)?.fetchDetail()?.subscribe(DetailConsumer(this), ErrorConsumer(this))
    }

    override fun onDestroyView() {
        // Disposing keeps the consumers from touching the header and footer views after they are
        // destroyed.
        mDetailDisposable?.dispose()
        mDetailDisposable = null
        super.onDestroyView()
    }

    // Provides a default top photo when the POI has none
    private fun loadPoiTopPhoto() {
        if (poiDetail == null) {
            return
        }
        val poiTopPhoto = poiDetail!!.poiTopPhoto
        // The default photo is decoded only once, since hasDefaultTopPhoto is checked first. A
        // null context passes null resources to the decoder.
        if ((poiTopPhoto == null || poiTopPhoto.isEmpty()) && !PoiImageUtils.hasDefaultTopPhoto()) {
            PoiImageUtils.setDefaultTopPhoto(BitmapFactory.decodeResource(context?.resources, R.drawable.poi_default_top_photo))
        }
    }

    private class DetailConsumer(private val fragment: PoiDetailModalViewMultiRowsAwemeFragment) : Consumer<Tuple2<PoiDetail, PoiAdResponse>> {
        override fun accept(tuple: Tuple2<PoiDetail, PoiAdResponse>) {
            // Success and failure both mark the data as loaded, so the list stops waiting either
            // way.
            fragment.isDataLoaded = true

            fragment.poiDetail = tuple.a
            (fragment.mMultiRowsProvider as? MultiRowsProvider)?.setMPoiDetail(fragment.poiDetail)

            val poiAdResponse = tuple.b

            // With zero acts, any existing acts and banner title on the detail stay unchanged. A
            // missing poi id becomes an empty string.
            if (poiAdResponse.actCount() > 0) {
                fragment.poiDetail?.acts = PoiActs(poiAdResponse.acts).setPoiId(fragment.poiDetail?.poiId
                        ?: "")
                fragment.poiDetail?.poiBannerTitle = poiAdResponse.bannerTitle
            }

            fragment.headerView.bind(fragment.poiDetail)
            fragment.footerView.bind(fragment.poiDetail)
            // The header and footer are bound before the default photo check and the final
            // refresh.
            fragment.loadPoiTopPhoto()
            fragment.refreshViews()
        }
    }

    private class ErrorConsumer(private val fragment: PoiDetailModalViewMultiRowsAwemeFragment) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            fragment.isDataLoaded = true
            // On failure the header and footer are hidden, and the list is still refreshed.
            fragment.headerView.visibility = View.GONE
            fragment.footerView.visibility = View.GONE
            fragment.refreshViews()
        }
    }

    object DetailCombiner : BiFunction<PoiDetail, PoiAdResponse, Tuple2<PoiDetail, PoiAdResponse>> {

        /**
         * Pairs the two results unchanged into the Tuple2 that DetailConsumer unpacks as a and b.
         */
        override fun apply(poiDetail: PoiDetail, poiAdResponse: PoiAdResponse): Tuple2<PoiDetail, PoiAdResponse> {
            return Tuple2(poiDetail, poiAdResponse)
        }
    }
}
