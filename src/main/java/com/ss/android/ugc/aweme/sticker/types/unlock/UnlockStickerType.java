/*
 * Declares UnlockStickerType, a final class with no members.
 */
package com.ss.android.ugc.aweme.sticker.types.unlock;

public final class UnlockStickerType {
}
