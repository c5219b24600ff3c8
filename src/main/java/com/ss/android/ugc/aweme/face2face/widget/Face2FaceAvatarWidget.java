package com.ss.android.ugc.aweme.face2face.widget;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.ies.dmt.ui.titlebar.NormalTitleBar;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.face2face.net.FriendItem;

import java.util.List;

/**
 * The room's header: how many people are in the room. A tap asks for the room again, a long
 * press shows the room's notices again.
 */
public class Face2FaceAvatarWidget implements Observer<List<FriendItem>> {
    /** What the header asks of its page. */
    public interface AvatarWidgetCallback {
        void refreshFriends();

        void loadNotices();
    }

    private final FragmentActivity activity;
    private final AvatarWidgetCallback callback;
    private final TextView countView;

    public Face2FaceAvatarWidget(FragmentActivity activity, AvatarWidgetCallback callback, View view, NormalTitleBar titleBar) {
        this.activity = activity;
        this.callback = callback;
        this.countView = (TextView) view;
        view.setOnClickListener(v -> callback.refreshFriends());
        view.setOnLongClickListener(v -> {
            callback.loadNotices();
            return true;
        });
    }

    @Override
    public void onChanged(List<FriendItem> users) {
        int count = users == null ? 0 : users.size();
        countView.setText(activity.getResources().getQuantityString(R.plurals.face2face_people_in_room, count, count));
    }
}
