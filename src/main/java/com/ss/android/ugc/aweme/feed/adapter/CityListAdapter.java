/*
 * Feeds a RecyclerView with the city chooser: position 0 is a single header row with the current,
 * previously chosen and hot cities, and each later position p shows cityData.all[p - 1]. As a
 * StickyHeaderAdapter it also groups rows by the first character of cnPinyin, giving both the
 * group id and the letter header view. Row and header holders all get the same
 * OnCitySelectListener, so a tap on a city name, a tag or the current city ends in onCitySelected.
 * While cityData or its all list is null the count is 0 and nothing is bound.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.NearbyCities;
import com.ss.android.ugc.aweme.feed.ui.OnCitySelectListener;
import com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.StickyHeaderAdapter;
import com.ss.android.ugc.aweme.location.LocationHelper2;
import com.ss.android.ugc.aweme.poi.PoiServiceImpl;
import com.ss.android.ugc.aweme.poi.service.IPoiService;

public class CityListAdapter extends RecyclerView.Adapter implements StickyHeaderAdapter {
    public static ChangeQuickRedirect patchRedirect;
    private OnCitySelectListener selectListener;
    /**
     * Read directly on every count and bind call; current, old, hot and all are used without
     * copying.
     */
    public NearbyCities cityData;

    public CityListAdapter(OnCitySelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        // A redirect registered in patchRedirect may supply the count instead; otherwise it is
        // computed from cityData.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 98693);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (cityData == null) {
            return 0;
        } else {
            // An empty all list still yields 1, so the header shows with no cities, while a null
            // list yields 0 and hides the header too; 30 cities give 31 rows.
            if (cityData.all == null) {
                return 0;
            }
            // one extra row for the header at position 0
            return cityData.all.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is type 0, the header; every other position is type 1, a city row,
        // matching the two branches of onCreateViewHolder.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, patchRedirect, false, 98691).isSupported) {
            return;
        }
        if (getItemViewType(position) == 0) {
            // header row: current, previously chosen and hot cities
            CityListHeadViewHolder headHolder = (CityListHeadViewHolder) holder;
            NearbyCities cities = cityData;
            if (!PatchProxy.proxy(new Object[]{cities}, headHolder, CityListHeadViewHolder.patchRedirect, false, 98703).isSupported) {
                NearbyCities.CityBean city = cities.current;
                // current is used without a null check; an empty name is reported to the POI
                // service monitor, but the header is still bound and shows an empty name.
                if (TextUtils.isEmpty(city.name)) {
                    ((IPoiService) PoiServiceImpl.createIPoiServicebyMonsterPlugin(false)).monitorSelectCityNull();
                }
                // The label reflects whether location is enabled at bind time, so it only changes
                // when the header is bound again.
                headHolder.locationLabel.setText(!LocationHelper2.isLocationEnabled() ? R.string.app_city_location_off : R.string.app_city_location);
                headHolder.currentCityView.setTag(city);
                headHolder.currentCityView.setText(city.name);
                // A null or empty old list hides the container and its divider and leaves
                // oldCityTags holding whatever data it had before.
                if (cities.old == null || cities.old.size() == 0) {
                    headHolder.oldCitiesContainer.setVisibility(View.GONE);
                    headHolder.oldCitiesDivider.setVisibility(View.GONE);
                } else {
                    headHolder.oldCitiesContainer.setVisibility(View.VISIBLE);
                    // The divider hidden for an empty list is shown again with the list.
                    headHolder.oldCitiesDivider.setVisibility(View.VISIBLE);
                    headHolder.oldCityTags.setData(cities.old);
                }
                // hot is always handed to setData, with no null or empty check here, unlike old.
                headHolder.hotCityTags.setData(cities.hot);
            }
        } else {
            CityItemViewHolder itemHolder = (CityItemViewHolder) holder;
            // Shift past the header: position 1 maps to all[0], position 5 to all[4].
            int index = position - 1;
            NearbyCities.CityBean cityBean = cityData.all.get(index);
            if (!PatchProxy.proxy(new Object[]{cityBean, index}, itemHolder, CityItemViewHolder.patchRedirect, false, 98689).isSupported) {
                itemHolder.city = cityBean;
                itemHolder.cityNameView.setText(cityBean.name);
                // CityItemClickListener reads this tag on click, so a row reports its city only
                // once it has been bound.
                itemHolder.cityNameView.setTag(cityBean);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, patchRedirect, false, 98692);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        } else if (viewType == 0) {
            // Both holder types receive the adapter's listener, so taps from the header and from
            // rows reach the same callback.
            return new CityListHeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_head, parent, false), this.selectListener);
        } else {
            return new CityItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false), this.selectListener);
        }
    }

    @Override
    public final long getHeaderId(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, 98695);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // The header row gets -1, which no char value can equal because a char widens to 0..65535,
        // so it never shares a group with a city; for a city, cnPinyin must be non-empty, and
        // "beijing" gives 'b', id 98.
        if (position == 0) {
            return -1;
        }
        // cities are grouped by the first letter of their pinyin
        return (long) this.cityData.all.get(position - 1).cnPinyin.charAt(0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, patchRedirect, false, 98694);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflated without a position; the letter is filled in later by onBindHeaderViewHolder.
        return new CityHeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_list_head_item, parent, false));
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        if (PatchProxy.proxy(new Object[]{viewholder, Integer.valueOf(position)}, this, patchRedirect, false, 98697).isSupported) {
            return;
        }
        CityHeadViewHolder headHolder = (CityHeadViewHolder) viewholder;
        // Shifted by one like row binding and taken from the same first pinyin char as
        // getHeaderId, so the letter matches the group; position must be at least 1, as the header
        // row has no letter.
        String letter = String.valueOf(this.cityData.all.get(position - 1).cnPinyin.charAt(0));
        if (!PatchProxy.proxy(new Object[]{letter, Integer.valueOf(position)}, headHolder, CityHeadViewHolder.patchRedirect, false, 98684).isSupported) {
            headHolder.letterView.setText(letter);
        }
    }
}
