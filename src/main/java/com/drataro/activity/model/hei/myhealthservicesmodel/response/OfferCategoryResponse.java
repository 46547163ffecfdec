/*
 * Maps a JSON reply whose "data" object holds "categoryList", exposed as getDetails and setDetails
 * despite the different key name.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferCategoryResponse extends BaseResponse {
	
	@Expose
	@SerializedName("data")
	private Data data;

	public class Data{
		
		@Expose
		@SerializedName("categoryList")
        private List<OfferCategories> categoryList = null;

        private Data() {}
    }
	
	/**
	 * Returns null if the categoryList key was absent and throws NullPointerException if data
	 * itself was.
	 */
	public List<OfferCategories> getDetails() {
        return data.categoryList;
    }

    public void setDetails(List<OfferCategories> details) {
        data.categoryList = details;
    }

}
