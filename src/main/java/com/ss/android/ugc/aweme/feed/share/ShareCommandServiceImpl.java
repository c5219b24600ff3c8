package com.ss.android.ugc.aweme.feed.share;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.share.improve.ShareTokenFactory;

/** The command of a video is its invite token between # marks, in the sentence that tells what to do with it. */
public class ShareCommandServiceImpl implements ShareCommandService, ShareCommandService.CommandProvider {
    @Override
    public CommandProvider getCommandProvider() {
        return this;
    }

    @Override
    public String createCommand(String awemeId) {
        String token = ShareTokenFactory.create(awemeId, AppContextManager.getApplicationContext()).getToken();
        return AppContextManager.getApplicationContext().getString(R.string.app_invite_command, token);
    }
}
