/*
 * Models a response in which "ExtraData" is itself a JSON array of DownloadClaimForm objects, with
 * no wrapping object around it.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.DownloadClaimForm;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ResDownloadForms {
    /**
     * Because the key maps straight to a list, a response with an object under "ExtraData" would
     * not fit this field.
     */
    @SerializedName("ExtraData")
    private ArrayList<DownloadClaimForm>downloadClaimFormArrayList;

    public ResDownloadForms(ArrayList<DownloadClaimForm> downloadClaimFormArrayList) {
        this.downloadClaimFormArrayList = downloadClaimFormArrayList;
    }

    public ArrayList<DownloadClaimForm> getDownloadClaimFormArrayList() {
        return downloadClaimFormArrayList;
    }

    public void setDownloadClaimFormArrayList(ArrayList<DownloadClaimForm> downloadClaimFormArrayList) {
        this.downloadClaimFormArrayList = downloadClaimFormArrayList;
    }
}
