package com.ss.android.ugc.effectmanager.model;

import com.ss.android.ugc.effectmanager.common.model.UrlModel;
import java.util.List;

/** A model file's addresses: the plain ones and the zipped ones. */
public class ExtendedUrlModel extends UrlModel {
    private List<String> zipUrlList;

    public List<String> getZipUrlList() {
        return zipUrlList;
    }

    public void setZipUrlList(List<String> zipUrlList) {
        this.zipUrlList = zipUrlList;
    }
}
