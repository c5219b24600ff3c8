/*
 * Declares an empty class with no members, constants or state.
 */
package com.ss.android.ugc.aweme.filter.repository.internal

class FilterConstants
