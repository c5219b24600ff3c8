package com.ss.android.ugc.aweme.longvideov3

import androidx.fragment.app.Fragment

/** A long-video page fragment whose parts (player, panels) are separate components of its host. */
open class ComponentFragment : Fragment()
