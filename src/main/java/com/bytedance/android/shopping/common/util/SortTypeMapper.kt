/*
 * Lets code in this package use the sort package's SortTypeMapper unchanged.
 */
package com.bytedance.android.shopping.common.util

typealias SortTypeMapper = com.bytedance.android.shopping.common.sort.SortTypeMapper
