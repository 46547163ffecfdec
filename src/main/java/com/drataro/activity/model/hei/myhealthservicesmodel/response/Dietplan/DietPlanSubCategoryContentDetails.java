/*
 * Holds one sub-category content entry read from JSON: a title, a description, a list of plan
 * details and a checked flag. Lists of it are carried by both CustomizeDietPlanResponse and
 * DietPlanSubCategoryContentResponse, and it implements Serializable so it can pass through Java
 * serialization.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DietPlanSubCategoryContentDetails implements Serializable {
 

@Expose
@SerializedName("title")
private String title;
@Expose
@SerializedName("description")
private String description;
@Expose
@SerializedName("planDetails")
private List<PlanDetail> planDetails = null;
/**
 * A Boolean wrapper, so the flag is null when the JSON has no "ischecked" key; unboxing the result
 * of getChecked into a boolean then throws NullPointerException.
 */
@Expose
@SerializedName("ischecked")
private Boolean ischecked;

/**
* 
* @return
* The title
*/
public String getTitle() {
return title;
}

/**
* 
* @param title
* The title
*/
public void setTitle(String title) {
this.title = title;
}

/**
* 
* @return
* The description
*/
public String getDescription() {
return description;
}

/**
* 
* @param description
* The description
*/
public void setDescription(String description) {
this.description = description;
}

/**
* 
* @return
* The planDetails
*/
public List<PlanDetail> getPlanDetails() {
return planDetails;
}

/**
* 
* @param planDetails
* The planDetails
*/
public void setPlanDetails(List<PlanDetail> planDetails) {
this.planDetails = planDetails;
}


	public Boolean getChecked() {
		return ischecked;
	}

	/**
	 * The accessors are named getChecked and setChecked while the field and JSON key stay
	 * "ischecked".
	 */
	public void setChecked(Boolean aBoolean) {
		this.ischecked=aBoolean;
	}

}
