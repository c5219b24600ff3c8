/*
 * Reads the comment emoji list for familiar friends from the AB test settings by key. Any
 * exception becomes null.
 */
package com.ss.android.ugc.aweme.familiar.setting

import com.bytedance.ies.abmock.ABTestManager
import com.bytedance.ies.abmock.annotations.Group
import com.bytedance.ies.abmock.settings.SettingsKey

/**
 * 熟人评论表情配置
 */

@SettingsKey
object FamiliarCommentEmojiSetting {
    @Group()
    var config: Array<EmojiConfig>? = null

    fun getFamiliarCommentEmojiConfig(): Array<EmojiConfig>? {

        try {
            // The key and the array element type together select and parse the stored value.
            return ABTestManager.getInstance().getExpValueObj(FamiliarCommentEmojiSetting::class.java, "familiar_friend_comment_emoji_list", Array<EmojiConfig>::class.java)
        } catch (e: Exception) {

        }
        // Reached only when the lookup throws, so a failure looks like no config to callers.
        return null
    }

}
