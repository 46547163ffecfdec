/*
 * Models a contact-us response: a header, shared toll-free, phone, international and fax values,
 * an outgoing email, and a list of per-location entries held by the inner ContactUsDetails type.
 * Each entry carries an address, state, city, phone, international number, fax, pincode and email.
 * Gson fills the annotated fields from the keys they name. The isExpanded flag is read through
 * isExpanded and changed through setExpanded. Every value is a String with no parsing or checks,
 * and each getter returns what was stored.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * Holds the contact block: header, shared numbers, an outgoing email and a list of per-office
 * entries. Every field except isExpanded carries a @SerializedName key that differs from its Java name, so
 * keep each key with its field when renaming.
 */
public class GetContactUs {

    @SerializedName("AddressHeader")
    private String addressHeader;

    @SerializedName("TollFree")
    private String tollFree;

    @SerializedName("PhoneUAN")
    private String phoneUAN;

    @SerializedName("InternationUAN")
    private String internationUAN;


    @SerializedName("FaxUAN")
    private String faxUAN;


    @SerializedName("OutEmail")
    private String outEmail;

    /**
     * Holds the entries for the ContactUsDetails key. Gson leaves a field unset when its key is
     * absent, so callers should check this for null as well as for an empty list.
     */
    @SerializedName("ContactUsDetails")
    private ArrayList<ContactUsDetails> contactUsDetailsArrayList;


    /**
     * This is a non-static inner class, so code outside GetContactUs must create it through an
     * existing outer instance, as outer.new ContactUsDetails(...). Its fields are declared after
     * the getters, which does not matter to Gson, since Gson matches by key rather than by
     * position.
     */
    public class ContactUsDetails{
        @SerializedName("Address")
        private String addressContactUs;

        @SerializedName("State")
        private String stateContactUs;

        @SerializedName("City")
        private String cityContactUs;

        public String getAddressContactUs() {
            return addressContactUs;
        }

        public String getCityContactUs() {
            return cityContactUs;
        }

        public String getContactNoContactUs() {
            return contactNoContactUs;
        }

        public String getEmail() {
            return email;
        }

        public String getFaxNo() {
            return faxNo;
        }

        public String getInternationNo() {
            return internationNo;
        }

        public String getPincode() {
            return pincode;
        }

        public String getStateContactUs() {
            return stateContactUs;
        }

        @SerializedName("ContactNo")
        private String contactNoContactUs;

        @SerializedName("InternationNo")
        private String internationNo;

        @SerializedName("FaxNo")
        private String faxNo;

        @SerializedName("Pincode")
        private String pincode;

        @SerializedName("Email")
        private String email;

        public void setAddressContactUs(String addressContactUs) {
            this.addressContactUs = addressContactUs;
        }

        public void setCityContactUs(String cityContactUs) {
            this.cityContactUs = cityContactUs;
        }

        public void setContactNoContactUs(String contactNoContactUs) {
            this.contactNoContactUs = contactNoContactUs;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFaxNo(String faxNo) {
            this.faxNo = faxNo;
        }

        public void setInternationNo(String internationNo) {
            this.internationNo = internationNo;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public void setStateContactUs(String stateContactUs) {
            this.stateContactUs = stateContactUs;
        }

        /**
         * The parameter order is address, state, city, contact number, international number, fax,
         * pincode, email, which differs from the getter order, so match arguments by position with
         * care. All eight are stored as given, nulls included.
         */
        public ContactUsDetails(String addressContactUs, String stateContactUs, String cityContactUs, String contactNoContactUs, String internationNo, String faxNo, String pincode, String email) {
            this.addressContactUs = addressContactUs;
            this.stateContactUs = stateContactUs;
            this.cityContactUs = cityContactUs;
            this.contactNoContactUs = contactNoContactUs;
            this.internationNo = internationNo;
            this.faxNo = faxNo;
            this.pincode = pincode;
            this.email = email;
        }
    }

    /**
     * This field has no @SerializedName key, unlike the others, and is set only through the constructor or
     * setExpanded.
     */
    private boolean isExpanded=false;

    /**
     * Takes the flag first, then the header, the toll-free, phone, international and fax values,
     * the email, and the list. The list reference itself is stored, so later changes the caller
     * makes to that list show through getContactUsDetailsArrayList.
     */
    public GetContactUs(boolean isExpanded, String addressHeader, String tollFree, String phoneUAN, String internationUAN, String faxUAN, String outEmail, ArrayList<ContactUsDetails> contactUsDetailsArrayList) {
        this.isExpanded = isExpanded;
        this.addressHeader = addressHeader;
        this.tollFree = tollFree;
        this.phoneUAN = phoneUAN;
        this.internationUAN = internationUAN;
        this.faxUAN = faxUAN;
        this.outEmail = outEmail;
        this.contactUsDetailsArrayList = contactUsDetailsArrayList;
    }

    public String getAddressHeader() {
        return addressHeader;
    }

    /**
     * Returns the stored list instance rather than a copy, so adding or removing entries through
     * it changes this object's contents.
     */
    public ArrayList<ContactUsDetails> getContactUsDetailsArrayList() {
        return contactUsDetailsArrayList;
    }

    public String getFaxUAN() {
        return faxUAN;
    }

    public String getInternationUAN() {
        return internationUAN;
    }

    public String getOutEmail() {
        return outEmail;
    }

    public String getPhoneUAN() {
        return phoneUAN;
    }

    public String getTollFree() {
        return tollFree;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setAddressHeader(String addressHeader) {
        this.addressHeader = addressHeader;
    }

    public void setContactUsDetailsArrayList(ArrayList<ContactUsDetails> contactUsDetailsArrayList) {
        this.contactUsDetailsArrayList = contactUsDetailsArrayList;
    }

    /**
     * Toggling this changes only local state, and nothing else in the class reads the flag.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setFaxUAN(String faxUAN) {
        this.faxUAN = faxUAN;
    }

    public void setInternationUAN(String internationUAN) {
        this.internationUAN = internationUAN;
    }

    public void setOutEmail(String outEmail) {
        this.outEmail = outEmail;
    }

    public void setPhoneUAN(String phoneUAN) {
        this.phoneUAN = phoneUAN;
    }

    public void setTollFree(String tollFree) {
        this.tollFree = tollFree;
    }
}
