/*
 * Declares the Retrofit room request and routes its answers into the activity's view models.
 * create builds a new Retrofit instance on Api.BASE_URL at every call; handleResponse sets
 * Face2FaceNetStateViewModel and, on success, Face2FaceUserListViewModel and
 * Face2FaceNoticeViewModel, all scoped to the activity passed in.
 */
package com.ss.android.ugc.aweme.face2face.net;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.google.common.util.concurrent.ListenableFuture;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.face2face.viewmodel.Face2FaceNetStateViewModel;
import com.ss.android.ugc.aweme.face2face.viewmodel.Face2FaceNoticeViewModel;
import com.ss.android.ugc.aweme.face2face.viewmodel.Face2FaceUserListViewModel;
import com.ss.android.ugc.aweme.mvp.model.Resource;
import com.ss.android.ugc.aweme.services.RetrofitService;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The face-to-face room: who else entered the same code. */
public interface Face2FaceApi {
    @GET("/aweme/v1/face2face/room/")
    ListenableFuture<FaceResponse> enterRoom(@Query("room_code") String roomCode);

    static Face2FaceApi create() {
        return RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.BASE_URL).create(Face2FaceApi.class);
    }

    /**
     * Hands a room answer to the page's view models: the users and notices of a good answer, or
     * the error state and a toast for a failed one.
     */
    static void handleResponse(FragmentActivity activity, Resource<FaceResponse> resource) {
        // A LOADING resource changes nothing, so the last state stays shown until a final answer.
        if (resource == null || resource.status == Resource.LoadState.LOADING) {
            return;
        }
        Face2FaceNetStateViewModel netState = ViewModelProviders.of(activity).get(Face2FaceNetStateViewModel.class);
        // Any status other than SUCCESS counts as failure, as does a body whose status_code is not
        // 0.
        FaceResponse response = resource.status == Resource.LoadState.SUCCESS ? resource.data : null;
        if (response == null || response.status_code != 0) {
            // LiveData's setValue must run on the main thread, so handleResponse has to be called
            // there.
            netState.netState.setValue(Face2FaceNetStateViewModel.STATE_ERROR);
            DmtToast.makeText(activity, R.string.face2face_network_error).show();
            return;
        }
        // On success both lists are stored as received, nulls included, after the state turns OK.
        netState.netState.setValue(Face2FaceNetStateViewModel.STATE_OK);
        ViewModelProviders.of(activity).get(Face2FaceUserListViewModel.class).userList.setValue(response.users);
        ViewModelProviders.of(activity).get(Face2FaceNoticeViewModel.class).notices.setValue(response.notices);
    }
}
