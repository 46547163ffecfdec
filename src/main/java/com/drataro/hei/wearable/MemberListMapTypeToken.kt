/*
 * Gson type token that captures the generic map of string keys to member lists, so deserialization
 * keeps the element type.
 */
package com.drataro.hei.wearable

import com.google.gson.reflect.TypeToken
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.GetSyncWearableApolloResponse

class MemberListMapTypeToken : TypeToken<HashMap<String, List<GetSyncWearableApolloResponse.MemberList>>>()
