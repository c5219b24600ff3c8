package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.event

/** Posted on the EventBus to stop the sale activity bars' shared count-down (the page closes). */
class ActivityCountDownStopEvent
