/*
 * Wraps a reply whose "ExtraData" key holds a JSON array, which Gson turns straight into a list of
 * RenewalUrl entities; the getter returns that list unchanged, or null when the key is absent.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.roomdb.entity.RenewalUrl;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResRenewalUrl {

    @SerializedName("ExtraData")
    private ArrayList<RenewalUrl> renewalUrlArrayList;

    public ResRenewalUrl(ArrayList<RenewalUrl> renewalUrlArrayList) {
        this.renewalUrlArrayList = renewalUrlArrayList;
    }

    public ArrayList<RenewalUrl> getRenewalUrlArrayList() {
        return renewalUrlArrayList;
    }

    public void setRenewalUrlArrayList(ArrayList<RenewalUrl> renewalUrlArrayList) {
        this.renewalUrlArrayList = renewalUrlArrayList;
    }

}
