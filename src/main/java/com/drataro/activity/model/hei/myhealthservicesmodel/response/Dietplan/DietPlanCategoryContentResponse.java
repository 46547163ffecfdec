/*
 * Maps a JSON reply whose "data" object holds a list of category content entries together with a
 * diet name.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DietPlanCategoryContentResponse extends BaseResponse{

	@Expose
	@SerializedName("data")
	private Data data;

	public class Data{

		@Expose
		@SerializedName("details")
		private List<DietPlanCategoryContentDetails> details = null;

		/**
		 * The JSON key is the lowercase "dietname"; the field stays null when the reply omits it.
		 */
		@Expose
		@SerializedName("dietname")
		private String dietname;

		private Data() {}
	}

	/**
	 * @return the details
	 */
	public List<DietPlanCategoryContentDetails> getDetails() {
		return data.details;
	}

	/**
	 * Like every accessor here, this dereferences data and throws NullPointerException if the
	 * reply had no data object.
	 */
	public String getDietname() {
		return data.dietname;
	}

	/**
	 * @param details the details to set
	 */
	public void setDetails(List<DietPlanCategoryContentDetails> details) {
		data.details = details;
	}

	public void setDietname(String dietname) {
		data.dietname = dietname;
	}
}
