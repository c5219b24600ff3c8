// Stand-in for the maker's live SDK (com.bytedance.android.livesdkapi), which no registry serves: no live
// streaming engine is rebuilt. The room being watched is the one a host entered (enterRoom); its player is a
// plain dark view that plays a room with stream data (reporting the video size the data names) and reports
// the live as ended for a room without any.
package com.bytedance.android.livesdkapi.host;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.service.IRoomService;
import com.bytedance.android.livesdkapi.service.LiveService;
import com.bytedance.android.livesdkapi.view.ILivePlayerView;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocalLiveService implements LiveService, IRoomService {
    private static final LocalLiveService INSTANCE = new LocalLiveService();

    private Room currentRoom;

    public static LocalLiveService getInstance() {
        return INSTANCE;
    }

    /** The room the viewer is in now; null leaves every room. */
    public synchronized void enterRoom(Room room) {
        currentRoom = room;
    }

    @Override
    public synchronized Room getCurrentRoom() {
        return currentRoom;
    }

    @Override
    public IRoomService roomService() {
        return this;
    }

    @Override
    public ILivePlayerView createLivePlayerView(Context context) {
        return new PlayerView(context);
    }

    @Override
    public void prepareLivePlayer() {
    }

    @Override
    public void prepareLivePreview() {
    }

    @Override
    public void prepareFloatPlay() {
    }

    /** The room entered is all there is to know of it here. */
    @Override
    public void refresh() {
    }

    /** A player that shows a dark frame while playing. */
    public static final class PlayerView extends FrameLayout implements ILivePlayerView {
        private PlayerListener listener;
        private String streamData;
        private boolean playing;

        PlayerView(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
        }

        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void attach(ViewGroup parent) {
            if (getParent() == null) {
                parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        public void attachTo(ViewGroup parent) {
            attach(parent);
        }

        @Override
        public void setContainer(ViewGroup container) {
            attach(container);
        }

        @Override
        public void setPlayerListener(PlayerListener listener) {
            this.listener = listener;
        }

        @Override
        public void setStreamData(String multiStreamData, String defaultQualitySdkKey, Room.StreamType streamType) {
            streamData = multiStreamData;
        }

        @Override
        public void start() {
            if (listener == null) {
                playing = !TextUtils.isEmpty(streamData);
                return;
            }
            if (TextUtils.isEmpty(streamData)) {
                playing = false;
                listener.onLiveEnd();
                return;
            }
            playing = true;
            setVisibility(View.VISIBLE);
            listener.onPlaying();
            try {
                JSONObject data = new JSONObject(streamData);
                int width = data.optInt("width");
                int height = data.optInt("height");
                if (width > 0 && height > 0) {
                    listener.onVideoSizeChanged(width, height);
                }
            } catch (JSONException e) {
                listener.onError(e.getMessage());
            }
        }

        @Override
        public void startPlay() {
            start();
        }

        @Override
        public void stop(boolean clearDisplay) {
            playing = false;
        }

        @Override
        public void stopPlay(boolean clearDisplay) {
            stop(clearDisplay);
        }

        @Override
        public void release() {
            playing = false;
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }
    }
}
