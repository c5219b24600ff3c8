package com.ss.android.ugc.aweme.commerce.service.params

/**
 * The product router's name for a third-party goods item to open: the same class as CommerceParams2,
 * read through its router names (commodityType, itemId, url, miniAppSchema, shopUrl, taobaoParams).
 */
typealias ThirdPartyParams = com.ss.android.ugc.aweme.commerce.service.model.CommerceParams2
