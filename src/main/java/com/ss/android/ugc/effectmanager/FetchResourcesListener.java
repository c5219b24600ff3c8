package com.ss.android.ugc.effectmanager;

/** Hears the fetch of the algorithm models that some effect requirements need. */
public interface FetchResourcesListener {
    /** The paths of the models, one for each requirement. */
    void onSuccess(String[] resources);

    void onFailure(Exception e);
}
