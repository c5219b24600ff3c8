package com.ss.android.ugc.tools.view.style

/** The host's look for the creation tools' views (set through StyleConfigurator.setStyle). */
interface StyleProvider
