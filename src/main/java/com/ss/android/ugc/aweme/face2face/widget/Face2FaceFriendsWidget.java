/*
 * A RecyclerView adapter that lists the room's users as plain text rows, adding the following
 * label to followed ones. The constructor attaches itself to the given RecyclerView and observes
 * Face2FaceUserListViewModel's userList for as long as the activity lives. Each new list replaces
 * the rows and ends the half-transparent look that setRefreshing(true) starts.
 */
package com.ss.android.ugc.aweme.face2face.widget;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.face2face.net.FriendItem;
import com.ss.android.ugc.aweme.face2face.viewmodel.Face2FaceUserListViewModel;

import java.util.ArrayList;
import java.util.List;

/** The list of the room's users, each with whether they are followed; greyed while refreshing. */
public class Face2FaceFriendsWidget extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FragmentActivity activity;
    private final RecyclerView recyclerView;
    /**
     * Holds the adapter's own rows; each posted list's items are copied in here.
     */
    private final List<FriendItem> users = new ArrayList<>();

    public Face2FaceFriendsWidget(FragmentActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(this);
        // With the activity as owner, updates stop once the activity is destroyed, and the
        // ViewModel is the same instance the activity's other parts get.
        ViewModelProviders.of(activity).get(Face2FaceUserListViewModel.class).userList.observe(activity, this::setUsers);
    }

    void setUsers(List<FriendItem> list) {
        users.clear();
        // A null list leaves the rows empty rather than failing.
        if (list != null) {
            users.addAll(list);
        }
        // A new list ends any refresh, so the list returns to full opacity.
        setRefreshing(false);
        notifyDataSetChanged();
    }

    public void setRefreshing(boolean refreshing) {
        recyclerView.setAlpha(refreshing ? 0.5f : 1f);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Padding is in raw pixels, not dp, so it looks smaller on dense screens.
        row.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FriendItem item = users.get(position);
        // A row without a user shows an empty name.
        String name = item.user == null ? "" : item.user.nickname;
        ((TextView) holder.itemView).setText(item.following ? activity.getString(R.string.face2face_following, name) : name);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
