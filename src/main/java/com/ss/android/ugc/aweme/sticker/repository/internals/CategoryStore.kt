/*
 * An internal DataSource2 extension that adds a reload operation with no arguments.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals

import com.ss.android.ugc.aweme.sticker.repository.api.DataSource2

internal interface CategoryStore: DataSource2 {
  fun reload()
}
