/*
 * Builds the map of shared query parameters from the configuration, one key per setting, leaving a
 * key out when its setting is null.
 */
package com.ss.android.ugc.effectmanager.common.util.param;

import com.ss.android.ugc.effectmanager.EffectConfiguration;
import java.util.HashMap;
import java.util.Map;

/** The parameters every request of the effect manager carries. */
public final class CommonParamsHelper {
    private CommonParamsHelper() {
    }

    public static Map<String, String> buildCommonParams(EffectConfiguration configuration) {
        // A new map on each call, so a caller may add its own parameters to it.
        Map<String, String> params = new HashMap<>();
        put(params, "access_key", configuration.getAccessKey());
        put(params, "sdk_version", configuration.getSdkVersion());
        put(params, "app_version", configuration.getAppVersion());
        put(params, "channel", configuration.getChannel());
        put(params, "device_platform", configuration.getPlatform());
        put(params, "device_type", configuration.getDeviceType());
        put(params, "device_id", configuration.getDeviceId());
        put(params, "region", configuration.getRegion());
        return params;
    }

    private static void put(Map<String, String> params, String key, String value) {
        // Skipping null settings means the key is absent, not present with an empty or null value.
        if (value != null) {
            params.put(key, value);
        }
    }
}
