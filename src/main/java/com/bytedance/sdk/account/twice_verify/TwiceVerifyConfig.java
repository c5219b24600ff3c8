/*
 * Plain settings holder; the dialog reads its four texts, and the web activity reads height and
 * tintColor.
 */
package com.bytedance.sdk.account.twice_verify;

import android.graphics.Color;

/**
 * 二次校验配置
 */
public final class TwiceVerifyConfig {

    public String cancelText;   //取消文案

    public String confirmText;  //确认文案

    public String message;  //弹窗文案

    public String title;    //弹窗标题

    public int height;  //高级验证页面高度

    public int tintColor = Color.WHITE; //页面背景主题颜色

    public TwiceVerifyConfig() {
    }

}
