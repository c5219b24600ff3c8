package com.ss.android.ugc.aweme.commerce.service.ab

/**
 * Experiment "goods_feed_shopping_tag_style" (default 0): the style of a feed video's shopping tag;
 * only style 0 opens the goods card over the video. The AB lookups name it by class.
 */
class CommerceTagAB
