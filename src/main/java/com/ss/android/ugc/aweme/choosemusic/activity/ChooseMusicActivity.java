package com.ss.android.ugc.aweme.choosemusic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.event.EventMapBuilder;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.design.widget.ViewPagerBottomSheetBehavior;
import com.ss.android.ugc.aweme.choosemusic.fragment.ChooseMusicFragment;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

/**
 * The music picker: a sheet over the caller with the picker's page (ChooseMusicFragment, given the
 * intent's extras as arguments). A picked music goes back to the caller as EXTRA_MUSIC_MODEL; "More
 * music" opens the music library page, whose pick is handed back the same way. Closing the sheet
 * (the close text, or swiping it away) tells the caller whether the chosen music was unselected.
 */
public class ChooseMusicActivity extends AppCompatActivity {
    public static ChangeQuickRedirect patchRedirect;
    public static final String EXTRA_MUSIC_MODEL = "music_model";
    public static final String EXTRA_MUSIC_UNSELECTED = "music_unselected";
    public static final int REQUEST_LIBRARY = 10086;

    /** The page's search field (the keyboard closes over it). */
    public View searchInput;
    /** What the music library page is opened with. */
    public Bundle routeExtra;
    /** The chosen music was unselected on the page. */
    public boolean hasUnselectedMusic;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_choose_music_activity);
        Bundle extras = getIntent().getExtras();
        routeExtra = extras != null ? new Bundle(extras) : new Bundle();

        View sheet = findViewById(R.id.tools_choose_music_sheet);
        ViewPagerBottomSheetBehavior<View> behavior = new ViewPagerBottomSheetBehavior<>();
        behavior.setHideable(true);
        behavior.setSkipCollapsed(true);
        ((CoordinatorLayout.LayoutParams) sheet.getLayoutParams()).setBehavior(behavior);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setBottomSheetCallback(new ChooseMusicActivity$1(this));

        findViewById(R.id.tools_choose_music_close).setOnClickListener(new ChooseMusicCloseListener(this));
        findViewById(R.id.tools_choose_music_library).setOnClickListener(new ChooseMusicConfirmListener(this));

        if (getSupportFragmentManager().findFragmentById(R.id.tools_choose_music_container) == null) {
            ChooseMusicFragment fragment = new ChooseMusicFragment();
            fragment.setArguments(extras != null ? new Bundle(extras) : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.tools_choose_music_container, fragment).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        searchInput = findViewById(R.id.tools_music_search_edit);
    }

    /** The picker closes: the caller hears whether the chosen music was unselected. */
    public void onExit() {
        EventLogger.onEvent("close_music_page", EventMapBuilder.newBuilder()
                .appendParam("enter_from", "change_music_page")
                .appendParam("music_unselected", hasUnselectedMusic ? 1 : 0).params);
        if (hasUnselectedMusic) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_MUSIC_UNSELECTED, true));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LIBRARY && resultCode == RESULT_OK && data != null
                && data.getSerializableExtra(EXTRA_MUSIC_MODEL) != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /** Hands the picked music back to the caller of the page's activity and closes it. */
    public static void pick(@Nullable Activity activity, MusicModel music) {
        if (activity == null || music == null) {
            return;
        }
        activity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_MUSIC_MODEL, music));
        activity.finish();
    }
}
