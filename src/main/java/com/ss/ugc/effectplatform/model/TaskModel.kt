package com.ss.ugc.effectplatform.model

/** Where a download was asked from (a panel or a scene), carried into the download's report. */
class TaskModel(var scene: String? = null)
