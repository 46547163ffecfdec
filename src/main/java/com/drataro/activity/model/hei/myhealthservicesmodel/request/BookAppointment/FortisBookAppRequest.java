/*
 * Holds a booking together with the patient's personal details. The constructor creates one Data,
 * setData copies sixteen arguments into it, and Gson writes them under "data". Four values
 * (userId, doctor_id, hospital_id, slot_id) are ints and go out as JSON numbers; the other twelve
 * are strings.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class FortisBookAppRequest extends BaseRequest {
    @Expose
    @SerializedName("data")
    private final Data data;


    public FortisBookAppRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        @Expose
        @SerializedName("userId")
        private int userId;
        @Expose
        @SerializedName("doctor_id")
        private int doctor_id;
        @Expose
        @SerializedName("hospital_id")
        private int hospital_id;
        @Expose
        @SerializedName("gender")
        private String gender;
        /**
         * Like dob, this date is a plain string that is neither parsed nor checked here.
         */
        @Expose
        @SerializedName("booking_date")
        private String booking_date;
        @Expose
        @SerializedName("slot_id")
        private int slot_id;
        @Expose
        @SerializedName("firstname")
        private String firstname;
        @Expose
        @SerializedName("lastname")
        private String lastname;
        @Expose
        @SerializedName("dob")
        private String dob;
        /**
         * The dialling code travels under its own key, separate from mobileNo.
         */
        @Expose
        @SerializedName("mobile_isd_code")
        private String mobile_isd_code;
        @Expose
        @SerializedName("mobileNo")
        private String mobileNo;
        @Expose
        @SerializedName("emailid")
        private String emailid;
        @Expose
        @SerializedName("city")
        private String city;
        @Expose
        @SerializedName("state")
        private String state;
        @Expose
        @SerializedName("country")
        private String country;
        @Expose
        @SerializedName("emergency_contact_no")
        private String emergency_contact_no;






    }



    /**
     * Arguments map by position to the fields of the same name. With sixteen parameters, many of
     * them Strings in a row, a swapped argument still compiles; firstname, lastname and dob, for
     * example, are three consecutive Strings, and mixing them up sends wrong data without any
     * error.
     */
    public void setData(int userId,int doctor_id,int hospital_id,String gender,String booking_date,int slot_id,String firstname,String lastname,String dob,String mobile_isd_code,String mobileNo,String emailid,String city,String state,String country,String emergency_contact_no) {
        data.userId=userId;
        data.doctor_id=doctor_id;
        data.hospital_id=hospital_id;
        data.gender=gender;
        data.booking_date=booking_date;
        data.slot_id=slot_id;
        data.firstname=firstname;
        data.lastname=lastname;
        data.dob=dob;
        data.mobile_isd_code=mobile_isd_code;
        data.mobileNo=mobileNo;
        data.emailid=emailid;
        data.city=city;
        data.state=state;
        data.country=country;
        data.emergency_contact_no=emergency_contact_no;


    }


}
