/*
 * Carries a server response whose college_list array Gson reads into the colleges list of strings.
 */
package com.ss.android.ugc.aweme.profile.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.List;

/** The colleges (departments) of a school. */
public class CollegeModel extends BaseResponse {
    @SerializedName("college_list")
    public List<String> colleges;
}
