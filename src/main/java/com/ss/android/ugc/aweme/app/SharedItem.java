package com.ss.android.ugc.aweme.app;

/** One item that was shared, as SharedItemStore keeps it. */
public class SharedItem {
}
