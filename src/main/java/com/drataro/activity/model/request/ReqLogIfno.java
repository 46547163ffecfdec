/*
 * Bundles mobile, email, date of birth, gender, location, URL, remark and age strings, which Gson
 * writes under Mobile, EmailId, DOB, Gender, Location, Url, Remark and Age; only the constructor
 * sets them.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqLogIfno {

    @SerializedName("Mobile")
    private String mobile;

    @SerializedName("EmailId")
    private String email;

    @SerializedName("DOB")
    private String dob;

    @SerializedName("Gender")
    private String gender;

    @SerializedName("Location")
    private String location;

    @SerializedName("Url")
    private String url;

    @SerializedName("Remark")
    private String remark;

    @SerializedName("Age")
    private String age;


    /**
     * Email comes before mobile in the arguments, opposite to the field order, and age is a
     * String, so it is sent as a JSON string.
     */
    public ReqLogIfno(String email,String mobile, String dob, String gender, String location, String url,String remark,String age) {
        this.mobile = mobile;
        this.email = email;
        this.dob = dob;
        this.gender = gender;
        this.location = location;
        this.url = url;
       this.remark =remark;
       this.age=age;


    }
}
