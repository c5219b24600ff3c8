package com.ss.android.ugc.aweme.challenge.ui.header

/** The commerce part of a challenge page's header (commerce challenges only). */
interface CommerceHeaderDelegate
