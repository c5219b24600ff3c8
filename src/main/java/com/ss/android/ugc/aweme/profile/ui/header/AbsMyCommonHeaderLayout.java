package com.ss.android.ugc.aweme.profile.ui.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.jedi.arch.Async;
import com.bytedance.jedi.arch.Uninitialized;
import com.bytedance.lighten.a.k;
import com.bytedance.lighten.a.q;
import com.ss.android.ugc.aweme.base.UrlModelConverter;
import com.ss.android.ugc.aweme.base.model.UrlModel;

/**
 * The base of the header of the user's own profile page. It loads the avatar and publishes how the
 * load went in {@link #avatarLoadState}: Success with the requested model and the image's size, or Fail
 * with the error (AbsMyCommonHeaderLayout$6 hears the load). No anonymous classes here: their names
 * are AbsMyCommonHeaderLayout$N's.
 */
public abstract class AbsMyCommonHeaderLayout extends FrameLayout {
    public final AvatarLoadState avatarLoadState = new AvatarLoadState();

    /** The avatar's last load state, and who hears it change. */
    public static final class AvatarLoadState {
        /** Hears the avatar's load state change. */
        public interface Listener {
            void onChanged(Async<?> state);
        }

        private Async<?> state = Uninitialized.INSTANCE;
        private Listener listener;

        public void update(Async<?> state) {
            this.state = state;
            if (listener != null) {
                listener.onChanged(state);
            }
        }

        public Async<?> get() {
            return state;
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }
    }

    public AbsMyCommonHeaderLayout(Context context) {
        super(context);
    }

    public AbsMyCommonHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the avatar model into the avatar view; the outcome goes to avatarLoadState. */
    protected void loadAvatar(k avatarView, UrlModel model) {
        q.a(UrlModelConverter.convert(model)).a(avatarView).a(new AbsMyCommonHeaderLayout$6(this, model));
    }
}
