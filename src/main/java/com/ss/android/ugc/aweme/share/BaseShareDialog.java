package com.ss.android.ugc.aweme.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.qrcode.scan.ScanPresenter;
import com.ss.android.ugc.aweme.sharer.ShareChannel;
import com.ss.android.ugc.aweme.sharer.ShareContent;
import com.ss.android.ugc.aweme.sharer.channel.MomentsChannel;
import com.ss.android.ugc.aweme.sharer.channel.QQChannel;
import com.ss.android.ugc.aweme.sharer.channel.WeChatChannel;
import com.ss.android.ugc.aweme.sharer.channel.WeiboChannel;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A share card: a picture of what is shared with its QR code, over a row of channels. The card is
 * ready once its QR code is in; a channel tap (handleShare) then shares the card's image, saved to
 * the app's cache, to that channel.
 */
public abstract class BaseShareDialog extends Dialog implements ScanPresenter.QrCodeView {

    protected final Activity mActivity;
    /** Whether the card has its QR code. */
    protected boolean isReady;
    protected ImageView qrImageView;
    private File imageFile;
    private final List<ShareChannel> channels = new ArrayList<>();

    public BaseShareDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.mActivity = activity;
        channels.add(new WeChatChannel());
        channels.add(new MomentsChannel());
        channels.add(new QQChannel());
        channels.add(new WeiboChannel(activity));
    }

    public abstract int getLayoutId();

    public abstract int getShareType();

    public abstract void initViews();

    public abstract void bindData();

    public abstract void loadQrCode();

    public abstract boolean hasLinkUrl();

    public abstract String getLinkUrl();

    /** A channel of the row was tapped. */
    public abstract void handleShare(View view, ShareChannel channel);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        bindData();
        LinearLayout row = findViewById(R.id.share_card_channels);
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        for (ShareChannel channel : channels) {
            TextView item = new TextView(getContext());
            item.setText(channel.label());
            item.setTextColor(0xFFFFFFFF);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(view -> handleShare(view, channel));
            row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        findViewById(R.id.share_card_close).setOnClickListener(view -> dismiss());
        loadQrCode();
    }

    @Override
    public void onQrCodeLoaded(Bitmap bitmap) {
        if (qrImageView != null) {
            qrImageView.setImageBitmap(bitmap);
        }
        isReady = bitmap != null;
    }

    /** The card's picture changed (its QR code or image came in): it is drawn again. */
    public void updateCard() {
        View card = findViewById(R.id.share_card_content);
        if (card != null) {
            card.invalidate();
        }
    }

    public void setImageFile(File file) {
        imageFile = file;
    }

    /** Shares the card's image (set with setImageFile) and link to the channel of key. */
    public void shareToChannel(String key, String label) {
        for (ShareChannel channel : channels) {
            if (channel.key().equals(key)) {
                shareImage(channel, imageFile);
                return;
            }
        }
    }

    public void shareImage(ShareChannel channel, File file) {
        channel.share(new ShareContent(null, null, getLinkUrl(), file == null ? null : file.getAbsolutePath()), mActivity);
    }

    /** Writes bitmap as name.png in the app's cache; null when it cannot be written. */
    public File saveBitmap(Bitmap bitmap, String name) {
        File dir = new File(getContext().getCacheDir(), "share");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }
}
