package com.ss.android.ugc.aweme.common.listmodel;

/** Listens to a list model of T items (a comment list view binds one to its model). */
public interface ModelListener<T> {
}
