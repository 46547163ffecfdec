/*
 * A plain request body of three strings under fixed JSON keys, with no "info" header because it
 * does not extend BaseRequest. Its fields carry no @Expose, so a Gson instance set to exclude
 * fields without @Expose writes none of them.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request;

import com.google.gson.annotations.SerializedName;

public class DownloadCenterRequest {
    @SerializedName("Document_type")
    private  String documentType;


    @SerializedName("Product_type")
    private  String productType;

    @SerializedName("Product_code")
    private  String productCode;

    /**
     * All three arguments are Strings, so a swap compiles; no setter exists for reading values
     * back.
     */
    public DownloadCenterRequest(String documentType, String productType, String productCode) {
        this.documentType = documentType;
        this.productType = productType;
        this.productCode = productCode;
    }

    public  void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public  void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public  void setProductType(String productType) {
        this.productType = productType;
    }
}
