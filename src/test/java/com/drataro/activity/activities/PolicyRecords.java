/*
 * Builds the data set the policy-screen tests run against and logs the user in on it. start writes
 * the email and mobile into preferences, fills one JSON document with the three policy numbers,
 * dates from day, the mobile and the email, loads it into a StandInServer and opens a retail
 * session on its records. Dates are counted from today, so expiry checks see the same gaps on
 * every run; only the health policy's end date is set by the caller. policy reads one policy entry
 * back from the returned server's records, so it can only be used after start.
 */
package com.drataro.activity.activities;

import com.drataro.activity.Sessions;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.core.prefs.AppPreferences;
import stubs.server.Records;
import stubs.server.StandInServer;

/**
 * What the stand-in server holds for the policy screens' tests: a retail user with a car, a
 * health and a group policy linked to him, the health card's TPA, a download center, a proposal
 * and the group policy's login and claim forms.
 */
final class PolicyRecords {

    /**
     * These constants appear both in the JSON that start writes and in the lookups tests make, so
     * the two sides stay in step when one of them changes.
     */
    static final String EMAIL = "user@example.com";
    static final String MOBILE = "9000000001";
    static final String MOTOR_NO = "3001000000000001";
    static final String HEALTH_NO = "2856000000000002";
    static final String GROUP_NO = "GP-4455";

    private PolicyRecords() {
    }

    /** A date that many days from today, as the server writes dates. */
    static String day(int fromToday) {
        // Calendar.getInstance uses the default time zone; adding to DAY_OF_YEAR carries over
        // month and year ends, so 5 days from the 30th of the last month lands on the 4th of the
        // first month of the next year.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, fromToday);
        // dd/MM/yyyy zero-pads day and month, so day 4 of month 1 becomes 04/01 followed by the
        // four-digit year. A new formatter is made on each call, so no formatter state is shared
        // between callers.
        return new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
    }

