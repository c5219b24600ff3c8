package com.ss.ugc.effectplatform.model

/**
 * One effect as the effect server lists it (field names as in its JSON). zipPath and unzipPath are
 * where its package lies once downloaded. Two effects are equal when their id and effect_id are.
 */
class Effect {
    var id: String = ""
    var effect_id: String = ""
    var name: String? = null
    var hint: String? = null
    var hint_icon: UrlModel? = null
    var icon_url: UrlModel = UrlModel()
    var file_url: UrlModel = UrlModel()
    var zipPath: String? = null
    var unzipPath: String? = null
    var resource_id: String? = null
    var types: List<String>? = null
    var tags: List<String>? = null
    var tags_updated_at: String? = null
    var requirements: List<String>? = null
    var effect_type: Int = 0
    var children: List<String>? = null
    var child_effects: List<Effect>? = null
    var parent: String? = null
    var source: Int = 0
    var designer_id: String? = null
    var designer_encrypted_id: String? = null
    var schema: String? = null
    var extra: String? = null
    var sdk_extra: String? = null
    var music: List<String>? = null
    var ad_raw_data: String? = null
    var bind_ids: List<String>? = null
    var iop_id: String? = null
    var publish_time: Long = 0
    var grade_key: String? = null
    var panel: String? = null
    var model_names: String? = null
    var recId: String? = null
    var composerPath: List<String>? = null
    var isDownloaded: Boolean = false
    var is_busi: Boolean = false
    var is_iop: Boolean = false

    override fun equals(other: Any?): Boolean =
        other is Effect && other.id == id && other.effect_id == effect_id

    override fun hashCode(): Int = 31 * id.hashCode() + effect_id.hashCode()

    override fun toString(): String = "Effect(id=$id, effect_id=$effect_id, name=$name)"
}
