package com.ss.android.ugc.aweme.sticker.repository.api

/** The repository's name for the store of the panel's own categories. */
typealias PostProcessor = CategoryListStore
