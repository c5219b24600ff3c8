package com.ss.ugc.effectplatform.task.model

import com.ss.ugc.effectplatform.model.Effect

/** The result of a package download: the effect, its paths now filled. */
class EffectList(val effect: Effect)
