/*
 * Tests UserPresenter with a UserModel, using a list as the view callback. A known user id
 * delivers one User to the view. An unknown id fails through the model's notify listener, and
 * neither the view nor the model's data changes.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.presenter;

import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.profile.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CouponUserTest {
    @Test
    public void knownUserReachesTheViewAndAnUnknownOneLeavesItAsItWas() {
        List<User> shown = new ArrayList<>();
        UserModel model = new UserModel();
        // The view callback is the list's add, so each user the presenter delivers is recorded in
        // order.
        UserPresenter presenter = new UserPresenter(model, shown::add);

        presenter.requestUser("60001");
        idleUntil("the user", () -> !shown.isEmpty());
        assertEquals("山茶花小店", shown.get(0).getNickname());

        boolean[] failed = new boolean[1];
        // The listener is added after the first request, so the flag records only the second
        // request's failure.
        model.addNotifyListener(new com.ss.android.ugc.aweme.common.LoadListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(Exception e) {
                failed[0] = true;
            }
        });
        presenter.requestUser("404404");
        idleUntil("the refusal", () -> failed[0]);
        // After the failed lookup, the view has still received only one user, and the model still
        // holds that same object, not a replacement.
        assertEquals(1, shown.size());
        assertTrue(model.getData() == shown.get(0));
    }
}
