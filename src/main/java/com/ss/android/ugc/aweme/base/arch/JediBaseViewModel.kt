package com.ss.android.ugc.aweme.base.arch

import com.bytedance.jedi.arch.JediState
import com.bytedance.jedi.arch.JediViewModel

/** Base of the app's Jedi view models. */
abstract class JediBaseViewModel<S : JediState> : JediViewModel<S>()
