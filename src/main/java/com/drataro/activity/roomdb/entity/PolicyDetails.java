/*
 * Maps one Room row of the policy_detail table, keyed by policy number, holding product name,
 * product type, an optional product code and a policy detail string. Room reads and writes rows
 * through the getters and setters. The constructor fills every column except product_code, which
 * stays null until setProductCode is called.
 */
package com.drataro.activity.roomdb.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "policy_detail")
public class PolicyDetails {
    /**
     * Policy number is the primary key, so each row has a distinct value and it must not be null.
     */
    @PrimaryKey
    @NonNull
    private String policyNo;
    @ColumnInfo(name = "product_code")
    private String productCode;
    @ColumnInfo(name = "product")
    private String product;
    @ColumnInfo(name = "product_type")
    private String productType;
    /**
     * Kept as one text value in the policy_detail column; this class never parses it.
     */
    @ColumnInfo(name = "policy_detail")
    private String policyDetailJson;

    public PolicyDetails(@NonNull String policyNo, String product,String productType, String policyDetailJson) {
        this.policyNo=policyNo;
        this.product = product;
        this.productType=productType;
        this.policyDetailJson = policyDetailJson;
    }

    public String getPolicyDetailJson() {
        return policyDetailJson;
    }

    @NonNull
    public String getPolicyNo() {
        return policyNo;
    }

    public String getProduct() {
        return product;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductType() {
        return productType;
    }

    public void setPolicyDetailJson(String policyDetailJson) {
        this.policyDetailJson = policyDetailJson;
    }

    public void setPolicyNo(@NonNull String policyNo) {
        this.policyNo = policyNo;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
