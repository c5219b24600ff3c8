/*
 * Builds the caption and the list of clickable ranges for a feed item that may forward another
 * item. buildForwardText joins the item's description, with emoji turned into image spans, to " //
 * @nickname" and the forwarded description, capping long text at four laid-out lines. It records
 * where each joined part starts and ends in a MentionRange. collectTextExtras then uses that range
 * to clip the item's own extras, add a mention extra and shift the forwarded item's extras into
 * place, so it needs the range filled by buildForwardText for the same item. Each method first
 * asks the patch proxy and returns the patch's result when it reports support.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.utils.UnitUtils;
import com.ss.android.ugc.aweme.emoji.utils.text.EmojiResourceHelper;
import com.ss.android.ugc.aweme.emoji.utils.text.EmojiTextHelper;
import com.ss.android.ugc.aweme.emoji.utils.text.SpanUtils;
import com.ss.android.ugc.aweme.emoji.views.EmojiImageSpan;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.model.TextExtraStruct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

public final class AwemeTextUtils {
    /**
     * Hook passed to every patch proxy call in this class; when a patch supports a method's ID,
     * that method returns the patch result instead of running its body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static final class MentionRange {
        public int extraOffset = -1;
        public int textEnd = -1;
        public int mentionStart = -1;
        public int mentionEnd = -1;

        public MentionRange() {
        }
    }

    /**
     * Returns clones of the entries, so callers can move their offsets without changing the item's
     * own list; null or empty input gives an empty list, and a negative limit keeps every entry.
     */
    private static ArrayList<TextExtraStruct> filterTextExtras(List<TextExtraStruct> list, int limit) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, Integer.valueOf(limit)}, null, patchRedirect, true, 104718);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<TextExtraStruct> arrayList = new ArrayList<>();
        if (list == null) {
            return arrayList;
        }
        if (list.isEmpty()) {
            return arrayList;
        }
        for (TextExtraStruct next : list) {
            // Skip type-2 extras that reach past the given limit
            if (next.getType() == 2 && limit >= 0 && next.getEnd() > limit) {
                continue;
            }
            arrayList.add(next.clone());
        }
        return arrayList;
    }

    /**
     * Returns the plain description, leaving mentionRange untouched, when there is no forwarded
     * author, or when that author's nickname is the text "null" and the uid is null. textView
     * supplies paint, line height and left margin, viewGroup the right margin, and both layout
     * params must be MarginLayoutParams.
     */
    public static CharSequence buildForwardText(Aweme aweme, ViewGroup viewGroup, TextView textView, MentionRange mentionRange) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{aweme, viewGroup, textView, mentionRange}, null, patchRedirect, true, 104716);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        Aweme forwardItem = aweme.getForwardItem();
        CharSequence descriptionText = getDescriptionText(aweme);
        if (forwardItem == null || forwardItem.getAuthor() == null) {
            return descriptionText;
        }
        if ("null".equals(forwardItem.getAuthor().getNickname()) && forwardItem.getAuthor().getUid() == null) {
            return descriptionText;
        }
        Context context = textView.getContext();
        int lineHeight = textView.getLineHeight();
        // Emoji formatting runs inline behind its own patch check on EmojiTextHelper's hook; a
        // supporting patch supplies the formatted text instead.
        PatchProxyResult emojiProxy = PatchProxy.proxy(new Object[]{context, descriptionText, Integer.valueOf(lineHeight)}, null, EmojiTextHelper.patchRedirect, true, 93916);
        CharSequence buildFormattedEmoji;
        if (!emojiProxy.isSupported) {
            EmojiResourceHelper emojiResourceHelper = EmojiResourceHelper.getInstance(context);
            Matcher matcher = EmojiTextHelper.EMOJI_PATTERN.matcher(descriptionText);
            SpannableString spannableString = new SpannableString(descriptionText);
            // Replace every emoji token with an image span scaled to the line height
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                String emojiText = matcher.group();
                Drawable drawable = emojiResourceHelper.getEmojiDrawable(context, emojiText);
                if (drawable != null) {
                    // Scales the drawable to the line height, keeping its aspect ratio and
                    // rounding: line height 40 and a 64x48 drawable give 40 * 1.333 + 0.5, so 53
                    // px wide.
                    drawable.setBounds(0, 0, (int) ((lineHeight * ((drawable.getIntrinsicWidth() + 0.0f) / drawable.getIntrinsicHeight())) + 0.5f), lineHeight);
                    SpanUtils.setSpan(spannableString, new EmojiImageSpan(drawable, end - start, emojiText), start, end, 33);
                }
            }
            buildFormattedEmoji = spannableString;
        } else {
            buildFormattedEmoji = (CharSequence) emojiProxy.result;
        }
        // setBreakStrategy exists only from API 23; it is applied directly on the main thread and
        // otherwise posted to the view's queue. 0 is Layout.BREAK_STRATEGY_SIMPLE.
        if (Build.VERSION.SDK_INT >= 23) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                textView.setBreakStrategy(0);
            } else {
                textView.post(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override // java.lang.Runnable
                    public final void run() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 104713).isSupported) {
                            return;
                        }
                        textView.setBreakStrategy(0);
                    }
                });
            }
        }
        TextPaint paint = textView.getPaint();
        // Usable width is the screen width minus the text view's left margin and the container's
        // right margin, e.g. 1080 - 48 - 32 = 1000 px.
        int screenWidth = (UIUtils.getScreenWidth(textView.getContext()) - ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).leftMargin) - ((ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams()).rightMargin;
        // The layout is built only to count and measure lines at that width, with spacing
        // multiplier 1, no extra spacing and padding included.
        DynamicLayout dynamicLayout = new DynamicLayout(buildFormattedEmoji, paint, screenWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        String mention = "@" + forwardItem.getAuthor().getNickname();
        // Under four lines the whole suffix and forwarded description are appended unchanged. For
        // text length 20 and mention "@ab": mentionStart 24 after " // ", mentionEnd 27,
        // extraOffset 29 after ": ".
        if (dynamicLayout.getLineCount() < 4) {
            mentionRange.textEnd = buildFormattedEmoji.length();
            mentionRange.mentionStart = buildFormattedEmoji.length() + 4;
            mentionRange.mentionEnd = mentionRange.mentionStart + mention.length();
            mentionRange.extraOffset = mentionRange.mentionEnd + 2;
            if (TextUtils.isEmpty(forwardItem.getDesc())) {
                return ((Object) buildFormattedEmoji) + " // " + mention;
            }
            return ((Object) buildFormattedEmoji) + " // " + mention + ": " + forwardItem.getDesc();
        }
        // From four lines on, the mention is limited to 120dp of width and ellipsized at its end
        // when wider.
        float mentionWidth = paint.measureText(mention);
        float maxMentionWidth = (float) UnitUtils.dp2px(120.0d);
        String shownMention = mention;
        if (mentionWidth > maxMentionWidth) {
            shownMention = TextUtils.ellipsize(mention, paint, maxMentionWidth, TextUtils.TruncateAt.END).toString();
        }
        String mentionSuffix = " // " + shownMention;
        float suffixWidth = paint.measureText(mentionSuffix);
        // getLineRight(3) is the right edge of the fourth line; if the suffix fits after it, the
        // whole description is kept and mentionEnd follows the possibly ellipsized mention.
        if (dynamicLayout.getLineRight(3) + suffixWidth <= screenWidth) {
            mentionRange.textEnd = buildFormattedEmoji.length();
            mentionRange.mentionStart = buildFormattedEmoji.length() + 4;
            mentionRange.mentionEnd = mentionRange.mentionStart + shownMention.length();
            mentionRange.extraOffset = mentionRange.mentionEnd + 2;
            if (TextUtils.isEmpty(forwardItem.getDesc())) {
                return ((Object) buildFormattedEmoji) + mentionSuffix;
            }
            return ((Object) buildFormattedEmoji) + mentionSuffix + ": " + forwardItem.getDesc();
        }
        // Cut the fourth line so that "..." and the mention still fit on it
        int lineStart = dynamicLayout.getLineStart(3);
        // The budget is the width left after the suffix and "..." on the fourth line. Characters
        // are taken from that line's start until the budget hits zero, a newline or the end of the
        // text. Budget 30 with 10-px characters stops after two: the third brings it to exactly 0
        // and is excluded.
        float remainingWidth = ((screenWidth - suffixWidth) - paint.measureText("...")) * 1.0f;
        while (lineStart < buildFormattedEmoji.length() && '\n' != buildFormattedEmoji.charAt(lineStart)) {
            remainingWidth -= paint.measureText(buildFormattedEmoji, lineStart, lineStart + 1);
            if (remainingWidth <= 0.0f) {
                break;
            }
            lineStart++;
        }
        // The mention follows "..." (3 chars) and " // " (4). An extraOffset of -1 tells
        // collectTextExtras to add no forwarded extras, since the forwarded description is
        // dropped.
        mentionRange.textEnd = lineStart;
        mentionRange.mentionStart = lineStart + 3 + 4;
        mentionRange.mentionEnd = mentionRange.mentionStart + shownMention.length();
        mentionRange.extraOffset = -1;
        return ((Object) buildFormattedEmoji.subSequence(0, lineStart)) + "..." + mentionSuffix;
    }

    /**
     * A null mentionRange falls back to getTextExtras, which clamps the item's own list in place.
     * Otherwise the result is built from clones, so mentionRange must come from buildForwardText
     * for this item, and textView should already show the built text.
     */
    public static List<TextExtraStruct> collectTextExtras(Aweme aweme, MentionRange mentionRange, TextView textView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{aweme, mentionRange, textView}, null, patchRedirect, true, 104715);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (mentionRange == null) {
            return getTextExtras(aweme);
        }
        ArrayList arrayList = new ArrayList();
        if (aweme.getTextExtra() != null && !aweme.getTextExtra().isEmpty()) {
            // The limit is the description length, or 0 when it is null, so type-2 extras ending
            // past the description are left out.
            arrayList.addAll(filterTextExtras(aweme.getTextExtra(), aweme.getDesc() == null ? 0 : aweme.getDesc().length()));
        }
        if (arrayList.size() > 0) {
            Iterator extraIterator = arrayList.iterator();
            while (true) {
                if (extraIterator.hasNext()) {
                    TextExtraStruct textExtraStruct = (TextExtraStruct) extraIterator.next();
                    // Extras that start after textEnd are dropped.
                    if (textExtraStruct != null && textExtraStruct.getStart() <= mentionRange.textEnd) {
                        // Kept extras are clamped into 0..textEnd, e.g. textEnd 50 turns 45-60
                        // into 45-50; null entries stay in the list untouched.
                        if (textExtraStruct.getStart() < 0) {
                            textExtraStruct.setStart(0);
                        }
                        if (textExtraStruct.getEnd() > mentionRange.textEnd) {
                            textExtraStruct.setEnd(mentionRange.textEnd);
                        }
                    } else if (textExtraStruct != null) {
                        extraIterator.remove();
                    }
                } else {
                    break;
                }
            }
        }
        // The mention extra spans mentionStart to mentionEnd and carries the forwarded author's
        // uid and secUid.
        Aweme forwardItem = aweme.getForwardItem();
        if (forwardItem != null && forwardItem.getAuthor() != null) {
            TextExtraStruct mentionExtra = new TextExtraStruct();
            mentionExtra.setStart(mentionRange.mentionStart);
            mentionExtra.setEnd(mentionRange.mentionEnd);
            mentionExtra.setUserId(forwardItem.getAuthorUid());
            mentionExtra.setSecUid(forwardItem.getSecAuthorUid());
            mentionExtra.setType(65286);
            arrayList.add(mentionExtra);
            int extraOffset = mentionRange.extraOffset;
            List<TextExtraStruct> textExtra = forwardItem.getTextExtra();
            // Forwarded extras are shifted by extraOffset and kept only if they end within the
            // text view's current text; with extraOffset 29, an extra at 0-5 becomes 29-34.
            int length = textView.getText().length();
            if (extraOffset >= 0 && !CollectionUtils.isEmpty(textExtra)) {
                Iterator forwardExtraIterator = filterTextExtras(textExtra, -1).iterator();
                while (true) {
                    if (forwardExtraIterator.hasNext()) {
                        TextExtraStruct forwardExtra = (TextExtraStruct) forwardExtraIterator.next();
                        if (forwardExtra != null) {
                            forwardExtra.setStart(forwardExtra.getStart() + extraOffset);
                            forwardExtra.setEnd(forwardExtra.getEnd() + extraOffset);
                            if (forwardExtra.getEnd() <= length) {
                                arrayList.add(forwardExtra);
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
            // The text view is prepared only when a forwarded author exists.
            EmojiTextHelper.prepareTextView(textView);
        }
        return arrayList;
    }

    /**
     * A null item gives "", and a null description is treated as "". If any text extra has type 4,
     * a fixed marker is appended once.
     */
    public static CharSequence getDescriptionText(Aweme aweme) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{aweme}, null, patchRedirect, true, 104719);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        if (aweme == null) {
            return "";
        }
        String text = "";
        String desc = aweme.getDesc() != null ? aweme.getDesc() : text;
        if (CollectionUtils.isEmpty(aweme.getTextExtra())) {
            return desc;
        }
        Iterator extraIterator = aweme.getTextExtra().iterator();
        while (true) {
            if (!extraIterator.hasNext()) {
                text = desc;
                break;
            } else if (((TextExtraStruct) extraIterator.next()).getType() == 4) {
                text = desc + "[表情]";
                break;
            }
        }
        return text;
    }

    /**
     * Clamps the item's own extras in place, so the changes persist on the item. Starts are raised
     * to 0 and ends capped at the description length (desc length 10 turns 8-15 into 8-10).
     * Returns the same list, which is null when the item has none.
     */
    public static List<TextExtraStruct> getTextExtras(Aweme aweme) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{aweme}, null, patchRedirect, true, 104714);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (aweme.getTextExtra() != null && aweme.getTextExtra().size() > 0) {
            Iterator<TextExtraStruct> extraIterator = aweme.getTextExtra().iterator();
            while (extraIterator.hasNext()) {
                TextExtraStruct next = extraIterator.next();
                if (next != null) {
                    if (next.getStart() < 0) {
                        next.setStart(0);
                    }
                    int descLength = aweme.getDesc() == null ? 0 : aweme.getDesc().length();
                    if (next.getEnd() > descLength) {
                        next.setEnd(descLength);
                    }
                }
            }
        }
        return aweme.getTextExtra();
    }
}
