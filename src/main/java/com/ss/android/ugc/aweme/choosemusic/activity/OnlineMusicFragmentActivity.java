/*
 * Sets up the music library screen as a bottom sheet that opens fully expanded, can be swiped away
 * and has no collapsed stop, with the library's fragment inside. Sheet state changes go to a
 * separate callback object, and the back text goes to a click listener; both are given this
 * activity. onStart looks the search field up again each time the screen starts, and onExit only
 * logs the close.
 */
package com.ss.android.ugc.aweme.choosemusic.activity;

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
import com.ss.android.ugc.aweme.choosemusic.fragment.OnlineMusicFragment;
import com.ss.android.ugc.aweme.common.EventLogger;

/**
 * The music library page (route //assmusic): a sheet with the library's search (OnlineMusicFragment).
 * A picked music goes back to the caller; the back text or swiping the sheet away closes it.
 */
public class OnlineMusicFragmentActivity extends AppCompatActivity {
    public static ChangeQuickRedirect patchRedirect;

    /** The library's search field. */
    public View searchInput;
    /** What the page was opened with. */
    public Bundle routeExtra;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_online_music_activity);
        Bundle extras = getIntent().getExtras();
        // Holds a copy of the extras, or an empty bundle when there are none, so routeExtra is
        // never null.
        routeExtra = extras != null ? new Bundle(extras) : new Bundle();

        View sheet = findViewById(R.id.tools_online_music_sheet);
        ViewPagerBottomSheetBehavior<View> behavior = new ViewPagerBottomSheetBehavior<>();
        // Hideable lets a swipe dismiss the sheet. Skipping the collapsed state means a downward
        // swipe goes straight from expanded to hidden.
        behavior.setHideable(true);
        behavior.setSkipCollapsed(true);
        ((CoordinatorLayout.LayoutParams) sheet.getLayoutParams()).setBehavior(behavior);
        // Expanded is set before the callback is registered, so the callback does not hear this
        // initial state.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setBottomSheetCallback(new OnlineMusicFragmentActivity$2(this));

        findViewById(R.id.tools_online_music_back).setOnClickListener(new OnlineMusicFragmentActivity$1(this));

        // After a recreation the fragment manager restores the fragment by itself. A new one is
        // added only when the container is empty, which keeps two fragments from stacking.
        if (getSupportFragmentManager().findFragmentById(R.id.tools_online_music_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.tools_online_music_container, new OnlineMusicFragment()).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        searchInput = findViewById(R.id.tools_online_music_search_edit);
    }

    /** The page closes without a pick. */
    public void onExit() {
        // Only logs the close and sets no result, so unless one was set elsewhere the caller gets
        // the default cancelled result.
        EventLogger.onEvent("close_music_library", EventMapBuilder.newBuilder()
                .appendParam("enter_from", "change_music_page").params);
    }
}
