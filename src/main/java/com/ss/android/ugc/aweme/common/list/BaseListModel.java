package com.ss.android.ugc.aweme.common.list;

/**
 * The paged list model under the name the POI feed presenters use: the app's {@link
 * com.ss.android.ugc.aweme.common.model.BaseListModel}.
 */
public abstract class BaseListModel<T, K> extends com.ss.android.ugc.aweme.common.model.BaseListModel<T, K> {
}
