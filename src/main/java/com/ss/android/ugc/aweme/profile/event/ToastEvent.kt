package com.ss.android.ugc.aweme.profile.event

/** Asks the profile page on screen to toast a message (posted on the event bus). */
class ToastEvent(val message: String)
