/*
 * Carries one insured person's first and last name, birth date and relationship, plus a nominee
 * name and relationship, an ID and an amount. These are filled by Gson from the keys on each field
 * or by the eight-argument constructor. Each getter returns the stored value and each setter
 * replaces it, and nothing links or checks the fields.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;
/**
 * Insured-person row keyed by @SerializedName strings. Every value, including the birth date and the amount,
 * is kept as an unparsed String with no format check.
 */
public class InsuredDetailsPolicy  {

    @SerializedName("InsuredFirstName")
    private String insuredFirstName;

    @SerializedName("InsuredLastName")
    private String insuredLastName;

    @SerializedName("InsuredBirthDate")
    private String insuredBirthDate;

    @SerializedName("InsuredRelationship")
    private String insuredRelationship;

    @SerializedName("NomineeName")
    private String nomineeName;

    @SerializedName("NomineeRelationship")
    private String nomineeRelationship;

    /**
     * This field's name starts with a capital letter, so the constructor assigns it through this
     * and the setter assigns it without. Renaming it means changing the constructor, the setter
     * and the getter.
     */
    @SerializedName("HdfcErgoID")
    private String HdfcErgoID;

    /**
     * The all-caps CB_AMOUNT key differs in style from the other keys, so keep it exactly as
     * written when editing this field.
     */
    @SerializedName("CB_AMOUNT")
    private String cbAmount;

    /**
     * Arguments run insured names, birth date, relationship, nominee name and relationship, ID and
     * amount, matching the field order. Swapping two String arguments still compiles without
     * error.
     */
    public InsuredDetailsPolicy(String insuredFirstName, String insuredLastName, String insuredBirthDate, String insuredRelationship, String nomineeName, String nomineeRelationship, String hdfcErgoID, String cbAmount) {
        this.insuredFirstName = insuredFirstName;
        this.insuredLastName = insuredLastName;
        this.insuredBirthDate = insuredBirthDate;
        this.insuredRelationship = insuredRelationship;
        this.nomineeName = nomineeName;
        this.nomineeRelationship = nomineeRelationship;
       this.HdfcErgoID = hdfcErgoID;
        this.cbAmount = cbAmount;
    }

    public String getCbAmount() {
        return cbAmount;
    }

    public String getHdfcErgoID() {
        return HdfcErgoID;
    }

    public String getInsuredBirthDate() {
        return insuredBirthDate;
    }

    public String getInsuredFirstName() {
        return insuredFirstName;
    }

    public String getInsuredLastName() {
        return insuredLastName;
    }

    public String getInsuredRelationship() {
        return insuredRelationship;
    }

    public String getNomineeName() {
        return nomineeName;
    }

    public String getNomineeRelationship() {
        return nomineeRelationship;
    }

    public void setCbAmount(String cbAmount) {
        this.cbAmount = cbAmount;
    }

    public void setHdfcErgoID(String hdfcErgoID) {
        HdfcErgoID = hdfcErgoID;
    }

    public void setInsuredBirthDate(String insuredBirthDate) {
        this.insuredBirthDate = insuredBirthDate;
    }

    public void setInsuredFirstName(String insuredFirstName) {
        this.insuredFirstName = insuredFirstName;
    }

    public void setInsuredLastName(String insuredLastName) {
        this.insuredLastName = insuredLastName;
    }

    public void setInsuredRelationship(String insuredRelationship) {
        this.insuredRelationship = insuredRelationship;
    }

    public void setNomineeName(String nomineeName) {
        this.nomineeName = nomineeName;
    }

    public void setNomineeRelationship(String nomineeRelationship) {
        this.nomineeRelationship = nomineeRelationship;
    }

}
