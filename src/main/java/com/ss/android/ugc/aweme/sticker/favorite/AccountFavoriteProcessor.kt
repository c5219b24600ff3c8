package com.ss.android.ugc.aweme.sticker.favorite

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.user.UserManager

/**
 * The favorites tab as the app's account sees it: a signed-in user has favorites. Sign-in is an
 * outside service here, so a sign-in request only tells the user to sign in, and onLogin does not
 * run. The tab shows its icon and bounces on the first collect.
 */
class AccountFavoriteProcessor : FavoriteProcessor {
    override fun isLogin(): Boolean = UserManager.inst().isLogin

    override fun login(activity: Activity, enterFrom: String, requestCode: Int, extras: Bundle?, onLogin: () -> Unit) {
        Toast.makeText(activity, R.string.sticker_favorite_sign_in, Toast.LENGTH_SHORT).show()
    }

    override fun source(): Bundle? = null

    override fun hasCustomIcon(): Boolean = false

    override fun isAnimationEnabled(): Boolean = true
}
