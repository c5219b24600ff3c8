/*
 * Exercises the filter data layer at two levels. The first test reads the filter box through the
 * component's repository, changes which filters are kept, and reads it again to see the change.
 * The second builds FallbackFilterFetcher from one-off fetchers and checks three cases: a failed
 * fetch gives way to the other fetcher's answer, two failures still yield a response flagged as
 * fallback, and EmptyResultChecker turns such a response into an error.
 */
package com.ss.android.ugc.aweme.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.effectplatform.EffectPlatformFactory;
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformWrapper;
import com.ss.android.ugc.aweme.filter.filterbox.di.FilterBoxComponent;
import com.ss.android.ugc.aweme.filter.repository.internal.EmptyFilterRepository;
import com.ss.android.ugc.aweme.filter.repository.internal.FilterFetcher;
import com.ss.android.ugc.aweme.filter.repository.internal.FilterResponse;
import com.ss.android.ugc.aweme.filter.repository.internal.main.EmptyResultChecker;
import com.ss.android.ugc.aweme.filter.repository.internal.main.FallbackFilterFetcher;
import com.ss.android.ugc.aweme.filter.repository.model.FilterBoxData;
import com.ss.android.ugc.aweme.filter.repository.model.FilterData;
import com.ss.android.ugc.aweme.filter.repository.model.ItemHost;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The filter data layer: the filter box from the effect server, and the fallback from server to local lists. */
@RunWith(RobolectricTestRunner.class)
public class FilterBoxTest {
    /**
     * Built once per test instance from an empty repository, an effect-platform wrapper on the
     * test application, and a supplier that always returns "1128".
     */
    private final FilterBoxComponent component = new FilterBoxComponent(EmptyFilterRepository.EMPTY,
            new EffectPlatformWrapper(EffectPlatformFactory.create(RuntimeEnvironment.getApplication())), () -> "1128");

    /**
     * Lists each meta's checked flag in meta order, so a whole box state compares as one list.
     */
    private static List<Boolean> checked(FilterBoxData box) {
        List<Boolean> checked = new ArrayList<>();
        for (ItemHost item : box.metas) {
            checked.add(item.checked);
        }
        return checked;
    }

    @Test
    public void filterBoxListsEachCategoryWithTheFiltersKept() {
        FilterBoxData box = component.getRepository().fetchFilterBox("filter").blockingFirst();
        assertEquals("Portrait", box.table.get(0).getFirst().getName());
        assertEquals("Life", box.table.get(1).getFirst().getName());
        assertEquals("Warm", box.metas.get(1).filter.name);
        assertEquals(Arrays.asList(true, false, true), checked(box));

        // The first list carries meta 1's filter and the second meta 0's; the next read shows the
        // flags going from true, false, true to false, true, true.
        component.getRepository().updateFilterBox("filter", Collections.singletonList(box.metas.get(1).filter),
                Collections.singletonList(box.metas.get(0).filter)).blockingAwait();
        FilterBoxData updated = component.getRepository().fetchFilterBox("filter").blockingFirst();
        assertEquals(Arrays.asList(false, true, true), checked(updated));
        assertEquals(2002, updated.metas.get(1).filter.getFilterId());
    }

    /**
     * Every call of the returned fetcher hands back the same observable, so each fetch sees the
     * same answer.
     */
    private static FilterFetcher fetcher(Observable<FilterResponse> answer) {
        return () -> answer;
    }

    @Test
    public void failedServerFetchFallsBackToTheLocalListThenToNothing() {
        FilterResponse local = new FilterResponse(new FilterData(Collections.emptyList(), Collections.emptyList()), false);
        Observable<FilterResponse> failed = Observable.error(new IllegalStateException("offline"));
        assertEquals(local, new FallbackFilterFetcher(fetcher(Observable.just(local)), fetcher(failed)).a().blockingFirst());

        FilterResponse nothing = new FallbackFilterFetcher(fetcher(failed), fetcher(failed)).a().blockingFirst();
        assertTrue(nothing.fallback);
        try {
            EmptyResultChecker.INSTANCE.accept(nothing);
            // AssertionError is not a RuntimeException, so it escapes the catch below and fails
            // the test if accept returned normally.
            throw new AssertionError("an empty fallback list is an error");
        } catch (RuntimeException expected) {
            assertEquals("Failed to fetch filter data.", expected.getMessage());
        }
    }
}
