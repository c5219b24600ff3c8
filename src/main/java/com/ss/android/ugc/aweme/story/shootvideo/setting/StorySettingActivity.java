package com.ss.android.ugc.aweme.story.shootvideo.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.design.widget.ViewPagerBottomSheetBehavior;
import com.ss.android.ugc.aweme.port.in.AccountServices;

/**
 * The story settings sheet (who can view and who can reply to one's stories) in a bottom sheet;
 * the activity closes once the sheet is hidden. Without the extras it shows the settings as last
 * accepted by the server. (No anonymous classes here: StorySettingActivity$1 and $4 are classes
 * of their own.)
 */
public class StorySettingActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_VALUE = "value";

    public boolean sheetDismissed;
    public SettingSheet sheet;

    /** Opens the sheet with who can view (mode) and who can reply (value) as they are now. */
    public static void launch(Activity activity, int mode, int value, boolean enabled, int limit, boolean visible, boolean locked) {
        Intent intent = new Intent(activity, StorySettingActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_VALUE, value);
        intent.putExtra("enabled", enabled);
        intent.putExtra("limit", limit);
        intent.putExtra("visible", visible);
        intent.putExtra("locked", locked);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountServices.Settings settings = AccountServices.settings;
        int mode = getIntent().getIntExtra(EXTRA_MODE, settings == null ? 0 : settings.viewPermission().get());
        int value = getIntent().getIntExtra(EXTRA_VALUE, settings == null ? 0 : settings.replyPermission().get());
        CoordinatorLayout root = new CoordinatorLayout(this);
        FrameLayout content = new FrameLayout(this);
        content.setBackgroundColor(Color.WHITE);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewPagerBottomSheetBehavior<View> behavior = new ViewPagerBottomSheetBehavior<>();
        behavior.setHideable(true);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        params.setBehavior(behavior);
        root.addView(content, params);
        setContentView(root);
        behavior.setBottomSheetCallback(new StorySettingActivity$4(this));
        sheet = new SettingSheet(this, content, mode, value, () -> behavior.setState(BottomSheetBehavior.STATE_HIDDEN));
        sheet.show();
    }
}
