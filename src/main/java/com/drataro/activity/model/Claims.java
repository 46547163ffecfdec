/*
 * Represents one claim record parsed from JSON, carrying a policy number, claim reference, type,
 * status, start date, three product fields and an intimation date, all as strings. Gson binds each
 * field through its annotation, so Java names such as policyNumber and claimRefNumber can differ
 * from keys such as PolicyNo and ClaimRefNo. The class also implements Parcelable: writeToParcel
 * emits the nine strings in declaration order, and the Parcel constructor, invoked through
 * CREATOR, reads them back in the same order, so a parsed record can be handed to another Android
 * component unchanged. Getters and setters apply no checks.
 */
package com.drataro.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Claims implements Parcelable {

    @SerializedName("PolicyNo")
    private String policyNumber;

    @SerializedName("ClaimRefNo")
    private String claimRefNumber;

    @SerializedName("ClaimType")
    private String claimType;

    @SerializedName("ClaimStatus")
    private String claimStatus;

    /**
     * Kept as the raw string from the response; no date parsing or comparison with
     * claimIntimationDate is done here.
     */
    @SerializedName("StartDate")
    private String startDate;

    /**
     * Product, ProductType and ProductName are three separate keys; nothing here links one to
     * another or derives one from another.
     */
    @SerializedName("Product")
    private String product;

    @SerializedName("ProductType")
    private String productType;

    @SerializedName("ProductName")
    private String productName;

    @SerializedName("ClaimIntimationDate")
    private String claimIntimationDate;


    /**
     * The nine reads mirror the nine writes in writeToParcel. For example, moving claimType ahead
     * of claimRefNumber here alone would put the reference number into claimType, and the type
     * into claimRefNumber, after a round trip.
     */
    public Claims(Parcel in) {
        policyNumber = in.readString();
        claimRefNumber = in.readString();
        claimType = in.readString();
        claimStatus = in.readString();
        startDate = in.readString();
        product = in.readString();
        productType = in.readString();
        productName = in.readString();
        claimIntimationDate = in.readString();
    }

    public static final Creator<Claims> CREATOR = new Creator<Claims>() {
        @Override
        public Claims createFromParcel(Parcel in) {
            return new Claims(in);
        }

        @Override
        public Claims[] newArray(int size) {
            return new Claims[size];
        }
    };

    public String getClaimIntimationDate() {
        return claimIntimationDate;
    }

    public String getClaimRefNumber() {
        return claimRefNumber;
    }

    public String getClaimStatus() {
        return claimStatus;
    }

    public String getClaimType() {
        return claimType;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public String getProduct() {
        return product;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setClaimIntimationDate(String claimIntimationDate) {
        this.claimIntimationDate = claimIntimationDate;
    }

    public void setClaimRefNumber(String claimRefNumber) {
        this.claimRefNumber = claimRefNumber;
    }

    public void setClaimStatus(String claimStatus) {
        this.claimStatus = claimStatus;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Zero because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(policyNumber);
        dest.writeString(claimRefNumber);
        dest.writeString(claimType);
        dest.writeString(claimStatus);
        dest.writeString(startDate);
        dest.writeString(product);
        dest.writeString(productType);
        dest.writeString(productName);
        dest.writeString(claimIntimationDate);
    }

    /**
     * Argument order matches the field and parcel order; because all nine are strings, the
     * compiler does not catch a misplaced argument.
     */
    public Claims(String policyNumber, String claimRefNumber, String claimType, String claimStatus, String startDate, String product, String productType, String productName, String claimIntimationDate) {
        this.policyNumber = policyNumber;
        this.claimRefNumber = claimRefNumber;
        this.claimType = claimType;
        this.claimStatus = claimStatus;
        this.startDate = startDate;
        this.product = product;
        this.productType = productType;
        this.productName = productName;
        this.claimIntimationDate = claimIntimationDate;
    }
}
