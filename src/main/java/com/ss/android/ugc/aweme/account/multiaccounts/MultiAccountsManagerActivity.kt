/*
 * Shows the accounts saved on this device in a list and lets the user switch to one of them or add
 * another. onCreate turns the stored uids into AccountInfo objects through UidToUserFunction.
 * LocalAccountsMapper then shows that local list at once, asks the account SDK for VCD account
 * info, and emits either a merged list or the local one, which the subscriber hands to the shared
 * adapter. A tap on a user row goes to switch, which shows a confirm dialog for a current-user row
 * when VCD is enabled and Keva has no switch record for that uid. After that dialog,
 * SwitchConfirmClickListener verifies the credential of the newest login method before
 * switchAccount runs.
 */
package com.ss.android.ugc.aweme.account.multiaccounts

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import bolts.Task
import com.bytedance.ies.dmt.ui.dialog.DmtAlertDialog.AlertDialogBuilder
import com.bytedance.keva.Keva
import com.bytedance.sdk.account.api.callback.base.AccountCallback
import com.bytedance.sdk.account.api.response.vcd.VcdUsersResponse
import com.bytedance.sdk.account.impl.AccountSdk
import com.ss.android.account.AccountSession
import com.ss.android.ugc.aweme.IVerificationService
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.login.LoginManager
import com.ss.android.ugc.aweme.account.login.model.BaseLoginMethod
import com.ss.android.ugc.aweme.account.login.model.LoginMethodName
import com.ss.android.ugc.aweme.account.login.model.TPLoginMethod
import com.ss.android.ugc.aweme.account.vcd.VcdHelper
import com.ss.android.ugc.aweme.account.white.login.DYLoginActivity
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import io.reactivex.Flowable
import com.ss.android.ugc.aweme.common.EventTracker
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import com.ss.android.ugc.aweme.user.AccountInfo
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * 多账号管理页
 */
class MultiAccountsManagerActivity : AmeSSActivity() {
    /**
     * This is shared with LocalAccountsMapper, which reads it through the activity. It must be
     * assigned before the Flowable in onCreate is subscribed.
     */
    private lateinit var adapter: MultiAccountsAdapter

    /** Lists the accounts stored on this device (merged with the VCD-linked one) and an add-account row. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_activity_multi_accounts)
        adapter = MultiAccountsAdapter(this, object : AccountClickListener {
            override fun onAccountClick(holder: MultiAccountsViewHolder) {
                // A holder that is not a MultiAccountUserInfoViewHolder, or one with no user, is
                // treated as the add-account row.
                val user = (holder as? MultiAccountUserInfoViewHolder)?.user
                if (user != null) {
                    switch(user)
                } else {
                    DYLoginActivity.start(this@MultiAccountsManagerActivity, "multi_account", "add_account", null)
                }
            }
        })
        val list = findViewById<RecyclerView>(R.id.multi_accounts_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Only uids whose stored user exists are kept, which is what lets UidToUserFunction use !!
        // on getUser.
        val uids = (MultiAccountManager.getAllAccounts() ?: emptyList()).filter { MultiAccountManager.getUser(it) != null }
        // Flowable.just emits the whole list once. The mapper pushes the local list to the adapter
        // itself, so the screen updates twice: first with local data, then with whatever the
        // mapper emits. Errors go to LoggerErrorConsumer.
        Flowable.just(uids.map(UidToUserFunction)).flatMap(LocalAccountsMapper(this))
            .subscribe(Consumer { adapter.users = it; adapter.notifyDataSetChanged() }, LoggerErrorConsumer, NoOpAction)
    }

    /**
     * VCD关联账号首次切换时需先弹窗确认，否则直接切换
     */
    fun switch(user: AccountInfo) {
        // Only a row flagged as current user, with VCD enabled, can need confirmation; every other
        // row switches straight away.
        if (user.isCurrentUser && VcdHelper.isVcdEnabled()) {
            val uid = user.uid
            // 没有切换记录的uid视为首次切换
            val firstSwitch = if (uid != null) {
                val history = Keva.getRepo("vcd_repo").getStringArray("switch_uid_history", arrayOf<String>())
                history == null || !history.contains(uid)
            } else {
                false
            }
            if (firstSwitch) {
                showSwitchConfirmDialog(user)
                return
            }
        }
        switchAccount(user)
    }

