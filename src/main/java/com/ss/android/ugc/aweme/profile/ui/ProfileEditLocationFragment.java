package com.ss.android.ugc.aweme.profile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.model.SelectedLocationViewModel;
import com.ss.android.ugc.aweme.profile.util.LocationData;

import java.util.ArrayList;
import java.util.List;

/**
 * The location editor: the regions level by level (a region with regions under it opens them);
 * the region chosen, as its names from the top joined, or "*" or "~", goes to the callback, to the
 * select listener and to the activity's SelectedLocationViewModel. Made by newInstance, it shows the
 * given title; "hide_dont_set_location_item" leaves out the "~" row. The editor has no row for the
 * device's current location, so "hide_cur_location_item_if_none" always holds.
 */
public class ProfileEditLocationFragment extends DialogFragment implements LocationAdapter.OnLocationClickListener {
    public static ChangeQuickRedirect patchRedirect;

    public interface LocationCallback {
        void onLocationChanged(String location);
    }

    /** Hears that a region was chosen (the activity's SelectedLocationViewModel holds it), before the editor closes. */
    public interface OnLocationSelectListener {
        void onLocationSelected();
    }

    LocationCallback locationCallback;
    public OnLocationSelectListener locationSelectListener;
    String selectedLocation;
    final List<LocationData> path = new ArrayList<>();
    RecyclerView listView;
    private TextView titleView;

    /** An editor with the location chosen so far and the title of its first level. */
    public static ProfileEditLocationFragment newInstance(String location, String title) {
        ProfileEditLocationFragment fragment = new ProfileEditLocationFragment();
        Bundle arguments = new Bundle();
        arguments.putString("location", location);
        arguments.putString("title", title);
        fragment.setArguments(arguments);
        fragment.selectedLocation = location;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment_edit_location, container, false);
        view.findViewById(R.id.profile_location_back).setOnClickListener(new ProfileEditLocationClickListener(this));
        titleView = view.findViewById(R.id.profile_location_title);
        listView = view.findViewById(R.id.profile_location_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        path.add(LocationData.load(requireContext()));
        showLevel();
        return view;
    }

    private void showLevel() {
        LocationData current = path.get(path.size() - 1);
        Bundle arguments = getArguments();
        String title = arguments != null ? arguments.getString("title") : null;
        titleView.setText(path.size() > 1 ? current.getName() : title != null && !title.isEmpty() ? title : getString(R.string.profile_edit_location));
        boolean hideUnset = arguments != null && arguments.getBoolean("hide_dont_set_location_item");
        listView.setAdapter(new LocationAdapter(current.getChildren(), path.size() - 1, this, hideUnset));
    }

    @Override
    public void onLocationClick(String code, String name, int position, int level, boolean hasChildren) {
        if (hasChildren) {
            path.add(path.get(path.size() - 1).getChildren().get(position));
            showLevel();
            return;
        }
        if ("*".equals(code) || "~".equals(code)) {
            selectedLocation = code;
        } else {
            StringBuilder names = new StringBuilder();
            for (LocationData region : path.subList(1, path.size())) {
                names.append(region.getName()).append(", ");
            }
            selectedLocation = names.append(name).toString();
        }
        ViewModelProviders.of(requireActivity()).get(SelectedLocationViewModel.class).location.setValue(selectedLocation);
        if (locationSelectListener != null) {
            locationSelectListener.onLocationSelected();
        }
        new ProfileEditLocationSelectListener(this).onLocationChanged(selectedLocation);
    }
}
