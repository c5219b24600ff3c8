/*
 * Receives either a dismissal or a user action that carries the activity, the ECUser and the view
 * involved.
 */
package com.bytedance.android.ec.host.api.callback

import android.app.Activity
import android.view.View
import com.bytedance.android.ec.host.api.model.ECUser

interface UserActionCallback {

    fun onDismiss()

    fun onUserAction(activity: Activity, user: ECUser, view: View)

}
