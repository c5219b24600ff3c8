// Stand-in for the face-liveness SDK behind VerifyService (its camera scan and its liveness engine,
// which no registry serves). There is no scan here: a ticket's scan passes at once and reports an order
// number made from the ticket, which the passport then checks (passport/face/verify); with no ticket
// the scan reports error 1 and no order number.
package com.ss.android.ugc.aweme.verification;

import android.content.Context;

public final class FaceLivenessVerifyService implements VerifyService {
    @Override
    public void startVerify(Context context, String verifyTicket, String scene, String eventScene, String secUserId,
                            String mobile, String extra, TwoStepAuthHandler handler) {
        if (verifyTicket == null || verifyTicket.isEmpty()) {
            handler.verifyTwoStep(1, 200, "no verify ticket", null, null, 0);
            return;
        }
        handler.verifyTwoStep(0, 200, "", "order-" + verifyTicket, null, 0);
    }
}
