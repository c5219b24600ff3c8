/*
 * Copies text, score, level and sales from an AuthorInfo onto the receiver and returns that same
 * receiver. A null AuthorInfo leaves every field untouched.
 */
package com.ss.android.ugc.aweme.commerce.sdk.countdown.reputation

import com.ss.android.ugc.aweme.commerce.sdk.countdown.dto.AuthorInfo

fun AuthorReputation.transformFromAuthorReputationDTO(authorInfo: AuthorInfo?) =
        apply {
            authorInfo?.let {
                text = it.text
                score = it.score
                level = it.level
                sales = it.sales
            }
        }
