package com.ss.android.ugc.aweme.tools.beautycore.views

/** Whether the panel shows one bar or two: two while the option being edited drives two nodes. */
class SeekBarHelper {
    private var double = false

    fun isDoubleSeekBar(): Boolean = double

    fun setDoubleSeekBar(double: Boolean) {
        this.double = double
    }
}
