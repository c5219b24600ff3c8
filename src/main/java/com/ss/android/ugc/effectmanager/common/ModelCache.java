package com.ss.android.ugc.effectmanager.common;

import java.util.LinkedHashMap;

/** The models of a table, by key, in the order they were put. */
public class ModelCache<K, V> extends LinkedHashMap<K, V> {
}
