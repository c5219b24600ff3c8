/*
 * Runs a place search in a full-screen dialog pinned to the bottom. Keyword edits go from
 * SearchKeywordWatcher to SearchDispatcher, which holds the presenter. Each search carries the
 * device's last known coordinates. Success and failure both refill the adapter, toggle the empty
 * view and call dispatchNext. Row taps reach onEvent over the event bus, which the dialog listens
 * to only between onStart and onStop.
 */
package com.ss.android.ugc.aweme.poi.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.location.LocationHelper;
import com.ss.android.ugc.aweme.location.LocationInfo;
import com.ss.android.ugc.aweme.poi.coordinate.PoiLocationUtils;
import com.ss.android.ugc.aweme.poi.model.PoiStruct;
import com.ss.android.ugc.aweme.poi.pagekey.PoiEntry;
import com.ss.android.ugc.aweme.poi.service.IPoiService;
import com.ss.android.ugc.aweme.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The place search: a keyword box and the places found near the device (all places nearby for an
 * empty keyword). Picking a place hands it to poiListener, or, when the dialog adds a place to a
 * published video (awemeId set), first adds it to the video. The rows post their taps as PoiEntry
 * events: 2 a place, 1 cancel.
 * <p>
 * POISearchDialog$1 (the add-place result) and POISearchDialog$2 stand as files of their own, so
 * this class declares no anonymous classes.
 */
public class POISearchDialog extends AppCompatDialog implements SearchCallback, SearchPresenter.View {
    public static ChangeQuickRedirect patchRedirect;

    /** Hears the place picked. */
    public interface PoiListener {
        void onPoiSelected(PoiEntry entry);
    }

    public final Context context;
    /** Where the search was opened from, as events name it ("live", "publish" …). */
    public final String enterFrom;
    /** The published video the picked place is added to; null when nothing is added. */
    public String awemeId;
    public PoiListener poiListener;

    private final SearchPresenter presenter = new SearchPresenter(this);
    private final SearchDispatcher dispatcher = new SearchDispatcher(presenter, this);
    private final ResultAdapter adapter = new ResultAdapter();
    private final String candidateLoc;
    private TextView emptyView;

    public POISearchDialog(Activity activity, Bundle args) {
        super(activity, R.style.PoiSearchDialog);
        this.context = activity;
        // The live flag wins: with is_from_live true the value is "live" whatever enter_from
        // holds. A null bundle gives an empty string.
        this.enterFrom = args == null ? "" : args.getBoolean("is_from_live") ? "live" : args.getString("enter_from", "");
        this.awemeId = args == null ? null : args.getString("aweme_id");
        // Sent with every search; a missing key gives an empty string, not null.
        this.candidateLoc = args == null ? "" : args.getString("candidateloc", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poi_search_dialog);
        // Gravity and full size are set only when a window exists.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
        }
        RecyclerView list = findViewById(R.id.poi_search_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        emptyView = findViewById(R.id.poi_search_empty);
        EditText input = findViewById(R.id.poi_search_input);
        // The watcher gets the dispatcher, not the presenter, so typed keywords pass through the
        // dispatcher first.
        input.addTextChangedListener(new SearchKeywordWatcher(dispatcher, input));
        // Opening with an empty keyword lists nearby places at once, with searchType 0.
        search("");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Taps posted while the dialog is stopped are not received, since it unregisters in
        // onStop.
        EventBusUtils.register(this);
    }

    @Override
    protected void onStop() {
        EventBusUtils.unregister(this);
        super.onStop();
    }

    @Override
    public void dismiss() {
        // Runs on every dismiss, including the ones from the cancel row and from a picked place.
        presenter.release();
        super.dismiss();
    }

    @Override
    public void search(String keyword) {
        LocationInfo location = LocationHelper.getInstance().getLastLocation();
        // Index 0 of the array goes to latitude and index 1 to longitude.
        String[] latLng = PoiLocationUtils.getLatLng(location);
        // searchType is 0 for an empty keyword and 1 otherwise; for example "" gives 0 and "cafe"
        // gives 1.
        presenter.search(new SearchParams.Builder().keyword(keyword).latitude(latLng[0]).longitude(latLng[1])
                .candidateLoc(candidateLoc).awemeId(awemeId).searchType(TextUtils.isEmpty(keyword) ? 0 : 1).build());
    }

