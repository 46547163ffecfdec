/*
 * Builds the request objects the app sends to its server, with one static factory for each call.
 * Each factory creates a new request from the Context, passes the caller's values to one setter on
 * that request in a fixed order, and returns the request. Callers therefore never assemble these
 * types field by field. No method reads or writes shared state, and none needs another to have run
 * first. Apart from two fixed values in the vendor and doctor-list builders, arguments are not
 * checked or converted here, so nulls, empty Strings and out-of-range numbers reach the request as
 * the caller gave them.
 */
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
 * The class holds only static builders and a constant. Each call creates a fresh request with new,
 * so two callers never receive the same object from one of these methods.
 */
public class RequestUtils {

    private static final String TAG = "RequestUtils";


    /**
     * The constructor is private and empty, so the class cannot be instantiated and all access
     * goes through the static methods.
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
        // The credentials are attached after the request is built from the Context. userName and
        // password are both Strings and are passed in that order, so a swap at a call site still
        // compiles.
        LoginRequest loginRequest = new LoginRequest(context);
        loginRequest.setLoginDetails(userName, password);
        return loginRequest;

    }

    // Health city details
    public static CityRequest makeCityRequest(Context context, int stateId) {
        // stateId is the only value set. It is forwarded as is, so a zero or negative id is not
        // rejected here.
        CityRequest cityRequest = new CityRequest(context);
        cityRequest.setData(stateId);
        return cityRequest;
    }

    //Health Bank details
    public static BankRequest bankRequest(Context context, int memberId) {
        // This builder follows the same construct, set and return steps as the others, although
        // its name has no make prefix. memberId is the only value set on the request.
        BankRequest bankRequest = new BankRequest(context);
        bankRequest.setData(memberId);
        return bankRequest;
    }


    //Vendor search
    public static VendorDetailsRequest makeVendorNameRequest(Context context, String type, String name) {
        // type goes before name, and both are Strings, so the call site must keep that order
        // because the compiler cannot tell them apart.
        VendorDetailsRequest vendorDetailsRequest = new VendorDetailsRequest(context);
        vendorDetailsRequest.setData(type, name);
        return vendorDetailsRequest;
    }

    // Add vendor request, always sent with id 0
    public static AddVendorRequest addVendorRequest(Context context, int ID, String vendorName, String address1, String address2, String address3,
                                                    String pincode, int stateId, String state, int cityId, String city,
                                                    String vendorType, String location, String contactNo, String userId) {
        // A new AddVendorRequest is created for each call. The Context goes to its constructor,
        // and every other value goes through the single setData call below.
        AddVendorRequest addVendorRequest = new AddVendorRequest(context);
        // The remaining arguments go to setData in the same order as this method's parameters.
        // stateId and cityId are the only ints among them, so the compiler catches a misplaced
        // argument only for those two.
        addVendorRequest.setData(0, vendorName, address1, address2, address3, pincode, stateId, state,
                cityId, city, vendorType, location, contactNo, userId);
        return addVendorRequest;
    }

    // Add bank request
    public static BankDetailsRequest makeBankDetailsRequest(Context context, int id,int memberId, String policyNo, String emailId, String healthCardNo, String accountNo,
                                                            String bankName, String branchName, String ifscCode, String accountType) {
        // The ten values after the Context go to setData in parameter order. Eight of them,
        // policyNo through accountType, are Strings, so a swap such as bankName with branchName
        // compiles unnoticed.
        BankDetailsRequest bankDetailsRequest = new BankDetailsRequest(context);
        // id and memberId are both ints and go in that order; swapping them compiles without
        // warning.
        bankDetailsRequest.setData(id,memberId, policyNo, emailId, healthCardNo, accountNo, bankName, branchName, ifscCode, accountType);
        return bankDetailsRequest;
    }

    // Bill request
    public static UploadDocOpdReiRequest makeUploadBillRequest(Context context, int vendorId, String opdSubCat, String vendorName, String billNo,
                                                               String billAmount, String billDate, String userName, String healthCardNo,
                                                               String policyNo,String hcsId) {
        // vendorId is the only int. The other nine values are Strings, from opdSubCat to hcsId,
        // forwarded in parameter order.
        UploadDocOpdReiRequest uploadBillRequest = new UploadDocOpdReiRequest(context);
        // billAmount and billDate travel as Strings with no parsing here, so their format is
        // whatever the caller supplies.
        uploadBillRequest.setData(vendorId, opdSubCat, vendorName, billNo, billAmount, billDate, userName, healthCardNo, policyNo,hcsId);
        return uploadBillRequest;
    }

    // OTP request
    public static OtpSendRequest makeOtpSentRequest(Context context, String phone) {
        // The phone number goes through setOtpData rather than setData. It is passed exactly as
        // the caller formatted it, with no normalisation here.
        OtpSendRequest otpSendRequest = new OtpSendRequest(context);
        otpSendRequest.setOtpData(phone);
        return otpSendRequest;
    }

    //OPD HEALTH CARD DETAILS
    public static HealthCardRequest getOpdDetails(Context context, int memberId, String policyNo, String userName) {
        // memberId is an int, while policyNo and userName are Strings, forwarded in that order.
        HealthCardRequest healthCardRequest = new HealthCardRequest(context);
        healthCardRequest.setData(memberId, policyNo, userName);
        return healthCardRequest;
    }

    //OPD category request
    public static OPDCatRequest getOPDCatRequest(Context context, String userName, String policyNo, String healthCardNo) {
        // The three Strings go in the order userName, policyNo, healthCardNo.
        // opdClaimHistoryRequest takes the same three values in the same order but builds a
        // different request type.
        OPDCatRequest opdCatRequest = new OPDCatRequest(context);
        opdCatRequest.setData(userName, policyNo, healthCardNo);
        return opdCatRequest;
    }

    //OPD Claim history
    public static OPDClaimHistoryRequest opdClaimHistoryRequest(Context context, String userName, String policyNo, String healthCardNo) {
        // The argument list and order are the same as in getOPDCatRequest; only the request type
        // created here differs.
        OPDClaimHistoryRequest opdClaimHistoryRequest = new OPDClaimHistoryRequest(context);
        opdClaimHistoryRequest.setData(userName, policyNo, healthCardNo);
        return opdClaimHistoryRequest;
    }

    /**
     * Despite the set prefix, this is a builder like the others. It returns a new
     * OpdBalanceRequest filled through setOpdBalanceData with userName first, then healthCardNo.
     */
    public static OpdBalanceRequest setOpdBalanceData(Context context, String userName,String healthCardNo) {
        OpdBalanceRequest opdBalanceRequest = new OpdBalanceRequest(context);
        opdBalanceRequest.setOpdBalanceData(userName,healthCardNo);
        return opdBalanceRequest;
    }

