package com.ss.android.ugc.aweme.di

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ss.android.ugc.aweme.bullet.api.IBulletService
import com.ss.android.ugc.aweme.framework.services.ServiceManager

/**
 * Hands hybrid pages to whatever in the app handles their scheme (an ACTION_VIEW intent). The
 * hybrid container itself is an outside SDK; a popup opens its page the same way.
 */
class BulletServiceImpl : IBulletService {

    override fun open(context: Context, schemeUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl))
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Nothing handles the scheme: the page is not opened.
        }
    }

    override fun createPopup(context: Context, schema: String, params: Any?, animDuration: Int): IBulletService.BulletPopup {
        val url = Uri.parse(schema).buildUpon().apply {
            when (params) {
                is Map<*, *> -> params.forEach { (k, v) -> if (k != null) appendQueryParameter(k.toString(), v?.toString() ?: "") }
                null -> Unit
                else -> appendQueryParameter("data", params.toString())
            }
        }.build().toString()
        return object : IBulletService.BulletPopup {
            override fun show(context: Context) = open(context, url)
        }
    }

    companion object {
        /** The one instance, registered in ServiceManager under IBulletService. */
        @JvmStatic
        fun createIBulletServicebyMonsterPlugin(create: Boolean): IBulletService {
            val manager = ServiceManager.get()
            synchronized(BulletServiceImpl::class.java) {
                return manager.getService(IBulletService::class.java)
                        ?: BulletServiceImpl().also { manager.bind(IBulletService::class.java, it) }
            }
        }
    }
}
