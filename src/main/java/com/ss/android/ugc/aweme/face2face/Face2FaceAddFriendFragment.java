/*
 * Builds the screen's title, avatar, friends and notice widgets once the activity exists, and
 * subscribes them to view models taken from the activity. Notice lists go through showNotices into
 * the notice widget's queue, the type value sets the title, and each user list goes straight to
 * the avatar widget. refreshFriends and loadNotices only queue runnables on the handler. They rely
 * on onActivityCreated having already run with both a view and an activity.
 */
package com.ss.android.ugc.aweme.face2face;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.dmt.ui.titlebar.NormalTitleBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.SafeHandler;
import com.ss.android.ugc.aweme.face2face.net.FaceNotice;
import com.ss.android.ugc.aweme.face2face.net.FriendItem;
import com.ss.android.ugc.aweme.face2face.viewmodel.Face2FaceNetStateViewModel;
import com.ss.android.ugc.aweme.face2face.viewmodel.Face2FaceNoticeViewModel;
import com.ss.android.ugc.aweme.face2face.viewmodel.Face2FaceTypeViewModel;
import com.ss.android.ugc.aweme.face2face.viewmodel.Face2FaceUserListViewModel;
import com.ss.android.ugc.aweme.face2face.widget.Face2FaceAvatarWidget;
import com.ss.android.ugc.aweme.face2face.widget.Face2FaceAvatarWidget.AvatarWidgetCallback;
import com.ss.android.ugc.aweme.face2face.widget.Face2FaceFriendsWidget;
import com.ss.android.ugc.aweme.face2face.widget.Face2FaceNoticeWidget;
import com.ss.android.ugc.aweme.face2face.widget.Face2FaceTitleWidget;

import java.util.Iterator;
import java.util.List;

public class Face2FaceAddFriendFragment extends Fragment implements AvatarWidgetCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private so the observer classes can read titleWidget directly. All four widgets stay
     * null until onActivityCreated has set them up.
     */
    Face2FaceAvatarWidget avatarWidget;
    Face2FaceFriendsWidget friendsWidget;
    private Handler handler;
    private Face2FaceNoticeWidget noticeWidget;
    Face2FaceTitleWidget titleWidget;
    LiveData<List<FriendItem>> userList;

    public final void refreshFriends() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95031).isSupported) {
            // Shows the refreshing state first; the refresh itself runs later from the handler
            // queue, so this call returns before it finishes.
            this.friendsWidget.setRefreshing(true);
            this.handler.post(new RefreshFriendsRunnable(this));
        }
    }

    final void showNotices(List<FaceNotice> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 95032).isSupported) {
            Face2FaceNoticeWidget widget = this.noticeWidget;
            if (!PatchProxy.proxy(new Object[]{list}, widget, Face2FaceNoticeWidget.patchRedirect, false, 95291).isSupported) {
                // An empty list adds nothing but still reaches showNextNotice below.
                if (!CollectionUtils.isEmpty(list)) {
                    widget.pendingNotices.addAll(list);
                    // Drop queued subtype 14 notices from the same inviting user as the current notice
                    if (!PatchProxy.proxy(new Object[0], widget, Face2FaceNoticeWidget.patchRedirect, false, 95293).isSupported && widget.currentNotice != null
                            && widget.currentNotice.subType == 14) {
                        // The scan covers every queued notice, older ones included. With a current
                        // subType 14 notice from uId 7, the queue 14 from 7, 14 from 9 and 3 from
                        // 7 keeps only 14 from 9 and 3 from 7.
                        Iterator<FaceNotice> iterator = widget.pendingNotices.iterator();
                        while (iterator.hasNext()) {
                            FaceNotice notice = iterator.next();
                            if (notice.subType == 14 && TextUtils.equals(notice.getFroInviteUser().uId, widget.currentNotice.getFroInviteUser().uId)) {
                                iterator.remove();
                            }
                        }
                    }
                }
                widget.showNextNotice();
            }
        }
    }

    public final void loadNotices() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95029).isSupported) {
            // Needs the handler created in onActivityCreated; until then the handler is null.
            this.handler.post(new LoadNoticesRunnable(this));
        }
    }

    public void onActivityCreated(Bundle bundle) {
        RecyclerView recyclerView;
        NormalTitleBar normalTitleBar;
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 95027).isSupported) {
            super.onActivityCreated(bundle);
            // Without a view or an activity nothing is set up, and the handler and widget fields
            // stay null.
            if (getView() != null && getActivity() != null) {
                // requireViewById throws if the inflated layout lacks the ID.
                recyclerView = (RecyclerView) ViewCompat.requireViewById(getView(), R.id.face2face_friends);
                normalTitleBar = (NormalTitleBar) ViewCompat.requireViewById(getView(), R.id.face2face_title_bar);
                normalTitleBar.getStartBtn().setImageResource(R.drawable.face2face_close);
                this.handler = new SafeHandler(this);
                this.friendsWidget = new Face2FaceFriendsWidget(getActivity(), recyclerView);
                this.noticeWidget = new Face2FaceNoticeWidget(getActivity());
                this.titleWidget = new Face2FaceTitleWidget(getActivity(), normalTitleBar);
                this.avatarWidget = new Face2FaceAvatarWidget(getActivity(), this, ViewCompat.requireViewById(getView(), R.id.face2face_avatars), normalTitleBar);
                // The view models are scoped to the activity, so anything else in that activity
                // sharing these classes gets the same LiveData. Using this fragment as the owner
                // ties delivery to the fragment's lifecycle.
                ViewModelProviders.of(getActivity()).get(Face2FaceNoticeViewModel.class).notices.observe(this, new Face2FaceAddFriendFragment$$Lambda$0(this));
                ViewModelProviders.of(getActivity()).get(Face2FaceTypeViewModel.class).type.observe(this, new Face2FaceAddFriendFragment$$Lambda$1(this));
                ViewModelProviders.of(getActivity()).get(Face2FaceNetStateViewModel.class).netState.observe(this, new Face2FaceAddFriendFragment$$Lambda$2(this));
                this.userList = ViewModelProviders.of(getActivity()).get(Face2FaceUserListViewModel.class).userList;
                // The avatar widget must implement Observer or this cast throws; it then receives
                // every user list.
                this.userList.observe(this, (Observer) this.avatarWidget);
            }
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 95030);
        if (result.isSupported) {
            return (View) result.result;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_face2face_add_friend, viewGroup, false);
    }
}
