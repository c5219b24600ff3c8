/*
 * Process-wide lazy LoftView, built from the Context passed to the first get.
 */
package com.ss.android.ugc.aweme.commercialize.loft.model

import android.content.Context

class LoftViewSingleton : LazySingleton<LoftView, Context>(::LoftView)
