package com.drataro.activity.model.hei.myhealthservicesmodel.response.profile;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

/**
 * Request carrying one member's medical details. The nested data object is created with the
 * request, so callers only need to fill it in.
 */
public class AddUpdateMedicalDetailsRequest extends BaseRequest {

    @a
    @c_2("data")
    private AddUpdateMedicalDetailsRequest.Data data = new AddUpdateMedicalDetailsRequest.Data();

    public AddUpdateMedicalDetailsRequest(Context context) {
        super(context);
    }

    /**
     * Several adjacent String and boolean parameters share a type, so swapping two (e.g.
     * heightFeet and heightInches) still compiles. Keep argument order matched to this signature.
     */
    public void setMedicalDetails(int id, String weight, String heightFeet, String heightInches, boolean diabetic, boolean hyperTens, int bloodGroup, boolean majorSurjery, String allergiesIds
            , String medications, String emergencyName, String emergencyPhone, int emergencyRelationShip, String gender, String dob) {

        //values are only set when the data object exists
        if (data != null) {
            data.id = id;
            data.weight = weight;
            data.heightFeet = heightFeet;
            data.heightInches = heightInches;

            //medical data
            data.diabetic = diabetic;
            data.hyperTens = hyperTens;
            data.bloodGroup = bloodGroup;
            data.majorSurjery = majorSurjery;
            data.allergiesIds = allergiesIds;
            data.medications = medications;

            //emergency details
            data.emergencyName = emergencyName;
            data.emergencyPhone = emergencyPhone;
            data.emergencyRelationShip = emergencyRelationShip;

            data.gender = gender;
            data.dob = dob;
        }
    }

    /**
     * Keys here are "diabetic", "hyperTens" and "majorSurjery", while the basic-info response uses
     * "isDiabetic" and similar. emergencyRelationShip is an int here but a String there.
     */
    public class Data {

        @a()
        @c_2("id")
        private int id;

        @a()
        @c_2("weight")
        private String weight;

        @a()
        @c_2("heightFeet")
        private String heightFeet;

        @a()
        @c_2("heightInches")
        private String heightInches;

        @a()
        @c_2("diabetic")
        private boolean diabetic;

        @a()
        @c_2("hyperTens")
        private boolean hyperTens;

        @a()
        @c_2("bloodGroup")
        private int bloodGroup;

        @a()
        @c_2("majorSurjery")
        private boolean majorSurjery;

        @a()
        @c_2("allergiesIds")
        private String allergiesIds;

        @a()
        @c_2("medications")
        private String medications;

        @a()
        @c_2("emergencyName")
        private String emergencyName;

        @a()
        @c_2("emergencyPhone")
        private String emergencyPhone;

        @a()
        @c_2("emergencyRelationShip")
        private int emergencyRelationShip;

        @a()
        @c_2("gender")
        private String gender;

        @a()
        @c_2("dob")
        private String dob;

        /**
         * Private constructor: only the enclosing request creates Data.
         */
        private Data() {}
    }
}
