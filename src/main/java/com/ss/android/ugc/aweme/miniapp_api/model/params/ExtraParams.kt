package com.ss.android.ugc.aweme.miniapp_api.model.params

/** What a mini-app open carries beside its schema: where it was opened from. */
class ExtraParams private constructor(val enterFrom: String?, val scene: String?) {

    class Builder {
        private var enterFrom: String? = null
        private var scene: String? = null

        fun enterFrom(value: String?): Builder = apply { enterFrom = value }

        fun scene(value: String?): Builder = apply { scene = value }

        fun build(): ExtraParams = ExtraParams(enterFrom, scene)
    }
}
