package com.drataro.activity.model.request;

import e.g.d.x.c_2;

public class ReqUpdateInfo {

    @c_2("Mobile")
    private String mobile;
    @c_2("Email")
    private String email;
    @c_2("DOB")
    private String dob;
    @c_2("Age")
    private String age;
    @c_2("Gender")
    private String gender;
    @c_2("Pincode")
    private String pincode;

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
