/*
 * Collects a song recommendation: the name from a text field, a category id and name returned by
 * the category page, and an optional music file path set elsewhere. The title bar listener handles
 * submitting, and the submit button reuses it, so both buttons take the same path. submitRecommend
 * posts the form off the main thread. On success it closes the loading dialog, shows a toast and
 * finishes; on failure it keeps the page open with a failure toast. Pending requests are cleared
 * when the activity is destroyed.
 */
package com.ss.android.ugc.aweme.music.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.ies.dmt.ui.titlebar.NormalTitleBar;
import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.shortvideo.view.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * "Recommend a song": the song's name (at most 50 characters), its category (picked on the music
 * category page) and, optionally, a music file of one's own; submitted after signing in.
 */
public class MusicRecommendActivity extends AppCompatActivity {
    public static ChangeQuickRedirect patchRedirect;
    /** The request code of the category page. */
    static final int REQUEST_CATEGORY = 1;

    public EditText editSongName;
    public TextView categoryView;
    public LoadingDialog loadingDialog;
    /** A music file of one's own to send with the recommendation, or null. */
    public String selectedMusicPath;
    public int loadingContentHeight;
    /**
     * It starts as "", so a submit made before any category is picked sends an empty category id.
     */
    String categoryId = "";
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        // Clearing drops the subscription, so a late response cannot toast or finish a destroyed
        // activity.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_recommend_activity);
        NormalTitleBar titleBar = findViewById(R.id.music_recommend_title_bar);
        titleBar.setTitle(R.string.music_recommend_title);
        titleBar.setOnTitleBarClickListener(new MusicRecommendTitleBarListener(this));
        editSongName = findViewById(R.id.music_recommend_song_name);
        editSongName.addTextChangedListener(new SongNameTextWatcher(this));
        categoryView = findViewById(R.id.music_recommend_category);
        categoryView.setOnClickListener(new MusicCategoryClickListener(this));
        // The submit button builds a new title bar listener and calls its end button handler, so
        // it behaves exactly like the title bar's button.
        findViewById(R.id.music_recommend_submit).setOnClickListener(v -> new MusicRecommendTitleBarListener(this).onEndBtnClick(v));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with data changes the category; a cancelled category page keeps
        // the previous choice.
        if (requestCode == REQUEST_CATEGORY && resultCode == RESULT_OK && data != null) {
            categoryId = data.getStringExtra("category_id");
            categoryView.setText(data.getStringExtra("category_name"));
        }
    }

    /** Sends the recommendation (with the uploaded music's uri, or ""); a toast tells how it went. */
    public void submitRecommend(String musicUri) {
        // The song name is read at send time. The network call runs on the io scheduler and both
        // outcomes are handled on the main thread.
        disposables.add(MusicRecommendApi.create()
                .recommend(editSongName.getText().toString(), categoryId, musicUri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissLoading();
                    DmtToast.makeToastFromRes(this, R.string.music_recommend_success).show();
                    // Only success closes the page; a failure leaves the fields filled so the user
                    // can send again.
                    finish();
                }, error -> {
                    dismissLoading();
                    DmtToast.makeToastFromRes(this, R.string.music_recommend_failed).show();
                }));
    }

    void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
