package com.ss.android.ugc.aweme.sticker.view.internal.pager.pages

/**
 * One page of the sticker panel's pager, made by a tab factory for its category; T is what the
 * pager holds for it (a Fragment, or a plain View).
 */
interface StickerPage<T>
