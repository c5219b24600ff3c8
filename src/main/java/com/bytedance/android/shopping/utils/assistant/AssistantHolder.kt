/*
 * Declares AssistantHolder as a singleton object with no members.
 */
package com.bytedance.android.shopping.utils.assistant

object AssistantHolder
