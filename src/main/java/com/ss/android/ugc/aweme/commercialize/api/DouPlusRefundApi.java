/*
 * Declares a Retrofit endpoint that asks the server, by sec_uid, whether a refund can be made, and
 * the Gson-mapped result it returns. The result carries a can_refund flag and a relative url.
 * getFullUrl joins that url to Api.URL_PREFIX, and hasUrl decides whether there is one.
 */
package com.ss.android.ugc.aweme.commercialize.api;

import android.text.TextUtils;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.api.Api;

import java.io.Serializable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public final class DouPlusRefundApi {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * The call returns a ListenableFuture, so callers attach callbacks or block on it instead of
   * receiving a Retrofit Call.
   */
  public static interface IApi {
    @GET("/aweme/v2/douplus/refund/check/")
    ListenableFuture<RefundCheckResult> check(@Query("sec_uid") String param1String);
  }
  
  public static final class RefundCheckResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @SerializedName("can_refund")
    public boolean canRefund;
    
    @SerializedName("url")
    public String url;
    
    /**
     * Returns null when there is no url, so callers must check hasUrl or handle null. Otherwise it
     * prepends Api.URL_PREFIX to the relative path.
     */
    public final String getFullUrl() {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71702);
      if (patchProxyResult.isSupported)
        return (String)patchProxyResult.result; 
      if (hasUrl()) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Api.URL_PREFIX);
        stringBuilder.append(this.url);
        return stringBuilder.toString();
      } 
      return null;
    }
    
    public final boolean hasUrl() {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71703);
      if (patchProxyResult.isSupported)
        return ((Boolean)patchProxyResult.result).booleanValue(); 
      // TextUtils.isEmpty treats both null and "" as no url.
      if (!TextUtils.isEmpty(this.url))
        return true; 
      return false;
    }
  }
}
