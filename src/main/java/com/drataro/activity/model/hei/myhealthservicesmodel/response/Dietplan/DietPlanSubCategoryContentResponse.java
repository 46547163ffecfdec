/*
 * Maps a JSON reply whose "data" object holds a list of sub-category content entries, the same
 * entry type CustomizeDietPlanResponse carries.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DietPlanSubCategoryContentResponse extends BaseResponse{

	@Expose
	@SerializedName("data")
	private Data data;

	public class Data{

		@Expose
		@SerializedName("details")
		private List<DietPlanSubCategoryContentDetails> details = null;

		private Data() {}
	}
	/**
	 * @return the details
	 */
	public List<DietPlanSubCategoryContentDetails> getDetails() {
		// Reads through data, so it throws NullPointerException when the reply had no data object;
		// a missing details key gives null.
		return data.details;
	}

	/**
	 * @param details the details to set
	 */
	public void setDetails(List<DietPlanSubCategoryContentDetails> details) {
		data.details = details;
	}
}
