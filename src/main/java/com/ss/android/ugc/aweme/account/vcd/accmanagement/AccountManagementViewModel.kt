package com.ss.android.ugc.aweme.account.vcd.accmanagement

import com.bytedance.jedi.arch.JediState
import com.bytedance.jedi.arch.JediViewModel

/** The linked-account page's state: whether a switch to the other account is under way. */
data class AccountManagementState(val isSwitching: Boolean = false) : JediState

/**
 * The linked-account page's model (VcdAccountActivity), made by AccountViewModelInitializer in the
 * page's store, so a switch under way outlives a recreation of the page.
 */
class AccountManagementViewModel : JediViewModel<AccountManagementState>() {
    override fun initialState(): AccountManagementState = AccountManagementState()
}
