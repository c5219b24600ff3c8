package com.ss.android.ttve.model;

/** What a face algorithm of the video engine answers: its result code and values. */
public class VEAlgorithmResult {
    public int result;
    public float[] values;
}
