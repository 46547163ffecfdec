/*
 * Carries one interaction record: its ID, policy number, creation date, customer email, subject,
 * status, comments and document status. All are Strings filled by Gson from the keys shown or by
 * the constructor. It implements Serializable, so instances can be written with Java
 * serialization, and the getters and setters read and replace single values without checks.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or renaming members changes that value, and copies serialized earlier then fail to
 * load.
 */
public class MyInteractions implements Serializable {

    /**
     * The InteractionID key fills interactionNumber and the PolicyNO key below fills policyNumber,
     * so the JSON and Java names differ here.
     */
    @SerializedName("InteractionID")
    private String interactionNumber;

    @SerializedName("PolicyNO")
    private String policyNumber;

    @SerializedName("InteractionCreatedDate")
    private String interactionCreatedDate;

    @SerializedName("CustomerEmailID")
    private String customerEmailID;

    @SerializedName("Subject")
    private String subject;

    @SerializedName("CurrentStatus")
    private String currentStatus;

    @SerializedName("Comments")
    private String comments;

    /**
     * The field name is capitalized, so the constructor and setter assign it without this.
     */
    @SerializedName("DocumentStatus")
    private String DocumentStatus;

    /**
     * Parameters follow the field order, from the interaction ID to the document status.
     */
    public MyInteractions(String interactionNumber, String policyNumber, String interactionCreatedDate, String customerEmailID, String subject, String currentStatus, String comments, String documentStatus) {
        this.interactionNumber = interactionNumber;
        this.policyNumber = policyNumber;
        this.interactionCreatedDate = interactionCreatedDate;
        this.customerEmailID = customerEmailID;
        this.subject = subject;
        this.currentStatus = currentStatus;
        this.comments = comments;
        DocumentStatus = documentStatus;
    }

    public String getComments() {
        return comments;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getCustomerEmailID() {
        return customerEmailID;
    }

    public String getDocumentStatus() {
        return DocumentStatus;
    }

    public String getInteractionCreatedDate() {
        return interactionCreatedDate;
    }

    public String getInteractionNumber() {
        return interactionNumber;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public String getSubject() {
        return subject;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setCustomerEmailID(String customerEmailID) {
        this.customerEmailID = customerEmailID;
    }

    public void setDocumentStatus(String documentStatus) {
        DocumentStatus = documentStatus;
    }

    public void setInteractionCreatedDate(String interactionCreatedDate) {
        this.interactionCreatedDate = interactionCreatedDate;
    }

    public void setInteractionNumber(String interactionNumber) {
        this.interactionNumber = interactionNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
