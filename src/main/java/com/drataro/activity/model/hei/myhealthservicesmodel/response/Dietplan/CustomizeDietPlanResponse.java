/*
 * Maps a JSON reply whose "data" object bundles a list of sub-category content entries with
 * category and sub-category ids and several text messages; each getter and setter here reads or
 * writes one field of that nested object.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomizeDietPlanResponse extends BaseResponse{

	@Expose
	@SerializedName("data")
	private Data data;

	/**
	 * Data has no setter of its own, so the accessors work only on the object built from the
	 * reply; if the reply lacked "data", every call throws NullPointerException.
	 */
	public class Data{

		@Expose
		@SerializedName("details")
		private List<DietPlanSubCategoryContentDetails> details = null;

		/**
		 * The ids are primitive ints, so a key missing from the JSON leaves them at 0 rather than
		 * null.
		 */
		@Expose
		@SerializedName("subCategoryId")
		private int subCategoryId;

		@Expose
		@SerializedName("description")
		private String description;

		@Expose
		@SerializedName("categoryId")
		private int categoryId;

		/**
		 * The text fields stay null when their keys are absent from the reply.
		 */
		@Expose
		@SerializedName("message")
		private String message;

		@Expose
		@SerializedName("appointmentmsg")
		private String appointmentmsg;

		@Expose
		@SerializedName("hhmessage")
		private String hhmessage;
	}

	/**
	 * @return the details
	 */
	public List<DietPlanSubCategoryContentDetails> getDetails() {
		return data.details;
	}

	public int getSubCategoryId() {
		return data.subCategoryId;
	}

	public String getAppointmentmsg() {
		return data.appointmentmsg;
	}

	public String getDescription() {
		return data.description;
	}

	public int getCategoryId() {
		return data.categoryId;
	}

	public String getMessage() {
		return data.message;
	}

	public String getHhmessage() { return data.hhmessage; }

	/**
	 * @param details the details to set
	 */
	public void setDetails(List<DietPlanSubCategoryContentDetails> details) {
		data.details = details;
	}

	public void setAppointmentmsg(String appointmentmsg) {
		data.appointmentmsg = appointmentmsg;
	}

	public void setSubCategoryId(int subCategoryId) {
		data.subCategoryId = subCategoryId;
	}

	public void setCategoryId(int categoryId) {
		data.categoryId = categoryId;
	}

	public void setDescription(String description) {
		data.description = description;
	}


	public void setMessage(String message) {
		data.message = message;
	}

	public void setHhmessage(String hhmessage) {
		data.hhmessage = hhmessage;
	}

}