    //profile picture request
    public static UploadProfilePicRequest uploadProfilePicRequest(Context context, int memberId) {
        // memberId is the only value set, passed as an int.
        UploadProfilePicRequest uploadProfilePicRequest = new UploadProfilePicRequest(context);
        uploadProfilePicRequest.setData(memberId);
        return uploadProfilePicRequest;
    }

    //Health Help Request
    public static HealthHelpRequest healthHelp(Context context, int memberId) {
        // This has the same shape as uploadProfilePicRequest: a single int memberId set on a new
        // request.
        HealthHelpRequest mHealthHelpRequest = new HealthHelpRequest(context);
        mHealthHelpRequest.setData(memberId);
        return mHealthHelpRequest;
    }

    //Get Medical Information Request
    public static GetMedicalInfoRequest getMedicalInfo(Context context, String userId, String memberId) {
        // Here both userId and memberId are Strings, whereas several other builders in this class
        // take memberId as an int. Callers must convert before calling.
        GetMedicalInfoRequest medicalInfoRequest = new GetMedicalInfoRequest(context);
        medicalInfoRequest.setData(userId, memberId);
        return medicalInfoRequest;
    }

    //Add Update Medical Details Request
    public static MedicalDetailsRequest addUpdateMedicalInfo(Context context, ArrayList<MedicalInformation> med_data) {
        // This method makes no copy of med_data and hands setDetails the same list reference the
        // caller passed.
        MedicalDetailsRequest medicalDetailsRequest = new MedicalDetailsRequest(context);
        medicalDetailsRequest.setDetails(med_data);
        return medicalDetailsRequest;
    }

