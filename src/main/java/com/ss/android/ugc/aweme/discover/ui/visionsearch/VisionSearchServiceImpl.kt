/*
 * Tells callers whether vision search may run and builds its network services. isAvailable reads
 * the vs_support_map_local experiment through b_2. service builds a new Retrofit for BASE_URL and
 * creates the requested interface from it.
 */
package com.ss.android.ugc.aweme.discover.ui.visionsearch

import com.bytedance.ies.abmock.b_2
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.services.RetrofitService
import com.ss.android.ugc.aweme.visionsearch.params.ServiceProvider

class VisionSearchServiceImpl : ServiceProvider {
    companion object {
        private const val BASE_URL: String = "https://search.service.example"
    }

    override fun isAvailable(): Boolean {
        return b_2
            .a()
            .a(VSSupportMapLocalExperiment::class.java,
                true,
                "vs_support_map_local",
                31744,
                false)
    }

    /**
     * Each call builds a separate Retrofit instance, so repeated calls share nothing.
     */
    override fun <T : Any?> service(clazz: Class<T>): T {
        return (RetrofitService
            .createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
            .createNewRetrofit(BASE_URL)
            .create(clazz)
    }
}
