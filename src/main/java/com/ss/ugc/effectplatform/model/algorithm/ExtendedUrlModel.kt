/*
 * Holds a file's URI and two URL lists, picking one list by source type.
 */
package com.ss.ugc.effectplatform.model.algorithm

data class ExtendedUrlModel(
    var url_list: List<String>? = null,
    var uri: String? = null,
    var zip_url_list: List<String>? = null
) {

    fun getUrl(type: UrlSourceType): List<String>? {
        // Returns null when the chosen list is unset.
        return when (type) {
            UrlSourceType.ORIGIN -> url_list
            UrlSourceType.ZIP -> zip_url_list
        }
    }
}
