package com.drataro.activity.model.hei.myhealthservicesmodel.request;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.BookingRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.CancelAppointmentRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.DoctorListRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.DoctorSlotRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.FortisBookAppRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.FortisCancelAppRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.FortisDoctorSlotRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.GiveApointmentRatingRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.GiveRatingRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.OpdBalRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.OpdBalanceRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.OtpSendRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.PayLaterRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.RateDoctorRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.VLCCEnquiryRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.VerifyOtpDetail;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.Dietplan.CustomizeDietPlanRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.Dietplan.DietPlanSubCategoriesRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.Dietplan.DietPlanSubCategoryContentRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD.AddPolicyRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD.BankDetailsRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD.BankRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD.CityRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD.HealthCardRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD.OPDCatRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD.OPDClaimHistoryRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD.UploadDocOpdReiRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD.VendorDetailsRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.Profile.GetMedicalInfoRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.Profile.HealthHelpRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.Profile.MedicalDetailsRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.Profile.UploadProfilePicRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.insured.LoginViaHealthCardRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.insured.LoginViaPolicyRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.notifications.NotificationRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.vaccination.VaccinationRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.DisclaimerAcceptWearableRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.GetSyncWearableDataForApolloRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.GetSyncWearableDataRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.LinkWearableRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.LinkedStatusRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.SyncWearableDataRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.SyncWearableForApolloDataRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.WearableDiscountForApolloRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.DoctorAttendedRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.profile.AddUpdateMedicalDetailsRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.profile.MedicalInformation;
import com.drataro.hei.wearable.WearableModelSyncToServer;
import com.drataro.hei.wearable.stayactive.WearableModelForApollo;

import java.util.ArrayList;
import java.util.List;

/**
 * Static factory for the app's request objects. Each builder creates the request with the given
 * Context, fills it through one setter and returns it. No argument is checked, trimmed or
 * converted here, so null, empty or out-of-range values reach the request exactly as passed.
 */
public class RequestUtils {

    private static final String TAG = "RequestUtils";


    /**
     * Private so the class is never instantiated; every member is static.
     */
    private RequestUtils() {
    }

    //Common request
    public static BaseRequest makeCommonRequest(Context context) {
        // The only builder that calls no setter, so the request carries only what the
        // BaseRequest constructor takes from the Context.
        return new BaseRequest(context);
    }

    //Login request
    public static LoginRequest makeLoginRequest(String userName, String password, Context context) {
        LoginRequest loginRequest = new LoginRequest(context);
        // Username comes before password; both are Strings, so swapping them at a call site still
        // compiles.
        loginRequest.setLoginDetails(userName, password);
        return loginRequest;

    }

    // Health city details
    public static CityRequest makeCityRequest(Context context, int stateId) {
        CityRequest cityRequest = new CityRequest(context);
        cityRequest.setData(stateId);
        return cityRequest;
    }

    //Health Bank details
    public static BankRequest bankRequest(Context context, int stateId) {
        BankRequest bankRequest = new BankRequest(context);
        // The int named stateId is what BankRequest.setData receives; its meaning is set by
        // BankRequest.
        bankRequest.setData(stateId);
        return bankRequest;
    }


    //Vendor search
    public static VendorDetailsRequest makeVendorNameRequest(Context context, String city, String vendorName) {
        VendorDetailsRequest vendorDetailsRequest = new VendorDetailsRequest(context);
        vendorDetailsRequest.setData(city, vendorName);
        return vendorDetailsRequest;
    }

