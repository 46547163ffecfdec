/*
 * Declares Retrofit POST endpoints that upload OPD reimbursement documents, download a diet plan
 * file and upload a profile picture, each asking for a JSON Accept header. downloadDietPlan is
 * marked @Streaming, so the body is not buffered in memory and the caller must read and close the
 * ResponseBody itself.
 */
package com.drataro.hei.retrofit

import com.drataro.activity.model.hei.myhealthservicesmodel.request.Dietplan.DietPlanSubCategoryContentRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD.UpdateChallengesResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.profile.UploadProfilePicResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming

interface APIService {

    /**
     * Sends each element of files as its own multipart part, followed by a RequestBody part named
     * details; the caller builds both, including their content types.
     */
    @POST("opd/uploadDocForOpdReimbursment")
    @Multipart
    @Headers("Accept: application/json")
    fun submitOpdRequest(
        @Part files: Array<MultipartBody.Part>,
        @Part("details") request: RequestBody
    ): Call<UpdateChallengesResponse?>?


    @Streaming
    @POST("factory/downloadDietPlan")
    @Headers("Accept: application/json")
    fun downloadDietPlan(@Body APIReq: DietPlanSubCategoryContentRequest): Call<ResponseBody?>

    /**
     * Sends one image part with the same kind of details part; the nullable Call return type means
     * callers must check for null before enqueueing.
     */
    @Multipart
    @POST("factory/uploadProfilePic")
    @Headers("Accept: application/json")
   fun updateProfilePic(
        @Part profilePic : MultipartBody.Part,
        @Part("details") details:RequestBody):Call<UploadProfilePicResponse?>?

}
