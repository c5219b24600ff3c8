/*
 * A numeric keyboard view that loads its key layout from XML, paints custom backgrounds, labels
 * and a delete icon over special keys, and turns key presses into listener callbacks. Keys are
 * told apart by their first code: -10 is the close key, -4 done, -5 delete, -300 blank, and any
 * other code is treated as a character. Whether the close key is active starts from the
 * enableCloseKey attribute (default false) and can be toggled later; both drawing and key handling
 * read that same flag.
 */
package com.android.ttcjpaysdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.android.ttcjpaysdk.R;
import com.android.ttcjpaysdk.animation.DisplayUtils;

import java.util.List;

public class TTCJPayKeyboardView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {

    /**
     * Set on the first draw of the delete key and reused on every later draw; nothing here clears
     * it, so a keyboard swap or resize keeps the first bounds.
     */
    private Rect iconBounds;
    private Paint textPaint;
    private boolean closeKeyEnabled;
    private OnKeyListener keyListener;
    private OnDoneListener doneListener;

    public TTCJPayKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TTCJPayKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        setKeyboard(new Keyboard(context, R.xml.number_keyboard));
        setEnabled(true);
        setFocusable(true);
        setPreviewEnabled(false);
        setOnKeyboardActionListener(this);

        initPaint();

        // The attribute array holds a single entry, so index 0 is enableCloseKey; the TypedArray
        // is recycled once read.
        TypedArray ta = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.enableCloseKey});
        closeKeyEnabled = ta.getBoolean(0, false);
        ta.recycle();
    }

    private void drawKeyIcon(Keyboard.Key key, Canvas canvas) {
        Drawable drawable = getResources().getDrawable(R.drawable.cj_pay_keyboard_bg);
        drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
        drawable.draw(canvas);
    }

    /**
     * Text is centred horizontally because the paint uses Align.CENTER, then shifted right by
     * translateX. The baseline is key centre + (bottom - top) / 2 - bottom, which puts the text's
     * vertical middle on the key centre: height 100 at y 0 with top -20 and bottom 5 gives 50 +
     * 12.5 - 5 = 57.5.
     */
    private void drawKeyLabel(Keyboard.Key key, Canvas canvas, int textSizePx, int translateX) {
        if (key.label != null) {
            // Sets the size on the one shared paint, so every label call must pass its own size;
            // the 24dp from initPaint only holds until the first label is drawn.
            textPaint.setTextSize(textSizePx);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            canvas.drawText(key.label.toString(),
                    key.x + key.width / 2 + translateX,
                    (float) (key.y + (double) key.height / 2 + (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom),
                    textPaint);
        }
    }

    private void initPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtils.dipToPx(getContext(), 24.f));
        textPaint.setColor(getContext().getResources().getColor(R.color.cj_pay_color_gray_1));
    }

    /**
     * Replaces the whole keyboard with the layout that has a done key.
     */
    public final void showAlternateKeyboard() {
        setKeyboard(new Keyboard(getContext(), R.xml.number_keyboard_done));
    }

    /**
     * Invalidation makes onDraw run again, so the close key's label appears or disappears at once.
     */
    public final void enableCloseKey() {
        closeKeyEnabled = true;
        invalidate();
    }

    public final void disableCloseKey() {
        closeKeyEnabled = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // super has already drawn the standard keys; the steps below paint over the special keys
        // by code.
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (Keyboard.Key key : keys) {
            // The background is always drawn and hides the label super drew, so while the close
            // key is disabled it shows as a blank key.
            if (key.codes[0] == -10) {
                drawKeyIcon(key, canvas);
                if (closeKeyEnabled) {
                    drawKeyLabel(key, canvas, DisplayUtils.dipToPx(getContext(), 22.f), 0);
                }
            }
            if (key.codes[0] == -4) {//done
                drawKeyIcon(key, canvas);
                // The done label sits a third of the key width to the right of centre.
                drawKeyLabel(key, canvas, DisplayUtils.dipToPx(getContext(), 16f), key.width / 3);
            }
            if (key.codes[0] == -300) {//blank
                drawKeyIcon(key, canvas);
            }
            if (key.codes[0] == -5) {//delete
                drawKeyIcon(key, canvas);
                Drawable deleteIcon = getResources().getDrawable(R.drawable.cj_pay_number_keyboard_icon_delete);
                if (deleteIcon != null) {
                    // Only one side is fitted. If the icon is wider than the key, the width is
                    // fitted and the height scaled to match: a 60x40 icon on a 30-wide key becomes
                    // 30x20. The height is checked only when the width already fits.
                    if (iconBounds == null || iconBounds.isEmpty()) {
                        int iconWidth = deleteIcon.getIntrinsicWidth();
                        int iconHeight = deleteIcon.getIntrinsicHeight();
                        int desiredWidth = iconWidth;
                        int desiredHeight = iconHeight;
                        if (iconWidth > key.width) {
                            desiredWidth = key.width;
                            desiredHeight = (int) (1.0f * desiredWidth / iconWidth * iconHeight);
                        } else if (iconHeight > key.height) {
                            desiredHeight = key.height;
                            desiredWidth = (int) (1.0f * desiredHeight / iconHeight * iconWidth);
                        }

                        // Centres the icon in the key: x 100 and width 30 with a 30-wide icon
                        // gives left = 100 + 15 - 15 = 100.
                        int desiredLeft = key.x + key.width / 2 - desiredWidth / 2;
                        int desiredTop = key.y + key.height / 2 - desiredHeight / 2;
                        iconBounds = new Rect(desiredLeft,
                                desiredTop,
                                desiredWidth + desiredLeft,
                                desiredHeight + desiredTop);
                    }

                    // A drawable with no intrinsic size gives an empty rect, and then the icon is
                    // skipped.
                    if (iconBounds != null && !iconBounds.isEmpty()) {
                        deleteIcon.setBounds(iconBounds);
                        deleteIcon.draw(canvas);
                    }
                }
            }
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Returns before the null check below, so the close key never reaches the other branches,
        // even when it is disabled.
        if (primaryCode == -10) {//"X" key, only active when enabled
            if (closeKeyEnabled && keyListener != null) {
                keyListener.onInput("X");
            }
            return;
        }
        // With no key listener, the done key is ignored as well, even when a done listener is set.
        if (keyListener == null) {
            return;
        }
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            keyListener.onDelete();
        } else if (primaryCode == -4) {//done
            if (doneListener != null) {
                doneListener.onDone();
            }
        } else if (primaryCode == -300) {//blank
            return;
        } else {
            // Any other code is cast to a char, so code 49 sends "1".
            keyListener.onInput(String.valueOf((char) primaryCode));
        }
    }

    public interface OnKeyListener {
        void onInput(String text);

        void onDelete();
    }

    public interface OnDoneListener {
        void onDone();
    }

    /**
     * onKey is the only action callback that does anything; the callbacks from here on are empty.
     */
    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    public void setOnDoneListener(OnDoneListener listener) {
        this.doneListener = listener;
    }

    public void setOnKeyListener(OnKeyListener listener) {
        this.keyListener = listener;
    }
}
