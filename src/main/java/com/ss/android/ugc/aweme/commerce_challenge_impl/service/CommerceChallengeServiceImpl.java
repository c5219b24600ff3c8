/*
 * Keeps the set of commerce hashtag ids seen so far. onChallengeLoaded adds or removes a hashtag's
 * id according to isCommerceAndValid, and isCommerce reads the set. Both methods lock the
 * instance, so they can be called from any thread. The static factory binds one instance in the
 * ServiceManager on the first request and returns the bound one afterwards.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.service;

import com.ss.android.ugc.aweme.commerce_challenge_api.service.ICommerceChallengeService;
import com.ss.android.ugc.aweme.discover.model.Challenge;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;

import java.util.HashSet;
import java.util.Set;

/** Remembers the commerce hashtags (valid ones, with their music) among those the app has loaded. */
public class CommerceChallengeServiceImpl implements ICommerceChallengeService {
    private final Set<String> commerceIds = new HashSet<>();

    /** The registered service, made and registered on first use. */
    public static Object createICommerceChallengeServicebyMonsterPlugin(boolean create) {
        ServiceManager manager = ServiceManager.get();
        // Locking on the class makes the lookup and the bind one step, so two first callers cannot
        // both create and bind an instance here.
        synchronized (CommerceChallengeServiceImpl.class) {
            ICommerceChallengeService service = manager.getService(ICommerceChallengeService.class);
            if (service == null) {
                service = new CommerceChallengeServiceImpl();
                manager.bind(ICommerceChallengeService.class, service);
            }
            return service;
        }
    }

    @Override
    public synchronized boolean isCommerce(String cid) {
        return cid != null && commerceIds.contains(cid);
    }

    @Override
    public synchronized void onChallengeLoaded(Challenge challenge) {
        if (challenge == null || challenge.getCid() == null) {
            return;
        }
        if (challenge.isCommerceAndValid()) {
            commerceIds.add(challenge.getCid());
        } else {
            // A hashtag that is loaded again without the flag loses its earlier mark, so the set
            // follows the latest load of each id.
            commerceIds.remove(challenge.getCid());
        }
    }
}
