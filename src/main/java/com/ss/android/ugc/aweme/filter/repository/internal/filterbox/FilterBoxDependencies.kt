package com.ss.android.ugc.aweme.filter.repository.internal.filterbox

import com.google.common.base.Supplier

/** Who is asking the filter box: the device, the app, the user and where they are. */
class FilterBoxDependencies(
    val deviceIdSupplier: Supplier<String>,
    val effectPlatformIdSupplier: Supplier<String>,
    val accountUserIdSupplier: Supplier<String>,
    val accountSessionSupplier: Supplier<String>,
    val appIdSupplier: Supplier<String>,
    val accountTokenSupplier: Supplier<String>,
    val effectPlatformDomainSupplier: Supplier<String>,
    val accountRegionSupplier: Supplier<String>
)
