package com.ss.android.ugc.aweme.hotsearch.base;

/** The activity hosting a ranking page, told of its title bar's right button. */
public interface RankingListHost {
    void onTitleBarRightClick();
}
