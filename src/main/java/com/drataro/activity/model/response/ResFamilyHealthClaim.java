/*
 * Models a response whose "ExtraData" value is a bare JSON array of FamilyClaim objects.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.FamilyClaim;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ResFamilyHealthClaim {
    /**
     * The key maps directly to a list, so there is no nested ExtraData class here. A missing key
     * leaves the list null.
     */
    @SerializedName("ExtraData")
    private ArrayList<FamilyClaim>familyClaimArrayList;

    public ResFamilyHealthClaim(ArrayList<FamilyClaim> familyClaimArrayList) {
        this.familyClaimArrayList = familyClaimArrayList;
    }

    public ArrayList<FamilyClaim> getFamilyClaimArrayList() {
        return familyClaimArrayList;
    }

    public void setFamilyClaimArrayList(ArrayList<FamilyClaim> familyClaimArrayList) {
        this.familyClaimArrayList = familyClaimArrayList;
    }
}
