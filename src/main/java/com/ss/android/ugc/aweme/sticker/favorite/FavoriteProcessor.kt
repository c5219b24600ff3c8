package com.ss.android.ugc.aweme.sticker.favorite

import android.app.Activity
import android.os.Bundle

/**
 * What the favorite tab of a sticker panel needs from its host: whether the user is signed in (only
 * a signed-in user has favorites), how to ask for a sign-in, and how the tab looks.
 */
interface FavoriteProcessor {

    fun isLogin(): Boolean

    fun isLoggedIn(): Boolean = isLogin()

    /** Asks the user to sign in; onLogin runs once the sign-in succeeded. */
    fun login(activity: Activity, enterFrom: String, requestCode: Int, extras: Bundle?, onLogin: () -> Unit)

    /** Where the sign-in request comes from, passed along with it. */
    fun source(): Bundle?

    fun loginExtras(): Bundle? = source()

    /** Whether the host draws the tab itself, so the tab shows its name rather than the icon. */
    fun hasCustomIcon(): Boolean

    /** Whether the tab bounces when the first favorite is collected. */
    fun isAnimationEnabled(): Boolean
}
