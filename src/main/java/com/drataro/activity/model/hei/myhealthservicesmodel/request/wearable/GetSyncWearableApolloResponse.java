/*
 * Gson model of synced wearable data grouped by member. "data" holds a policy detail string and a
 * member list. Each member holds identity fields, an eligibility flag and a list of StepsDetail
 * records. Callers read the public data field and walk getMemberList, then each member's
 * getStepsDetails. StepsDetail also implements Parcelable, so a single record can be passed
 * between Android components by writing and reading its fields in one fixed order.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetSyncWearableApolloResponse extends BaseResponse {


    /**
     * Public and without a default, so it is null when the JSON has no "data" object.
     */
    @SerializedName("data")
    @Expose
    public Data data;


    /**
     * One member entry; static, so Gson and callers can create it without an enclosing response.
     */
    public static class MemberList {

        @SerializedName("MemberId")
        @Expose
        private String memberId;
        @SerializedName("MemberName")
        @Expose
        private String memberName;
        @SerializedName("HealthCardNo")
        @Expose
        private String healthCardNo;
        /**
         * Null when the key is missing, while an empty JSON array gives an empty list.
         */
        @SerializedName("steps_details")
        @Expose
        private List<StepsDetail> stepsDetails = null;

        /**
         * Primitive boolean, so a missing "eligible" key reads as false.
         */
        @SerializedName("eligible")
        @Expose
        private boolean eligible;

        public String getHealthCardNo() {
            return healthCardNo;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public List<StepsDetail> getStepsDetails() {
            return stepsDetails;
        }

        public boolean isEligible() {
            return eligible;
        }

        public void setEligible(boolean eligible) {
            this.eligible = eligible;
        }

        public void setHealthCardNo(String healthCardNo) {
            this.healthCardNo = healthCardNo;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setStepsDetails(List<StepsDetail> stepsDetails) {
            this.stepsDetails = stepsDetails;
        }
    }

    /**
     * Static holder for the top-level "data" object.
     */
    public static class Data {


        @SerializedName("Policy_detail")
        @Expose
        private String policyDetail;
        @SerializedName("MemberList")
        @Expose
        private List<MemberList> memberList = null;

        public List<MemberList>getMemberList() {
            return memberList;
        }

        public String getPolicyDetail() {
            return policyDetail;
        }

        public void setMemberList(List<MemberList> memberList) {
            this.memberList = memberList;
        }

        public void setPolicyDetail(String policyDetail) {
            this.policyDetail = policyDetail;
        }


    }

    /**
     * One step record. Gson fills it through the no-argument constructor and the annotated fields,
     * and Android fills it through the Parcel constructor via CREATOR.
     */
    public static class StepsDetail implements Parcelable {


        /**
         * Integer rather than int, so a missing id stays null; writeToParcel keeps that null by
         * writing the id with writeValue.
         */
        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("date")
        @Expose
        private String date;

        @SerializedName("calorie_value")
        @Expose
        private String calorieValue;

        @SerializedName("Steps_value")
        @Expose
        private String stepsValue;

        @SerializedName("Device_Name")
        @Expose
        private String deviceName;

        @SerializedName("Device_Id")
        @Expose
        private String deviceId;

        /**
         * Public, unlike the other fields, yet it is also set and read through setmEmailId and
         * getmEmailId.
         */
        @SerializedName("EMAIL_Id")
        @Expose
        public String mEmailId;


        @SerializedName("CreatedDate")
        @Expose
        private String createdDate;

        /**
         * Needed for building records in code: because the Parcel constructor is declared, Java
         * provides no default constructor.
         */
        public StepsDetail() {

        }


        public void setCalorieValue(String calorieValue) {
            this.calorieValue = calorieValue;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setStepsValue(String stepsValue) {
            this.stepsValue = stepsValue;
        }

        public void setmEmailId(String mEmailId) {
            this.mEmailId = mEmailId;
        }

        public String getCalorieValue() {
            return calorieValue;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getDate() {
            return date;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public Integer getId() {
            return id;
        }

        public String getStepsValue() {
            return stepsValue;
        }

        public String getmEmailId() {
            return mEmailId;
        }

        @Override
        public int describeContents() {
            // 0 means the record holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in StepsDetail(Parcel): id, date, calorie
            // value, steps value, device name, device id, email, created date. A new field must be
            // added at the same position in both places, or every later field reads the wrong
            // value. writeValue also writes a type tag, which lets a null id survive the round
            // trip.
            dest.writeValue(id);
            dest.writeString(date);
            dest.writeString(calorieValue);
            dest.writeString(stepsValue);
            dest.writeString(deviceName);
            dest.writeString(deviceId);
            dest.writeString(mEmailId);
            dest.writeString(createdDate);
        }

        public StepsDetail(Parcel in) {
            // readValue needs a class loader to resolve the tagged type, and the cast back to
            // Integer matches what writeValue stored.
            id = (Integer) in.readValue(Integer.class.getClassLoader());
            date = in.readString();
            calorieValue = in.readString();
            stepsValue = in.readString();
            deviceName = in.readString();
            deviceId = in.readString();
            mEmailId = in.readString();
            createdDate = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild StepsDetail objects and
         * arrays from a Parcel.
         */
        public static final Creator<StepsDetail> CREATOR = new Creator<StepsDetail>() {
            @Override
            public StepsDetail createFromParcel(Parcel in) {
                return new StepsDetail(in);
            }

            @Override
            public StepsDetail[] newArray(int size) {
                // Returns an array of nulls of the requested size, for Parcel reading code to
                // fill.
                return new StepsDetail[size];
            }
        };
    }


}
