package com.ss.android.ugc.aweme.profile.event

/** A message to toast, posted on the event bus; the Application shows it. */
class ToastEvent(val message: String)
