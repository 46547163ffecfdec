/*
 * Holds profile details to update, each a String: mobile, email, date of birth, age, gender and
 * pincode.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqUpdateInfo {

    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("Email")
    private String email;
    @SerializedName("DOB")
    private String dob;
    @SerializedName("Age")
    private String age;
    @SerializedName("Gender")
    private String gender;
    @SerializedName("Pincode")
    private String pincode;

    /**
     * The parameter order is email, mobile, dob, gender, pincode, age, which differs from the
     * field order. Callers must follow the parameters, not the JSON layout.
     */
    public ReqUpdateInfo(String email, String mobile, String dob,
                         String gender, String pincode, String age) {
        this.mobile = mobile;
        this.email = email;
        this.dob = dob;
        this.age = age;
        this.gender = gender;
        this.pincode = pincode;
    }


}