    /**
     * 切换前的确认弹窗
     */
    private fun showSwitchConfirmDialog(user: AccountInfo) {
        AlertDialogBuilder(this).setMessage(getString(R.string.multi_account_first_switch_confirm))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.multi_account_switch_confirm, SwitchConfirmClickListener(this, user))
                .build()
                .show()
    }

    /**
     * 登录方式对应的校验类型
     */
    private fun getVerifyType(method: BaseLoginMethod?): String {
        // A null method gives a null name, which falls through to "unknown", as does any name not
        // listed here.
        return when (method?.loginMethodName) {
            LoginMethodName.PHONE_SMS, LoginMethodName.PHONE_ONE_KEY -> "mobile_sms"
            LoginMethodName.PASSWORD -> "acc_password"
            LoginMethodName.THIRD_PARTY -> "third_party"
            else -> "unknown"
        }
    }

    /**
     * 切换用户
     */
    private fun switchAccount(target: AccountInfo) {
        ModuleStore.getAccountService().accountSwitcherService().switch(
                userInfo = target,
                success = {
                    if (!it) {
                        ExceptionReporter.reportCaughtExceptionMessage("切账号前登出失败")
                        super.finish()
                    }
                },
                error = {
                    ExceptionReporter.reportCaughtException(it)
                    finish()
                }
        )
    }

    companion object {
        private const val TAG = "MultiAccountsManager"

        private val LoggerErrorConsumer = Consumer<Throwable> { }
        private val NoOpAction = Action { }

        // 调试开关
        private val DEBUG = false

    }

    /**
     * 本地数据源构建
     */
    private class LocalAccountsMapper(private val activity: MultiAccountsManagerActivity) : Function<List<AccountInfo>, Publisher<List<AccountInfo>>> {

        override fun apply(localData: List<AccountInfo>): Publisher<List<AccountInfo>> {
            // The work runs when the Publisher is subscribed. The local list is shown first, and
            // then exactly one onNext and onComplete are sent from whichever SDK callback fires.
            return Publisher<List<AccountInfo>> { emitter ->
                activity.adapter.users = localData
                // 只要没到达上限，就允许添加新用户
                activity.adapter.isShowAddUser = (localData.size < 6)
                activity.adapter.notifyDataSetChanged()

                if (DEBUG) {
                    localData.forEach { }
                }
                ExceptionReporter.log(Log.VERBOSE, TAG, "本地有${localData.size}个用户")

                // 查询VCD账号信息，并与本地数据合并
                AccountSdk.getInstance(activity).queryVcdAccountInfo(object : AccountCallback<VcdUsersResponse>() {
                    // On an SDK error, the screen keeps the unmerged local list.
                    override fun onError(response: VcdUsersResponse?, accountId: Int) {
                        ExceptionReporter.log(Log.VERBOSE, TAG, "没合并，只有本地数据")
                        emitter.onNext(localData)
                        emitter.onComplete()
                    }

                    override fun onSuccess(response: VcdUsersResponse?) {
                        if (DEBUG) {
                            "VCD 当前用户：${response?.currentUser?.userId}, 可切换${response?.switchableUser?.userId}"
                        }
                        ExceptionReporter.log(Log.VERBOSE, TAG, "VCD 当前用户：${response?.currentUser?.userId}, 可切换${response?.switchableUser?.userId}")

                        // A merge happens only when the first local entry is the VCD current user.
                        // Otherwise, the local list is emitted unchanged after the log below.
                        if ((!localData.isEmpty()) && localData[0].uid == response?.currentUser?.userId.toString()) {
                            // 将VCD回调信息转为data
                            val dataMerge = localData.toMutableList()
                            // 以VCD回调信息为主导，清除本地脏数据
                            val mdata = response?.switchableUser
                            // If the switchable user is not an AccountSession, nothing is removed
                            // or inserted, and only the de-duplication below applies.
                            if (mdata is AccountSession) {
                                val i = dataMerge.iterator()
                                while (i.hasNext()) {
                                    val it = i.next()
                                    // The local copy of the switchable VCD user is removed both
                                    // from the list and from MultiAccountManager storage. The uid
                                    // list is copied, edited, assigned, and then recorded, so
                                    // storage matches the new list.
                                    if (it.uid == mdata.userId.toString()) {
                                        val uid = it.uid
                                        ExceptionReporter.log(Log.VERBOSE, "MultiAccounts", "deleteVcdAccount user($uid)")
                                        val newUidList = ArrayList(MultiAccountManager.uids)
                                        newUidList.remove(uid)
                                        MultiAccountManager.storage.deleteUserInfo(uid)
                                        MultiAccountManager.uids = newUidList
                                        MultiAccountManager.storage.recordUidList(MultiAccountManager.uids)
                                        i.remove()
                                        // Only the first match is removed.
                                        break
                                    }
                                }
                                // The VCD user is inserted at index 1, right after the current
                                // user. For example, local [A, B, C] with switchable C becomes [A,
                                // B] and then [A, C, B]; with switchable D, it becomes [A, D, B,
                                // C].
                                if (dataMerge.isNotEmpty()) {
                                    val vcdUser = AccountInfo(mdata.userId.toString(), "", "", mdata.screenName,
                                            mdata.avatarUrl, mdata.userKey ?: "", mdata.extraInfo)
                                    vcdUser.isCurrentUser = true
                                    dataMerge.add(1, vcdUser)
                                }
                            }

                            // 移除uid重复项，保留靠前的
                            val existed = HashSet<String>()
                            val temp = ArrayList<AccountInfo>()
                            dataMerge.forEach { if (existed.add(it.uid)) temp.add(it) }
                            val final = temp.toMutableList()

                            if (DEBUG) {
                                final.forEach { }
                            }
                            ExceptionReporter.log(Log.VERBOSE, TAG, "合并后有${final.size}个用户")

                            // If the merged list is empty, the original local list is emitted
                            // instead.
                            if (final.isNotEmpty()) {
                                ExceptionReporter.log(Log.VERBOSE, TAG, "使用Merge data 刷新")
                                emitter.onNext(final) // 以合并数据为准
                            } else {
                                ExceptionReporter.log(Log.VERBOSE, TAG, "使用local data 刷新")
                                emitter.onNext(localData)
                            }
                            emitter.onComplete()
                            return
                        }

                        ExceptionReporter.log(Log.VERBOSE, TAG, "没合并，只有本地数据")
                        emitter.onNext(localData)
                        emitter.onComplete()
                    }
                })
            }
        }
    }

    class SwitchConfirmClickListener(private val activity: MultiAccountsManagerActivity, private val user: AccountInfo) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface?, which: Int) {
            // The lookup and the verification request run on a background task from the bolts Task
            // API.
            Task.callInBackground<Unit> {
                // Only login methods of the current uid or the target uid are considered.
                val userList = LoginManager.getLoginMethods().filter {
                    it.uid == ModuleStore.getCurrentUid() || it.uid == user.uid
                }
                // 选择过期时间最大（最新）的登录方式
                val lastMethod: BaseLoginMethod? = userList.maxByOrNull { it.expires }
                EventTracker.onEvent("switch_account_verify_confirm", null)

                // 根据以上登录方式执行「登录验证」，校验成功后执行切换操作
                ExceptionReporter.log(Log.VERBOSE, "MultiAccounts", "First time switching, verifying last login method: ${lastMethod?.loginMethodName}")
                // A platform is passed only for third-party login methods.
                val platform = (lastMethod as? TPLoginMethod)?.platform
                val request = IVerificationService.VerificationRequest(activity, activity.getVerifyType(lastMethod), platform, user.uid,
                        object : IVerificationService.VerificationCallback {
                            override fun onSuccess() {
                                // The switch happens only after verification succeeds. On failure
                                // it is only logged, and the user stays on this screen.
                                activity.switchAccount(user)
                            }

                            override fun onFailure(message: String?) {
                                ExceptionReporter.log(Log.DEBUG, "MultiAccounts", "Verification failed: $message")
                            }
                        })
                ModuleStore.getVerificationService().verifyCredential(request)
            }
        }
    }

    private class SwitchAccountRunnable(private val user: AccountInfo, private val activity: MultiAccountsManagerActivity) : Runnable {

        override fun run() {
            // This delegates to switch, so the VCD first-switch confirmation still applies.
            activity.switch(user)
        }
    }

    private object UidToUserFunction : (String) -> AccountInfo {
        override fun invoke(uid: String): AccountInfo {
            // The uids were filtered in onCreate to those with a stored user, so this lookup is
            // expected to return non-null.
            return MultiAccountManager.getUser(uid)!!
        }
    }
}
