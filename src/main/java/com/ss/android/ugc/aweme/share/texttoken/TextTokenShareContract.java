package com.ss.android.ugc.aweme.share.texttoken;

import com.ss.android.ugc.aweme.share.basic.texttoken.TextTokenContract;

/** The text-token share's view, which the share screen implements. */
public interface TextTokenShareContract {
    interface Listener extends TextTokenContract.TextTokenView {
    }
}