    // Add vendor request, always sent with id 0
    public static AddVendorRequest addVendorRequest(Context context, int ID, String vendorId, String vendorName, String vendorState, String vendorCity,
                                                    String vendorPinNo, int vendorStateId, String vendorAddress, int vendorCityId, String vendorPhNo,
                                                    String vendorEmail, String vendorGstNo, String vendorPanNo, String accountNumber) {
        AddVendorRequest addVendorRequest = new AddVendorRequest(context);
        // The remaining arguments go to setData in the same order as this method's parameters.
        // vendorStateId and vendorCityId are the only ints among them, so the compiler catches a
        // misplaced argument only for those two.
        addVendorRequest.setData(0, vendorId, vendorName, vendorState, vendorCity, vendorPinNo, vendorStateId, vendorAddress,
                vendorCityId, vendorPhNo, vendorEmail, vendorGstNo, vendorPanNo, accountNumber);
        return addVendorRequest;
    }

    // Add bank request
    public static BankDetailsRequest makeBankDetailsRequest(Context context, int userId,int bankId, String accountNumber, String accountType, String ifscCode, String branchname,
                                                            String accountHname, String bankmicr, String branchcity, String branchstate) {
        BankDetailsRequest bankDetailsRequest = new BankDetailsRequest(context);
        // userId and bankId are both ints and go in that order; swapping them compiles without
        // warning.
        bankDetailsRequest.setData(userId,bankId, accountNumber, accountType, ifscCode, branchname, accountHname, bankmicr, branchcity, branchstate);
        return bankDetailsRequest;
    }

    // Bill request
    public static UploadDocOpdReiRequest makeUploadBillRequest(Context context, int id, String bp_vendor_id, String bill_no, String invoice_date,
                                                               String total_amount, String FileToUpload, String FileName, String OpdReiID,
                                                               String amount_claimed,String patiant_type) {
        UploadDocOpdReiRequest uploadProfilePicRequest = new UploadDocOpdReiRequest(context);
        // Amounts and the invoice date travel as Strings with no parsing here, so their format is
        // whatever the caller supplies.
        uploadProfilePicRequest.setData(id, bp_vendor_id, bill_no, invoice_date, total_amount, FileToUpload, FileName, OpdReiID, amount_claimed,patiant_type);
        return uploadProfilePicRequest;
    }

    // OTP request
    public static OtpSendRequest makeOtpSentRequest(Context context, String phone) {
        OtpSendRequest otpSendRequest = new OtpSendRequest(context);
        otpSendRequest.setOtpData(phone);
        return otpSendRequest;
    }

    //OPD HEALTH CARD DETAILS
    public static HealthCardRequest getOpdDetails(Context context, int userId, String ald, String policyNo) {
        HealthCardRequest healthCardRequest = new HealthCardRequest(context);
        // userId is an int here, while getOPDCatRequest and opdClaimHistoryRequest take it as a
        // String.
        healthCardRequest.setData(userId, ald, policyNo);
        return healthCardRequest;
    }

    //OPD category request
    public static OPDCatRequest getOPDCatRequest(Context context, String userId, String policyNo, String policyType) {
        OPDCatRequest opdCatRequest = new OPDCatRequest(context);
        opdCatRequest.setData(userId, policyNo, policyType);
        return opdCatRequest;
    }

    //OPD Claim history
    public static OPDClaimHistoryRequest opdClaimHistoryRequest(Context context, String userType, String policyNo, String userId) {
        OPDClaimHistoryRequest opdClaimHistoryRequest = new OPDClaimHistoryRequest(context);
        // The argument order is userType, policyNo, userId, with userId last, unlike most builders
        // in this class.
        opdClaimHistoryRequest.setData(userType, policyNo, userId);
        return opdClaimHistoryRequest;
    }

    public static OpdBalanceRequest setOpdBalanceData(Context context, String userId,String orderId) {
        // Despite the set prefix, this builds and returns a new request on every call;
        // RequestUtils stores nothing.
        OpdBalanceRequest balRes = new OpdBalanceRequest(context);
        balRes.setOpdBalanceData(userId,orderId);
        return balRes;
    }

    //profile picture request
    public static UploadProfilePicRequest uploadProfilePicRequest(Context context, int userId) {
        UploadProfilePicRequest uploadProfilePicRequest = new UploadProfilePicRequest(context);
        uploadProfilePicRequest.setData(userId);
        return uploadProfilePicRequest;
    }

