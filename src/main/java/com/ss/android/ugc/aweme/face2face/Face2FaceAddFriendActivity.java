/*
 * Opens the face-to-face add-friend page: onCreate builds a bare container, sets the page type and
 * observers on activity-scoped view models, adds the fragment on a first start, then requests the
 * room. The view models got through ViewModelProviders.of(this) are the same instances the
 * fragment's observers and Face2FaceApi.handleResponse use for this activity.
 */
package com.ss.android.ugc.aweme.face2face;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.common.util.concurrent.Futures;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.face2face.net.Face2FaceApi;
import com.ss.android.ugc.aweme.face2face.viewmodel.Face2FaceFinishViewModel;
import com.ss.android.ugc.aweme.face2face.viewmodel.Face2FaceTypeViewModel;
import com.ss.android.ugc.aweme.face2face.viewmodel.Face2FaceViewModel;
import com.ss.android.ugc.aweme.face2face.viewmodel.Face2FaceViewModel$1;

/**
 * Adding friends face to face: people who enter the same room code (the "room_code" extra) see
 * each other. Hosts Face2FaceAddFriendFragment. (No anonymous classes here: Face2FaceAddFriendActivity$1
 * is a class of its own.)
 */
public class Face2FaceAddFriendActivity extends FragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs this id because the fragment transaction below adds into it by id.
        container.setId(R.id.face2face_container);
        setContentView(container);
        ViewModelProviders.of(this).get(Face2FaceTypeViewModel.class).type.setValue(Face2FaceTypeViewModel.TYPE_ADD_FRIEND);
        ViewModelProviders.of(this).get(Face2FaceFinishViewModel.class).finishSignal.observe(this, new Face2FaceAddFriendActivity$$Lambda$0(this));
        ViewModelProviders.of(this).get(Face2FaceViewModel.class).resultLiveData.observe(this, new Face2FaceAddFriendActivity$$Lambda$2(this));
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.face2face_container, new Face2FaceAddFriendFragment()).commitNow();
        }
        // Runs on every onCreate, so a rotation asks for the room again.
        enterRoom();
    }

    /** Asks who is in the room; the answer goes to Face2FaceViewModel's result. */
    public void enterRoom() {
        Face2FaceViewModel model = ViewModelProviders.of(this).get(Face2FaceViewModel.class);
        // The main executor runs the callback on the main thread; a missing room_code extra sends
        // null as the code.
        Futures.addCallback(Face2FaceApi.create().enterRoom(getIntent().getStringExtra("room_code")),
                new Face2FaceViewModel$1(model), ContextCompat.getMainExecutor(this));
    }
}