    @Override
    public void onSearchResult(String keyword, List<? extends PoiStruct> places) {
        // Stored so each bound row carries the keyword that found it.
        adapter.keyword = keyword;
        // The places are copied into a new list, which the adapter then holds.
        adapter.places = new ArrayList<>(places);
        adapter.notifyDataSetChanged();
        // The empty view shows for zero places, although the adapter still has its cancel row.
        emptyView.setVisibility(places.isEmpty() ? View.VISIBLE : View.GONE);
        // Both outcomes end here, so the dispatcher hears that this search is done whether it
        // succeeded or failed.
        dispatcher.dispatchNext();
    }

    @Override
    public void onSearchFailed(String keyword, Throwable error) {
        // A failure clears the old rows; the error itself is not shown.
        adapter.places = new ArrayList<>();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.VISIBLE);
        dispatcher.dispatchNext();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PoiEntry entry) {
        // Type 1 comes from the cancel row and closes the dialog.
        if (entry.type == 1) {
            dismiss();
            return;
        }
        // Any other type, or a place entry with no poi, is ignored.
        if (entry.type != 2 || entry.poi == null) {
            return;
        }
        // With no awemeId the pick goes to the listener, if one is set, and the dialog closes.
        // With one, AwemeAddPoiAction takes the entry and this method does not dismiss.
        if (TextUtils.isEmpty(awemeId)) {
            if (poiListener != null) {
                poiListener.onPoiSelected(entry);
            }
            dismiss();
        } else {
            new AwemeAddPoiAction(this, entry).invoke();
        }
    }

    /** The rows of the places found; the first row cancels the search. */
    final class ResultAdapter extends RecyclerView.Adapter<POISearchOtherViewHolderSuper> {
        List<PoiStruct> places = new ArrayList<>();
        String keyword;

        @Override
        public POISearchOtherViewHolderSuper onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poi_search_item, parent, false);
            return new POISearchOtherViewHolderSuper(view, false);
        }

        @Override
        public void onBindViewHolder(POISearchOtherViewHolderSuper holder, int position) {
            // Position 0 is the cancel row, so places are shifted by one: row 3 shows
            // places.get(2).
            boolean cancelRow = position == 0;
            holder.cancelView.setVisibility(cancelRow ? View.VISIBLE : View.GONE);
            holder.itemView.findViewById(R.id.poi_search_item).setVisibility(cancelRow ? View.GONE : View.VISIBLE);
            holder.guideLayout.setVisibility(View.GONE);
            if (cancelRow) {
                // Clearing poiStruct keeps a reused holder from keeping the place it showed
                // before.
                holder.poiStruct = null;
                return;
            }
            PoiStruct poi = places.get(position - 1);
            holder.poiStruct = poi;
            // This is the index in places, not the adapter position.
            holder.position = position - 1;
            holder.keyword = keyword;
            holder.titleView.setText(poi.getPoiName());
            String address = poi.getAddressStr();
            holder.subtitleView.setText(address);
            holder.subtitleView.setVisibility(holder.showAddress && !TextUtils.isEmpty(address) ? View.VISIBLE : View.GONE);
            IPoiService service = ServiceManager.get().getService(IPoiService.class);
            // Without an IPoiService the distance is empty, and its view is hidden.
            String distance = service != null ? service.distanceFromCurrentPosition(context, poi) : "";
            holder.distanceView.setText(distance);
            holder.distanceView.setVisibility(TextUtils.isEmpty(distance) ? View.GONE : View.VISIBLE);
            // Hides the divider under the last row: with 3 places the count is 4, so position 3 is
            // last.
            holder.bottomDivider.setVisibility(position == places.size() ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            // One more than the places, for the cancel row, so an empty result still has 1 row.
            return places.size() + 1;
        }
    }
}
