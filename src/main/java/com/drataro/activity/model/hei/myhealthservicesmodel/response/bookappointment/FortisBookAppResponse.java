/*
 * Models the reply to a booking call. Its message, patient id, booking code, status and booking id
 * are top-level keys next to whatever BaseResponse maps, not nested under a data object as in the
 * other responses here.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

public class FortisBookAppResponse extends BaseResponse {
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The patient id and the booking code are strings and read null when their keys are missing.
     */
    @SerializedName("fortis_patient_id")
    @Expose
    private String fortis_patient_id;
    @SerializedName("booking_code")
    @Expose
    private String booking_code;

    /**
     * The status and booking id are primitive ints and read 0 when absent. This class gives the
     * status numbers no meaning.
     */
    @SerializedName("booking_status")
    @Expose
    private int booking_status;
    @SerializedName("booking_id")
    @Expose
    private int booking_id;

    public String getBooking_code() {
        return booking_code;
    }

    public int getBooking_id() {
        return booking_id;
    }

    public int getBooking_status() {
        return booking_status;
    }

    public String getFortis_patient_id() {
        return fortis_patient_id;
    }

    public String getMessage() {
        return message;
    }

    public void setBooking_code(String booking_code) {
        this.booking_code = booking_code;
    }

    public void setBooking_id(int booking_id) {
        this.booking_id = booking_id;
    }

    public void setBooking_status(int booking_status) {
        this.booking_status = booking_status;
    }

    public void setFortis_patient_id(String fortis_patient_id) {
        this.fortis_patient_id = fortis_patient_id;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
