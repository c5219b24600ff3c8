package com.ss.android.ugc.aweme.account.multiaccounts

/** Hears a tap on a row of the account list: an account's row or the add-account row. */
interface AccountClickListener {
    fun onAccountClick(holder: MultiAccountsViewHolder)
}
