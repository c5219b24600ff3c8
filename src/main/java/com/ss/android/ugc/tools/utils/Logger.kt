package com.ss.android.ugc.tools.utils

/** The host's log of the creation tools' panels. */
interface Logger
