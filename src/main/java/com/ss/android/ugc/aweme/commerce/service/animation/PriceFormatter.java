package com.ss.android.ugc.aweme.commerce.service.animation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.commerce.service.models.CommerceUser;
import com.ss.android.ugc.aweme.commerce.service.models.ServiceInfoItem;
import com.ss.android.ugc.aweme.i18n.CountFormatter;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.List;
import java.util.Locale;

/**
 * Helpers of the goods pages: prices (given in fen) as text, counts, the service-info list, the
 * author as a CommerceUser, and the "fly into the cart" animation.
 */
public final class PriceFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Size in pixels of the flying snapshot at the start of the cart animation. */
    private static final int FLY_SIZE = 300;

    /** Size in pixels it shrinks to when it reaches the cart. */
    private static final float FLY_END_SIZE = 40f;

    private PriceFormatter() {
    }

    /** Price in fen as yuan: 12900 gives "129", 12990 gives "129.90". */
    public static String format(long priceInFen) {
        if (priceInFen % 100 == 0) {
            return String.valueOf(priceInFen / 100);
        }
        return String.format(Locale.US, "%.2f", priceInFen / 100.0);
    }

    public static String format(int priceInFen) {
        return format((long) priceInFen);
    }

    /** A price range, "min-max", or one price when both ends are the same. */
    public static String format(long minPriceInFen, long maxPriceInFen) {
        if (minPriceInFen >= maxPriceInFen) {
            return format(minPriceInFen);
        }
        return format(minPriceInFen) + "-" + format(maxPriceInFen);
    }

    /** Like format; a missing price is shown as 0. */
    public static String formatPrice(Long priceInFen) {
        return format(priceInFen == null ? 0L : priceInFen);
    }

    public static String formatPrice(int priceInFen) {
        return format((long) priceInFen);
    }

    /** A count as the lists show it (10000 and above in short form). */
    public static String formatCount(Context context, long count) {
        return CountFormatter.formatCount(Math.max(0L, count));
    }

    /** Whether a text is there to be shown: not null and not blank. */
    public static boolean isValid(String text) {
        return text != null && !TextUtils.isEmpty(text.trim());
    }

    /** The service-info list from its JSON text; null when the text is empty or not a list. */
    public static List<ServiceInfoItem> parseServiceInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<List<ServiceInfoItem>>() {
            }.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** The user's fields that the goods pages show. */
    public static CommerceUser toCommerceUser(User user) {
        CommerceUser result = new CommerceUser();
        result.setUid(user.getUid());
        result.setSecUid(user.getSecUid());
        result.setNickname(user.getNickname());
        result.setAvatarMedium(user.getAvatarMedium());
        result.setFollowStatus(user.getFollowStatus());
        return result;
    }

    /** Like toCommerceUser; null for a null author. */
    public static CommerceUser convertAuthor(User author) {
        return author == null ? null : toCommerceUser(author);
    }

    /** The view as drawn now, or null when it has no size yet. */
    public static Bitmap snapshot(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Flies view from startPoint to endPoint (screen points) over the activity's content,
     * shrinking it on the way, then pulses the cart views it lands on.
     */
    public static void startCartAnimation(Activity activity, View view, Point startPoint, Point endPoint,
            List<? extends View> cartViews) {
        if (activity == null || view == null || startPoint == null || endPoint == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout layer = new FrameLayout(activity);
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The overlay goes when the flown view has been removed from it.
        layer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                content.post(() -> content.removeView(layer));
            }
        });
        layer.addView(view, new FrameLayout.LayoutParams(FLY_SIZE, FLY_SIZE));
        int[] offset = new int[2];
        content.getLocationOnScreen(offset);
        Point start = new Point(startPoint.x - offset[0], startPoint.y - offset[1]);
        Point end = new Point(endPoint.x - offset[0], endPoint.y - offset[1]);
        View[] targets = cartViews == null ? new View[0] : cartViews.toArray(new View[0]);
        layer.post(new FlyAnimationRunnable(start, FLY_SIZE, end, view, FLY_END_SIZE, targets, layer));
    }
}
