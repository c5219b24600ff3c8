package com.ss.android.ugc.aweme.tools.beauty.views;

import android.widget.SeekBar;

/**
 * The classic beauty panel's bar listener: a level the user sets becomes the selected item's
 * level, and the panel reports it once when the item is left or the panel hides.
 */
final class BeautyPanel$2 implements SeekBar.OnSeekBarChangeListener {
    private final BeautyPanel panel;

    BeautyPanel$2(BeautyPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        panel.config.values[panel.selectedIndex] = progress;
        panel.progressChanged = true;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
