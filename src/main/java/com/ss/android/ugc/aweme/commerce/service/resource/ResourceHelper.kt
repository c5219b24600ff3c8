/*
 * Lets this package use the core utils ResourceHelper under the same name.
 */
package com.ss.android.ugc.aweme.commerce.service.resource

typealias ResourceHelper = com.bytedance.android.ec.core.utils.ResourceHelper
