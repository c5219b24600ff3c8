/*
 * Namespaces the enum of scenario types that tell where the XR feature runs, such as generic
 * video, camera, feed, detail, live and shooting pages; each constant carries a readable
 * description string.
 */
package com.bytedance.android.xr.xrsdk_api.business

/**
 * The enum is reached as XrScenario.XrScenarioType, and its ordinals follow declaration order, so
 * inserting a constant shifts every later ordinal.
 */
object XrScenario {

    /**
     * 场景类型
     */
     enum class XrScenarioType(val desciption:String) {
        /**
         * 普通场景
         */
        CUSTOM("普通场景"),

        /**
         * 通用的视频播放场景
         */
        VIDEO("通用的视频播放场景"),

        /**
         * 通用的拍摄场景
         */
        CAMERA("通用的拍摄场景"),

        /**
         * 抖音feed页
         */
        DY_VIDEO_FEED("抖音feed页"),

        /**
         * 抖音视频详情页
         */
        DY_VIDEO_DETAIL("抖音视频详情页"),

        /**
         * 抖音直播观众端
         */
        DY_LIVE_AUDIENCE("直播观众端"),

        /**
         * 抖音直播主播端
         */
        DY_LIVE_ANCHOR("直播主播端"),

        /**
         * XS
         */
        DY_XS("XS"),

        /**
         * 抖音拍摄页
         */
        DY_SHOOT("抖音拍摄页"),

        /**
         * 多闪拍摄页
         */
        DS_SHOOT("多闪拍摄页"),

        /**
         * 多闪相册页
         */
        DS_ALBUM("多闪相册页")
    }

}
