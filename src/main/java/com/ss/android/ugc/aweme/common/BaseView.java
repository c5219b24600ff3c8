package com.ss.android.ugc.aweme.common;

/**
 * A view of the app's MVP pages; each page's view interface extends it.
 */
public interface BaseView {
}
