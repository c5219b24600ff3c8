/*
 * Keeps one Boolean per key in a JSON map held by commerce storage, where a key is a business name
 * followed by the current user id. isPermitted builds the key for a product id and looks it up,
 * and denyPermission loads the whole map, sets that key to false and writes it back. A key that
 * was never stored counts as permitted. A missing or unreadable store behaves as an empty map.
 */
package com.ss.android.ugc.aweme.commerce.sdk.verify

import android.text.TextUtils
import com.bytedance.article.common.monitor.stack.ExceptionMonitor
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ss.android.ugc.aweme.AccountService
import com.ss.android.ugc.aweme.IAccountService
import com.ss.android.ugc.aweme.commerce.service.settings.CommerceServiceProvider
import com.ss.android.ugc.aweme.commerce.service.models.CommerceItemModel
import com.ss.android.ugc.aweme.commerce.sdk.setting.config.LawConfigFinder

/**
 * 按业务类型和当前用户记录法律许可提示状态
 */
object LawPermissionHelper {

    /**
     * Returns a new map on each call, so callers may change it freely; a null storage, null JSON,
     * null parse result or any exception all give an empty map.
     */
    private fun loadPermissionMap(): HashMap<String, Boolean> {
        return try {
            val listJson = CommerceServiceProvider.getStorage(AppContextManager.INSTANCE.applicationContext)?.getLawPermissionJson("") ?: return hashMapOf()
            Gson().fromJson<HashMap<String, Boolean>>(listJson, object : TypeToken<HashMap<String, Boolean>>() {}.type) ?: return hashMapOf()
        } catch (e: Exception) {
            hashMapOf()
        }

    }

    private fun buildPermissionKey(productId: Long): String {
        val userId = (AccountService.createIAccountServicebyMonsterPlugin(false) as IAccountService).userService().getCurUserId()
        //构建对应的key：业务名 + 用户id
        //小店为"xiaodian" + 用户id，其他类型取配置中的名称，没有名称时返回"unknown_type"
        if (CommerceItemModel.isShopType(productId))
            return "xiaodian$userId"
        val law = LawConfigFinder.findLawById(productId)
        // This fallback carries no user id, so every user shares the same key for products with no
        // configured name.
        if (TextUtils.isEmpty(law?.name)) return "unknown_type"
        return "${law?.name}$userId"
    }

    fun isPermitted(productId: Long): Boolean {
        val key = buildPermissionKey(productId)
        // Unknown types are refused whatever the stored map holds.
        if (key == "unknown_type") return false
        // An absent key gives true, so a product stays permitted until denyPermission stores false
        // for it.
        return loadPermissionMap()[key] ?: true
    }

    fun denyPermission(productId: Long) {
        try {
            val map = loadPermissionMap()
            map[buildPermissionKey(productId)] = false
            CommerceServiceProvider.getStorage(AppContextManager.INSTANCE.applicationContext)?.setLawPermissionJson(Gson().toJson(map))
        } catch (e: Exception) {
            // Failures are reported to the monitor and not thrown, so the caller gets no error and
            // the stored map is left as it was.
            ExceptionMonitor.ensureNotReachHere("LawPermissionPreHelper" + e.toString())
        }
    }
}
