/*
 * Checks that FreeMemberManager stores the flow-card flag only for an active plan with data left.
 * A status of true with 1024 is saved as true, while a status with 0 and a null status both clear
 * it, and an update time is recorded.
 */
package com.ss.android.ugc.aweme.freeflowcard.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.keva.Keva;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class FreeMemberManagerTest {

    /**
     * Runs the suspending update to completion with runBlocking, so state and storage are final
     * before any assertion.
     */
    private static void update(FreeMemberManager manager, FreeMemberManager.FlowCardStatus status) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> manager.updateFlowCardStatus(status, continuation));
    }

    @Test
    public void onlyAnActivePlanWithDataLeftIsSavedAsAFlowCard() throws InterruptedException {
        FreeMemberManager manager = new FreeMemberManager();
        Keva storage = manager.getStorage();
        update(manager, new FreeMemberManager.FlowCardStatus(true, 1024L));
        assertTrue(manager.isFlowCard() && manager.isLoaded() && !manager.isBusy());
        assertTrue(storage.getBoolean("is_flow_card", false));

        update(manager, new FreeMemberManager.FlowCardStatus(true, 0L));
        assertFalse(storage.getBoolean("is_flow_card", true));
        update(manager, null);
        assertFalse(manager.isFlowCard());
        assertTrue(storage.getLong("last_update_time", 0L) > 0L);
    }
}
