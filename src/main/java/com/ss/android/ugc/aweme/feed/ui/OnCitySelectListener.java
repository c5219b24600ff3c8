/*
 * Callback for a city picked from the nearby-city list.
 */
package com.ss.android.ugc.aweme.feed.ui;

import com.ss.android.ugc.aweme.feed.model.NearbyCities;

public interface OnCitySelectListener {
    void onCitySelected(NearbyCities.CityBean cityBean);
}
