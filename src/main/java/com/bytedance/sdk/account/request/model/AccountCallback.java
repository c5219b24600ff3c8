/*
 * Adds no members to ResultListener; ProfileCallback and ActionCallback both extend it.
 */
package com.bytedance.sdk.account.request.model;

public interface AccountCallback extends ResultListener {
}
