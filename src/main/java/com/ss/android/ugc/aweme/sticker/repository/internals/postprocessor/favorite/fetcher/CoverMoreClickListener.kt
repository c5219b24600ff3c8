package com.ss.android.ugc.aweme.sticker.repository.internals.postprocessor.favorite.fetcher

/**
 * Marks a repository that serves a sticker panel's favourite category (the live panel's favourites
 * with the stickers used in one's videos). It asks nothing of its implementers.
 */
interface CoverMoreClickListener
