/*
 * Wraps a reply whose ExtraData object carries linked policies under "LinkedPolicy", and converts
 * policy numbers on read: the getter passes each number that looks encrypted through
 * publicKeyEncryptor.decrypt before returning the list.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.safescore.publicKeyEncryptor;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

public class ResMyPolicy {

    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResMyPolicy(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    public class ExtraData {

        @SerializedName("LinkedPolicy")
        private ArrayList<MyPolicies> myPoliciesArrayList;

        public ExtraData(ArrayList<MyPolicies> myPoliciesArrayList) {
            this.myPoliciesArrayList = myPoliciesArrayList;
        }

        /**
         * Builds a new list that holds the same MyPolicies objects, so each decrypted number is
         * also written back into the stored entries; the stored list and every policy number must
         * be non-null, or iteration and contains throw.
         */
        public ArrayList<MyPolicies> getMyPoliciesArrayList() {
            ArrayList<MyPolicies> myPoliciesArrayList = new ArrayList<MyPolicies>();
            MyPolicies myPolicies;
            for (Iterator iterator = this.myPoliciesArrayList.iterator(); iterator.hasNext(); ) {
                myPolicies = (MyPolicies) iterator.next();
                // A number containing "+" or "=" is treated as ciphertext and replaced; for
                // example "ABC+d==" is decrypted, while "12345" has neither character and is kept
                // as it is.
                if (myPolicies.getPolicyNo().contains("+") || myPolicies.getPolicyNo().contains("=") || myPolicies.getPolicyNo().endsWith("=")) {
                    myPolicies.setPolicyNo(publicKeyEncryptor.decrypt(myPolicies.getPolicyNo()));
                }
                myPoliciesArrayList.add(myPolicies);
            }
            return myPoliciesArrayList;
        }

        public void setMyPoliciesArrayList(ArrayList<MyPolicies> myPoliciesArrayList) {
            this.myPoliciesArrayList = myPoliciesArrayList;
        }

    }

}
