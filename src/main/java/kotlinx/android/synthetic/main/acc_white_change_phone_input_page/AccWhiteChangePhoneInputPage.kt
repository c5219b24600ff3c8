// The view accessors of layout acc_white_change_phone_input_page that a Fragment showing it reads, as
// the Kotlin Android Extensions plugin would generate them (no compiler plugin here): each a
// findViewById in the fragment's view. phone_number_edt, country_code_view and
// phone_input_view_country_code_choose_icon are the edit field, the country code and its chooser
// arrow inside phone_number_view (layout aweme_phone_login_input_layout).
package kotlinx.android.synthetic.main.acc_white_change_phone_input_page

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.ui.BackButton
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneNumberInputView

// Like the plugin's accessors, null once the fragment has no view.
@Suppress("UNCHECKED_CAST")
private fun <T : View> Fragment.find(id: Int): T = view?.findViewById<T>(id) as T

val Fragment.container: LinearLayout get() = find(R.id.container)
val Fragment.back: BackButton get() = find(R.id.back)
val Fragment.title: DmtTextView get() = find(R.id.title)
val Fragment.hint_below_title: DmtTextView get() = find(R.id.hint_below_title)
val Fragment.phone_number_view: AccountPhoneNumberInputView get() = find(R.id.phone_number_view)
val Fragment.phone_number_edt: DmtEditText get() = find(R.id.phone_input_view)
val Fragment.country_code_view: DmtTextView get() = find(R.id.country_code_view)
val Fragment.phone_input_view_country_code_choose_icon: View get() = find(R.id.phone_login_country_view)
val Fragment.error_toast: DmtTextView get() = find(R.id.error_toast)
val Fragment.next_step: AccountActionButton get() = find(R.id.next_step)
val Fragment.hint_below_next: DmtTextView get() = find(R.id.hint_below_next)
val Fragment.jump_over: DmtTextView get() = find(R.id.jump_over)
