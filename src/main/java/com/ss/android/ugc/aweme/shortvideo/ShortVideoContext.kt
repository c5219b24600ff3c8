package com.ss.android.ugc.aweme.shortvideo

import com.ss.android.ugc.aweme.shortvideo.model.AVETParameter

/** What the camera page knows of the video being shot: its analytics parameters. */
class ShortVideoContext(val avetParameter: AVETParameter)
