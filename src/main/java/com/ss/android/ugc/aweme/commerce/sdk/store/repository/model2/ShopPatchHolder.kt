package com.ss.android.ugc.aweme.commerce.sdk.store.repository.model2

/**
 * 无成员的占位类
 */
class ShopPatchHolder
