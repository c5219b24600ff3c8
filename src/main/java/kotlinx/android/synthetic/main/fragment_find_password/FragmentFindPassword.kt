// The view accessors of layout fragment_find_password that a Fragment showing it reads, as the Kotlin
// Android Extensions plugin would generate them (no compiler plugin here): each a findViewById in the
// fragment's view, null once it has none. cet_sms and action_view are the code field and the
// "get code" action inside input_sms_container (AccountPhoneSmsView).
package kotlinx.android.synthetic.main.fragment_find_password

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.ui.BackButton
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountCountDownView
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneSmsView
import com.ss.android.ugc.aweme.account.white.ui.AccountVoiceCodeView

@Suppress("UNCHECKED_CAST")
private fun <T : View> Fragment.find(id: Int): T = view?.findViewById<T>(id) as T

val Fragment.root_view: LinearLayout get() = find(R.id.root_view)
val Fragment.back_btn: BackButton get() = find(R.id.back_btn)
val Fragment.title: DmtTextView get() = find(R.id.title)
val Fragment.subhead_title: DmtTextView get() = find(R.id.subhead_title)
val Fragment.title_in_bar: DmtTextView get() = find(R.id.title_in_bar)
val Fragment.title_bar_split: View get() = find(R.id.title_bar_split)
val Fragment.input_sms_container: AccountPhoneSmsView get() = find(R.id.input_sms_container)
val Fragment.cet_sms: DmtEditText get() = find(R.id.et_sms_input)
val Fragment.action_view: AccountCountDownView get() = find(R.id.action_view)
val Fragment.input_voice_container: AccountVoiceCodeView get() = find(R.id.input_voice_container)
val Fragment.password_input_view: DmtEditText get() = find(R.id.password_input_view)
val Fragment.error_toast: DmtTextView get() = find(R.id.error_toast)
val Fragment.finish: AccountActionButton get() = find(R.id.finish)
