package com.ss.android.ugc.aweme.commerce.sdk.preview

import com.ss.android.ugc.aweme.commerce.service.models.DisplayMode

/** The display state a preview page starts a SKU chooser with. */
class PreviewParams(mode: Int) : DisplayMode(mode)
