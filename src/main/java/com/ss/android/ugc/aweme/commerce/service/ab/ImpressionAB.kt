package com.ss.android.ugc.aweme.commerce.service.ab

/**
 * Experiment "goods_seeding_page" (default 1), which picks the page a goods item opens in: 1 keeps
 * the preview page, 3 opens the anchor page for scanned goods. The AB lookups name it by class.
 */
class ImpressionAB
