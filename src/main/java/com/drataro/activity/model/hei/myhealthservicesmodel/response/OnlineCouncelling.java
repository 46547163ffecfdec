package com.drataro.activity.model.hei.myhealthservicesmodel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineCouncelling {

@Expose
@SerializedName("key")
private String key;
/**
 * Typed as Object, so Gson fills it with whatever JSON shape "IV" holds, such as a string or a
 * map.
 */
@Expose
@SerializedName("IV")
private Object iV;

/**
*
* @return
* The key
*/
public String getKey() {
return key;
}

/**
*
* @param key
* The key
*/
public void setKey(String key) {
this.key = key;
}

/**
*
* @return
* The iV
*/
public Object getIV() {
return iV;
}

/**
*
* @param iV
* The IV
*/
public void setIV(Object iV) {
this.iV = iV;
}

}
