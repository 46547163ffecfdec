package com.drataro.activity.model.hei.myhealthservicesmodel.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request and response info block. Each field maps to the JSON key in its SerializedName. Expose
 * only matters when Gson is built to exclude fields that lack it.
 */
public class Info {

@Expose
@SerializedName("deviceManufacturer")
private String deviceManufacturer;
/**
 * This is a primitive, so a missing or null "isGuest" reads as false, and serialization always
 * writes a value.
 */
@Expose
@SerializedName("isGuest")
private boolean isGuest;
/**
 * This is a primitive int, so an absent "memberId" reads as 0. A number outside int range fails to
 * parse.
 */
@Expose
@SerializedName("memberId")
private int memberId;
@Expose
@SerializedName("sessionId")
private String sessionId;
@Expose
@SerializedName("source")
private String source;
/**
 * Kept as the raw string the server sends; nothing in this class parses it as a time.
 */
@Expose
@SerializedName("serverSyncTime")
private String serverSyncTime;
@Expose
@SerializedName("deviceModel")
private String deviceModel;
@Expose
@SerializedName("platform")
private String platform;
@Expose
@SerializedName("deviceId")
private String deviceId;
@Expose
@SerializedName("osVersion")
private String osVersion;
@Expose
@SerializedName("appVersion")
private String appVersion;

/**
*
* @return
* The deviceManufacturer
*/
public String getDeviceManufacturer() {
return deviceManufacturer;
}

/**
*
* @param deviceManufacturer
* The deviceManufacturer
*/
public void setDeviceManufacturer(String deviceManufacturer) {
this.deviceManufacturer = deviceManufacturer;
}

/**
*
* @return
* The isGuest
*/
public boolean getIsGuest() {
return isGuest;
}

/**
*
* @param isGuest
* The isGuest
*/
public void setIsGuest(boolean isGuest) {
this.isGuest = isGuest;
}

/**
*
* @return
* The memberId
*/
public int getMemberId() {
return memberId;
}

/**
*
* @param memberId
* The memberId
*/
public void setMemberId(int memberId) {
this.memberId = memberId;
}

/**
*
* @return
* The sessionId
*/
public String getSessionId() {
return sessionId;
}

/**
*
* @param sessionId
* The sessionId
*/
public void setSessionId(String sessionId) {
this.sessionId = sessionId;
}

/**
*
* @return
* The source
*/
public String getSource() {
return source;
}

/**
*
* @param source
* The source
*/
public void setSource(String source) {
this.source = source;
}

/**
*
* @return
* The serverSyncTime
*/
public String getServerSyncTime() {
return serverSyncTime;
}

/**
*
* @param serverSyncTime
* The serverSyncTime
*/
public void setServerSyncTime(String serverSyncTime) {
this.serverSyncTime = serverSyncTime;
}

/**
*
* @return
* The deviceModel
*/
public String getDeviceModel() {
return deviceModel;
}

/**
*
* @param deviceModel
* The deviceModel
*/
public void setDeviceModel(String deviceModel) {
this.deviceModel = deviceModel;
}

/**
*
* @return
* The platform
*/
public String getPlatform() {
return platform;
}

/**
*
* @param platform
* The platform
*/
public void setPlatform(String platform) {
this.platform = platform;
}

/**
*
* @return
* The deviceId
*/
public String getDeviceId() {
return deviceId;
}

/**
*
* @param deviceId
* The deviceId
*/
public void setDeviceId(String deviceId) {
this.deviceId = deviceId;
}

/**
*
* @return
* The osVersion
*/
public String getOsVersion() {
return osVersion;
}

/**
*
* @param osVersion
* The osVersion
*/
public void setOsVersion(String osVersion) {
this.osVersion = osVersion;
}

/**
*
* @return
* The appVersion
*/
public String getAppVersion() {
return appVersion;
}

/**
*
* @param appVersion
* The appVersion
*/
public void setAppVersion(String appVersion) {
this.appVersion = appVersion;
}

}
