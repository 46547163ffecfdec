/*
 * Maps a JSON reply whose "data" object holds a list of activity details, beside the info and
 * status from BaseResponse.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityResponse extends BaseResponse {

	@Expose
	@SerializedName("data")
	private Data data;

	public class Data{

		@Expose
		@SerializedName("details")
		private List<ActivityDetails> details = null;




	}
	/**
	 * @return the details
	 */
	public List<ActivityDetails> getDetails() {
		// Returns the list object held in data rather than a copy, so changes to it show in this
		// response; throws NullPointerException when data is null.
		return data.details;
	}

	/**
	 * @param details the details to set
	 */
	public void setDetails(List<ActivityDetails> details) {
		data.details = details;
	}
}
