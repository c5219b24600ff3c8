package com.ss.android.ugc.aweme.challenge.ui

import androidx.fragment.app.Fragment

/** The challenge (hashtag) detail page. */
open class ChallengeDetailFragment : Fragment()
