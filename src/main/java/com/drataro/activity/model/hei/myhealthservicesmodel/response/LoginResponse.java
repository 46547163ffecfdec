/*
 * Maps a login reply whose "data" object carries the user info, reached through the getter and
 * setter below.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response;

import com.drataro.activity.model.hei.myhealthservicesmodel.responsemodel.UserInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {
	
	@Expose
	@SerializedName("data")
	private Data data;

	/**
	 * @return the userinfo
	 */
	public UserInfo getUserInfo() {
		return data.userInfo;
	}

	/**
	 * @param userinfo the userinfo to set
	 */
	public void setUserInfo(UserInfo userinfo) {
		// Replaces the user info inside the existing data object; it cannot create one, so it
		// throws NullPointerException when data is null.
		data.userInfo = userinfo;
	}
	
	public class Data{
		
		@Expose
		@SerializedName("userInfo")
		private UserInfo userInfo;

		private Data() {}
	}
}