     //Cancel Appointment Request
    public static CancelAppointmentRequest cancelAppointment(Context context, String appointmentId, int actionBy) {
        CancelAppointmentRequest cancelAppointment = new CancelAppointmentRequest(context);
        // appointmentId is a String and actionBy an int, in that order.
        cancelAppointment.setData(appointmentId, actionBy);
        return cancelAppointment;
    }

    //Dr. Request, the first value is always "all"
    public static DoctorListRequest getDoctorList(Context context, String fcmId, String city, String state, int specializationId, int start, int end,
                                                  String latitude,String longitude,String specializationName,int lastApi,int pageSize) {
        // specializationId, start and end are ints forwarded unchanged. latitude and longitude
        // arrive as Strings, so no numeric conversion or coordinate check happens here.
        DoctorListRequest dl = new DoctorListRequest(context);
        // The remaining arguments are forwarded in order. lastApi and pageSize get no bounds
        // check, so zero or negative values reach the request unchanged.
        dl.setDoctorData("all", city, state, specializationId, start, end, latitude,longitude,specializationName,lastApi,pageSize);
        return dl;
    }

    //Doctor Slots Request
    public static DoctorSlotRequest getDoctorSlots(Context context, int doctorId, int hospitalId, String slotDate) {
        // slotDate is a String passed after the two int ids, doctorId then hospitalId. Swapping
        // the two ids compiles without warning.
        DoctorSlotRequest ds = new DoctorSlotRequest(context);
        ds.setDoctorSlotData(doctorId, hospitalId, slotDate);
        return ds;
    }


    //Offer List Request
    public static OfferListRequest getOfferList(Context context,
                                                String city, String state, int start, int end,
                                                String categoryId) {
        OfferListRequest ol = new OfferListRequest(context);
        // start and end are the only ints; the three Strings must keep the city, state,
        // categoryId order.
        ol.setData(city, state, start, end, categoryId);
        return ol;
    }

    //Give Rating Request
    public static GiveRatingRequest giveRating(Context context,
                                               int id, String type, int rate
    ) {
        // id and rate are both ints on either side of the String type, so exchanging id and rate
        // at a call site still compiles.
        GiveRatingRequest ol = new GiveRatingRequest(context);
        // rate is forwarded without a range check.
        ol.setData(id, type, rate);
        return ol;
    }

    //Get Attended Doctor
    public static DoctorAttendedRequest getAttendedDoctor(Context context,
                                                          int memberId, int doctorId) {
        // DoctorAttendedRequest is imported from the response package, unlike most request types
        // built here. memberId goes before doctorId, and both are ints.
        DoctorAttendedRequest ol = new DoctorAttendedRequest(context);
        ol.setData(memberId, doctorId);
        return ol;
    }

    //Rate Doctor Request
    public static RateDoctorRequest rateDoctor(Context context, String appointmentId) {
        // appointmentId is the only value set. It is a String here, as it is in cancelAppointment.
        RateDoctorRequest rd = new RateDoctorRequest(context);
        rd.setData(appointmentId);
        return rd;
    }

    //Set Linked Status Request
    public static LinkedStatusRequest setLinkedStatus(Context context, String memberId,String healthCardNo) {
        // In this and the other wearable builders, memberId arrives as a String and is followed by
        // healthCardNo.
        LinkedStatusRequest rd = new LinkedStatusRequest(context);
        rd.setData(memberId,healthCardNo);
        return rd;
    }

    //Set Disclaimer Accept Request
    public static DisclaimerAcceptWearableRequest setDiscalimerAccept(Context context, String memberId,String healthCardNo, String isAccepted) {
        // isAccepted is a String rather than a boolean and is forwarded as given, after memberId
        // and healthCardNo.
        DisclaimerAcceptWearableRequest rd = new DisclaimerAcceptWearableRequest(context);
        rd.setData(memberId,healthCardNo,isAccepted);
        return rd;
    }

    //Set Link Wearable Request
    public static LinkWearableRequest setLinkWearable(Context context, String memberId, String healthCardNo, String deviceId, String wearableDeviceName, String wearableDeviceId, String linkedStatus,
                                                      String userAuthToken,String emailId,String clientId) {
        // Nine Strings, memberId through clientId, are forwarded in parameter order. Because they
        // all share one type, the compiler cannot catch a swap, including one between deviceId and
        // wearableDeviceId.
        LinkWearableRequest rd = new LinkWearableRequest(context);
        rd.setData(memberId,healthCardNo,deviceId,wearableDeviceName,wearableDeviceId,linkedStatus,userAuthToken,emailId,clientId);
        return rd;
    }

