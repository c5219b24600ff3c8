package com.ss.android.ugc.aweme.detail.base2;

/**
 * The paged list model of the detail pages' feeds: the app's {@link
 * com.ss.android.ugc.aweme.common.model.BaseListModel} under the name those feeds use.
 */
public abstract class BaseListModel<T, K> extends com.ss.android.ugc.aweme.common.model.BaseListModel<T, K> {
}
