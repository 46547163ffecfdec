package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class FortisBookAppRequest extends BaseRequest {
    @a
    @c_2("data")
    private final Data data;


    public FortisBookAppRequest(Context context) {
        super(context);
        data = new Data();
    }

    /**
     * Fields stay 0 or null until setData runs. There is no partial setter, so each call must
     * supply all sixteen values.
     */
    public class Data {
        @a
        @c_2("userId")
        private int userId;
        @a
        @c_2("doctor_id")
        private int doctor_id;
        @a
        @c_2("hospital_id")
        private int hospital_id;
        @a
        @c_2("gender")
        private String gender;
        @a
        @c_2("booking_date")
        private String booking_date;
        @a
        @c_2("slot_id")
        private int slot_id;
        @a
        @c_2("firstname")
        private String firstname;
        @a
        @c_2("lastname")
        private String lastname;
        @a
        @c_2("dob")
        private String dob;
        @a
        @c_2("mobile_isd_code")
        private String mobile_isd_code;
        @a
        @c_2("mobileNo")
        private String mobileNo;
        @a
        @c_2("emailid")
        private String emailid;
        @a
        @c_2("city")
        private String city;
        @a
        @c_2("state")
        private String state;
        @a
        @c_2("country")
        private String country;
        @a
        @c_2("emergency_contact_no")
        private String emergency_contact_no;






    }



    /**
     * Takes sixteen positional arguments, thirteen of them Strings and many adjacent, such as
     * firstname and lastname or city, state and country. A swapped pair compiles and is stored as
     * is. No value is checked, and nulls or empty strings pass through.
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
