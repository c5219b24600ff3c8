/*
 * Shows a list dialog of countries parsed from a string array resource. The tapped country goes to
 * the listener, and then the dialog closes.
 */
package com.ss.android.ugc.aweme.account.white.phone.country

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.login.model.CountryCode

/** The list of countries (res array account_country_codes, "name|code|region" each); a pick goes to the listener. */
class CountryChooserDialog(context: Context, private val listener: CountryChooserListener) : Dialog(context) {
    /**
     * Each entry splits on '|' into name, code and region. For example, "Name|86|Reg" gives
     * CountryCode(86, "Name", "Reg"). An entry with fewer than three parts, or with a non-numeric
     * code, throws while the dialog is being constructed.
     */
    val countries: List<CountryCode> = context.resources.getStringArray(R.array.account_country_codes).map {
        val parts = it.split('|')
        CountryCode(parts[1].toInt(), parts[0], parts[2])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.account_choose_country)
        val list = ListView(context)
        // Rows show "name +code" in the same order as countries, so the clicked position indexes
        // straight into that list.
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1,
            countries.map { "${it.name} +${it.code}" })
        list.setOnItemClickListener { _, _, position, _ ->
            listener.onChoose(countries[position])
            dismiss()
        }
        setContentView(list)
    }
}
