/*
 * Reads a customer-details reply that is nested two levels deep: ExtraData holds PersonalDetails,
 * which holds the first and last name, email and mobile number.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The customer's personal details as the server holds them.
 */
public class ResGetCustomerDetails {

    /**
     * Either level can be null when the reply leaves it out, so code that reads the name checks
     * getExtraData() and then getPersonalDetails() first.
     */
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ExtraData getExtraData() {
        return extraData;
    }

    public class ExtraData {

        @SerializedName("PersonalDetails")
        private PersonalDetails personalDetails;

        public PersonalDetails getPersonalDetails() {
            return personalDetails;
        }
    }

    /**
     * Sits beside ExtraData rather than inside it; only ExtraData's personalDetails field links
     * the two.
     */
    public class PersonalDetails {

        @SerializedName("FirstName")
        private String firstName;

        @SerializedName("LastName")
        private String lastName;

        @SerializedName("EmailId")
        private String emailId;

        @SerializedName("MobileNo")
        private String mobileNo;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getMobileNo() {
            return mobileNo;
        }
    }
}
