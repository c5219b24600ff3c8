// Stand-in for the live SDK's host API (com.bytedance.android.livehostapi), which no registry serves.
// What the live SDK asks the partner host app for: its activities, toasts, the phone binding, the
// hashtag picker, the wallet, logging and the activity lifecycle.
package com.bytedance.android.livehostapi.foundation.flavor.douyin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.android.livehostapi.business.depend.hashtag.HashTagRequest;
import com.bytedance.android.livehostapi.business.depend.hashtag.HashTagSelectCallback;
import com.bytedance.android.livehostapi.business.depend.ui.AvatarBorderController;
import com.bytedance.android.livehostapi.business.depend.ui.LiveCircleView;
import com.bytedance.android.livehostapi.foundation.depend.BindMobileCallback;
import com.bytedance.android.livehostapi.foundation.depend.HostWebViewHolder;
import com.bytedance.android.livehostapi.foundation.depend.LiveLifeCycleListener;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public interface IHostAppForDouyin {
    String getAudioAccessibilityServiceName();

    String getBgBroadcastServiceName();

    Class<?> getHostActivity(int index);

    Activity getTopActivity();

    Activity getCurrentActivity();

    String getSessionId();

    Boolean isHostPlaying();

    List<Class<?>> getAllLiveActivity();

    HostWebViewHolder createHostWebViewHolder(Activity activity);

    void startBindMobileFullFragment(Activity activity, String enterFrom, String phoneNumber, BindMobileCallback callback);

    boolean shouldUseScopedStorage();

    Dialog selectHashTag(Context context, HashTagRequest request, HashTagSelectCallback callback);

    Observable<String> getRecommendHashTag(HashTagRequest request);

    void sendHostLogEvent(String event, Bundle bundle);

    boolean startVideoRecordActivity(Activity activity, String url);

    AvatarBorderController avatarBorderController();

    /** map: "text", and "status" 1 (success icon), 2 (failure icon) or other (plain). */
    void centerIconToast(Context context, Map<String, Object> map);

    void centerToast(Context context, String text, int icon);

    void systemToast(Context context, String text, int icon);

    LiveCircleView liveCircleView(Context context);

    void openWallet(Activity activity);

    void registerLiveLifeCycleListener(LiveLifeCycleListener listener);

    void startBindPhoneDialogFragment(Activity activity, String from, String uri, BindMobileCallback listener);
}
