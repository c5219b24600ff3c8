package com.ss.android.ugc.aweme.filter.view.list

/**
 * EMPTY means the category has no effects, which is a different case from ERROR, a failed fetch.
 */
enum class LoadState {

    OK,      // Content shall be available

    LOADING, // Contents not available but are being fetched

    ERROR,   // Error occurs when fetching data

    EMPTY;   // No effects available for this category
}
