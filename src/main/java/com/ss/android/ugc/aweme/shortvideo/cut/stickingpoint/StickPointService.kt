package com.ss.android.ugc.aweme.shortvideo.cut.stickingpoint

/** The beat-sync ("stick point") service of the cut page, which its host sets before use. */
interface StickPointService
