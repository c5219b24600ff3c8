/*
 * Checks BeautyConfigFilter.isCategoryListValid against categories built in memory, each carrying
 * a gender flag and an AB group in its extra. With AB group -1, a list covering both genders is
 * valid, while a male-only list and an empty list are not. With group 2, a category for all
 * genders whose group is "2" fits, and one whose group is "3" does not.
 */
package com.ss.android.ugc.aweme.tools.beautycore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.tools.beauty.BeautyCategory;
import com.ss.android.ugc.aweme.tools.beauty.BeautyGender;
import com.ss.android.ugc.aweme.tools.beauty.data.BeautyConfigFilter;
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyFilterConfig;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The older panel's category rule: genders covered (all, or both), an AB group that fits, an allowed region. */
public class BeautyCategoryRulesTest {
    private static BeautyCategory category(BeautyGender gender, String abGroup) {
        BeautyCategory category = new BeautyCategory();
        category.getBeautyCategoryExtra().setGender(gender.getFlag());
        category.getBeautyCategoryExtra().setAbGroup(abGroup);
        return category;
    }

    @Test
    public void gendersMustBeCoveredAndTheAbGroupMustFit() {
        BeautyConfigFilter filter = new BeautyConfigFilter();
        BeautyFilterConfig any = new BeautyFilterConfig(-1, "", true);
        // A male and a female category together cover both genders; a male category alone does
        // not.
        assertTrue(filter.isCategoryListValid(any, Arrays.asList(category(BeautyGender.MALE, null), category(BeautyGender.FEMALE, null))));
        assertFalse(filter.isCategoryListValid(any, Collections.singletonList(category(BeautyGender.MALE, null))));
        assertFalse(filter.isCategoryListValid(any, Collections.emptyList()));

        BeautyFilterConfig groupTwo = new BeautyFilterConfig(2, "", true);
        // One category for all genders covers both genders by itself, so only the group decides
        // these two cases.
        assertTrue(filter.isCategoryListValid(groupTwo, Arrays.asList(category(BeautyGender.ALL, "2"))));
        assertFalse(filter.isCategoryListValid(groupTwo, Arrays.asList(category(BeautyGender.ALL, "3"))));
    }
}
