/*
 * Handles a click on the selected-music view, which unselects that music. If the fragment forbids
 * unselecting, only a toast is shown. Otherwise it marks the hosting ChooseMusicActivity as having
 * an unselected music, plays the hide animation whose listener then removes the view, and logs an
 * unselect_music event with the music id. Each of these three steps sits behind its own redirect
 * check and can be skipped on its own.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.choosemusic.activity.ChooseMusicActivity;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.app.event.EventMapBuilder;
import com.ss.android.ugc.aweme.shortvideo.AVMusic;

public final class BaseChooseMusicFragment$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final AVMusic music;
    final BaseChooseMusicFragment fragment;

    BaseChooseMusicFragment$1(BaseChooseMusicFragment fragment, AVMusic aVMusic) {
        this.fragment = fragment;
        this.music = aVMusic;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 62234).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        // When unselecting is disabled the toast is the only effect, with no flag, animation or
        // event.
        if (this.fragment.unselectDisabled) {
            DmtToast.makeText(this.fragment.getContext(), R.string.tools_music_unselect_disabled).show();
            return;
        }
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 62232).isSupported) {
            FragmentActivity curActivity = this.fragment.getActivity();
            // The flag is set only when the fragment is hosted by ChooseMusicActivity; other hosts
            // get no flag.
            if (curActivity instanceof ChooseMusicActivity) {
                ((ChooseMusicActivity) curActivity).hasUnselectedMusic = true;
            }
        }
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 62233).isSupported) {
            // Clicks are switched off first, so no further click reaches this listener while the
            // view is animating out.
            this.fragment.selectedMusicView.setClickable(false);
            Animation animation = AnimationUtils.loadAnimation(this.fragment.getContext(), R.anim.tools_music_selected_hide);
            animation.setAnimationListener(new BaseChooseMusicFragment$1$1(this));
            this.fragment.selectedMusicView.startAnimation(animation);
        }
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 62235).isSupported) {
            EventLogger.onEvent("unselect_music", EventMapBuilder.newBuilder().appendParam("creation_id", this.fragment.creationId).appendParam("enter_from", "change_music_page").appendParam("shoot_way", this.fragment.shootWay).appendParam("music_id", this.music.getMusicId()).params);
        }
    }
}
