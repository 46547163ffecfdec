/*
 * Holds a reply parsed by Gson: a status envelope with message, status text and numeric codes,
 * plus an ExtraData array whose entries are ExtraDatum records of personal details. Nothing here
 * checks the status or limits how many entries the list holds.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ResUserInfo {

    /**
     * The element type is Object, so each error is whatever Gson builds from its JSON shape (map,
     * list, string, boolean or Double). The list is null when the key is absent.
     */
    @SerializedName("Errors")
    @Expose
    private List<Object> errors = null;
    /**
     * ExtraData must be a JSON array for this type; a single object under that key makes the parse
     * fail.
     */
    @SerializedName("ExtraData")
    @Expose
    private List<ExtraDatum> extraData = null;
    @SerializedName("HcsMessage")
    @Expose
    private Object hcsMessage;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseType")
    @Expose
    private Integer responseType;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * A boxed Integer that is null when the key is missing, so compare it with equals or check for
     * null before unboxing.
     */
    @SerializedName("StatusCode")
    @Expose
    private Integer statusCode;

    public List<Object> getErrors() {
        return errors;
    }

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public List<ExtraDatum> getExtraData() {
        return extraData;
    }

    public void setExtraData(List<ExtraDatum> extraData) {
        this.extraData = extraData;
    }

    public Object getHcsMessage() {
        return hcsMessage;
    }

    public void setHcsMessage(Object hcsMessage) {
        this.hcsMessage = hcsMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getResponseType() {
        return responseType;
    }

    public void setResponseType(Integer responseType) {
        this.responseType = responseType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Every detail, Age and Pincode included, is a String. Gson reads a JSON number under those
     * keys as its text, so no numeric conversion or range check happens here.
     */
    public static class ExtraDatum {

        @SerializedName("Age")
        @Expose
        private String age;
        @SerializedName("DOB")
        @Expose
        private String dOB;
        @SerializedName("FirstName")
        @Expose
        private String firstName;
        @SerializedName("Gender")
        @Expose
        private String gender;
        @SerializedName("LastName")
        @Expose
        private String lastName;
        @SerializedName("MiddleName")
        @Expose
        private String middleName;
        @SerializedName("Pincode")
        @Expose
        private String pincode;

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getDOB() {
            return dOB;
        }

        public void setDOB(String dOB) {
            this.dOB = dOB;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getMiddleName() {
            return middleName;
        }

        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

    }
}