    //FCM
    public static NotificationRequest updateFcmToken(Context context, String fcmId){
        // The token is set through setToken. fcmId is forwarded as given, so a null or empty token
        // is not filtered out here.
        NotificationRequest request = new NotificationRequest(context);
        request.setToken(fcmId);
        return request;
    }

    //Get Sync Wearable data for Apollo
    public static GetSyncWearableDataForApolloRequest getSyncWearableDataForApollo(Context context, String memberId, String healthCardNo,
                                                                        String wearableDeviceName, String policyNumber, String policyStartDate, String policyEndDate, String startDate, String endDate) {
        // Eight Strings are forwarded in parameter order. The two policy dates come before
        // startDate and endDate, so passing the pairs the wrong way round compiles.
        GetSyncWearableDataForApolloRequest rd = new GetSyncWearableDataForApolloRequest(context);
        rd.setData(memberId,healthCardNo,wearableDeviceName,policyNumber,policyStartDate,policyEndDate,startDate,endDate);
        return rd;
    }

    //GetSync Wearable Data
    public static GetSyncWearableDataRequest getSyncWearableData(Context context, String memberId, String healthCardNo,
                String wearableDeviceName, String policyNumber, String policyStartDate, String policyEndDate, String startDate, String endDate) {
        // This uses the same parameters and setter order as getSyncWearableDataForApollo, but it
        // builds a GetSyncWearableDataRequest instead.
        GetSyncWearableDataRequest rd = new GetSyncWearableDataRequest(context);
        rd.setData(memberId,healthCardNo,wearableDeviceName,policyNumber,policyStartDate,policyEndDate,startDate,endDate);
        return rd;
    }

    //Active week detail
    public static GetSyncWearableDataRequest getActiveWeekDetail(Context context, String memberId, String healthCardNo,
                String wearableDeviceName, String policyNumber, String policyStartDate, String policyEndDate, String startDate, String endDate) {
        // The body is identical to getSyncWearableData: same request type, same values, same
        // order. The two methods therefore produce equivalent requests for equal arguments.
        GetSyncWearableDataRequest rd = new GetSyncWearableDataRequest(context);
        rd.setData(memberId,healthCardNo,wearableDeviceName,policyNumber,policyStartDate,policyEndDate,startDate,endDate);
        return rd;
    }

    //Sync Wearable data for Apollo request
    public static  SyncWearableForApolloDataRequest syncWearableDataForApollo(Context context, String memberId, String healthCardNo,
                                                                String deviceId, String wearableDeviceName, String wearableDeviceId,
                                                                String emailId, String policyNumber, String linkedStatus, String startDate
            , String endDate,String policyStartDate,String policyEndDate,List<WearableModelForApollo> dataValue){
        // In this sync request, policyStartDate and policyEndDate come after startDate and
        // endDate, the reverse of the two fetch builders above. emailId sits just before
        // policyNumber.
        SyncWearableForApolloDataRequest ol = new SyncWearableForApolloDataRequest(context);
        // dataValue goes last and is not copied by this method.
        ol.setData(memberId,healthCardNo,deviceId,wearableDeviceName,wearableDeviceId,emailId,policyNumber,linkedStatus,startDate,endDate,policyStartDate,policyEndDate,dataValue);
        return ol;

    }

    //Sync Wearable data request
    public static SyncWearableDataRequest syncWearableData(Context context, String memberId, String healthCardNo,
                                                           String deviceId, String wearableDeviceName, String wearableDeviceId,
                                                           String policyNumber, String linkedStatus, String startDate,
                                                           String endDate, List<WearableModelSyncToServer> dataValue) {
        // Unlike the Apollo variant, this request has no emailId or policy dates. Its list holds
        // WearableModelSyncToServer items and is passed as the last argument.
        SyncWearableDataRequest ro = new SyncWearableDataRequest(context);
        ro.setData(memberId, healthCardNo, deviceId, wearableDeviceName, wearableDeviceId,policyNumber,linkedStatus,startDate,endDate,dataValue);
        return ro;
    }

