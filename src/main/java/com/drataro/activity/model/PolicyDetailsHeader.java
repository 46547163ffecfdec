/*
 * Pairs a section heading with its list of PolicyDetailsKeyValue rows and a flag saying whether
 * the section is expanded. The flag is flipped through setExpanded. The list is stored by
 * reference, so changes made to it from outside show through this object.
 */
package com.drataro.activity.model;

import java.util.ArrayList;

public class PolicyDetailsHeader {

    private String header;
    private boolean isExpanded;
    /**
     * The getter hands back this same list, not a copy, and the setter replaces the reference
     * outright.
     */
    private ArrayList<PolicyDetailsKeyValue> policyDetailsKeyValueArrayList;

    public PolicyDetailsHeader(String header, boolean isExpanded, ArrayList<PolicyDetailsKeyValue> policyDetailsKeyValueArrayList) {
        this.header = header;
        this.isExpanded = isExpanded;
        this.policyDetailsKeyValueArrayList = policyDetailsKeyValueArrayList;
    }

    public String getHeader() {
        return header;
    }

    public ArrayList<PolicyDetailsKeyValue> getPolicyDetailsKeyValueArrayList() {
        return policyDetailsKeyValueArrayList;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setPolicyDetailsKeyValueArrayList(ArrayList<PolicyDetailsKeyValue> policyDetailsKeyValueArrayList) {
        this.policyDetailsKeyValueArrayList = policyDetailsKeyValueArrayList;
    }
}
