/*
 * Captures the generic type List<GroupSettingItem> so that Gson can deserialize into it.
 */
package com.ss.android.ugc.aweme.im.sdk.detail.model

import com.google.gson.reflect.TypeToken

class GroupSettingsTypeToken : TypeToken<List<GroupSettingItem>>()
