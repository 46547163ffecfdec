/*
 * Builds the request body for saving a member's weight, height, medical flags, allergies,
 * medications, emergency contact, gender and date of birth. The caller constructs it with an
 * Android Context, which goes to BaseRequest, then calls setMedicalDetails to copy the values into
 * the nested Data object. Gson writes that object under the "data" key. Each field's JSON name
 * comes from its @SerializedName, so renaming a Java field leaves the wire format unchanged.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.profile;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class AddUpdateMedicalDetailsRequest extends BaseRequest {

    @Expose
    @SerializedName("data")
    private AddUpdateMedicalDetailsRequest.Data data = new AddUpdateMedicalDetailsRequest.Data();

    public AddUpdateMedicalDetailsRequest(Context context) {
        super(context);
    }

    /**
     * Copies all fifteen arguments into Data as they are, with no validation or conversion. Weight
     * and both height parts stay strings, while bloodGroup and emergencyRelationShip are integer
     * codes. Calling it again overwrites every field.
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
     * Holds the serialized payload. If setMedicalDetails is never called, Gson still writes the
     * primitive fields, as 0 or false.
     */
    public class Data {

        @Expose()
        @SerializedName("id")
        private int id;

        @Expose()
        @SerializedName("weight")
        private String weight;

        @Expose()
        @SerializedName("heightFeet")
        private String heightFeet;

        @Expose()
        @SerializedName("heightInches")
        private String heightInches;

        @Expose()
        @SerializedName("diabetic")
        private boolean diabetic;

        @Expose()
        @SerializedName("hyperTens")
        private boolean hyperTens;

        @Expose()
        @SerializedName("bloodGroup")
        private int bloodGroup;

        @Expose()
        @SerializedName("majorSurjery")
        private boolean majorSurjery;

        @Expose()
        @SerializedName("allergiesIds")
        private String allergiesIds;

        @Expose()
        @SerializedName("medications")
        private String medications;

        @Expose()
        @SerializedName("emergencyName")
        private String emergencyName;

        @Expose()
        @SerializedName("emergencyPhone")
        private String emergencyPhone;

        @Expose()
        @SerializedName("emergencyRelationShip")
        private int emergencyRelationShip;

        @Expose()
        @SerializedName("gender")
        private String gender;

        @Expose()
        @SerializedName("dob")
        private String dob;

        private Data() {}
    }
}
