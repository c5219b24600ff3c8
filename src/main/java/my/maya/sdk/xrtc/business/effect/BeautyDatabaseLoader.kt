/*
 * Beauty effect manager that loads its default resource while it is being constructed. Its filter
 * keeps every input model in order, calling initFromLocal on each one after logging the list.
 */
package my.maya.sdk.xrtc.business.effect

import com.bytedance.android.xferrari.storage.keva.XQKeva
import com.bytedance.android.xferrari.effect.entity.XQBeautyModel
import com.bytedance.android.xferrari.effect.impl.BeautyEffectManager
import com.bytedance.android.xferrari.log.XLog

class BeautyDatabaseLoader(kevaImpl: XQKeva):BeautyEffectManager(kevaImpl) {

    companion object {}

    /**
     * Runs after the superclass constructor has finished.
     */
    init {
        loadDefaultResource()
    }

    override fun filterEffects(list: List<XQBeautyModel>): List<XQBeautyModel> {
        XLog.log("XQ_Toolline", "XQBaseBeautyDatabaseHelper, loadFromDatabase, name list=${list.map{"it = ${it}"}}")
        val effectList:MutableList<XQBeautyModel> = mutableListOf()
        // Nothing is dropped, so an empty input gives an empty list.
        list.forEach {
            it.initFromLocal()
            effectList.add(it)
        }
        return effectList
    }

}
