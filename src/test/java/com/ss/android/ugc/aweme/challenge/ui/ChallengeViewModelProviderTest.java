/*
 * Checks ChallengeViewModelProvider with a minimal JediViewModel. A fragment with "cid" arguments
 * supplies a NewInstanceFactory, and the provider gets a key, the model class and a reducer that
 * copies the cid from the arguments and adds one to opened. The test shows that one key returns
 * the same model, with the reducer applied on every invoke, and that a different key gives another
 * model.
 */
package com.ss.android.ugc.aweme.challenge.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.jedi.arch.JediState;
import com.bytedance.jedi.arch.JediViewModel;
import com.bytedance.jedi.arch.ViewModelFactoryOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.jvm.JvmClassMappingKt;

@RunWith(RobolectricTestRunner.class)
public class ChallengeViewModelProviderTest {
    /**
     * Immutable state holding the argument cid and how many times the provider has run.
     */
    public static final class TagState implements JediState {
        final String cid;
        final int opened;

        TagState(String cid, int opened) {
            this.cid = cid;
            this.opened = opened;
        }
    }

    public static class TagViewModel extends JediViewModel<TagState> {
        @Override
        public TagState initialState() {
            // Starts with no cid and opened at 0.
            return new TagState(null, 0);
        }
    }

    public static class TagFragment extends Fragment implements ViewModelFactoryOwner {
        @Override
        public ViewModelProvider.Factory getViewModelFactory() {
            // Lets the provider build TagViewModel through its no-argument constructor.
            return new ViewModelProvider.NewInstanceFactory();
        }
    }

    private static ChallengeViewModelProvider provider(Fragment fragment, String key) {
        // The reducer builds a new state from the argument cid and the previous opened plus one,
        // so opened goes 0, then 1, then 2.
        return new ChallengeViewModelProvider(fragment, () -> key, JvmClassMappingKt.getKotlinClass(TagViewModel.class),
                (state, arguments) -> new TagState(arguments.getString("cid"), ((TagState) state).opened + 1));
    }

    @Test
    public void aKeyGivesOneModelWhoseStateTakesTheArgumentsAtEachCall() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TagFragment fragment = new TagFragment();
        Bundle arguments = new Bundle();
        arguments.putString("cid", "1001");
        fragment.setArguments(arguments);
        // commitNow adds the fragment synchronously, so it is attached before the provider runs.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "tag").commitNow();

        JediViewModel<?> first = provider(fragment, "hashtag").invoke();
        assertEquals("1001", ((TagState) first.getState()).cid);
        assertEquals(1, ((TagState) first.getState()).opened);

        // A fresh provider with the same key returns the same model, and its reducer ran again, so
        // opened is 2.
        assertSame(first, provider(fragment, "hashtag").invoke());
        assertEquals(2, ((TagState) first.getState()).opened);
        assertNotSame(first, provider(fragment, "other").invoke());
    }
}
