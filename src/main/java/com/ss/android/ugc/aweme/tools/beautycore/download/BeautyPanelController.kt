package com.ss.android.ugc.aweme.tools.beautycore.download

import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyPanel

/** A beauty panel's settings as its path callbacks read them: who answers for the camera's nodes. */
class BeautyPanelController(val panelConfig: PanelConfig) {
    class PanelConfig(var beautyViewListener: BeautyPanel.ValueResolver? = null)
}
