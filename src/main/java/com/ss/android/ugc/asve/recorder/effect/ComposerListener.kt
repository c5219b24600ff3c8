/*
 * A contract for changing composer nodes in batches of ComposerInfo, most of them at a given
 * index, plus updates to single node values, a status query and an on/off switch. The interface
 * holds no state and sets no call order.
 */
package com.ss.android.ugc.asve.recorder.effect

/*
Composer 接口
批量Node操作。
 */
interface ComposerListener {

    companion object

    fun updateNodeValue(index:Int,path:String,tag:String,value:Float)

    fun getStatus():ComposerStatus

    fun addEffects(effects:List<ComposerInfo>)

    fun addEffectsAt(effects: List<ComposerInfo>,index: Int)

    fun replaceEffects(old:List<ComposerInfo>,new:List<ComposerInfo>,index:Int)

    fun clearEffects()

    fun removeEffects(effects:List<ComposerInfo>,index:Int)

    fun updateEffects(effect:List<ComposerInfo>,index:Int)

    fun restoreEffects(effects:List<ComposerInfo>,index:Int)

    //启用/禁用Composer
    fun setEnabled(enabled:Boolean)

}
