/*
 * Process-wide lazy LoftManager, built from the Context passed to the first get.
 */
package com.ss.android.ugc.aweme.commercialize.loft.model

import android.content.Context

class LoftManagerSingleton : LazySingleton<LoftManager, Context>(::LoftManager)
