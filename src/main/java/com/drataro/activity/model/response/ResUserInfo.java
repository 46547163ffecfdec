package com.drataro.activity.model.response;

import e.g.d.x.a;
import e.g.d.x.c_2;

import java.util.List;

/**
 * This has the same envelope fields as the other responses, but here extraData is a list of person
 * records rather than a single object.
 */
public class ResUserInfo {

    /**
     * Errors are untyped Objects, so callers must cast or inspect each entry.
     */
    @c_2("Errors")
    @a
    private List<Object> errors = null;
    /**
     * This is null, not empty, until set. A caller reading the first person must check for null
     * and also for a size of zero.
     */
    @c_2("ExtraData")
    @a
    private List<ExtraDatum> extraData = null;
    @c_2("HcsMessage")
    @a
    private Object hcsMessage;
    @c_2("Message")
    @a
    private String message;
    @c_2("ResponseType")
    @a
    private Integer responseType;
    @c_2("Status")
    @a
    private String status;
    @c_2("StatusCode")
    @a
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
     * This class is static nested, so it can be created on its own. All fields, age and pincode
     * included, are Strings, so numeric use needs parsing, and that parsing must handle blank or
     * non-numeric values.
     */
    public static class ExtraDatum {

        @c_2("Age")
        @a
        private String age;
        /**
         * The field name starts with a lower-case d, but the accessors are named getDOB and
         * setDOB.
         */
        @c_2("DOB")
        @a
        private String dOB;
        @c_2("FirstName")
        @a
        private String firstName;
        @c_2("Gender")
        @a
        private String gender;
        @c_2("LastName")
        @a
        private String lastName;
        @c_2("MiddleName")
        @a
        private String middleName;
        @c_2("Pincode")
        @a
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
