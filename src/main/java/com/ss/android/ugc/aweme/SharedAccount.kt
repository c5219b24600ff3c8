package com.ss.android.ugc.aweme

/** The account shared with the sister apps. */
class SharedAccount {
    /** Hears whether the shared record was written. */
    interface AccountCallback : com.ss.android.ugc.aweme.AccountCallback
}
