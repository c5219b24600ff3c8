package com.ss.android.ugc.aweme.main

/** A page of the main activity that plays the video feed. */
interface IFeedFragment
