package com.ss.android.ugc.aweme.tools.mvtemplate.view.circleanimate

/** The page whose "use this template" button plays the circle animation. */
interface ItemHost