    /** The server with the health policy ending in healthEndsIn days, the user logged in. */
    static StandInServer start(int healthEndsIn) throws Exception {
        // The preferences are written before the server and session exist, so any screen that
        // reads the email or mobile at start finds them.
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", EMAIL);
        AppPreferences.INSTANCE.put("mobile", MOBILE);
        // String.formatted fills positional specifiers: %1$s motor number, %2$s health number,
        // %3$s group number, %4$s the date 100 days ago, %5$s 265 days ahead, %6$s healthEndsIn
        // days ahead, %7$s mobile, %8$s email. Positional indices let one value repeat; for
        // example %2$s also keys the health card, the proposal and a link. The motor and group
        // policies run from day -100 to day 265, so they span 365 days. The <v1> to <v3> markers
        // are not format specifiers and pass through unchanged, while any literal percent sign
        // added to this JSON would have to be written as %%.
        StandInServer server = StandInServer.start(Records.of("""
                {"policies": [
                  {"PolicyNo": "%1$s", "Product": "MOTOR", "ProductName": "Private Car", "ProductType": "PRIVATE CAR",
                   "ProductCode": "2311", "StartDate": "%4$s", "EndDate": "%5$s", "Name": "A Holder", "MobileNo": "%7$s",
                   "NetPremium": "12000", "VehicleRegNo": "MH01AB1234", "Type": "",
                   "VehicleDetails": {"EngineNo": "ENG-77", "ChassisNo": "CH-88", "CC": "1197", "CarMake": "Maker",
                     "CarModel": "Hatch", "VehicleRegNo": "MH01AB1234"}},
                  {"PolicyNo": "%2$s", "Product": "NON-MOTOR", "ProductName": "Health Suraksha", "ProductType": "HEALTH",
                   "ProductCode": "2856", "StartDate": "%4$s", "EndDate": "%6$s", "Name": "A Holder", "MobileNo": "%7$s",
                   "NetPremium": "9000", "Type": "",
                   "NonMotorPolicyDetails": {"PolSystemProductCode": "2856", "PremiumPaidOn": "%4$s", "SumInsured": "500000", "PlanName": "Gold",
                     "RemainderDays": "", "HealthCardtype": "", "ProductType": "HEALTH", "TravelDay": "", "DepartureDate": "",
                     "ArrivalDate": "", "BalSumInsured": "500000", "IsHCSEnabled": "N"},
                   "ProposerDetails": {"Name": "A Holder", "Email": "%8$s", "MobileNo": "%7$s", "TelePhoneNo": "",
                     "DateOfBirth": "01/01/1980", "Gender": "M", "Address": "1 Road", "City": "Pune", "State": "MH",
                     "Pincode": "411001", "ExistingAilments": "", "OfficeTelephoneNo": "", "OverseasTelephoneNo": "",
                     "PhysicianName": "", "PhysicianContactNo": "", "DeclinedMedinsurance": ""},
                   "InsuredDetails": [
                     {"InsuredFirstName": "Asha", "InsuredLastName": "Holder", "InsuredBirthDate": "01/01/1980", "Gender": "F",
                      "InsuredRelationship": "Self", "NomineeName": "Ravi", "NomineeRelationship": "Spouse", "CB_AMOUNT": "0"},
                     {"InsuredFirstName": "Ravi", "InsuredLastName": "Holder", "InsuredBirthDate": "02/02/1978", "Gender": "M",
                      "InsuredRelationship": "Spouse", "NomineeName": "Asha", "NomineeRelationship": "Spouse", "CB_AMOUNT": "0"}],
                   "CoverageDetails": [
                     {"CoverageName": "Hospitalisation", "Key_Name": "Sum insured", "Value": "500000"},
                     {"CoverageName": "Forms", "Key_Name": "For claim and proposal forms click here", "Value": ""}]},
                  {"PolicyNo": "%3$s", "Product": "CORPORATE", "ProductName": "Group Health", "ProductType": "CORPORATE",
                   "ProductCode": "9001", "StartDate": "%4$s", "EndDate": "%5$s", "MobileNo": "%7$s", "Type": "",
                   "CorporateUserId": "crp.user/E100", "Password": "secret"}],
                 "linkedPolicies": [
                   {"PolicyNo": "%1$s", "EmailId": "%8$s", "MobileNo": "%7$s"},
                   {"PolicyNo": "%2$s", "EmailId": "%8$s", "MobileNo": "%7$s"},
                   {"PolicyNo": "%3$s", "EmailId": "%8$s", "MobileNo": "%7$s"}],
                 "healthCards": [{"PolicyNo": "%2$s", "TPA_Name": "Care TPA", "TPA_Toll_freeno": "1800 000 111",
                   "TPA_Website": "www.tpa.example", "Terms": "<p>Cashless at network hospitals</p>"}],
                 "downloadCenter": [
                   {"Product_code": "2856", "Name": "Claim Form", "URL": "https://www.insurer.example/DownloadCenter/ClaimForm.pdf"},
                   {"Product_code": "2311", "Name": "Motor Claim Form", "URL": "https://www.insurer.example/DownloadCenter/Motor.pdf"}],
                 "proposals": [{"ProposalNumber": "PR-1001", "ApplicationNumber": "AP-2002", "Status": "3",
                   "Description": "Policy Issued", "PolicyNo": "%2$s", "Message": "Your policy kit is on its way."}],
                 "corporateUsers": [{"LoginId": "crp.user", "Password": "secret"}],
                 "corporatePolicies": [{"LoginId": "crp.user",
                   "PersonalDetails": {"First_Name": "Meera", "Last_Name": "Rao", "Gender": "F", "Date_Of_Birth": "03/03/1985",
                     "Address_1": "2 Lane", "State": "MH", "City": "Mumbai", "Pin_Code": "400001", "Mobile_No": "9000000003",
                     "Email": "meera@corp.example"},
                   "PolicyDetails": {"POLICYNO": "%3$s", "EMPID": "E100", "POLICYSTARTDATE": "%4$s", "POLICYENDDATE": "%5$s",
                     "GROUPNAME": "Corp Group Health", "EMP_HEALTHCARDNO": "HC-9"},
                   "InsuredDetails": [{"HEALTHCARDNO": "HC-9", "FIRSTNAME": "Meera", "LASTNAME": "Rao", "DOB": "03/03/1985",
                     "RELATION": "Self", "GENDER": "F"}]}],
                 "claimForms": [{"PolicyNo": "%3$s", "FormName": "Reimbursement Claim Form",
                   "URL": "https://www.insurer.example/DownloadCenter/Reimbursement.pdf"}],
                 "renewalUrls": [{"Product": "NON-MOTOR", "Url": "https://renew.insurer.example/renew?email=<v1>&policy=<v2>&p=<v3>"}]}
                """.formatted(MOTOR_NO, HEALTH_NO, GROUP_NO, day(-100), day(265), day(healthEndsIn), MOBILE, EMAIL)));
        // The session is opened only after the records are loaded, and it uses the same email and
        // mobile that the linked policies carry.
        Sessions.retail(server.records, EMAIL, MOBILE);
        return server;
    }

    /** A policy as the dashboard stored it from the server's linked list. */
    static MyPolicies policy(StandInServer server, String policyNo) {
        // records.find picks the policies entry whose PolicyNo equals policyNo, and Gson maps its
        // keys onto MyPolicies by field name; Gson ignores keys that match no field. For example,
        // policy(server, HEALTH_NO) returns the Health Suraksha entry with its EndDate set by
        // healthEndsIn.
        return new Gson().fromJson(server.records.find("policies", "PolicyNo", policyNo), MyPolicies.class);
    }
}
