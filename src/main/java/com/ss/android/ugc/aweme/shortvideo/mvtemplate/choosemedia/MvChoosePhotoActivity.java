package com.ss.android.ugc.aweme.shortvideo.mvtemplate.choosemedia;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.moments.view.ChooseMomentFragment;

/**
 * Choosing photos for an MV template; its moments tab (ChooseMomentFragment) groups the photos
 * by recognised events. Extras: shoot_way, creation_id.
 */
public class MvChoosePhotoActivity extends FragmentActivity {
    private boolean hasNewMoment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.mv_choose_photo_container);
        setContentView(container);
        if (savedInstanceState == null) {
            ChooseMomentFragment moments = new ChooseMomentFragment();
            moments.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.mv_choose_photo_container, moments).commitNow();
        }
    }

    /** Whether recognition found moments the user has not seen (the tab shows a dot then). */
    public void setHasNewMoment(boolean hasNewMoment) {
        this.hasNewMoment = hasNewMoment;
    }

    public boolean hasNewMoment() {
        return hasNewMoment;
    }
}