    //Set Wearable Discount Data Request
    public static WearableDiscountForApolloRequest getWearableDiscountData(Context context, String policyNumber, String healthCardNo,
                                                                           String memberId) {
        // The parameter order is policyNumber, healthCardNo, memberId, which is the reverse of the
        // memberId-first order in the other wearable builders. Callers copying an argument list
        // from one of those would compile with the values swapped.
        WearableDiscountForApolloRequest ro = new WearableDiscountForApolloRequest(context);
        ro.setData(policyNumber, healthCardNo,memberId);
        return ro;
    }

    //Give Appointment Rating Request
    public static GiveApointmentRatingRequest giveApointmentRating(Context context,
                                                                   int docId, int patientId,
                                                                   String appointmentId, String rating
    ) {
        // docId and patientId are ints, and appointmentId and rating are Strings. The rating here
        // is therefore not numeric, while giveRating takes an int rate.
        GiveApointmentRatingRequest ol = new GiveApointmentRatingRequest(context);
        ol.setData(docId, patientId, appointmentId, rating);
        return ol;
    }
    //VLCC Enquiry request
public static VLCCEnquiryRequest setVLCCEnquiryRequest(Context context, String firstName, String lastName,
                                                                           String mobileNo,
                                                                           String emailId, String enquiredFor,String languagePreferred,
                                                                           String leadStatus,String gender,String reqMsg) {
    // Nine Strings, firstName through reqMsg, are forwarded in parameter order, so the compiler
    // cannot detect a swap among them, such as mobileNo with emailId.
    VLCCEnquiryRequest ro = new VLCCEnquiryRequest(context);
    ro.setData(firstName, lastName,mobileNo,emailId,enquiredFor,languagePreferred,leadStatus,gender,reqMsg);
    return ro;
}
    //Customize your DietPlan request
    public static CustomizeDietPlanRequest customizeDietPlanRequest(
            Context context, String weight, String heightFeet, String heightInch,
            String gender, int age, String dietGoal, String activity
    ) {
        // weight, heightFeet and heightInch are Strings and are not parsed here, so a non-numeric
        // height or weight reaches the request unchanged.
        CustomizeDietPlanRequest ro = new CustomizeDietPlanRequest(context);
        // age is an int, while the other values are Strings.
        ro.setData(weight, heightFeet, heightInch, gender, age, dietGoal, activity);
        return ro;
    }

    //Diet Plan SubCategory Request
    public static DietPlanSubCategoriesRequest dietPlanSubCategories(Context context, String catId) {
        DietPlanSubCategoriesRequest ro = new DietPlanSubCategoriesRequest(context);
        // catId is a String here but an int in dietPlanSubCategoryContent.
        ro.setData(catId);
        return ro;
    }


    //Diet Plan SubCategory Content Request
    public static DietPlanSubCategoryContentRequest dietPlanSubCategoryContent(Context context, int catId, int subCatId) {
        // catId goes before subCatId, and both are ints, so exchanging them compiles.
        DietPlanSubCategoryContentRequest ro = new DietPlanSubCategoryContentRequest(context);
        ro.setData(catId, subCatId);
        return ro;
    }


    //Book appointment Fortis
    public static FortisBookAppRequest fortisBookAppRequest(Context context, int userId, int doctorId, int hospitalId, String gender,
                                                            String bookingDate, int slotId, String firstName, String lastName, String dob,
                                                            String mobileIsdCode, String mobileNo,String emailId,String city,String state,String country,
                                                            String emergencyContactNo
    ) {
        FortisBookAppRequest ro = new FortisBookAppRequest(context);
        // Sixteen arguments, twelve of them Strings, forwarded in parameter order. A swap among the
        // Strings or among the three leading ints compiles silently.
        ro.setData(userId, doctorId, hospitalId, gender, bookingDate, slotId, firstName, lastName, dob,mobileIsdCode,mobileNo,emailId,city,state,country,emergencyContactNo);
        return ro;
    }

    //FORTIS CANCEL APPOINTMENT REQUEST...
    public static FortisCancelAppRequest fortisCancelAppointment(Context context, String appointmentCode, int cancellationReason
    ) {
        // appointmentCode is a String and cancellationReason is an int, the same String-then-int
        // shape as cancelAppointment.
        FortisCancelAppRequest ro = new FortisCancelAppRequest(context);
        ro.setData(appointmentCode, cancellationReason);
        return ro;
    }

