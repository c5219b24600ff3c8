/*
 * Adds a wiki entry to the text sticker input layout: initWikiEntry hides the entry view and gives
 * it a click handler that checks sticker limits before handing off to the input listener. A click
 * passes only if the input controller is not blocked, the combined sticker count stays under 100,
 * and there are fewer than 10 text stickers. Each failed check shows its own error toast. A
 * passing click dismisses the controller, reports onWikiClicked, and 500 ms later reports
 * onWikiOpened.
 */
package com.ss.android.ugc.aweme.sticker.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.editSticker.text.view.TextStickerInputLayout;
import com.ss.android.ugc.aweme.port.in.PortServices;

import java.util.HashMap;

public class WikiTextStickerInputLayout extends TextStickerInputLayout {
    public static ChangeQuickRedirect patchRedirect;

    public WikiTextStickerInputLayout(Context context) {
        super(context);
    }

    public WikiTextStickerInputLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * This dereferences wikiEntryView without a null check, so that view must exist before this is
     * called.
     */
    public final void initWikiEntry() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 186716).isSupported) {
            return;
        }
        PortServices.getInstance().isWikiEnabled();
        this.wikiEntryView.setVisibility(View.GONE);
        this.wikiEntryView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 186715).isSupported) {
                    ClickAgent.onClick(view);
                    if (WikiTextStickerInputLayout.this.inputController != null && WikiTextStickerInputLayout.this.inputController.isBlocked()) {
                        DmtToast.makeErrorToast(WikiTextStickerInputLayout.this.getContext(), R.string.text_sticker_blocked).show();
                    } else if (WikiTextStickerInputLayout.this.stickerCount + WikiTextStickerInputLayout.this.textStickers.size() >= 100) {
                        DmtToast.makeErrorToast(WikiTextStickerInputLayout.this.getContext(), R.string.text_sticker_too_many_stickers).show();
                    } else if (WikiTextStickerInputLayout.this.textStickers.size() >= 10) {
                        DmtToast.makeErrorToast(WikiTextStickerInputLayout.this.getContext(), R.string.text_sticker_too_many_texts).show();
                    } else {
                        // Both the controller and the listener are optional; a null one is skipped
                        // rather than stopping the click.
                        if (WikiTextStickerInputLayout.this.inputController != null) {
                            WikiTextStickerInputLayout.this.inputController.dismiss();
                        }
                        if (WikiTextStickerInputLayout.this.inputListener != null) {
                            WikiTextStickerInputLayout.this.inputListener.onWikiClicked();
                        }
                        // Posting on the entry view runs the callback on that view's thread after
                        // 500 ms, and the callback reads inputListener at that point, not at click
                        // time.
                        WikiTextStickerInputLayout.this.wikiEntryView.postDelayed(new Runnable() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public final void run() {
                                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 186714).isSupported) {
                                    return;
                                }
                                PortServices.getInstance().isWikiEnabled();
                                new Object() {};
                                // If the listener was cleared during the delay, onWikiOpened is
                                // not reported.
                                if (WikiTextStickerInputLayout.this.inputListener != null) {
                                    PortServices.getInstance().isWikiEnabled();
                                    WikiTextStickerInputLayout.this.getContext();
                                    WikiTextStickerInputLayout.this.inputListener.onWikiOpened();
                                    return;
                                }
                                PortServices.getInstance().isWikiEnabled();
                                WikiTextStickerInputLayout.this.getContext();
                                new HashMap<>();
                            }
                        }, 500L);
                    }
                }
            }
        });
    }
}
