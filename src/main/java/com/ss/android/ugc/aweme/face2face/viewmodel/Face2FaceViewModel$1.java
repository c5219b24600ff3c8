/*
 * Bridges a Guava future for a FaceResponse into Face2FaceViewModel. Each outcome is wrapped in a
 * Resource and set on the model's resultLiveData: SUCCESS carries the response and ERROR carries
 * the throwable.
 */
package com.ss.android.ugc.aweme.face2face.viewmodel;

import com.google.common.util.concurrent.FutureCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.face2face.net.FaceResponse;
import com.ss.android.ugc.aweme.mvp.model.Resource;

/**
 * Publishes the outcome of a request as a {@link Resource} on the view model's result live data.
 */

public final class Face2FaceViewModel$1 implements FutureCallback<FaceResponse> {
  public static ChangeQuickRedirect patchRedirect;
  final Face2FaceViewModel model;

  public Face2FaceViewModel$1(Face2FaceViewModel face2FaceViewModel) {
    this.model = face2FaceViewModel;
  }

  public final void onFailure(Throwable throwable) {
    // When the Robust patch redirect reports the call as handled, a patch has replaced this body
    // and nothing is posted.
    if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 95253).isSupported) {
      return;
    }
    // LiveData.setValue must run on the main thread, so the future's callback has to be delivered
    // there.
    this.model.resultLiveData.setValue(Resource.create(Resource.LoadState.ERROR, throwable));
  }

  public final void onSuccess(FaceResponse faceResponse) {
    if (PatchProxy.proxy(new Object[]{faceResponse}, this, patchRedirect, false, 95252).isSupported) {
      return;
    }
    this.model.resultLiveData.setValue(Resource.create(Resource.LoadState.SUCCESS, faceResponse));
  }
}
