/*
 * Describes one service sub-type entry parsed from JSON: an id, two sub-type strings, a product
 * type, supporting-document and required-detail fields, and a status. Every field is a String
 * bound by a Gson annotation to a capitalized key and exposed through a getter and setter with no
 * validation.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;

public class ChangeType {

    @SerializedName("Id")
    private String id;

    @SerializedName("ServiceSubType")
    private String serviceSubType;

    /**
     * The key spells "Todisplay" with a lowercase d, and Gson compares keys case-sensitively, so
     * the annotation string must match the incoming key exactly as written.
     */
    @SerializedName("ServiceSubTypeTodisplay")
    private String serviceSubTypeTodisplay;

    @SerializedName("ProductType")
    private String productType;

    /**
     * Kept as raw strings; any list or structure inside these values is not parsed here.
     */
    @SerializedName("SupportingDocs")
    private String supportingDocs;

    @SerializedName("DetailsRequired")
    private String detailsRequired;

    @SerializedName("Status")
    private String status;

    /**
     * Arguments follow the field declaration order; all seven are strings, so a swapped pair
     * compiles and stores values under the wrong getters.
     */
    public ChangeType(String id, String serviceSubType, String serviceSubTypeTodisplay, String productType, String supportingDocs, String detailsRequired, String status) {
        this.id = id;
        this.serviceSubType = serviceSubType;
        this.serviceSubTypeTodisplay = serviceSubTypeTodisplay;
        this.productType = productType;
        this.supportingDocs = supportingDocs;
        this.detailsRequired = detailsRequired;
        this.status = status;
    }

    public String getDetailsRequired() {
        return detailsRequired;
    }

    public String getId() {
        return id;
    }

    public String getProductType() {
        return productType;
    }

    public String getServiceSubType() {
        return serviceSubType;
    }

    public String getServiceSubTypeTodisplay() {
        return serviceSubTypeTodisplay;
    }

    public String getStatus() {
        return status;
    }

    public String getSupportingDocs() {
        return supportingDocs;
    }

    public void setDetailsRequired(String detailsRequired) {
        this.detailsRequired = detailsRequired;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setServiceSubType(String serviceSubType) {
        this.serviceSubType = serviceSubType;
    }

    public void setServiceSubTypeTodisplay(String serviceSubTypeTodisplay) {
        this.serviceSubTypeTodisplay = serviceSubTypeTodisplay;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupportingDocs(String supportingDocs) {
        this.supportingDocs = supportingDocs;
    }
}
