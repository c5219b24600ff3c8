/*
 * Exposes StickerPropFragment under this class name, adding no members.
 */
package com.ss.android.ugc.aweme.sticker.prop

import com.ss.android.ugc.aweme.sticker.prop.fragment.StickerPropFragment

class StickerPropPanel : StickerPropFragment()
