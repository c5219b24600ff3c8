package com.ss.android.ugc.aweme.shortvideo;

/** What a converter is made for: the page (enter_from) whose models it converts. */
public class AVConverterParams {
    public String enterFrom;
}
