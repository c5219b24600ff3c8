package com.ss.android.ugc.aweme.port.`in`

/** 标记接口 */
interface MusicServiceMarker
