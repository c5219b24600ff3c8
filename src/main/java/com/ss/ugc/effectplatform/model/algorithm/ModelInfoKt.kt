package com.ss.ugc.effectplatform.model.algorithm

// The file URI doubles as the model's MD5.
fun ModelInfo.getMD5(): String? = file_url?.uri
