package com.ss.android.ugc.aweme.filter.repository.model

/**
 * The configuration side of a filter repository. Nothing reads a member of it yet: callers only
 * pass it around (FilterRepository.getFilterConfig) and extend it (InternalFilterRepository).
 */
interface FilterConfig
