package com.ss.android.ugc.aweme

/** A phone was bound to the account: the number and the server's data about the binding. */
class PhoneBoundEvent(val phone: String, val data: String)
