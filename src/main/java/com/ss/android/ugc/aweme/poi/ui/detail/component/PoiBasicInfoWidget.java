package com.ss.android.ugc.aweme.poi.ui.detail.component;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.poi.PoiParams;
import com.ss.android.ugc.aweme.poi.adapter.viewholder.PoiDetailHeaderInfoPresenter;
import com.ss.android.ugc.aweme.poi.model.PoiDetail;
import com.ss.android.ugc.aweme.poi.ui.PoiClickHandler;
import com.ss.android.ugc.aweme.poi.ui.PoiRouteActivity;
import com.ss.android.ugc.aweme.poi.utils.CoordinateUtils;
import com.ss.android.ugc.aweme.poi.utils.PoiEventUtils;
import com.ss.android.ugc.aweme.poi.widget.PoiActsFlipperView;

/**
 * The first lines of a POI page's header: the place's name, its rank, price and kind, its address
 * with the route button (the way there, PoiRouteActivity), its running activities, and its coupon
 * line (bound by the header). A long press on the name or the address offers to copy it. The
 * header's tip (PoiClickHandler) follows the page's tabs.
 */
public class PoiBasicInfoWidget extends LinearLayout implements View.OnClickListener {
    /** The tip of the header, set up by the page. */
    public PoiClickHandler mTipHelper;

    private final SparseArray<View> cachedViews = new SparseArray<>();
    private Fragment fragment;
    private PoiParams poiParams;
    private PoiDetailHeaderInfoPresenter.HeaderInfoListener listener;
    private PoiDetail poiDetail;

    public PoiBasicInfoWidget(Context context) {
        this(context, null);
    }

    public PoiBasicInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.poi_basic_info_widget, this, true);
        findCachedViewById(R.id.poi_route_btn).setOnClickListener(this);
    }

    /** The view of this widget with id (looked up once). */
    public View findCachedViewById(int id) {
        View view = cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            cachedViews.put(id, view);
        }
        return view;
    }

    public void setup(Fragment fragment, PoiParams poiParams, PoiDetailHeaderInfoPresenter.HeaderInfoListener listener,
                      PoiClickHandler tipHelper) {
        this.fragment = fragment;
        this.poiParams = poiParams;
        this.listener = listener;
        this.mTipHelper = tipHelper;
        if (tipHelper != null && listener != null) {
            tipHelper.setCollectionInfo(listener.getCollectionInfo());
        }
    }

    public void bindBasicInfo(PoiDetail poi) {
        poiDetail = poi;
        ((TextView) findCachedViewById(R.id.poi_detail_name)).setText(poi.getPoiName());
        TextView rank = (TextView) findCachedViewById(R.id.poi_basic_rank);
        rank.setText(poi.getPoiRank());
        rank.setVisibility(TextUtils.isEmpty(poi.getPoiRank()) ? GONE : VISIBLE);
        TextView price = (TextView) findCachedViewById(R.id.poi_basic_price);
        StringBuilder line = new StringBuilder();
        if (!TextUtils.isEmpty(poi.getPrice())) {
            line.append(getContext().getString(R.string.poi_price_per_person, poi.getPrice()));
        }
        if (!TextUtils.isEmpty(poi.getSubType())) {
            if (line.length() > 0) {
                line.append("  ");
            }
            line.append(poi.getSubType());
        }
        price.setText(line);
        price.setVisibility(line.length() == 0 ? GONE : VISIBLE);
        ((TextView) findCachedViewById(R.id.poi_detail_address)).setText(poi.getAddress());
        // A long press on the name (1) or the address (2) offers to copy it.
        String from = poiParams != null ? poiParams.getFrom() : null;
        String previousPage = poiParams != null ? poiParams.getPreviousPage() : null;
        if (!TextUtils.isEmpty(poi.getPoiName())) {
            CoordinateUtils.copyOnLongClick(findCachedViewById(R.id.poi_detail_name), 1, poi.getPoiName(), poi, from, previousPage);
        }
        if (!TextUtils.isEmpty(poi.getAddress())) {
            CoordinateUtils.copyOnLongClick(findCachedViewById(R.id.poi_detail_address), 2, poi.getAddress(), poi, from, previousPage);
        }
        ((PoiActsFlipperView) findCachedViewById(R.id.poi_header_acts)).bind(poi.getActs());
    }

    /** Another tab of the page was chosen. */
    public void updateTab(int tabIndex) {
        if (mTipHelper != null) {
            mTipHelper.setTabIndex(tabIndex);
        }
    }

    /** The route button: the way to the place. */
    @Override
    public void onClick(View v) {
        PoiDetail poi = poiDetail;
        if (poi == null) {
            return;
        }
        Activity activity = fragment != null ? fragment.getActivity() : null;
        if (activity == null && getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        PoiEventUtils.sendEvent("click_route", "click", poiParams);
        PoiRouteActivity.start(activity, poi.getPoiStruct(), "poi_page",
                poiParams != null ? poiParams.getAwemeId() : null, true, poi.getAroundHotPoiCount());
    }
}
