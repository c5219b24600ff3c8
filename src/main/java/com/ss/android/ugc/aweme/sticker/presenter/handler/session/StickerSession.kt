package com.ss.android.ugc.aweme.sticker.presenter.handler.session

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** One use of a picked sticker on the camera: the sticker the panel's handlers act on. */
class StickerSession(val effect: Effect)