    //Health Help Request
    public static HealthHelpRequest healthHelp(Context context, int userId) {
        HealthHelpRequest mHealthHelpRequest = new HealthHelpRequest(context);
        mHealthHelpRequest.setData(userId);
        return mHealthHelpRequest;
    }

    //Get Medical Information Request
    public static GetMedicalInfoRequest getMedicalInfo(Context context, String unique_id, String order_id) {
        GetMedicalInfoRequest InfoRequest = new GetMedicalInfoRequest(context);
        InfoRequest.setData(unique_id, order_id);
        return InfoRequest;
    }

    //Add Update Medical Details Request
    public static MedicalDetailsRequest addUpdateMedicalInfo(Context context, ArrayList<MedicalInformation> med_data) {
        MedicalDetailsRequest InfoRequest = new MedicalDetailsRequest(context);
        // This method hands over the caller's list reference without copying it.
        InfoRequest.setBloodBankData(med_data);
        return InfoRequest;
    }

     //Cancel Appointment Request
    public static CancelAppointmentRequest cancelAppointment(Context context, String instaId, int prId) {
        CancelAppointmentRequest cancelAppointment = new CancelAppointmentRequest(context);
        // instaId is a String and prId an int, in that order.
        cancelAppointment.setData(instaId, prId);
        return cancelAppointment;
    }

    //Dr. Request, the first value is always "all"
    public static DoctorListRequest getDoctorList(Context context, String fcmId, String packageId, String planId, int speciality, int hospitalId, int providerId,
                                                  String sourceUrl,String deviceId,String planType,int pageNo,int rowsPerPage) {
        DoctorListRequest dl = new DoctorListRequest(context);
        // The remaining arguments are forwarded in order. pageNo and rowsPerPage get no bounds
        // check, so zero or negative values reach the request unchanged.
        dl.setDoctorData("all", packageId, planId, speciality, hospitalId, providerId, sourceUrl,deviceId,planType,pageNo,rowsPerPage);
        return dl;
    }

    //Doctor Slots Request
    public static DoctorSlotRequest getDoctorSlots(Context context, int providerId, int doctorId, String date) {
        DoctorSlotRequest ds = new DoctorSlotRequest(context);
        // The date is a String passed as is; its expected format is decided by DoctorSlotRequest,
        // not here.
        ds.setDoctorSlotData(providerId, doctorId, date);
        return ds;
    }


    //Offer List Request
    public static OfferListRequest getOfferList(Context context,
                                                String fcmId, String promoCodeId, int category, int specialization,
                                                String city) {
        OfferListRequest ol = new OfferListRequest(context);
        // category and specialization are the only ints; the three Strings must keep the fcmId,
        // promoCodeId, city order.
        ol.setData(fcmId, promoCodeId, category, specialization, city);
        return ol;
    }

    //Give Rating Request
    public static GiveRatingRequest giveRating(Context context,
                                               int doctorId, String comment, int ratingValue
    ) {
        GiveRatingRequest ol = new GiveRatingRequest(context);
        // ratingValue is forwarded without a range check.
        ol.setData(doctorId, comment, ratingValue);
        return ol;
    }

    //Get Attended Doctor
    public static DoctorAttendedRequest getAttendedDoctor(Context context,
                                                          int uniqueId, int prId) {
        DoctorAttendedRequest ol = new DoctorAttendedRequest(context);
        // uniqueId is an int here, while rateDoctor and most other builders take it as a String.
        ol.setData(uniqueId, prId);
        return ol;
    }

    //Rate Doctor Request
    public static RateDoctorRequest rateDoctor(Context context, String uniqueId) {
        RateDoctorRequest rd = new RateDoctorRequest(context);
        rd.setData(uniqueId);
        return rd;
    }

