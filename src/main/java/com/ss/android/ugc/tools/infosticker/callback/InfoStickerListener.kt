/*
 * Binds the b_2 interface to FetchResult and adds no members.
 */
package com.ss.android.ugc.tools.infosticker.callback

import com.bytedance.jedi.model.g.b_2
import com.ss.android.ugc.tools.infosticker.model.FetchResult

interface InfoStickerListener : b_2<FetchResult>
