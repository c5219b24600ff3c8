package com.ss.android.ugc.aweme.account.white.ui

import com.ss.android.ugc.aweme.account.white.phone.country.CountryChooserDialog

/** Makes the country dialog of a phone field, whose choice goes back to the field. */
class CountryDialogFactory(private val inputView: AccountPhoneNumberInputView) : () -> CountryChooserDialog {
    override fun invoke(): CountryChooserDialog = CountryChooserDialog(inputView.context, inputView)
}
