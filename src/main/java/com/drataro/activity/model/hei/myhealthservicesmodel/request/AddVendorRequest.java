/*
 * Builds the body for adding a vendor: the BaseRequest constructor fills the "info" header from
 * the device and stored preferences, and this class adds a "data" object with the vendor's
 * details. Callers construct the request and then call setData once, which overwrites all fourteen
 * vendor fields together.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddVendorRequest extends BaseRequest {
    /**
     * The field initializer runs right after the superclass constructor, so data is non-null by
     * the time any method of this instance is called.
     */
    @Expose
    @SerializedName("data")
    private Data data=new Data();


    public AddVendorRequest(Context mcontext){
        super(mcontext);
    }

    /**
     * The parameter order differs from the field order in Data, and many adjacent parameters are
     * Strings, so swapped arguments compile without warning.
     */
    public void setData(int  id,String vendorName,String address1,String address2,String address3,String pincode,int stateId,String
            state,int cityId,String city,String vendorType,String location,String contactNo,String userid){

        if(data!=null){
            data.id=id;
            data.vendorName=vendorName;
            data.address1=address1;
            data.address2=address2;
            data.address3=address3;
            data.pincode=pincode;
            data.stateId=stateId;
            data.state=state;
            data.cityId=cityId;
            data.city=city;
            data.vendorType=vendorType;
            data.location=location;
            data.contactNo=contactNo;
            data.userid=userid;
        }
    }

    /**
     * A non-static inner class with a private constructor, so only AddVendorRequest can create
     * one, and each instance belongs to its enclosing request.
     */
    public class Data {


        @Expose
        @SerializedName("city")
        private String city;
        /**
         * The int fields default to 0 when setData is never called, and Gson writes that 0 rather
         * than leaving the key out.
         */
        @Expose
        @SerializedName("cityId")
        private int cityId;
        @Expose
        @SerializedName("state")
        private String state;

        @Expose
        @SerializedName("stateId")
        private int  stateId;
        @Expose
        @SerializedName("id")
        private int id;
        @Expose
        @SerializedName("address1")
        private String address1;
        @Expose
        @SerializedName("address2")
        private String address2;
        @Expose
        @SerializedName("address3")
        private String address3;
        @Expose
        @SerializedName("vendorName")
        private String vendorName;
        @Expose
        @SerializedName("location")
        private String location;
        @Expose
        @SerializedName("vendorType")
        private String vendorType;
        @Expose
        @SerializedName("contactNo")
        private String contactNo;
        @Expose
        @SerializedName("pincode")
        private String pincode;
        @Expose
        @SerializedName("userid")
        private String userid;

        private Data() {}
    }
}
