/*
 * Extension helpers that flatten beauty categories into one item list and classify a
 * ComposerBeauty by grouping and exclusivity. An item with a non-empty parentId counts as an album
 * item, and exclusivity is derived from that together with categoryExclusive. The exclusion-list
 * and parent lookups search the categories the caller passes in.
 */
package com.ss.android.ugc.aweme.tools.beauty

import com.ss.android.ugc.aweme.beauty.ComposerBeauty

/**
 * A null receiver gives an empty list. A collection item adds its children instead of itself, and
 * a collection whose childList is null or empty adds nothing.
 */
fun List<BeautyCategory>?.flattenBeautyList(): List<ComposerBeauty> =
    ArrayList<ComposerBeauty>().also { list ->
        this?.forEach {
            it.beautyList.forEach {child ->
                if (child.isCollectionType) {
                    child.childList?.takeIf { it.isNotEmpty() }?.let {
                        list.addAll(it)
                    }
                } else {
                    list += child
                }
            }
        }
    }

fun ComposerBeauty.isCanUpdateComposerNode(): Boolean {
    return (beautifyExtra.items?.isNotEmpty() == true || extra.isNone())
            && effect.unzipPath.isNullOrEmpty() == false
            && enable
}

fun ComposerBeauty.isAlbum() =
    !parentId.isNullOrEmpty()

fun ComposerBeauty.isCategoryExclusive() =
    !isAlbum() && categoryExclusive

fun ComposerBeauty.isExclusive() =
    isAlbum() || isCategoryExclusive()

/**
 * Returns every item of the first category whose id equals categoryId, which includes this item
 * itself. The list is empty for album or non-exclusive items, for null categories, or when no
 * category matches.
 */
fun ComposerBeauty.getCategoryExclusionList(categories: List<BeautyCategory>?):List<ComposerBeauty> {
    val excludeList = mutableListOf<ComposerBeauty>()
    if(isCategoryExclusive() && categories != null){
        categories.firstOrNull { it.categoryResponse.id == categoryId }?.let{
            excludeList.addAll(it.beautyList)
        }
    }

    return excludeList
}

fun ComposerBeauty.isCollectBeauty() : Boolean {
    return 1 == effect.effectType
}


/**
 * Only collections are searched, and only when parentId is non-empty. Children are compared with
 * ==, and the first collection holding a matching child is returned.
 */
fun ComposerBeauty.findBeautyParent(categories: List<BeautyCategory>?): ComposerBeauty? {
    if(categories != null && !parentId.isNullOrEmpty()){
        categories.forEach {
            val albums = it.beautyList.filter { it.isCollectionType }
            albums.forEach { album ->
                album.childList?.forEach{
                    if(it == this){
                        return album
                    }
                }
            }
        }
    }

    return null
}

fun String?.parseIntOrDefault(): Int {
    // Null, "" and "abc" all give -1, so a result of -1 cannot be told apart from a literal "-1".
    return this?.toIntOrNull() ?: -1
}