    //FORTIS DOCTOR SLOT REQUEST
    public static FortisDoctorSlotRequest fortisSlotRequest(Context context, int doctorId, int hospitalId, String appointmentDate,
                                                            String include, int page) {
        FortisDoctorSlotRequest ro = new FortisDoctorSlotRequest(context);
        // page goes last, after the String include, although it is an int like doctorId and
        // hospitalId.
        ro.setData(doctorId, hospitalId, appointmentDate, include, page);
        return ro;
    }

    //Booking history request
    public static BookingRequest getBookingHistory(Context context,
                                                   int memberId, int start, int maxResults,
                                                   String endDate, String startDate, String patientId,int page
    ) {
        // memberId, start and maxResults are ints in that order. endDate comes before startDate in
        // both the parameter list and the setData call, so callers must put endDate in the fourth
        // position.
        BookingRequest ro = new BookingRequest(context);
        // page is an int and goes last.
        ro.setData(memberId, start, maxResults, endDate, startDate, patientId,page);
        return ro;
    }

    //Pay Later
    public static PayLaterRequest payLater(Context context,
                                           int userId, int memberId, int doctorId, int slotId, String requestDate, int paymentModeId,
                                           VerifyOtpDetail verifyOtpDetail, OpdBalRequest opdBalRequest, String emailId, boolean opdBenefit
    ) {
        // The values go through setBookAppointmentData rather than setData. userId, memberId,
        // doctorId and slotId are four ints in a row, so any swap among them compiles, and
        // paymentModeId is a fifth int after requestDate.
        PayLaterRequest ro = new PayLaterRequest(context);
        // verifyOtpDetail and opdBalRequest are forwarded as objects without a null check in this
        // method; opdBenefit goes last.
        ro.setBookAppointmentData(userId, memberId, doctorId, slotId, requestDate, paymentModeId, verifyOtpDetail, opdBalRequest, emailId, opdBenefit);
        return ro;
    }

    public static AddPolicyRequest getAddPolicyRequest(Context context,String policyNo,String healthCardNo) {
       // Builds an AddPolicyRequest from policyNo and healthCardNo, in that order.
       AddPolicyRequest ro = new AddPolicyRequest(context);
        ro.setData(policyNo,healthCardNo);
        return ro;
    }

    //Add or update medical details
    public static AddUpdateMedicalDetailsRequest makeAddMedicalDetails(Context context, int id, String weight, String heightFeet,
                                                                       String heightInches, boolean diabetic, boolean hyperTens, int bloodGroup,
                                                                       boolean majorSurgery, String allergiesIds, String medications,
                                                                       String emergencyName, String emergencyPhone, int emergencyRelationship,
                                                                       String gender, String dob) {
        AddUpdateMedicalDetailsRequest ro = new AddUpdateMedicalDetailsRequest(context);
        // Fifteen arguments in parameter order. diabetic, hyperTens and majorSurgery are booleans
        // and id, bloodGroup and emergencyRelationship are ints, so a swap within either group
        // still compiles.
        ro.setMedicalDetails(id, weight, heightFeet, heightInches, diabetic, hyperTens, bloodGroup, majorSurgery, allergiesIds,
                medications, emergencyName, emergencyPhone, emergencyRelationship, gender, dob);
        return ro;
    }

    //Vaccination details
    public static VaccinationRequest addVaccinationDetails(Context context, String dob) {
        VaccinationRequest ro = new VaccinationRequest(context);
        // dob is a single String handed over unparsed.
        ro.setVaccinationData(dob);
        return ro;
    }

    //Login via health card
    public static LoginViaHealthCardRequest loginViaHealthCardRequest(Context context, String healthCardNo, String policyNo) {
        // healthCardNo comes before policyNo here, the reverse of getAddPolicyRequest, which takes
        // policyNo first.
        LoginViaHealthCardRequest ro = new LoginViaHealthCardRequest(context);
        ro.setData(healthCardNo, policyNo);
        return ro;
    }

    //Login via policy
    public static LoginViaPolicyRequest loginViaPolicyRequest(Context context, String policyNo) {
        // Only policyNo is set, whereas loginViaHealthCardRequest also passes a healthCardNo.
        LoginViaPolicyRequest ro = new LoginViaPolicyRequest(context);
        ro.setData(policyNo);
        return ro;
    }

}
