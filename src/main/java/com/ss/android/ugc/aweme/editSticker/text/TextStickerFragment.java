/*
 * Builds the text sticker editor's view in code and fills its effect row from the effect
 * platform's answer. onCreateView stacks the input bar over the row and hooks a text watcher that
 * copies each edit into every item, then asks for the panel. Each effect in the answer goes
 * through show, which adds an item with the current text and, for status 2, dims it and starts a
 * download whose success restores it. The watcher and show use input and effects, which
 * onCreateView sets first.
 */
package com.ss.android.ugc.aweme.editSticker.text;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.SimpleTextWatcher;
import com.ss.android.ugc.aweme.editSticker.downloader.core.callback.TaskCallback;
import com.ss.android.ugc.aweme.editSticker.text.bean.EffectTextBean;
import com.ss.android.ugc.aweme.editSticker.text.effect.EffectDownloadManager;
import com.ss.android.ugc.aweme.editSticker.text.effect.EffectTextView;
import com.ss.android.ugc.aweme.sticker.text.WikiTextStickerInputLayout;
import com.ss.android.ugc.effectconfig.EffectRegistry;
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

/**
 * The text sticker input of the edit page, which serves as its text sticker editor.
 * The input bar (WikiTextStickerInputLayout, its wiki entry hidden by initWikiEntry) over the row of
 * the text effects of the panel "textsticker": each one draws the typed text (EffectTextView), dimmed until
 * EffectDownloadManager has its package on the device.
 */
public class TextStickerFragment extends Fragment {
    public WikiTextStickerInputLayout input;
    public LinearLayout effects;
    /**
     * One manager serves every item of this fragment, so checkStatus and download for all effects
     * go through this instance.
     */
    private final EffectDownloadManager<EffectTextBean> downloads = new EffectDownloadManager<>(null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        input = new WikiTextStickerInputLayout(inflater.getContext());
        input.initWikiEntry();
        root.addView(input);
        effects = new LinearLayout(inflater.getContext());
        effects.setBackgroundResource(R.color.text_sticker_effects_bg);
        root.addView(effects);
        input.editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit and walks every child of the row, which are the
                // EffectTextViews added by show; an item added later gets the text in show
                // instead.
                for (int i = 0; i < effects.getChildCount(); i++) {
                    ((TextView) ((EffectTextView) effects.getChildAt(i)).getContentView()).setText(s);
                }
            }
        });
        EffectRegistry.INSTANCE.getEffectManager(inflater.getContext(), "default").fetchEffectList("textsticker", false,
                new EffectListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // The answer may come after the view is destroyed; then nothing is added,
                        // since show needs the fragment's resources and context.
                        if (getView() != null) {
                            for (Effect effect : ((EffectChannelResponse) response).getAllCategoryEffects()) {
                                show(new EffectTextBean(effect));
                            }
                        }
                    }
                });
        return root;
    }

    private void show(EffectTextBean bean) {
        int pad = getResources().getDimensionPixelSize(R.dimen.text_sticker_effect_padding);
        EffectTextView item = new EffectTextView(requireContext(), true, 0, 0, 0, 0, true, 1, 17, false, false, 0, 0, pad, pad);
        ((TextView) item.getContentView()).setText(input.editText.getText());
        effects.addView(item);
        // Only status 2 leads to a download; for any other status the item stays at full opacity
        // and no download starts.
        if (downloads.checkStatus(bean) != 2) {
            return;
        }
        item.setAlpha(0.4f);
        downloads.download(bean, new TaskCallback<EffectTextBean, Void>() {
            @Override
            public void onSuccess(EffectTextBean param, Void result) {
                item.setAlpha(1f);
            }

            @Override
            public void onFailed(EffectTextBean param, Exception exception) {
            }
        });
    }
}