    //Set Linked Status Request
    public static LinkedStatusRequest setLinkedStatus(Context context, String uniqueId,String deviceId) {
        LinkedStatusRequest rd = new LinkedStatusRequest(context);
        rd.setData(uniqueId,deviceId);
        return rd;
    }

    //Set Disclaimer Accept Request
    public static DisclaimerAcceptWearableRequest setDiscalimerAccept(Context context, String uniqueId,String deviceId, String isAccepted) {
        DisclaimerAcceptWearableRequest rd = new DisclaimerAcceptWearableRequest(context);
        // isAccepted is a String rather than a boolean and is passed unchanged.
        rd.setData(uniqueId,deviceId,isAccepted);
        return rd;
    }

    //Set Link Wearable Request
    public static LinkWearableRequest setLinkWearable(Context context, String userId, String uniqueId, String broadcastId, String manufacture, String model, String fullModel,
                                                      String androidVersion,String name,String address) {
        LinkWearableRequest rd = new LinkWearableRequest(context);
        // Nine Strings in a row; the order must match setData exactly, because the compiler cannot
        // catch a swap.
        rd.setData(userId,uniqueId,broadcastId,manufacture,model,fullModel,androidVersion,name,address);
        return rd;
    }

    //FCM
    public static NotificationRequest updateFcmToken(Context context, String fcmId){
        NotificationRequest request = new NotificationRequest(context);
        request.setToken(fcmId);
        return request;
    }

    //Get Sync Wearable data for Apollo
    public static GetSyncWearableDataForApolloRequest getSyncWearableDataForApollo(Context context, String uniqueId, String date,
                                                                        String deviceId, String deviceType, String appVersion, String versionCode, String defaultFormat, String appVersionCode) {
        GetSyncWearableDataForApolloRequest rd = new GetSyncWearableDataForApolloRequest(context);
        // Same eight fields in the same order as getSyncWearableData, but written into the Apollo
        // request type.
        rd.setData(uniqueId,date,deviceId,deviceType,appVersion,versionCode,defaultFormat,appVersionCode);
        return rd;
    }

    //GetSync Wearable Data
    public static GetSyncWearableDataRequest getSyncWearableData(Context context, String uniqueId, String date,
                String deviceId, String deviceType, String appVersion, String versionCode, String defaultFormat, String appVersionCode) {
        GetSyncWearableDataRequest rd = new GetSyncWearableDataRequest(context);
        rd.setData(uniqueId,date,deviceId,deviceType,appVersion,versionCode,defaultFormat,appVersionCode);
        return rd;
    }

    //Active week detail
    public static GetSyncWearableDataRequest getActiveWeekDetail(Context context, String uniqueId, String date,
                String deviceId, String deviceType, String appVersion, String versionCode, String defaultFormat, String appVersionCode) {
        GetSyncWearableDataRequest rd = new GetSyncWearableDataRequest(context);
        // Identical to getSyncWearableData: same request type, same fields and same order, so both
        // produce equivalent requests for equal arguments.
        rd.setData(uniqueId,date,deviceId,deviceType,appVersion,versionCode,defaultFormat,appVersionCode);
        return rd;
    }

    //Sync Wearable data for Apollo request
    public static  SyncWearableForApolloDataRequest syncWearableDataForApollo(Context context, String userId, String fcmId,
                                                                String providerId, String policyNo, String date,
                                                                String day_idx, String syncData, String hbr, String weight
            , String height,String bmi,String bmr,List<WearableModelForApollo> list){
        SyncWearableForApolloDataRequest ol = new SyncWearableForApolloDataRequest(context);
        // height, weight, bmi and bmr are Strings and are not derived from one another here. The
        // list goes last and is not copied by this method.
        ol.setData(userId,fcmId,providerId,policyNo,date,day_idx,syncData,hbr,weight,height,bmi,bmr,list);
        return ol;

    }

