package com.ss.android.ugc.aweme.commerce.service

/** The shopping SDK's own service, as the host looks it up. */
interface CommerceServiceApi
