package com.ss.android.ugc.aweme.music.adapter.type

/** The row with the title of the challenge whose music the list shows. */
class ChallengeTitleItem
