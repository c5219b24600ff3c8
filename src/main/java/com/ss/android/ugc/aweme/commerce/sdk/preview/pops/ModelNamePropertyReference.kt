package com.ss.android.ugc.aweme.commerce.sdk.preview.pops

import com.ss.android.ugc.aweme.commerce.service.models.SpecGroup

// Reference to the mutable name property of a spec group
private val ModelNamePropertyReference = SpecGroup::name
