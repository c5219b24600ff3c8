package com.ss.android.ugc.aweme.sticker.repository.internals.favorite

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** A change of one effect's place in the favorites: sourceTag true adds it, false takes it out. */
data class ModifyFavoriteRequest(val effect: Effect, val sourceTag: Boolean)