    //Sync Wearable data request
    public static SyncWearableDataRequest syncWearableData(Context context, String userId, String fcmId,
                                                           String providerId, String policyNo, String date,
                                                           String hour, String minute, String second,
                                                           String sessionOnOff, List<WearableModelSyncToServer> list) {
        SyncWearableDataRequest ro = new SyncWearableDataRequest(context);
        // date, hour, minute and second are separate Strings and are not combined or validated
        // here.
        ro.setData(userId, fcmId, providerId, policyNo, date,hour,minute,second,sessionOnOff,list);
        return ro;
    }

    //Set Wearable Discount Data Request
    public static WearableDiscountForApolloRequest getWearableDiscountData(Context context, String userId, String fcmId,
                                                                           String providerId) {
        WearableDiscountForApolloRequest ro = new WearableDiscountForApolloRequest(context);
        ro.setData(userId, fcmId,providerId);
        return ro;
    }

    //Give Appointment Rating Request
    public static GiveApointmentRatingRequest giveApointmentRating(Context context,
                                                                   int providerId, int rating,
                                                                   String comment, String hospitalCode
    ) {
        GiveApointmentRatingRequest ol = new GiveApointmentRatingRequest(context);
        // rating is forwarded without a range check; hospitalCode is a String here, but an int in
        // getBookingHistory and payLater.
        ol.setData(providerId, rating, comment, hospitalCode);
        return ol;
    }
    //VLCC Enquiry request
public static VLCCEnquiryRequest setVLCCEnquiryRequest(Context context, String packageId, String providerId,
                                                                           String mobile,
                                                                           String email, String uniqueId,String ald,
                                                                           String fname,String lname,String age) {
    VLCCEnquiryRequest ro = new VLCCEnquiryRequest(context);
    // age is a String and is forwarded without parsing.
    ro.setData(packageId, providerId,mobile,email,uniqueId,ald,fname,lname,age);
    return ro;
}
    //Customize your DietPlan request
    public static CustomizeDietPlanRequest customizeDietPlanRequest(
            Context context, String providerId, String utoken, String ald,
            String height, int weight, String bmi, String bmr
    ) {
        CustomizeDietPlanRequest ro = new CustomizeDietPlanRequest(context);
        // weight is an int, while height, bmi and bmr are Strings. bmi and bmr are not computed
        // from height and weight here, so the caller keeps the four values consistent.
        ro.setData(providerId, utoken, ald, height, weight, bmi, bmr);
        return ro;
    }

    //Diet Plan SubCategory Request
    public static DietPlanSubCategoriesRequest dietPlanSubCategories(Context context, String healthTagId) {
        DietPlanSubCategoriesRequest ro = new DietPlanSubCategoriesRequest(context);
        // healthTagId is a String here but an int in dietPlanSubCategoryContent.
        ro.setData(healthTagId);
        return ro;
    }


    //Diet Plan SubCategory Content Request
    public static DietPlanSubCategoryContentRequest dietPlanSubCategoryContent(Context context, int healthTagId, int dietSubCategoryId) {
        DietPlanSubCategoryContentRequest ro = new DietPlanSubCategoryContentRequest(context);
        ro.setData(healthTagId, dietSubCategoryId);
        return ro;
    }


    //Book appointment Fortis
    public static FortisBookAppRequest fortisBookAppRequest(Context context, int doctorId, int specialityId, int hospitalId, String date,
                                                            String monRem, int appId, String ald, String ptype, String oguid,
                                                            String fname, String lname,String gender,String age,String rating,String ratingComment,
                                                            String mobile
    ) {
        FortisBookAppRequest ro = new FortisBookAppRequest(context);
        // Sixteen arguments, ten of them Strings, forwarded in parameter order. A swap among the
        // Strings or among the three leading ints compiles silently.
        ro.setData(doctorId, specialityId, hospitalId, date, monRem, appId, ald, ptype, oguid,fname,lname,gender,age,rating,ratingComment,mobile);
        return ro;
    }

