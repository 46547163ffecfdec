/*
 * Maps a JSON reply whose "data" object holds a list of diet plan sub-categories, reached through
 * a flat getter and setter.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DietPlanSubCategoriesResponse extends BaseResponse {

	@Expose
	@SerializedName("data")
	private Data data;

	public class Data{

		@Expose
		@SerializedName("details")
		private List<DietPlanSubCategoriesDetails> details = null;

		private Data() {}
	}
	/**
	 * @return the details
	 */
	public List<DietPlanSubCategoriesDetails> getDetails() {
		// Returns the list object itself, not a copy; null if the details key was absent,
		// NullPointerException if data was.
		return data.details;
	}

	/**
	 * @param details the details to set
	 */
	public void setDetails(List<DietPlanSubCategoriesDetails> details) {
		data.details = details;
	}
}
