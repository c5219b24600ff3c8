package com.ss.android.ugc.aweme.detail.ui

/** An activity that shows one video's detail page. */
interface IDetailActivity