    //FORTIS CANCEL APPOINTMENT REQUEST...
    public static FortisCancelAppRequest fortisCancelAppointment(Context context, String uniqueId, int appId
    ) {
        FortisCancelAppRequest ro = new FortisCancelAppRequest(context);
        ro.setData(uniqueId, appId);
        return ro;
    }

    //FORTIS DOCTOR SLOT REQUEST
    public static FortisDoctorSlotRequest fortisSlotRequest(Context context, int docId, int specId, String ptype,
                                                            String appDate, int spId) {
        FortisDoctorSlotRequest ro = new FortisDoctorSlotRequest(context);
        // spId goes last, after the String date, although it is an int like docId and specId.
        ro.setData(docId, specId, ptype, appDate, spId);
        return ro;
    }

    //Booking history request
    public static BookingRequest getBookingHistory(Context context,
                                                   int uniqueId, int providerId, int type,
                                                   String ald, String policyNo, String installmentId,int hospitalCode
    ) {
        BookingRequest ro = new BookingRequest(context);
        // hospitalCode is an int and goes last.
        ro.setData(uniqueId, providerId, type, ald, policyNo, installmentId,hospitalCode);
        return ro;
    }

    //Pay Later
    public static PayLaterRequest payLater(Context context,
                                           int pId, int docId, int slotId, int uniqueId, String appDate, int hospitalCode,
                                           VerifyOtpDetail verifyOtpDetail, OpdBalRequest opdBalRequest, String additionalInfo, boolean isSwasthCare
    ) {
        PayLaterRequest ro = new PayLaterRequest(context);
        // verifyOtpDetail and opdBalRequest are forwarded as objects without a null check in this
        // method; isSwasthCare goes last.
        ro.setBookAppointmentData(pId, docId, slotId, uniqueId, appDate, hospitalCode, verifyOtpDetail, opdBalRequest, additionalInfo, isSwasthCare);
        return ro;
    }

    public static AddPolicyRequest getAddPolicyRequest(Context context,String uniqueId,String policyNo) {
       // Builds an AddPolicyRequest from uniqueId and policyNo, in that order.
       AddPolicyRequest ro = new AddPolicyRequest(context);
        ro.setData(uniqueId,policyNo);
        return ro;
    }

    //Add or update medical details
    public static AddUpdateMedicalDetailsRequest makeAddMedicalDetails(Context context, int userId, String bloodGroup, String height,
                                                                       String weight, boolean isSmoker, boolean isDrinker, int memberId,
                                                                       boolean hasAllergy, String allergies, String medications,
                                                                       String conditions, String surgeries, int relationId,
                                                                       String dob, String gender) {
        AddUpdateMedicalDetailsRequest ro = new AddUpdateMedicalDetailsRequest(context);
        // Fifteen arguments in parameter order. isSmoker, isDrinker and hasAllergy are booleans
        // and userId, memberId and relationId are ints, so a swap within either group still
        // compiles.
        ro.setMedicalDetails(userId, bloodGroup, height, weight, isSmoker, isDrinker, memberId, hasAllergy, allergies,
                medications, conditions, surgeries, relationId, dob, gender);
        return ro;
    }

    //Vaccination details
    public static VaccinationRequest addVaccinationDetails(Context context, String vaccinationData) {
        VaccinationRequest ro = new VaccinationRequest(context);
        // vaccinationData is a single String handed over unparsed.
        ro.setVaccinationData(vaccinationData);
        return ro;
    }

    //Login via health card
    public static LoginViaHealthCardRequest loginViaHealthCardRequest(Context context, String healthCardNo, String dob) {
        LoginViaHealthCardRequest ro = new LoginViaHealthCardRequest(context);
        // dob is a String; its format is decided by LoginViaHealthCardRequest.
        ro.setData(healthCardNo, dob);
        return ro;
    }

    //Login via policy
    public static LoginViaPolicyRequest loginViaPolicyRequest(Context context, String policyNo) {
        LoginViaPolicyRequest ro = new LoginViaPolicyRequest(context);
        ro.setData(policyNo);
        return ro;
    }

}
