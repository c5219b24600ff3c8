package com.ss.android.ugc.aweme.base.mvvm;

/** One item of a view-model-driven list (a row, a head or a tail). */
public interface MvvmItem {
}
