/*
 * Maps a JSON reply whose "data" object carries city details and a total count; the flat accessors
 * below read and write straight through that nested object.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityListingResponse extends BaseResponse {
	
	@Expose
	@SerializedName("data")
	private Data data;

	public class Data{
		
		@Expose
		@SerializedName("details")
		private List<CityDetail> details = null;
		@Expose
		@SerializedName("totalCount")
		private int totalCount;

		private Data() {}
	}

	
	/**
	 * Each accessor needs data to have been filled by deserialization, since no code here assigns
	 * it; otherwise data is null and the call throws NullPointerException.
	 */
	public List<CityDetail> getDetails() {
		return data.details;
	}
	public int getTotalCount() {
		return data.totalCount;
	}

	/**
	 * @param details the details to set
	 */
	public void setDetails(List<CityDetail> details) {
		data.details = details;
	}
	/**
	 * @param totalCount the totalCount to set
	 */
	public void setTotalCount(int totalCount) {
		data.totalCount = totalCount;
	}
	
	
}
