package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.familiar.experiment.FamiliarStoryConfigSetting;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.user.UserManager;

/**
 * The story label over a friend's story video. Beside it, for a story of someone else, the
 * quick-shoot guide (inflated from its stub when first needed); a tap on the guide opens the
 * quick-shoot dialog.
 */
public class StoryTagView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Where a story stands among the folder's videos, for the guide's events. */
    public interface StoryIndexes {
        int readCount(Aweme aweme);

        int fromIndex(Aweme aweme);

        int currentIndex(Aweme aweme);
    }

    public Aweme aweme;
    public Aweme currentAweme;
    public View guideView;
    public View viewStub;
    public String enterFrom = "homepage_familiar";
    public StoryIndexes viewModel;

    public StoryTagView(Context context) {
        this(context, null);
    }

    public StoryTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.feed_story_tag, this, true);
        viewStub = findViewById(R.id.feed_story_guide_stub);
    }

    /** Shows the story; the guide follows once the view is laid out. */
    public void bind(Aweme aweme) {
        this.aweme = aweme;
        this.currentAweme = aweme;
        post(new StoryTagRefresher(this));
    }

    /** No guide for one's own story, nor without a guide text. */
    public boolean shouldHideGuide(Aweme aweme) {
        if (aweme == null || TextUtils.equals(aweme.getAuthorUid(), UserManager.inst().getCurUserId())) {
            return true;
        }
        FamiliarStoryConfigSetting.FamiliarStoryConfig config = FamiliarStoryConfigSetting.getFamiliarStoryConfig();
        return config == null || TextUtils.isEmpty(config.getGuideText());
    }
}
