package com.ss.android.ugc.aweme.tools.beauty

object BeautyIntensityMapper {

    class BeautyIntensity(
        @JvmField var bipolar: Boolean = false,
        @JvmField var precision: Int = 100,
        @JvmField var progressMax: Int = 100,
        @JvmField var progressMin: Int = 0,
        @JvmField var max: Int = 100,
        @JvmField var min: Int = 0,
        @JvmField var rawValue: Float = 0f,
        @JvmField var progress: Int = 0,
        @JvmField var centered: Boolean = false
    )

    /**
     * 将拖动条进度转化为可用于渲染的Float值
     * @param data 拖动条数据
     */
    fun convertToFloat(data: BeautyIntensity): Float {
        /**
         * Bipolar progress runs from -50 to 50. Progress 25 with max 80 gives 40, and progress -25
         * with min -60 gives -30.
         */
        if (data.bipolar) {
            return if (data.progress >= 0) {
                data.progress / 50.0f * data.max
            } else {
                data.progress / -50.0f * data.min
            }
        } else {
            /**
             * ########## bipolar=false ##########
             * | progress | range | calc | value |
             * | min | [0] | min + (max - min) * p / 100 | min |
             * | default | [50] | min + (max - min) * p / 100 | (min + max) / 2 |
             * | max | [100] | min + (max - min) * p / 100 | max |
             */
            return (data.max - data.min) / 100.0f * data.progress + data.min
        }
    }

    /**
     * 将值映射到拖动条进度
     * @param data 拖动条数据
     */
    fun convertToIntensity(data: BeautyIntensity): BeautyIntensity {
        // Only the progress fields are set; rawValue, max and min keep their defaults.
        val result = BeautyIntensity()
        if (data.bipolar) {
            result.progressMax = 50
            result.progressMin = -50
            if (data.rawValue >= 0f) {
                // Adding 0.5 before toInt rounds half up. rawValue 0.31 with max 1 gives 15.5 +
                // 0.5, which becomes 16.
                result.progress = (data.rawValue / data.max * 50.0f + 0.5f).toInt()
            } else {
                // rawValue -30 with min -60 gives 25 + 0.5, which truncates to 25 and is negated
                // to -25.
                result.progress = -(data.rawValue / data.min * 50.0f + 0.5f).toInt()
            }
            result.centered = result.progress == 0
        } else {
            /**
             * ########## bipolar=false ##########
             * | value | range | calc | progress |
             * | min | [min] | (x - min) / (max - min) * 100 | [0] |
             * | default value | [(min + max) / 2] | (x - min) / (max - min) * 100 | [50] |
             * | max | [max] | (x - min) / (max - min) * 100 | [100] |
             */
            result.progressMax = 100
            result.progressMin = 0
            // min 0, max 80 and rawValue 40 give 50 + 0.5, which becomes 50.
            result.progress = ((data.rawValue - data.min) / (data.max - data.min) * 100.0f + 0.5f).toInt()
            // The middle of a 0..100 bar is 50 (0 is the bipolar bar's middle).
            result.centered = result.progress == 50
        }

        return result
    }

}
