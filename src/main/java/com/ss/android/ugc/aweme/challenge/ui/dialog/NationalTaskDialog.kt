/*
 * Shows a task dialog whose text and buttons depend on a CommerceShoppingCartDetail and the task
 * type. onCreate inflates one layout and takes the first state that matches, in this fixed order:
 * no authority, missing type-1 PID, missing type-3 PID, alliance not opened, limited. It then
 * fills either the vertical or the horizontal button row for that state. Routing buttons look up a
 * string with findSchemaValue, open it through SmartRouter and dismiss the dialog. Every method,
 * including each click handler, first offers the call to PatchProxy with the shared patchRedirect
 * and skips its own body when the patch claims it.
 */
package com.ss.android.ugc.aweme.challenge.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.model.CommerceShoppingCartDetail

/**
 * taskId is sent with the show event, and taskType decides which PID check can apply. dialogStyle
 * matters only when the cart has no authority: 2 picks the alliance-binding tip and any other
 * value picks the product-launch tip.
 */
class NationalTaskDialog(
    context: Context,
    @JvmField val shoppingCartDetail: CommerceShoppingCartDetail,
    private val dialogStyle: Int,
    @JvmField val taskId: String?,
    @JvmField val taskType: Int
) : AppCompatDialog(context, R.style.BaseAlertDialog) {

    /**
     * A single redirect shared by all instances; it is read afresh on every call, so assigning it
     * also affects dialogs already created.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The button that onCreate leaves without a click listener: btnVerticalShoot in the
     * no-authority state and btnRight in the limited state. It stays null in the other states and
     * until the dialog has been created.
     */
    @JvmField
    var actionButton: DmtTextView? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        val redirect = patchRedirect
        // When the patch claims the call, nothing is inflated and no handlers are attached.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, redirect, false, 60910).isSupported) {
            return
        } else {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.national_task_dialog)

            // A null flag counts as no authority, and this check beats every later one, so a cart
            // without authority always gets the vertical layout whatever the task type.
            if (shoppingCartDetail.hasShoppingCartAuthority != true) {
                if (dialogStyle == 2) {
                    findViewById<DmtTextView>(R.id.tvTaskTipsContent).apply {
                        text = context.getText(R.string.bind_alliance_text)
                    }
                } else {
                    findViewById<DmtTextView>(R.id.tvTaskTipsContent).apply {
                        text = context.getText(R.string.launch_product_text)
                    }
                }

                // Shows only the vertical row; the states below flip these two rows the other way.
                findViewById<LinearLayout>(R.id.btnVertical).run { visibility = View.VISIBLE }
                findViewById<LinearLayout>(R.id.btnHorizontal).run { visibility = View.GONE }

                findViewById<DmtTextView>(R.id.btnVerticalGo).run {
                    text = context.getText(R.string.bind_alliance_warm_tips)
                }
                findViewById<DmtTextView>(R.id.btnVerticalShoot).run {
                    text = context.getText(R.string.bind_alliance_warm)
                }

                // Routes to the schema of type 2, then dismisses; if no schema of that type
                // exists, the route is built from an empty string.
                findViewById<DmtTextView>(R.id.btnVerticalGo).setOnClickListener {
                    val redirect = patchRedirect
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, redirect, false, 60901).isSupported) {
                        return@setOnClickListener
                    } else {
                        // The clicked view is passed to ClickAgent before any routing or
                        // dismissing.
                        it.run { ClickAgent.onClick(this) }
                        SmartRouter.buildRoute(
                            context,
                            findSchemaValue(2)
                        ).open()
                        dismiss()
                    }
                }
                actionButton = findViewById<DmtTextView>(R.id.btnVerticalShoot)
            } else if (isPidBindsFilledType1()) {
                // Reached only with authority and when isPidBindsFilledType1 is true, meaning task
                // type 5, 1 or 7 with no non-empty type-1 PID. This state and the next two use a
                // horizontal pair in which the left Cancel button only dismisses.
                findViewById<LinearLayout>(R.id.btnVertical).run { visibility = View.GONE }
                findViewById<LinearLayout>(R.id.btnHorizontal).run { visibility = View.VISIBLE }
                findViewById<DmtTextView>(R.id.tvTitle).run {
                    text = context.getText(R.string.setting_task_link)
                }
                findViewById<DmtTextView>(R.id.tvTaskTipsContent).run {
                    text = context.getText(R.string.setting_task_link_des)
                }
                findViewById<DmtTextView>(R.id.btnLeft).run {
                    text = context.getText(R.string.cancel)
                }
                findViewById<DmtTextView>(R.id.btnRight).run {
                    text = context.getText(R.string.set_now)
                }
                findViewById<DmtTextView>(R.id.btnLeft).setOnClickListener {
                    val redirect = patchRedirect
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, redirect, false, 60902).isSupported) {
                        return@setOnClickListener
                    } else {
                        it.run { ClickAgent.onClick(this) }
                        dismiss()
                    }
                }
                // Routes to schema type 4, then dismisses.
                findViewById<DmtTextView>(R.id.btnRight).setOnClickListener {
                    val redirect = patchRedirect
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, redirect, false, 60903).isSupported) {
                        return@setOnClickListener
                    } else {
                        it.run { ClickAgent.onClick(this) }
                        SmartRouter.buildRoute(
                            context, findSchemaValue(4)
                        ).open()
                        dismiss()
                    }
                }
            } else if (isPidBindsFilledType3()) {
                // Same layout as the type-1 state, but for task type 12 with no non-empty type-3
                // PID. The task types differ, so at most one of these two states can match; the
                // right button routes to schema type 5.
                findViewById<LinearLayout>(R.id.btnVertical).run { visibility = View.GONE }
                findViewById<LinearLayout>(R.id.btnHorizontal).run { visibility = View.VISIBLE }
                findViewById<DmtTextView>(R.id.tvTitle).run {
                    text = context.getText(R.string.setting_task_link_qrcode)
                }
                findViewById<DmtTextView>(R.id.tvTaskTipsContent).run {
                    text = context.getText(R.string.setting_task_link_qrcode_des)
                }
                findViewById<DmtTextView>(R.id.btnLeft).run {
                    text = context.getText(R.string.cancel)
                }
                findViewById<DmtTextView>(R.id.btnRight).run {
                    text = context.getText(R.string.set_now)
                }
                findViewById<DmtTextView>(R.id.btnLeft).setOnClickListener {
                    val redirect = patchRedirect
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, redirect, false, 60904).isSupported) {
                        return@setOnClickListener
                    } else {
                        it.run { ClickAgent.onClick(this) }
                        dismiss()
                    }
                }
                findViewById<DmtTextView>(R.id.btnRight).setOnClickListener {
                    val redirect = patchRedirect
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, redirect, false, 60905).isSupported) {
                        return@setOnClickListener
                    } else {
                        it.run { ClickAgent.onClick(this) }
                        SmartRouter.buildRoute(
                            context, findSchemaValue(5)
                        ).open()
                        dismiss()
                    }
                }
            } else if (isAllianceNotOpened()) {
                // Reached when both PID checks are false and allianceOpenStatus is anything but 2;
                // the right button routes to schema type 3.
                findViewById<LinearLayout>(R.id.btnVertical).run { visibility = View.GONE }
                findViewById<LinearLayout>(R.id.btnHorizontal).run { visibility = View.VISIBLE }
                findViewById<DmtTextView>(R.id.tvTitle).run {
                    text = context.getText(R.string.bind_alliance_apply)
                }
                findViewById<DmtTextView>(R.id.tvTaskTipsContent).run {
                    text = context.getText(R.string.bind_alliance_apply_des)
                }
                findViewById<DmtTextView>(R.id.btnLeft).run {
                    text = context.getText(R.string.cancel)
                }
                findViewById<DmtTextView>(R.id.btnRight).run {
                    text = context.getText(R.string.taobao_apply_now)
                }
                findViewById<DmtTextView>(R.id.btnLeft).setOnClickListener {
                    val redirect = patchRedirect
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, redirect, false, 60906).isSupported) {
                        return@setOnClickListener
                    } else {
                        it.run { ClickAgent.onClick(this) }
                        dismiss()
                    }
                }
                findViewById<DmtTextView>(R.id.btnRight).setOnClickListener {
                    val redirect = patchRedirect
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, redirect, false, 60907).isSupported) {
                        return@setOnClickListener
                    } else {
                        it.run { ClickAgent.onClick(this) }
                        SmartRouter.buildRoute(
                            context,
                            findSchemaValue(3)
                        ).open()
                        dismiss()
                    }
                }
            } else if (shoppingCartDetail.isLimited == true) {
                // The last state, taken only when every check above failed and isLimited is
                // exactly true. Here the left button routes (schema type 1), and the right button
                // gets no listener; it is handed out through actionButton instead. tvTitle keeps
                // its layout text. If no state matches, the inflated layout is shown with no texts
                // or handlers set.
                findViewById<LinearLayout>(R.id.btnVertical).run { visibility = View.GONE }
                findViewById<LinearLayout>(R.id.btnHorizontal).run { visibility = View.VISIBLE }
                findViewById<DmtTextView>(R.id.tvTaskTipsContent).run {
                    text = context.getText(R.string.open_need_limit)
                }
                findViewById<DmtTextView>(R.id.btnLeft).run {
                    text = context.getText(R.string.not_need_open)
                }
                findViewById<DmtTextView>(R.id.btnRight).run {
                    text = context.getText(R.string.go_to_open)
                }
                findViewById<DmtTextView>(R.id.btnLeft).setOnClickListener {
                    val redirect = patchRedirect
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, redirect, false, 60908).isSupported) {
                        return@setOnClickListener
                    } else {
                        it.run { ClickAgent.onClick(this) }
                        SmartRouter.buildRoute(
                            context, findSchemaValue(1)
                        ).open()
                        dismiss()
                    }
                }
                actionButton = findViewById<DmtTextView>(R.id.btnRight)
            }
        }
    }

    override fun show() {
        val redirect = patchRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(), this, redirect, false, 60916).isSupported) {
            return
        } else {
            super.show()
            // The event is logged only after super.show() returns, and not at all when the patch
            // claims the call; taskId may be null and is passed as is.
            EventLogger.logEvent(
                "SHOW_TASK_ACTIVITY_TOAST", EventBuilder.newBuilder()
                    .appendParam("task_id", taskId)
                    .appendParam("enter_from", "challenge")
                    .params
            )
        }
    }

    /**
     * Without a patch, this returns true for any allianceOpenStatus other than 2, including null.
     */
    fun isAllianceNotOpened(): Boolean {
        val redirect = patchRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirect, false, 60911)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // 状态为 2 时视为已开通
            shoppingCartDetail.allianceOpenStatus != 2
        }
    }

    /**
     * Returns true when taskType is 5, 1 or 7 and no bind of type 1 has a non-empty value. For
     * example, binds [(1, null), (3, "x")] give true and [(1, "abc")] gives false. An empty or
     * null list gives true, and any other task type gives false without reading the binds.
     */
    fun isPidBindsFilledType1(): Boolean {
        val redirect = patchRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirect, false, 60909)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            if (taskType == 5 || taskType == 1 || taskType == 7) {
                val pidBinds = shoppingCartDetail.pidBinds
                // The return here leaves the function, so the trailing false is reached only for
                // other task types.
                return if (CollectionUtils.isEmpty(pidBinds)) {
                    true
                } else {
                    // 任一类型为 1 的 PID 已填写则返回 false
                    if (pidBinds != null) {
                        for (pidBind in pidBinds) {
                            if (pidBind.type != null && pidBind.type == 1) {
                                if (!pidBind.value.isNullOrEmpty()) {
                                    return false
                                }
                            }
                        }
                    }
                    true
                }
            }
            false
        }
    }

    /**
     * Applies the same rule as the type-1 check, but for taskType 12 and binds of type 3.
     */
    fun isPidBindsFilledType3(): Boolean {
        val redirect = patchRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirect, false, 60914)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            if (taskType == 12) {
                val pidBinds = shoppingCartDetail.pidBinds
                if (CollectionUtils.isEmpty(pidBinds)) {
                    true
                } else {
                    // 任一类型为 3 的 PID 已填写则返回 false
                    if (pidBinds != null) {
                        for (pidBind in pidBinds) {
                            if (pidBind.type != null && pidBind.type == 3) {
                                if (!pidBind.value.isNullOrEmpty()) {
                                    return false
                                }
                            }
                        }
                    }
                    true
                }
            } else {
                false
            }
        }
    }

    /**
     * Returns the value of the first schema whose type equals the argument; for example, schemas
     * [(2, "a"), (2, "b")] give "a" for 2. A null list, no match, or a null value on the first
     * match all give an empty string, and the search stops at that first match.
     */
    fun findSchemaValue(type: Int): String {
        val redirect = patchRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(type), this, redirect, false, 60915)
        return if (result.isSupported) {
            result.result as String
        } else {
            val schemas = shoppingCartDetail.shoppingCartSchemas
            if (schemas != null) {
                for (schema in schemas) {
                    if (schema.type != null && schema.type == type) {
                        return schema.value ?: ""
                    }
                }
            }
            ""
        }
    }

}
