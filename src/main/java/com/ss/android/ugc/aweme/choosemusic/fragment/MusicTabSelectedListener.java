/*
 * Decides whether a tapped tab in the music tab layout becomes selected. A tab at any position
 * other than 1 is selected at once; position 1 is selected only when the account service reports a
 * logged-in user, and otherwise the fragment shows a login prompt with a collect-specific message.
 * Robust redirects on the listener and fragment can replace this.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import com.bytedance.ies.dmt.ui.widget.tablayout.DmtTabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.AccountService;
import com.ss.android.ugc.aweme.IAccountService;
import com.ss.android.ugc.aweme.R;

public final class MusicTabSelectedListener implements DmtTabLayout.OnTabClickListener {
    // Hot-patch redirect injected by Robust
    public static ChangeQuickRedirect patchRedirect;
    private final BaseNewMusicTabFragment fragment;

    MusicTabSelectedListener(BaseNewMusicTabFragment baseNewMusicTabFragment) {
        this.fragment = baseNewMusicTabFragment;
    }

    @Override
    public final void onTabClick(DmtTabLayout.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, patchRedirect, false, 62372).isSupported) {
            return;
        }
        BaseNewMusicTabFragment baseNewMusicTabFragment = this.fragment;
        if (!PatchProxy.proxy(new Object[]{tab}, baseNewMusicTabFragment, BaseNewMusicTabFragment.patchRedirect, false, 62392).isSupported) {
            // The second tab requires a logged-in user
            if (tab.position == 1) {
                String string = baseNewMusicTabFragment.getString(R.string.tools_music_login_collect);
                if (!((IAccountService) AccountService.createIAccountServicebyMonsterPlugin(false)).userService().isLogin()) {
                    baseNewMusicTabFragment.showLogin(string);
                    // Returning without select keeps the current tab, so a logged-out user stays
                    // on it after the prompt appears.
                    return;
                }
            }
            tab.select();
        }
    }
}
