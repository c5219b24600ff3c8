/*
 * Function object that clears a shared flag when any item's computed value differs from its
 * configured value; it never sets the flag to true, so one mismatch in any call leaves it false.
 */
package com.ss.android.ugc.aweme.tools.beauty.effect

import com.ss.android.ugc.aweme.beauty.ComposerBeauty
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

private class DefaultValueChecker(private val presenter: BeautyPanelPresenter, private val isDefaultValue: Ref.BooleanRef) : (ComposerBeauty) -> Unit {
    override fun invoke(beauty: ComposerBeauty) {
        beauty.beautifyExtra.items?.let { beans ->
            for (bean in beans) {
                // 换算后的值与配置值不一致时，不是默认值
                val value100 = presenter.helper.computeValue(beauty, bean.tag, bean.value)
                // Values are compared at two decimals: computed 50.004 and configured 50 both give
                // 5000, while 50.01 gives 5001 and clears the flag.
                if (value100.times(100f).roundToInt() != bean.value.times(100).roundToInt()) {
                    isDefaultValue.element = false
                }
            }
        }

    }
}
