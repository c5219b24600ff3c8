package com.ss.android.ugc.tools

/** The creation tools' configuration that a host adjusts once, through StyleConfigurator.setConfigure. */
class ToolsConfig
