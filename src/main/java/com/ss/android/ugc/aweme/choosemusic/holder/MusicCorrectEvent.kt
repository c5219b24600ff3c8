package com.ss.android.ugc.aweme.choosemusic.holder

/** Posted on the event bus when the user takes the music search's corrected keyword. */
class MusicCorrectEvent(val keyword: String?)
