/*
 * Static helpers for place data: reading a string field by key, loading an entry icon with a
 * location-icon fallback, and deciding whether a place passes the recommendation check.
 * isValidForRecommend combines the subtitle type, the distance to the current city and the voucher
 * release areas, with hasVoucherSubtitle as one of its inputs. Every method first asks the patch
 * hook and returns the patch's result when it is supported.
 */
package com.ss.android.ugc.aweme.poi.utils;

import android.text.TextUtils;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.feed.CityCodeProvider;
import com.ss.android.ugc.aweme.poi.PoiCity;
import com.ss.android.ugc.aweme.poi.coordinate.PoiCoordinate;
import com.ss.android.ugc.aweme.poi.coordinate.PoiCoordinate.CoordinateSystem;
import com.ss.android.ugc.aweme.poi.model.PoiStruct;

public final class PoiStructUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gives an empty string for a null struct; otherwise the value stored under the key is cast to
     * String.
     */
    public static String getPoiStructValue(PoiStruct poiStruct, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{poiStruct, key}, null, changeQuickRedirect, true, 154318);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (poiStruct == null) {
            return "";
        } else {
            return (String) poiStruct.get(key);
        }
    }

    /**
     * Returns without change when the view, its context, the struct or its entry icon is missing.
     */
    public static void loadEntryIcon(RemoteImageView imageView, PoiStruct poiStruct) {
        if (PatchProxy.proxy(new Object[]{imageView, poiStruct}, null, changeQuickRedirect, true, 154321).isSupported) {
            return;
        }
        if (imageView == null || imageView.getContext() == null) {
            return;
        }
        if (poiStruct == null) {
            return;
        }
        UrlModel iconOnEntry = poiStruct.iconOnEntry;
        if (iconOnEntry == null) {
            return;
        }
        try {
            GenericDraweeHierarchyBuilder builder =
                    new GenericDraweeHierarchyBuilder(imageView.getContext().getResources());
            // Placeholder and failure images are both the location icon, so it shows while loading
            // and if the load fails.
            builder.setPlaceholderImage(R.drawable.ic_location);
            builder.setFailureImage(R.drawable.ic_location);
            imageView.setHierarchy(builder.build());
            ImageLoader.loadImage(imageView, iconOnEntry);
        } catch (Exception e) {
            // If building the hierarchy or starting the load throws, the view falls back to the
            // same location icon.
            imageView.setImageResource(R.drawable.ic_location);
        }
    }

    /**
     * Returns true unless a patch supplies another value.
     */
    public static boolean isRecommendEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 154319);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return true;
    }

    /**
     * Returns false in only two cases: a subtitle type 4 place no farther than 10 from the city by
     * distanceTo, or a place with a non-empty subtitle of nonzero type that is not a voucher
     * outside the current city's release area. Null input, parse errors and every other path
     * return true.
     */
    public static boolean isValidForRecommend(PoiCity city, PoiStruct poiStruct) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{city, poiStruct}, null, changeQuickRedirect, true, 154322);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (poiStruct == null) {
            return true;
        }
        // Type 4 is decided by distance alone: a computed distance of 3 returns false, 12 returns
        // true.
        if (poiStruct.getPoiSubTitleType() == 4) {
            if (city == null) {
                return true;
            }
            double distance;
            try {
                double latitude = Double.parseDouble(poiStruct.poiLatitude);
                double longitude = Double.parseDouble(poiStruct.poiLongitude);
                // The city uses GCJ02 when isGaode is set and WGS84 otherwise, while the place is
                // always taken as WGS84, so the two points can be in different systems when
                // distanceTo runs.
                CoordinateSystem cityCoordinateSystem = city.isGaode ? CoordinateSystem.GCJ02 : CoordinateSystem.WGS84;
                PoiCoordinate poiCoordinate = PoiCoordinate.newBuilder()
                        .latitude(latitude)
                        .longitude(longitude)
                        .coordinateSystem(CoordinateSystem.WGS84)
                        .build();
                PoiCoordinate cityPoiCoordinate = PoiCoordinate.newBuilder()
                        .latitude(city.latitude)
                        .longitude(city.longitude)
                        .coordinateSystem(cityCoordinateSystem)
                        .build();
                distance = poiCoordinate.distanceTo(cityPoiCoordinate);
            } catch (Exception e) {
                return true;
            }

            if (distance > 10d) {
                return true;
            } else {
                return false;
            }
        }
        // For other types, a non-empty subtitle of nonzero type returns false, unless it is a
        // voucher whose release areas exclude the current city code, which returns true.
        if (!TextUtils.isEmpty(poiStruct.getPoiSubTitle()) && poiStruct.getPoiSubTitleType() != 0) {
            if (hasVoucherSubtitle(poiStruct)
                    && !PoiReleaseAreaUtils.isInReleaseArea(poiStruct.getVoucherReleaseAreas(), CityCodeProvider.getCityCode())) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * True only when the subtitle type is 2; a null struct gives false.
     */
    public static boolean hasVoucherSubtitle(PoiStruct poiStruct) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{poiStruct}, null, changeQuickRedirect, true, 154320);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (poiStruct == null) {
            return false;
        }
        if (poiStruct.getPoiSubTitleType() == 2) {
            return true;
        }
        return false;
    }
}
