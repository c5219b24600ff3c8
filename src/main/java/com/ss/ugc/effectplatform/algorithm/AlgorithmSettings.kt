package com.ss.ugc.effectplatform.algorithm

/** Where the algorithm models live (modelDir), with the host's payload for the server. */
class AlgorithmSettings(val payload: Any?, val modelDir: String?)
