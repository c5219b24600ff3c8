package com.ss.android.ugc.aweme.lab.labtype

/**
 * 可扩展的实验室类型
 */
abstract class AbstractLabType: LabItem()
