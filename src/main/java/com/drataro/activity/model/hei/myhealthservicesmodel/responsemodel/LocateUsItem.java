/*
 * Models a JSON reply with the same status envelope as InsuredList (Status, Message, HcsMessage,
 * StatusCode, ResponseType and Errors) and an ExtraData list whose entries each describe one
 * place: its name, address parts, coordinates, a contact number and an offer count. Gson fills the
 * fields from the keys in @SerializedName, the getters hand them back unchanged, and the setters
 * store values without checks. Absent keys leave fields null, including both lists.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocateUsItem {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Object-typed, so Gson stores a String, Double, Boolean, List or Map according to the JSON
     * that is sent.
     */
    @SerializedName("HcsMessage")
    @Expose
    private Object hcsMessage;
    /**
     * Boxed so that a missing code reads as null rather than 0; check it before unboxing.
     */
    @SerializedName("StatusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("ResponseType")
    @Expose
    private Integer responseType;
    @SerializedName("Errors")
    @Expose
    private List<Object> errors = null;
    /**
     * Null, not empty, when the reply has no "ExtraData" key.
     */
    @SerializedName("ExtraData")
    @Expose
    private List<ExtraData> extraData = null;

    public List<Object> getErrors() {
        return errors;
    }

    public List<ExtraData> getExtraData() {
        return extraData;
    }

    public Object getHcsMessage() {
        return hcsMessage;
    }

    public String getMessage() {
        return message;
    }

    public Integer getResponseType() {
        return responseType;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public void setExtraData(List<ExtraData> extraData) {
        this.extraData = extraData;
    }

    public void setHcsMessage(Object hcsMessage) {
        this.hcsMessage = hcsMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseType(Integer responseType) {
        this.responseType = responseType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * An inner class holding one place entry; as in the envelope, every field is optional and may
     * be null.
     */
    public class ExtraData {

        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * vendorId is a string while id is an Integer, so the two cannot be compared without
         * conversion.
         */
        @SerializedName("vendorId")
        @Expose
        private String vendorId;
        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("address")
        @Expose
        private String address;

        @SerializedName("landmark")
        @Expose
        private String landmark;

        @SerializedName("city")
        @Expose
        private String city;

        @SerializedName("state")
        @Expose
        private String state;

        /**
         * Kept as a string, so a code such as "040001" keeps its leading zero, which an Integer
         * would drop.
         */
        @SerializedName("pincode")
        @Expose
        private String pincode;

        /**
         * Coordinates come as strings; Double.parseDouble throws NumberFormatException on an empty
         * or non-numeric value, and NullPointerException when the key was absent.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;

        @SerializedName("longitude")
        @Expose
        private String longitude;

        /**
         * The JSON key uses an underscore, "contact_no", while the Java name is camel case, and
         * the annotation links the two.
         */
        @SerializedName("contact_no")
        @Expose
        private String contactNo;

        /**
         * Integer, so an absent count stays null, while 0 means the server sent zero.
         */
        @SerializedName("offerscount")
        @Expose
        private Integer offerscount;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getContactNo() {
            return contactNo;
        }

        public Integer getId() {
            return id;
        }

        public String getLandmark() {
            return landmark;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public Integer getOfferscount() {
            return offerscount;
        }

        public String getPincode() {
            return pincode;
        }

        public String getState() {
            return state;
        }

        public String getVendorId() {
            return vendorId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setContactNo(String contactNo) {
            this.contactNo = contactNo;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLandmark(String landmark) {
            this.landmark = landmark;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        /**
         * Stores the text as given, with no check that it parses as a number.
         */
        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOfferscount(Integer offerscount) {
            this.offerscount = offerscount;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setVendorId(String vendorId) {
            this.vendorId = vendorId;
        }
    }

}
