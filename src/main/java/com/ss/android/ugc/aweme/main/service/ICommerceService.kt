package com.ss.android.ugc.aweme.main.service

/** The shopping service of the app's main module, as the ad and coupon pages look it up. */
interface ICommerceService
