package com.drataro.activity.model.hei.myhealthservicesmodel.response;

import com.drataro.activity.model.hei.myhealthservicesmodel.requestmodel.Info;
import com.drataro.activity.model.hei.myhealthservicesmodel.responsemodel.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * BaseResponse 
 */
public class BaseResponse {
    
    /**
     * Every subclass inherits these two blocks, so "info" and "status" are read at the top level
     * beside each subclass's own "data".
     */
    @Expose
	@SerializedName("info")
	private Info info;
    @Expose
	@SerializedName("status")
	private Status status;
	
	
	/**
	 * @return the info
	 */
	public Info getInfo() {
		return info;
	}
	/**
	 * @param info the info to set
	 */
	public void setInfo(Info info) {
		this.info = info;
	}
	/**
	 * @return the status
	 */
	public Status getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(Status status) {
		this.status = status;
	}
    
    
    
}
