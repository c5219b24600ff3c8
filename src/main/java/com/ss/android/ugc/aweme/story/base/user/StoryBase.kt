package com.ss.android.ugc.aweme.story.base.user

import com.ss.android.ugc.aweme.framework.services.IUserService
import com.ss.android.ugc.aweme.framework.services.ServiceManager

/** What the story pages get from the app: the user service (who is signed in). */
object StoryBase {
    @JvmStatic
    val userService: IUserService?
        get() = ServiceManager.get().getService(IUserService::class.java)
}
