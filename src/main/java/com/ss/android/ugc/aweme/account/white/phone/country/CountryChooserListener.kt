package com.ss.android.ugc.aweme.account.white.phone.country

import com.ss.android.ugc.aweme.account.login.model.CountryCode

/** Hears the country picked in the country dialog. */
interface CountryChooserListener {
    fun onChoose(countryCode: CountryCode)
}
