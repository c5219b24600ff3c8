/*
 * Maps effect data between two model families: the com.ss.ugc.effectplatform types and the
 * com.ss.android.ugc.effectmanager types. Most methods go from platform to manager, while
 * toPlatformEffect and toPlatformUrlModel go the other way. Public entry points such as
 * toEffectChannelResponse, toPanelInfoModel and toEffectListResponse build a new manager object
 * and fill it field by field. They hand nested parts to the private helpers, and every effect list
 * ends up in toManagerEffect or toManagerEffectList. Each method that converts in its own body
 * first consults PatchProxy.proxy with the shared changeQuickRedirect field, and a null input to
 * any nullable parameter otherwise yields null.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.common.model.UrlModel
import com.ss.android.ugc.effectmanager.common.task.EffectTask
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryIconsModel
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.effectmanager.effect.model.EffectPanelModel
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel
import com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse
import com.ss.android.ugc.effectmanager.model.ExtendedUrlModel
import com.ss.android.ugc.effectmanager.model.ModelInfo
import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.model.ExceptionResult

/**
 * Converts between the effect platform models and the effect manager models.
 */
object EffectModelConverter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** The same redirect, under the name the response callbacks read. */
    val redirectSwitch: ChangeQuickRedirect? get() = changeQuickRedirect

    /** The same as toManagerEffectList, under the name the response callbacks call. */
    fun toManagerEffects(effectList: List<Effect>?) = toManagerEffectList(effectList)

    /**
     * Builds a manager CategoryEffectModel from the platform one. The three effect lists
     * (bind_effects, collection, effects) are converted only when present; otherwise the target
     * keeps its own default. Each element goes through toManagerEffect directly rather than
     * through toManagerEffectList, so no empty Effect is substituted for a null result. Cursor,
     * key, sorting position, version and has_more are copied as they are.
     */
    private fun toCategoryEffectModel(effectCategoryInfo: com.ss.ugc.effectplatform.model.CategoryEffectModel?): CategoryEffectModel? {
        // Every conversion starts this way. The arguments go to PatchProxy.proxy together with
        // changeQuickRedirect and a per-method constant. When the returned result reports
        // isSupported, its result is cast to the return type and returned, and none of the
        // conversion below runs.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(effectCategoryInfo), this, changeQuickRedirect, false, 93362)
        if (proxyResult.isSupported) {
            return proxyResult.result as CategoryEffectModel?
        }
        // Checked after the proxy step, so even a null input is offered to the proxy first.
        if (effectCategoryInfo == null) {
            return null
        }
        val categoryEffectModel = CategoryEffectModel()
        val bindEffects = effectCategoryInfo.bind_effects
        if (bindEffects != null) {
            // A new empty list replaces whatever the model held, so a present but empty source
            // list yields an empty list rather than the model's default.
            categoryEffectModel.bindEffects = ArrayList()
            for (effect in bindEffects) {
                val bEffects = categoryEffectModel.bindEffects
                if (bEffects != null) {
                    bEffects.add(toManagerEffect(effect))
                }
            }
        }
        categoryEffectModel.categoryKey = effectCategoryInfo.category_key
        val collection = effectCategoryInfo.collection
        if (collection != null) {
            categoryEffectModel.collectEffects = ArrayList()
            for (effect in collection) {
                val cEffects = categoryEffectModel.collectEffects
                if (cEffects != null) {
                    cEffects.add(toManagerEffect(effect))
                }
            }
        }
        categoryEffectModel.cursor = effectCategoryInfo.cursor
        val effects = effectCategoryInfo.effects
        if (effects != null) {
            categoryEffectModel.effects = ArrayList()
            for (effect in effects) {
                val cEList = categoryEffectModel.effects
                if (cEList != null) {
                    cEList.add(toManagerEffect(effect))
                }
            }
        }
        categoryEffectModel.sortingPosition = effectCategoryInfo.sorting_position
        categoryEffectModel.version = effectCategoryInfo.version
        categoryEffectModel.setHasMore(effectCategoryInfo.has_more)
        return categoryEffectModel
    }

    /**
     * Copies only uri and url_list. The list is assigned as it is, with no per-element conversion.
     * Used for category and panel icons.
     */
    private fun toCategoryIconsModel(effectCategoryIconsModel: com.ss.ugc.effectplatform.model.EffectCategoryIconsModel?): EffectCategoryIconsModel? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(effectCategoryIconsModel), this, changeQuickRedirect, false, 93366)
        if (proxyResult.isSupported) {
            return proxyResult.result as EffectCategoryIconsModel?
        }
        if (effectCategoryIconsModel == null) return null
        val effectCategoryIconsModel1 = EffectCategoryIconsModel()
        effectCategoryIconsModel1.uri = effectCategoryIconsModel.uri
        effectCategoryIconsModel1.url_list = effectCategoryIconsModel.url_list
        return effectCategoryIconsModel1
    }

    /**
     * Converts one category entry for panel info. Both icons go through toCategoryIconsModel, so a
     * missing icon or icon_selected becomes null. The effects, extra, tags and the other fields
     * are assigned without element conversion, and is_default goes through setIsDefault.
     */
    private fun toEffectCategoryModel(effectCategoryModel: com.ss.ugc.effectplatform.model.EffectCategoryModel?): EffectCategoryModel? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(effectCategoryModel), this, changeQuickRedirect, false, 93359)
        if (proxyResult.isSupported) {
            return proxyResult.result as EffectCategoryModel?
        }
        if (effectCategoryModel == null) return null
        val effectCategoryModel1 = EffectCategoryModel()
        effectCategoryModel1.effects = effectCategoryModel.effects
        effectCategoryModel1.extra = effectCategoryModel.extra
        effectCategoryModel1.icon = toCategoryIconsModel(effectCategoryModel.icon)
        effectCategoryModel1.icon_selected = toCategoryIconsModel(effectCategoryModel.icon_selected)
        effectCategoryModel1.id = effectCategoryModel.id
        effectCategoryModel1.setIsDefault(effectCategoryModel.is_default)
        effectCategoryModel1.key = effectCategoryModel.key
        effectCategoryModel1.name = effectCategoryModel.name
        effectCategoryModel1.tags = effectCategoryModel.tags
        effectCategoryModel1.tagsUpdatedAt = effectCategoryModel.tags_updated_at
        return effectCategoryModel1
    }

    /**
     * Converts one category of a channel response. Each of the six effect lists goes through
     * toManagerEffectList, so a null list stays null and a non-null list keeps its size and order.
     * Ids, names, icon URLs and tag fields are copied directly.
     */
    private fun toEffectCategoryResponse(effectCategoryResponse: com.ss.ugc.effectplatform.model.EffectCategoryResponse?): EffectCategoryResponse? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(effectCategoryResponse), this, changeQuickRedirect, false, 93370)
        if (proxyResult.isSupported) {
            return proxyResult.result as EffectCategoryResponse?
        }
        if (effectCategoryResponse == null) return null
        val efc = EffectCategoryResponse()
        efc.addedEffects = toManagerEffectList(effectCategoryResponse.addedEffects)
        efc.collectionEffect = toManagerEffectList(effectCategoryResponse.collectionEffect)
        efc.deletedEffects = toManagerEffectList(effectCategoryResponse.deletedEffects)
        efc.extra = effectCategoryResponse.extra
        efc.frontEffect = toManagerEffectList(effectCategoryResponse.frontEffect)
        efc.icon_normal_url = effectCategoryResponse.icon_normal_url
        efc.icon_selected_url = effectCategoryResponse.icon_selected_url
        efc.id = effectCategoryResponse.id
        efc.key = effectCategoryResponse.key
        efc.setIsDefault(effectCategoryResponse.is_default)
        efc.name = effectCategoryResponse.name
        efc.rearEffect = toManagerEffectList(effectCategoryResponse.rearEffect)
        efc.tags = effectCategoryResponse.tags
        efc.tagsUpdateTime = effectCategoryResponse.tagsUpdateTime
        efc.totalEffects = toManagerEffectList(effectCategoryResponse.totalEffects)
        return efc
    }

    /**
     * Converts a panel header: the icon goes through toCategoryIconsModel, and id, tags,
     * tags_updated_at and text are copied. Used by both toEffectChannelResponse and
     * toPanelInfoModel.
     */
    private fun toEffectPanelModel(effectPanelModel: com.ss.ugc.effectplatform.model.EffectPanelModel?): EffectPanelModel? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(effectPanelModel), this, changeQuickRedirect, false, 93349)
        if (proxyResult.isSupported) {
            return proxyResult.result as EffectPanelModel?
        }
        if (effectPanelModel == null) return null
        val effectPanelModel1 = EffectPanelModel()
        effectPanelModel1.icon = toCategoryIconsModel(effectPanelModel.icon)
        effectPanelModel1.id = effectPanelModel.id
        effectPanelModel1.tags = effectPanelModel.tags
        effectPanelModel1.tags_updated_at = effectPanelModel.tags_updated_at
        effectPanelModel1.text = effectPanelModel.text
        return effectPanelModel1
    }

    /**
     * StickerBean is an inner class of the manager ProviderEffect, so it must be created through
     * effect.StickerBean() on an owning instance. toProviderEffect passes the object it is
     * building. Url, height, size and width are copied, and a null source bean gives null.
     */
    private fun toStickerBean(
        effect: ProviderEffect, stickerBean: com.ss.ugc.effectplatform.model.ProviderEffect.StickerBean?
    ): ProviderEffect.StickerBean? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(effect, stickerBean), this, changeQuickRedirect, false, 93350)
        if (proxyResult.isSupported) {
            return proxyResult.result as ProviderEffect.StickerBean?
        }
        if (stickerBean == null) return null
        val stickerBean1 = effect.StickerBean()
        stickerBean1.url = stickerBean.url
        stickerBean1.height = stickerBean.height
        stickerBean1.size = stickerBean.size
        stickerBean1.width = stickerBean.width
        return stickerBean1
    }

    /**
     * Reverse of toManagerUrlModel and used only by toPlatformEffect: uri is copied and urlList
     * becomes url_list.
     */
    private fun toPlatformUrlModel(managerUrlModel: UrlModel?): com.ss.ugc.effectplatform.model.UrlModel? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(managerUrlModel), this, changeQuickRedirect, false, 93361)
        if (proxyResult.isSupported) {
            return proxyResult.result as com.ss.ugc.effectplatform.model.UrlModel?
        }
        if (managerUrlModel == null) return null
        val urlModel1 = com.ss.ugc.effectplatform.model.UrlModel()
        urlModel1.uri = managerUrlModel.uri
        urlModel1.url_list = managerUrlModel.urlList
        return urlModel1
    }

    /**
     * Maps a platform UrlModel to the manager one, renaming url_list to urlList. toManagerEffect
     * uses it for the file, hint icon and icon URLs, so any of those that is null in the source
     * stays null.
     */
    private fun toManagerUrlModel(effectUrlModel: com.ss.ugc.effectplatform.model.UrlModel?): UrlModel? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(effectUrlModel), this, changeQuickRedirect, false, 93353)
        if (proxyResult.isSupported) {
            return proxyResult.result as UrlModel?
        }
        if (effectUrlModel == null) return null
        val urlModel = UrlModel()
        urlModel.uri = effectUrlModel.uri
        urlModel.urlList = effectUrlModel.url_list
        return urlModel
    }

    /**
     * Wraps a failure result in an EffectTask. The errorCode and exception go to the constructor,
     * and msg is set afterward from the ExceptionResult.
     */
    fun toDownloadTask(exceptionResult: ExceptionResult?): EffectTask? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(exceptionResult), this, changeQuickRedirect, false, 93355)
        if (proxyResult.isSupported) {
            return proxyResult.result as EffectTask?
        }
        if (exceptionResult == null) return null
        val effectTask = EffectTask(exceptionResult.errorCode, exceptionResult.exception)
        effectTask.msg = exceptionResult.msg
        return effectTask
    }

    /**
     * Takes a non-null page, so it returns a new CategoryPageModel unless the proxy answers. When
     * category_effects is missing, categoryEffects ends up null through toCategoryEffectModel.
     */
    fun toCategoryPageModel(categoryPageModel: com.ss.ugc.effectplatform.model.CategoryPageModel): CategoryPageModel {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(categoryPageModel), this, changeQuickRedirect, false, 93346)
        if (proxyResult.isSupported) {
            return proxyResult.result as CategoryPageModel
        }
        val categoryPageModel1 = CategoryPageModel()
        categoryPageModel1.categoryEffects = toCategoryEffectModel(categoryPageModel.category_effects)
        categoryPageModel1.url_prefix = categoryPageModel.url_prefix
        return categoryPageModel1
    }

    /**
     * Copies a platform Effect into a manager Effect field by field. Snake_case names map to
     * camelCase ones, and a few go under other names (parent to parentId, is_busi through
     * setIsBusiness, model_names to modelNames). The three URL fields go through
     * toManagerUrlModel. Other values, including lists such as tags and requirements, are assigned
     * as they are.
     */
    fun toManagerEffect(effect: Effect?): com.ss.android.ugc.effectmanager.effect.model.Effect? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(effect), this, changeQuickRedirect, false, 93364)
        if (proxyResult.isSupported) {
            return proxyResult.result as com.ss.android.ugc.effectmanager.effect.model.Effect?
        }
        if (effect == null) return null
        val effect1 = com.ss.android.ugc.effectmanager.effect.model.Effect()
        effect1.id = effect.id
        effect1.adRawData = effect.ad_raw_data
        effect1.bindIds = effect.bind_ids
        // Recursion point: toManagerEffectList calls back into this method for each child, so
        // nested effects are converted to any depth. A null child list stays null.
        effect1.childEffects = toManagerEffectList(effect.child_effects)
        effect1.children = effect.children
        effect1.designerEncryptedId = effect.designer_encrypted_id
        effect1.designerId = effect.designer_id
        effect1.effectId = effect.effect_id
        effect1.effectType = effect.effect_type
        effect1.extra = effect.extra
        effect1.fileUrl = toManagerUrlModel(effect.file_url)
        effect1.gradeKey = effect.grade_key
        effect1.hint = effect.hint
        effect1.hintIcon = toManagerUrlModel(effect.hint_icon)
        effect1.iconUrl = toManagerUrlModel(effect.icon_url)
        effect1.setIsBusiness(effect.is_busi)
        effect1.isDownloaded = effect.isDownloaded
        effect1.setIsIop(effect.is_iop)
        effect1.music = effect.music
        effect1.name = effect.name
        effect1.panel = effect.panel
        effect1.parentId = effect.parent
        effect1.iopId = effect.iop_id
        effect1.publishTime = effect.publish_time
        effect1.requirements = effect.requirements
        effect1.resourceId = effect.resource_id
        effect1.sdkExtra = effect.sdk_extra
        effect1.schema = effect.schema
        effect1.source = effect.source
        effect1.tags = effect.tags
        effect1.tagsUpdatedAt = effect.tags_updated_at
        effect1.zipPath = effect.zipPath
        effect1.unzipPath = effect.unzipPath
        effect1.types = effect.types
        effect1.modelNames = effect.model_names
        effect1.recId = effect.recId
        effect1.composerPath = effect.composerPath
        return effect1
    }

    /**
     * Converts a whole channel response. The effect lists go through toManagerEffectList, and the
     * panel model goes through toEffectPanelModel, while panel, urlPrefix and version are copied.
     * categoryResponseList is iterated without a null check, so the platform list must be non-null
     * here.
     */
    fun toEffectChannelResponse(effectChannelResponse: com.ss.ugc.effectplatform.model.EffectChannelResponse?): EffectChannelResponse? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(effectChannelResponse), this, changeQuickRedirect, false, 93363)
        if (proxyResult.isSupported) {
            return proxyResult.result as EffectChannelResponse?
        }
        if (effectChannelResponse == null) return null
        val effectChannelResponse1 = EffectChannelResponse()
        effectChannelResponse1.allCategoryEffects = toManagerEffectList(effectChannelResponse.allCategoryEffects)
        // A new list is installed before the loop. The loop then adds one converted category per
        // source entry in the same order, so three categories in give three out.
        effectChannelResponse1.categoryResponseList = ArrayList()
        for (categoryResponse in effectChannelResponse.categoryResponseList) {
            effectChannelResponse1.categoryResponseList.add(
                toEffectCategoryResponse(
                    categoryResponse
                )
            )
        }
        effectChannelResponse1.collections = toManagerEffectList(effectChannelResponse.collections)
        effectChannelResponse1.frontEffect = toManagerEffectList(effectChannelResponse.frontEffect)
        effectChannelResponse1.rearEffect = toManagerEffectList(effectChannelResponse.rearEffect)
        effectChannelResponse1.panel = effectChannelResponse.panel
        effectChannelResponse1.panelModel = toEffectPanelModel(effectChannelResponse.panelModel)
        effectChannelResponse1.urlPrefix = effectChannelResponse.urlPrefix
        effectChannelResponse1.version = effectChannelResponse.version
        return effectChannelResponse1
    }

    /**
     * Converts the panel info answer. category_effects goes through toCategoryEffectModel, each
     * entry of category_list through toEffectCategoryModel, and the panel header through
     * toEffectPanelModel. The front and rear effect ids, urlPrefix and version are copied. When
     * category_list is null, categoryList keeps the new model's default instead of becoming an
     * empty list.
     */
    fun toPanelInfoModel(effectPanelInfoModel: com.ss.ugc.effectplatform.model.PanelInfoModel?): PanelInfoModel? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(effectPanelInfoModel), this, changeQuickRedirect, false, 93351)
        if (proxyResult.isSupported) {
            return proxyResult.result as PanelInfoModel?
        }
        if (effectPanelInfoModel == null) return null
        val panelInfoModel = PanelInfoModel()
        panelInfoModel.categoryEffectModel = toCategoryEffectModel(effectPanelInfoModel.category_effects)
        val category_list = effectPanelInfoModel.category_list
        if (category_list != null) {
            panelInfoModel.categoryList = ArrayList()
            for (effectCategoryModel in category_list) {
                val panelInfoModel1 = panelInfoModel.categoryList
                if (panelInfoModel1 != null) {
                    panelInfoModel1.add(toEffectCategoryModel(effectCategoryModel))
                }
            }
        }
        panelInfoModel.frontEffectId = effectPanelInfoModel.front_effect_id
        panelInfoModel.rearEffectId = effectPanelInfoModel.rear_effect_id
        panelInfoModel.panel = toEffectPanelModel(effectPanelInfoModel.panel)
        panelInfoModel.urlPrefix = effectPanelInfoModel.url_prefix
        panelInfoModel.version = effectPanelInfoModel.version
        return panelInfoModel
    }

    /**
     * Builds the result first so that toStickerBean can create the inner StickerBean objects on
     * it. click_url, id, title and path are copied. sticker and thumbnail_sticker are converted
     * separately, and each becomes null when missing.
     */
    fun toProviderEffect(providerEffect: com.ss.ugc.effectplatform.model.ProviderEffect?): ProviderEffect? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(providerEffect), this, changeQuickRedirect, false, 93357)
        if (proxyResult.isSupported) {
            return proxyResult.result as ProviderEffect?
        }
        if (providerEffect == null) return null
        val resultEffect = ProviderEffect()
        resultEffect.clickUrl = providerEffect.click_url
        resultEffect.id = providerEffect.id
        resultEffect.title = providerEffect.title
        resultEffect.path = providerEffect.path
        resultEffect.sticker = toStickerBean(resultEffect, providerEffect.sticker)
        resultEffect.thumbnailSticker = toStickerBean(resultEffect, providerEffect.thumbnail_sticker)
        return resultEffect
    }

    /**
     * Converts a page of provider stickers. Cursor, search_tips and has_more are copied, and
     * stickerList is replaced only when sticker_list is present.
     */
    fun toProviderEffectModel(providerEffectModel: com.ss.ugc.effectplatform.model.ProviderEffectModel?): ProviderEffectModel? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(providerEffectModel), this, changeQuickRedirect, false, 93371)
        if (proxyResult.isSupported) {
            return proxyResult.result as ProviderEffectModel?
        }
        if (providerEffectModel == null) return null
        val providerEffectModel1 = ProviderEffectModel()
        providerEffectModel1.cursor = providerEffectModel.cursor
        providerEffectModel1.searchTips = providerEffectModel.search_tips
        val stickerList = providerEffectModel.sticker_list
        if (stickerList != null) {
            val results = ArrayList<ProviderEffect>()
            for (effect in stickerList) {
                // A null conversion result is replaced by an empty ProviderEffect, so the list has
                // exactly one entry per source sticker: five in, five out, in the same order.
                results.add(toProviderEffect(effect) ?: ProviderEffect())
            }
            providerEffectModel1.stickerList = results
        }
        providerEffectModel1.setHasMore(providerEffectModel.has_more)
        return providerEffectModel1
    }

    /**
     * Converts a plain effect list reply. Data and collection go through toManagerEffectList,
     * while url_prefix, message and status_code are copied as they are.
     */
    fun toEffectListResponse(response: com.ss.ugc.effectplatform.model.net.EffectListResponse?): EffectListResponse? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 93369)
        if (proxyResult.isSupported) {
            return proxyResult.result as EffectListResponse?
        }
        if (response == null) return null
        val listResponse = EffectListResponse()
        listResponse.data = toManagerEffectList(response.data)
        listResponse.collection = toManagerEffectList(response.collection)
        listResponse.urlPrefix = response.url_prefix
        listResponse.message = response.message
        listResponse.status_code = response.status_code
        return listResponse
    }

    /**
     * Converts algorithm model metadata. Name, totalSize and version are copied, and file_url goes
     * through toExtendedUrlModel, so a missing file_url becomes null.
     */
    fun toModelInfo(modelInfo: com.ss.ugc.effectplatform.model.algorithm.ModelInfo?): ModelInfo? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(modelInfo), this, changeQuickRedirect, false, 93356)
        if (proxyResult.isSupported) {
            return proxyResult.result as ModelInfo?
        }
        if (modelInfo == null) {
            return null
        }
        val info = ModelInfo()
        info.name = modelInfo.name
        info.file_url = toExtendedUrlModel(modelInfo.file_url)
        info.totalSize = modelInfo.totalSize
        info.version = modelInfo.version
        return info
    }

    /**
     * Works like toManagerUrlModel but also carries zip_url_list into zipUrlList, alongside uri
     * and url_list.
     */
    private fun toExtendedUrlModel(effectUrlModel: com.ss.ugc.effectplatform.model.algorithm.ExtendedUrlModel?): ExtendedUrlModel? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(effectUrlModel), this, changeQuickRedirect, false, 93358)
        if (proxyResult.isSupported) {
            return proxyResult.result as ExtendedUrlModel?
        }
        if (effectUrlModel == null) return null
        val urlModel = ExtendedUrlModel()
        urlModel.zipUrlList = effectUrlModel.zip_url_list
        urlModel.uri = effectUrlModel.uri
        urlModel.urlList = effectUrlModel.url_list
        return urlModel
    }

    /**
     * Converts a manager Effect back to a platform Effect, field by field, in the reverse
     * direction of toManagerEffect. The input is non-null, so the result is a new Effect unless
     * the proxy answers. Inside apply, the bare names are properties of the new platform object,
     * and every value is read from the effect parameter.
     */
    fun toPlatformEffect(effect: com.ss.android.ugc.effectmanager.effect.model.Effect): Effect {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(effect), this, changeQuickRedirect, false, 93368)
        if (proxyResult.isSupported) {
            return proxyResult.result as Effect
        }
        return Effect().apply {
            this.id = effect.id
            ad_raw_data = effect.adRawData
            bind_ids = effect.bindIds
            // Children are converted only when present. When childEffects is null, child_effects
            // keeps the new platform Effect's default instead of being assigned null. Each child
            // goes back through this same method, so nesting of any depth is handled.
            effect.childEffects?.let { childEffects ->
                child_effects = childEffects.map {
                    toPlatformEffect(it)
                }
            }
            children = effect.children
            designer_encrypted_id = effect.designerEncryptedId
            designer_id = effect.designerId
            effect_id = effect.effectId
            effect_type = effect.effectType
            extra = effect.extra
            // file_url and icon_url fall back to an empty UrlModel when the source is null, so the
            // platform object gets a non-null value in both. hint_icon, by contrast, may stay
            // null.
            file_url = toPlatformUrlModel(effect.fileUrl) ?: com.ss.ugc.effectplatform.model.UrlModel()
            grade_key = effect.gradeKey
            hint = effect.hint
            hint_icon = toPlatformUrlModel(effect.hintIcon)
            icon_url = toPlatformUrlModel(effect.iconUrl) ?: com.ss.ugc.effectplatform.model.UrlModel()
            is_busi = effect.isBusiness
            isDownloaded = effect.isDownloaded
            is_iop = effect.isIsIop
            music = effect.music
            name = effect.name
            panel = effect.panel
            parent = effect.parentId
            iop_id = effect.iopId
            publish_time = effect.publishTime
            requirements = effect.requirements
            resource_id = effect.resourceId
            sdk_extra = effect.sdkExtra
            schema = effect.schema
            source = effect.source
            tags = effect.tags
            tags_updated_at = effect.tagsUpdatedAt
            zipPath = effect.zipPath
            unzipPath = effect.unzipPath
            types = effect.types
            model_names = effect.modelNames
            recId = effect.recId
            composerPath = effect.composerPath
        }
    }

    /**
     * Converts a list element by element with toManagerEffect. A null list gives null, and an
     * empty list gives a new empty list.
     */
    fun toManagerEffectList(effectList: List<Effect>?): List<com.ss.android.ugc.effectmanager.effect.model.Effect>? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(effectList), this, changeQuickRedirect, false, 93352)
        if (proxyResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return proxyResult.result as List<com.ss.android.ugc.effectmanager.effect.model.Effect>?
        }
        if (effectList == null) {
            return null
        }
        val effects = ArrayList<com.ss.android.ugc.effectmanager.effect.model.Effect>()
        for (effect in effectList) {
            val c = toManagerEffect(effect)
            // When toManagerEffect yields null, an empty manager Effect is added instead. The
            // result therefore keeps the input's size and positions: three in gives three entries,
            // with a failed slot holding a blank Effect.
            if (c != null) {
                effects.add(c)
            } else {
                effects.add(com.ss.android.ugc.effectmanager.effect.model.Effect())
            }
        }
        return effects
    }
}
