/*
 * Packs a policy change request into JSON. It records who is asking (name, contact number, email),
 * which policy and product are affected, and what kind of change is wanted, with old and new
 * values and a comment. It also carries an attached file's content and name, plus an interaction
 * id. Every field is a String mapped one-to-one to a capitalised key; callers build it with the
 * eleven-argument constructor and may adjust fields with setters before serialization.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqPolicyChange {

    @SerializedName("Name")
    private String name;
    @SerializedName("ContactNo")
    private String contactNo;
    @SerializedName("EmailId")
    private String emailId;
    @SerializedName("PolicyNo")
    private String policyNo;
    @SerializedName("ChangeType")
    private String changeType;
    @SerializedName("Comment")
    private String comment;
    /**
     * Old and new values share this one String, and the class does not split or join them.
     */
    @SerializedName("OldNewValue")
    private String oldNewValue;
    @SerializedName("ProductType")
    private String productType;
    /**
     * File content travels as a String, so the caller must turn the file bytes into text before
     * passing them in. A large file becomes one large JSON value held in memory.
     */
    @SerializedName("FileStream")
    private String fileStream;
    @SerializedName("FileName")
    private String fileName;
    @SerializedName("TalismaInteractionId")
    private String talismaInteractionId;

    /**
     * Takes eleven positional String arguments in field order: name, contact, email, policy,
     * change type, comment, old/new value, product type, file stream, file name, interaction id. A
     * swapped pair such as emailId and contactNo still compiles, so match this order.
     */
    public ReqPolicyChange(String name, String contactNo, String emailId, String policyNo, String changeType, String comment, String oldNewValue, String productType, String fileStream, String fileName, String talismaInteractionId) {
        this.name = name;
        this.contactNo = contactNo;
        this.emailId = emailId;
        this.policyNo = policyNo;
        this.changeType = changeType;
        this.comment = comment;
        this.oldNewValue = oldNewValue;
        this.productType = productType;
        this.fileStream = fileStream;
        this.fileName = fileName;
        this.talismaInteractionId = talismaInteractionId;
    }

    public String getChangeType() {
        return changeType;
    }

    public String getComment() {
        return comment;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileStream() {
        return fileStream;
    }

    public String getName() {
        return name;
    }

    public String getOldNewValue() {
        return oldNewValue;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getProductType() {
        return productType;
    }

    public String getTalismaInteractionId() {
        return talismaInteractionId;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileStream(String fileStream) {
        this.fileStream = fileStream;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldNewValue(String oldNewValue) {
        this.oldNewValue = oldNewValue;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setTalismaInteractionId(String talismaInteractionId) {
        this.talismaInteractionId = talismaInteractionId;
    }
}
