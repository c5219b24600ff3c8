/*
 * Shows a product share card and turns it into an image file for sharing. handleShare takes one of
 * two paths: with a link URL the bitmap is saved and passed to shareFile; otherwise channel and
 * storage checks lead to startShare, whose exported file onImageExported sends to the chosen
 * channel. The file is written on a Bolts background thread, and the result comes back on the UI
 * thread through a SaveCallback. Both paths share the saving flag, which blocks a second export
 * while one runs. initViews must run first, as it creates the presenter and bottom holder.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.card;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.bytedance.article.common.monitor.stack.ExceptionMonitor;
import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView;
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceTextHelper;
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter;
import com.ss.android.ugc.aweme.commerce.service.animation.SpanUtils;
import com.ss.android.ugc.aweme.qrcode.model.QrDecoder;
import com.ss.android.ugc.aweme.qrcode.util.ParamEncoder;
import com.ss.android.ugc.aweme.qrcode.scan.ScanPresenter;
import com.ss.android.ugc.aweme.share.BaseShareDialog;
import com.ss.android.ugc.aweme.sharer.ShareChannel;
import com.ss.android.ugc.aweme.utils.permission.PermissionChecker;
import com.ss.android.ugc.aweme.utils.permission.PermissionRequester;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class ShareCardDialog extends BaseShareDialog {
    /**
     * Most methods first ask PatchProxy, and when the result isSupported, the patched result
     * replaces the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ShareCardModel model;
    private String linkUrl;
    private String productId;
    private String secUid;
    /**
     * Built once in the constructor from the model ids and reused as the QR event key and in the
     * saved file name.
     */
    String shareKey;
    /**
     * True from the moment an export starts until its callback or failure branch clears it; while
     * true, further share taps are ignored.
     */
    boolean saving;
    private String goodsMetaParams;
    private TextView titleView;
    private TextView priceView;
    private AnimatedImageView imageView;
    private CardBottomHolder bottomHolder;
    private ScanPresenter presenter;

    public ShareCardDialog(Activity activity, ShareCardModel model) {
        super(activity);
        this.productId = model.productId;
        this.secUid = model.secUid;
        this.linkUrl = model.linkUrl;
        this.goodsMetaParams = model.goodsMetaParams;
        this.model = model;
        this.shareKey = getShareKey(model);
    }

    // Joins the ids with "_", using "0" for each empty one
    private String getShareKey(ShareCardModel model) {
        String productId = model.productId;
        String sourceId = model.sourceId;
        String itemId = model.itemId;
        String authorId = model.authorId;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{productId, sourceId, itemId, authorId}, null,
                CommerceTextHelper.patchRedirect, true, 70981);
        if (result.isSupported) {
            return (String) result.result;
        }
        // TextUtils.isEmpty treats null and "" alike, so productId "123", sourceId null, itemId ""
        // and authorId "9" give "123_0_0_9".
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(productId)) {
            productId = "0";
        }
        builder.append(productId);
        builder.append("_");
        builder.append(!TextUtils.isEmpty(sourceId) ? sourceId : "0");
        builder.append("_");
        builder.append(!TextUtils.isEmpty(itemId) ? itemId : "0");
        builder.append("_");
        builder.append(!TextUtils.isEmpty(authorId) ? authorId : "0");
        return builder.toString();
    }

    private void buildImageAsync(final ShareChannel shareItem, SaveCallback saveCallback) {
        if (PatchProxy.proxy(new Object[]{shareItem, saveCallback}, this, patchRedirect, false, 69108).isSupported) {
            return;
        }
        // bottomHolder is created in initViews, so this needs initViews to have run; the bitmap is
        // built on the calling thread.
        Bitmap bitmap = this.bottomHolder.buildBitmap();
        // On failure, saving is cleared first, and the callback still runs with null, so its own
        // null handling ends the flow.
        if (bitmap == null) {
            saving = false;
            DmtToast.makeText(AppContextManager.INSTANCE.getApplicationContext(), R.string.goods_share_card_failed,
                    Toast.LENGTH_LONG).show();
            ExceptionMonitor.ensureNotReachHere("build bitmap is null");
            saveCallback.onSaved(null);
            return;
        }
        // ShareCardSaveTask writes the file in the background, and FileResultContinuation delivers
        // it to saveCallback on the UI thread.
        Task.callInBackground(new ShareCardSaveTask(this, shareItem, bitmap)).continueWith(new FileResultContinuation(saveCallback), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Receives the written image file, or null, as when buildBitmap returned null.
     */
    interface SaveCallback {
        void onSaved(File file);
    }

    public final void loadQrCode() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69111).isSupported) {
            return;
        }
        // The event carries shareKey plus the encoded sec_uid and goods_meta_params pair;
        // presenter stays null until initViews runs.
        Map<String, Object> map = new HashMap<>();
        map.put("sec_uid", this.secUid);
        map.put("goods_meta_params", this.goodsMetaParams);
        presenter.sendEvent(20, shareKey, ParamEncoder.encodeParams(map));
    }

    @Override
    public final void onQrCodeLoaded(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, patchRedirect, false, 69113).isSupported) {
            return;
        }
        // The bitmap goes to the superclass first and then into the bottom holder, before
        // updateCard runs.
        super.onQrCodeLoaded(bitmap);
        this.bottomHolder.setQrCode(bitmap);
        updateCard();
    }

    public final void handleShare(View view, final ShareChannel shareItem) {
        if (PatchProxy.proxy(new Object[]{view, shareItem}, this, patchRedirect, false, 69109).isSupported) {
            return;
        }
        // Link-URL path: build and save the card, then let shareFile do the permission check and
        // sharing; the checks below are skipped.
        if (hasLinkUrl()) {
            // A build already running, or a dialog no longer showing, makes the tap do nothing.
            if (!saving) {
                if (!isShowing())
                    return;
                saving = true;
                buildImageAsync(shareItem, new ShareCardSaveCallback(this, shareItem));
            }
            return;
        }
        // No-link path: an unavailable channel only shows its tip.
        if (!shareItem.isAvailable(getContext())) {
            DmtToast.makeText(getContext(), shareItem.getUnavailableTip(getContext()), Toast.LENGTH_SHORT).show();
            return;
        }
        // A nonzero checkStorage result leads to a permission request, and startShare runs only on
        // grant; onDenied does nothing.
        if (PermissionChecker.checkStorage(this.mActivity) != 0) {
            PermissionRequester.request(this.mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionRequester.PermissionCallback() {
                public static ChangeQuickRedirect patchRedirect;

                public final void onGranted() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69106).isSupported) {
                        return;
                    }
                    startShare(shareItem);
                }

                public final void onDenied() {
                }
            });
        } else {
            startShare(shareItem);
        }
    }

    public final void startShare(final ShareChannel shareItem) {
        if (PatchProxy.proxy(new Object[]{shareItem}, this, patchRedirect, false, 69115).isSupported) {
            return;
        }
        // isReady is inherited; until it is set, the share is dropped rather than queued.
        if (!super.isReady) {
            return;
        }
        if (!saving) {
            if (!isShowing())
                return;
            saving = true;
            // ShareExportCallback routes the file, or null, to onImageExported.
            buildImageAsync(shareItem, new ShareExportCallback(this, shareItem));
        }
    }

    final void onImageExported(ShareChannel shareItem, File file) {
        if (PatchProxy.proxy(new Object[]{shareItem, file}, this, patchRedirect, false, 69110).isSupported) {
            return;
        }
        // Null means the build or write failed; only the flag is reset, and the dialog stays open.
        if (file == null) {
            this.saving = false;
            return;
        }
        // The image is handed on, so another share can start.
        this.saving = false;
        setImageFile(file);
        shareToChannel(shareItem.getKey(), shareItem.getLabel());
    }

    final void shareFile(final ShareChannel shareItem, final File file) {
        if (PatchProxy.proxy(new Object[]{shareItem, file}, this, patchRedirect, false, 69114).isSupported) {
            return;
        }
        // Cleared before the file checks, so a null or missing file still frees the dialog for
        // another share.
        this.saving = false;
        if (file == null || !file.exists())
            return;

        // Same permission gate as handleShare; the dialog is dismissed only after shareImage, on
        // grant or when already granted.
        if (PermissionChecker.checkStorage(this.mActivity) != 0) {
            PermissionRequester.request(this.mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionRequester.PermissionCallback() {
                public static ChangeQuickRedirect patchRedirect;

                public final void onGranted() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69105).isSupported) {
                        return;
                    }
                    shareImage(shareItem, file);
                    dismiss();
                }

                public final void onDenied() {
                }
            });
        } else {
            shareImage(shareItem, file);
            dismiss();
        }
    }

    public final int getLayoutId() {
        return R.layout.goods_share_card_dialog;
    }

    public final boolean hasLinkUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69119);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Null and empty both count as no link.
        return !TextUtils.isEmpty(linkUrl);
    }

    public final int getShareType() {
        return 7;
    }

    public final void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69116).isSupported) {
            return;
        }
        // Creates the presenter and bottom holder that loadQrCode, bindData and buildImageAsync
        // use, so this must run before them.
        this.presenter = new ScanPresenter(new QrDecoder(), this);
        this.bottomHolder = new CardBottomHolder(this.mActivity, this.model);
        this.titleView = (TextView) findViewById(R.id.mt_empty_title);
        this.priceView = (TextView) findViewById(R.id.share_card_price);
        this.imageView = (AnimatedImageView) findViewById(R.id.share_card_picture);
        // qrImageView is inherited rather than declared in this class.
        qrImageView = (ImageView) findViewById(R.id.share_card_qr);
    }

    public final void bindData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69107).isSupported) {
            return;
        }
        this.titleView.setText(this.model.title);
        this.priceView.setText(getPriceText(this.model.price));
        // The listener is attached only with an image URL, so only then does a finished load lead
        // to updateCard.
        if (model.imageUrl != null) {
            this.imageView.setImageLoadFinishListener(new ImageLoadListener(this));
            ImageLoader.loadImage(imageView, this.model.imageUrl);
        }
        // Bind title, price and image of the card's bottom part
        CardBottomHolder holder = this.bottomHolder;
        // Unlike the other guards, this body runs when the patch does not take over; it fills the
        // bottom holder's own views with the larger price text.
        if (!PatchProxy.proxy(new Object[0], holder, CardBottomHolder.patchRedirect, false, 69122).isSupported) {
            holder.titleView.setText(holder.model.title);
            holder.priceView.setText(getCardPriceText(holder.model.price));
            if (holder.model.imageUrl != null) {
                ImageLoader.loadImage(holder.imageView, holder.model.imageUrl);
                // The drawable is made visible right after the load call and again below, which
                // also covers a model with no image URL.
                if (holder.imageView.getDrawable() != null) {
                    holder.imageView.getDrawable().setVisible(true, false);
                }
            }
            if (holder.imageView.getDrawable() != null) {
                holder.imageView.getDrawable().setVisible(true, false);
            }
        }
    }

    public final String getLinkUrl() {
        return this.linkUrl;
    }

    final File exportImage(ShareChannel shareItem, Bitmap bitmap) {
        // Called from ShareCardSaveTask.call on a background thread, so it must not touch views.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shareItem, bitmap}, this, patchRedirect, false, 69112);
        if (result.isSupported) {
            return (File) result.result;
        }
        return writeImage(shareItem, bitmap);
    }

    private File writeImage(ShareChannel shareItem, Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shareItem, bitmap}, this, patchRedirect, false, 69117);
        if (result.isSupported) {
            return (File) result.result;
        }
        // For shareKey "123_0_0_9" the name is "share_card_123_0_0_9", so the same ids always give
        // the same name; saveBitmap is inherited.
        StringBuilder builder = new StringBuilder("share_card_");
        builder.append(shareKey);
        return saveBitmap(bitmap, builder.toString());
    }

    /**
     * Static so FileResultContinuation can reach it; it runs on the UI thread, passes the task's
     * File result to the callback, and returns null as the continuation's Void result.
     */
    static Void dispatchResult(SaveCallback callback, Task task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback, task}, null, patchRedirect, true, 69118);
        if (result.isSupported) {
            return (Void) result.result;
        }
        callback.onSaved((File) task.getResult());
        return null;
    }

    final void onCardImageLoaded() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69120).isSupported) {
            return;
        }
        updateCard();
    }

    // Price text with the part from index 2 up to the decimal point resized
    private static CharSequence getPriceText(int price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price}, null, CommerceTextHelper.patchRedirect, true, 70978);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(AppContextManager.INSTANCE.getApplicationContext().getResources().getString(R.string.goods_share_card_price_prefix));
        builder.append(" ");
        builder.append(PriceFormatter.format(price));
        String text = builder.toString();
        SpannableString spannable = new SpannableString(text);
        // end starts at the text length and moves to the first '.'; if the text were "P 129.00",
        // end is 5 and indices 2 to 5 ("129") become 18dp, while with no '.' everything from index
        // 2 on is resized.
        int end = spannable.length();
        if (text.contains(".")) {
            end = text.indexOf(".");
        }
        // Skips the span when end is 2 or less, so the range is never empty; flag 17 is
        // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        if (2 < end) {
            SpanUtils.setSpan(spannable, new AbsoluteSizeSpan(18, true), 2, end, 17);
        }
        return spannable;
    }

    /**
     * Same layout as getPriceText, but the integer part is 48 pixels rather than 18dp, since the
     * second AbsoluteSizeSpan argument is false; used for the bottom holder.
     */
    private static CharSequence getCardPriceText(int price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price}, null, CommerceTextHelper.patchRedirect, true, 70979);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(AppContextManager.INSTANCE.getApplicationContext().getResources().getString(R.string.goods_share_card_price_prefix));
        builder.append(" ");
        builder.append(PriceFormatter.format(price));
        String text = builder.toString();
        SpannableString spannable = new SpannableString(text);
        int end = spannable.length();
        if (text.contains(".")) {
            end = text.indexOf(".");
        }
        if (2 < end) {
            SpanUtils.setSpan(spannable, new AbsoluteSizeSpan(48, false), 2, end, 17);
        }
        return spannable;
    }
}
