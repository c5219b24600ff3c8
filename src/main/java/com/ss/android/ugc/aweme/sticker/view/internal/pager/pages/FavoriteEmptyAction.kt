package com.ss.android.ugc.aweme.sticker.view.internal.pager.pages

/** The favorites page's action on its empty state: the list is loaded again. */
internal fun FavoriteFragment.Statics.EmptyActionHandler(fragment: FavoriteFragment): () -> Unit = { fragment.reload() }
