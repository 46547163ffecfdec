package com.drataro.hei.activities;

import static com.drataro.hei.activities.WellScreens.dialogWith;
import static com.drataro.hei.activities.WellScreens.field;
import static com.drataro.hei.activities.WellScreens.rows;
import static com.drataro.hei.activities.WellScreens.snackbar;
import static com.drataro.hei.activities.WellScreens.started;
import static com.drataro.hei.activities.WellScreens.text;
import static com.drataro.hei.activities.WellScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import app.core.util.SessionStore;
import stubs.server.Protocol;
import stubs.server.Records;
import stubs.server.StandInServer;

/** Book appointment: specialization, city and doctor, slot, OTP and payment, then the bookings. */
@RunWith(RobolectricTestRunner.class)
public class BookAppointmentTest {

    /**
     * One policy number is shared by the member JSON, the OPD account and the chooseMember call,
     * so all three refer to the same policy.
     */
    static final String POLICY = "2805100012345678";
    /**
     * Evaluated once when the class loads; the slots, Fortis slots and the pending request are
     * dated with it so they fall on the day the screens open.
     */
    static final String TODAY = LocalDate.now().toString();
    /**
     * The member id 11 and mobile 9876543210 are what the tests later look up appointments, OTPs
     * and enquiries by; ispolicyholder 0 sends the confirm straight to the OTP dialog, and one
     * test sets it to 1 to get the pay dialog instead.
     */
    static final String MEMBER = "{\"policyNo\": \"" + POLICY + "\", \"id\": 11, \"firstName\": \"Ravi\", \"lastName\": \"Kumar\","
            + " \"gender\": \"Male\", \"dob\": \"1985-04-12\", \"emailId\": \"ravi@example.com\", \"mobileNo\": \"9876543210\","
            + " \"healthCardNo\": \"HC-11\", \"isOPDEnable\": true, \"ispolicyholder\": 0}";
    /**
     * Doctor 501 books through the regular slot screen (apitype 1); its fees 800 and
     * discountedfees 600 are what the bookings list shows, and 600 is also what the OPD balance is
     * charged.
     */
    static final String DOCTOR = "{\"id\": 501, \"name\": \"Dr. Asha Rao\", \"address\": \"12 MG Road\", \"landmark\": \"Near Park\","
            + " \"city\": \"Pune\", \"pincode\": \"411001\", \"specilization\": \"Cardiology\", \"specializationId\": 3, \"apitype\": 1,"
            + " \"customerrating\": \"4.5\", \"fees\": \"800\", \"discountedfees\": \"600\", \"hospitalid\": 7,"
            + " \"contactno\": \"02011112222\", \"latilude\": \"18.52\", \"longitude\": \"73.85\", \"expiryHours\": \"24\"}";
    /**
     * One city with three Cardiology doctors, so the list reports 3 results: row 0 is doctor 501,
     * row 1 the Fortis entry (apitype 2) with its own fortisSlots, row 2 the wellness partner
     * (apitype 4) with no slots. Slot 9001 is free and 9002 already taken; the OPD account holds
     * 5000 of a 10000 limit.
     */
    static final String RECORDS = "{\"cities\": [{\"CityName\": \"Pune\", \"StateName\": \"Maharashtra\"}],"
            + " \"specializations\": [{\"id\": 3, \"name\": \"Cardiology\"}, {\"id\": 4, \"name\": \"Dermatology\"}],"
            + " \"doctors\": [" + DOCTOR + ","
            + "  {\"id\": 502, \"name\": \"Fortis Pune\", \"address\": \"Kalyani Nagar\", \"city\": \"Pune\", \"pincode\": \"411006\","
            + "   \"specilization\": \"Cardiology\", \"specializationId\": 3, \"apitype\": 2, \"fees\": \"1000\", \"hospitalid\": 31},"
            + "  {\"id\": 503, \"name\": \"VLCC Wellness\", \"address\": \"Baner Road\", \"city\": \"Pune\", \"pincode\": \"411045\","
            + "   \"specilization\": \"Cardiology\", \"specializationId\": 3, \"apitype\": 4}],"
            + " \"slots\": [{\"id\": 9001, \"doctorid\": 501, \"slotdate\": \"" + TODAY + "\", \"starttime\": \"10:00\", \"endtime\": \"10:15\","
            + "   \"isavailable\": true, \"vendorId\": \"V-7\"},"
            + "  {\"id\": 9002, \"doctorid\": 501, \"slotdate\": \"" + TODAY + "\", \"starttime\": \"10:15\", \"endtime\": \"10:30\","
            + "   \"isavailable\": false, \"vendorId\": \"V-7\"}],"
            + " \"fortisSlots\": [{\"id\": 77, \"doctor_id\": 502, \"appointment_date\": \"" + TODAY + "\", \"starttime\": \"16:00\", \"endtime\": \"16:20\"}],"
            + " \"opdAccounts\": [{\"healthCardNo\": \"HC-11\", \"policyNo\": \"" + POLICY + "\", \"balance\": \"5000\", \"limit\": \"10000\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void chooseMember() throws Exception {
        // A new server for each test, so records one test changes never reach the next.
        server = StandInServer.start(Records.of(RECORDS));
        // Stores the member and policy as the current selection before any screen reads it.
        WellScreens.chooseMember(app, server.records, JsonParser.parseString(MEMBER).getAsJsonObject(), POLICY);
    }

    @After
    public void stop() {
        server.close();
    }

    private Intent pickCardiology() {
        // setup() takes the activity through create, start and resume, which begins the
        // specialization load.
        ActBookAppointmentFetchCategory categories = Robolectric.buildActivity(ActBookAppointmentFetchCategory.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.rvBookAppCate);
        // The adapter is set only once the specializations arrive, so a non-null adapter marks the
        // end of the load.
        waitFor("the specializations", () -> list.getAdapter() != null);
        ((EditText) categories.findViewById(R.id.edtSearchCategories)).setText("CARD");
        // With "CARD" typed, only Cardiology of the two seeded specializations may remain, which
        // also asserts that the filter ignores case.
        List<View> rows = rows(list);
        assertEquals(1, rows.size());
        assertEquals("Cardiology", text(rows.get(0), R.id.txtTitle));
        rows.get(0).performClick();
        // The intent this tap started is the one the doctor list screen is built from.
        return shadowOf(categories).getNextStartedActivity();
    }

    /** Picks Pune in the city list and returns the doctors it shows. */
    private static RecyclerView showDoctors(ActBookAppointmentGetDoctorList doctors) {
        // Polls the screen's private cityNames list through reflection; a failed lookup is
        // rethrown as AssertionError so it fails the test.
        waitFor("the cities", () -> {
            try {
                return !((List<?>) field(doctors, "cityNames")).isEmpty();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // The city field opens a dialog holding the city list; its first and only row is Pune.
        doctors.findViewById(R.id.llCity).performClick();
        rows(dialogWith(R.id.rvCities).findViewById(R.id.rvCities)).get(0).findViewById(R.id.llMain).performClick();
        RecyclerView list = doctors.findViewById(R.id.rvBookAppCate);
        waitFor("the doctors", () -> list.getAdapter() != null);
        // All three seeded doctors are Cardiology in Pune, hence 3.
        assertEquals("3 Cardiology near you", text(doctors, R.id.tvResultCount));
        return list;
    }

    /** Taps the doctor of the row and returns the screen the tap starts. */
    private static Intent pickDoctor(ActBookAppointmentGetDoctorList doctors, int row) {
        rows(showDoctors(doctors)).get(row).performClick();
        // A one-element array because the lambda can write into a captured array but not reassign
        // a local; the poll stores the started intent while it checks it.
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = started(doctors)) != null);
        return next[0];
    }

    private ActBookAppointmentGetDoctorSlots openSlots() {
        ActBookAppointmentGetDoctorList doctors = Robolectric.buildActivity(ActBookAppointmentGetDoctorList.class, pickCardiology()).setup().get();
        // Row 0 is doctor 501, whose tap opens the slot screen.
        return Robolectric.buildActivity(ActBookAppointmentGetDoctorSlots.class, pickDoctor(doctors, 0)).setup().get();
    }

    /** Taps the first slot of the day and confirms it. */
    private static void confirmFirstSlot(ActBookAppointmentGetDoctorSlots slots) {
        RecyclerView grid = slots.findViewById(R.id.rvTimeSlot);
        waitFor("the slots", () -> grid.getAdapter() != null);
        List<View> rows = rows(grid);
        // Row 0 is slot 9001 (isavailable true) and row 1 is slot 9002 (isavailable false).
        assertTrue(rows.get(0).findViewById(R.id.tvTimeSlot).isEnabled());
        assertFalse("a taken slot can't be picked", rows.get(1).findViewById(R.id.tvTimeSlot).isEnabled());
        rows.get(0).findViewById(R.id.tvTimeSlot).performClick();
        Dialog confirm = dialogWith(R.id.btnConfirmApp);
        // Formats today with the default locale in the pattern the dialog text is expected to use,
        // so the whole sentence compares equal.
        String day = LocalDate.now().format(DateTimeFormatter.ofPattern("EEE, MMM d, yyyy", Locale.getDefault()));
        assertEquals("Confirm your Appointment with Dr. Asha Rao On " + day + " @ 10:00-10:15", text(confirm.findViewById(android.R.id.content), R.id.tvDescription));
        confirm.findViewById(R.id.btnConfirmApp).performClick();
    }

    private void enterOtp(String otp) {
        Dialog dialog = dialogWith(R.id.txtPinEntry);
        // Of 9876543210 only the last two digits stay readable; the other eight are masked.
        assertEquals("XXXXXXXX10", text(dialog.findViewById(android.R.id.content), R.id.tvPhoneNumber));
        ((EditText) dialog.findViewById(R.id.txtPinEntry)).setText(otp);
        dialog.findViewById(R.id.btnSubmitCode).performClick();
    }

    private String sentOtp() {
        // The server keeps each sent code in appointmentOtps under the mobile number, so the test
        // reads the code back rather than receiving a message.
        waitFor("the OTP", () -> server.records.find("appointmentOtps", "mobileNo", "9876543210") != null);
        return Protocol.text(server.records.find("appointmentOtps", "mobileNo", "9876543210"), "otp");
    }

    @Test
    public void booksADoctorsSlotPayingLaterAndCancelsItFromTheBookings() {
        ActBookAppointmentGetDoctorSlots slots = openSlots();
        // Waits for the doctor's details to load before a slot is confirmed.
        waitFor("the doctor", () -> text(slots, R.id.tvDoctorName).equals("Dr. Asha Rao"));
        confirmFirstSlot(slots);
        enterOtp(sentOtp());
        // The slot screen finishing marks the end of a successful booking.
        waitFor("the booking", slots::isFinishing);
        assertEquals("Appointment Booked successfully.", snackbar(slots));
        JsonObject appointment = server.records.find("appointments", "memberid", "11");
        assertEquals("Pending", Protocol.text(appointment, "status"));
        assertEquals("Pay later", Protocol.text(appointment, "paymentMode"));
        // Booking marks slot 9001 as taken on the server; after the cancel below it is expected to
        // be free again.
        assertFalse(server.records.find("slots", "id", "9001").get("isavailable").getAsBoolean());

        ActBookAppointmentAllBookings bookings = Robolectric.buildActivity(ActBookAppointmentAllBookings.class).setup().get();
        RecyclerView list = bookings.findViewById(R.id.rvBooking);
        // Waits for exactly one booking, the one just made.
        waitFor("the bookings", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View booking = rows(list).get(0);
        assertEquals("Dr. Asha Rao", text(booking, R.id.tvDoctorName));
        assertEquals("Pending", text(booking, R.id.tvStatus));
        // The discounted 600 is shown as the rate and the full 800 in tvRateCut.
        assertEquals("600", text(booking, R.id.tvRate));
        assertEquals("800", text(booking, R.id.tvRateCut));
        booking.findViewById(R.id.tvCancelFull).performClick();
        // Polls the same record object fetched above, so this expects the server to change the
        // status on that object.
        waitFor("the cancellation", () -> Protocol.text(appointment, "status").equals("Cancelled"));
        waitFor("the bookings again", () -> rows(list).size() == 1 && text(rows(list).get(0), R.id.tvStatus).equals("Cancelled"));
        // A cancelled booking no longer offers the cancel action.
        assertEquals(View.GONE, rows(list).get(0).findViewById(R.id.tvCancelFull).getVisibility());
        assertTrue(server.records.find("slots", "id", "9001").get("isavailable").getAsBoolean());
    }

    @Test
    public void aWrongOtpBooksNothing() {
        ActBookAppointmentGetDoctorSlots slots = openSlots();
        confirmFirstSlot(slots);
        String otp = sentOtp();
        // Always enters a code unlike the one sent: 111111 if the sent code is 000000, otherwise
        // 000000.
        enterOtp(otp.equals("000000") ? "111111" : "000000");
        assertEquals("Invalid OTP", snackbar(slots));
        assertFalse(slots.isFinishing());
        assertTrue(server.records.where("appointments").isEmpty());
    }

    @Test
    public void aPolicyholderPaysNowFromTheOpdBalance() throws Exception {
        JsonObject holder = JsonParser.parseString(MEMBER).getAsJsonObject();
        // As a policyholder the member gets the pay dialog after confirming.
        holder.addProperty("ispolicyholder", 1);
        // Replaces the selection made in chooseMember before any screen is built.
        WellScreens.chooseMember(app, server.records, holder, POLICY);
        ActBookAppointmentGetDoctorSlots slots = openSlots();
        confirmFirstSlot(slots);
        Dialog pay = dialogWith(R.id.btnPayNow);
        // 5000 is the seeded OPD balance, prefixed by the rs string resource.
        assertEquals("OPD Balance: " + app.getString(R.string.rs) + "5000", text(pay.findViewById(android.R.id.content), R.id.tvOpdBalance));
        pay.findViewById(R.id.btnPayNow).performClick();
        enterOtp(sentOtp());
        waitFor("the booking", slots::isFinishing);
        assertEquals("Pay now", Protocol.text(server.records.find("appointments", "memberid", "11"), "paymentMode"));
        // 5000 less the 600 discounted fee leaves 4400, and the claim records the same 600 as
        // cashless.
        assertEquals("4400", Protocol.text(server.records.find("opdAccounts", "healthCardNo", "HC-11"), "balance"));
        JsonObject claim = server.records.find("opdClaims", "healthCardNo", "HC-11");
        assertEquals("Cashless", Protocol.text(claim, "paymentType"));
        assertEquals("600", Protocol.text(claim, "amount"));
    }

    @Test
    public void aPendingRequestWithTheDoctorIsShownAndCanBeWithdrawn() {
        // A pending request with doctor 501 made three hours and one minute ago, with 24 expiry
        // hours.
        server.records.add("appointments", JsonParser.parseString("{\"appointmentid\": \"APT9\", \"memberid\": 11, \"id\": 501,"
                + " \"doctorname\": \"Dr. Asha Rao\", \"apitype\": 1, \"status\": \"Pending\", \"slotdate\": \"" + TODAY + "\","
                + " \"requestTime\": \"" + java.time.LocalTime.now().minusHours(3).minusMinutes(1).format(DateTimeFormatter.ofPattern("HH:mm:ss"))
                + "\", \"expiryHours\": \"24\"}").getAsJsonObject());
        ActBookAppointmentGetDoctorList doctors = Robolectric.buildActivity(ActBookAppointmentGetDoctorList.class, pickCardiology()).setup().get();
        // With a request pending, tapping the doctor shows the request dialog instead of opening
        // the slots.
        rows(showDoctors(doctors)).get(0).performClick();
        Dialog sent = dialogWith(R.id.btnCancelRequest);
        // 24 hours less just over three elapsed is expected to show as 21.
        assertEquals("21", text(sent.findViewById(android.R.id.content), R.id.tvRemainHours));
        assertEquals(View.VISIBLE, doctors.findViewById(R.id.background).getVisibility());
        sent.findViewById(R.id.btnCancelRequest).performClick();
        waitFor("the withdrawal", () -> Protocol.text(server.records.find("appointments", "appointmentid", "APT9"), "status").equals("Cancelled"));
        assertEquals(View.GONE, doctors.findViewById(R.id.background).getVisibility());
        // Withdrawing leaves the doctor list in place and starts no screen.
        assertEquals(null, started(doctors));
    }

    @Test
    public void anAttendedAppointmentIsRatedBeforeTheNextBooking() {
        // A completed appointment with doctor 501 that carries no rating yet.
        server.records.add("appointments", JsonParser.parseString("{\"appointmentid\": \"APT8\", \"memberid\": 11, \"id\": 501,"
                + " \"doctorname\": \"Dr. Asha Rao\", \"apitype\": 1, \"status\": \"Completed\", \"starttime\": \"09:00\","
                + " \"endtime\": \"09:15\", \"slotdate\": \"2026-01-05\"}").getAsJsonObject());
        ActBookAppointmentGetDoctorList doctors = Robolectric.buildActivity(ActBookAppointmentGetDoctorList.class, pickCardiology()).setup().get();
        rows(showDoctors(doctors)).get(0).performClick();
        Dialog rate = dialogWith(R.id.btnSubmitRating);
        assertEquals("Rate your appointment with Dr. Asha Rao  @ 09:00-09:15", text(rate.findViewById(android.R.id.content), R.id.tvDescription));
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        rate.findViewById(R.id.btnSubmitRating).performClick();
        // The four stars are stored on APT8 as the string "4".
        waitFor("the rating", () -> Protocol.text(server.records.find("appointments", "appointmentid", "APT8"), "rating").equals("4"));
        assertEquals("successfully Rating given", snackbar(doctors));
    }

    @Test
    public void booksAFortisSlotAndKeepsThePatientId() {
        ActBookAppointmentGetDoctorList doctors = Robolectric.buildActivity(ActBookAppointmentGetDoctorList.class, pickCardiology()).setup().get();
        // Row 1 is Fortis Pune; its intent carries the chosen city and that city's state.
        Intent open = pickDoctor(doctors, 1);
        assertEquals("Pune", open.getStringExtra("selectedCity"));
        assertEquals("Maharashtra", open.getStringExtra("selectedState"));
        ActBookAppointmentGetDoctorSlotsFortis slots = Robolectric.buildActivity(ActBookAppointmentGetDoctorSlotsFortis.class, open).setup().get();
        RecyclerView grid = slots.findViewById(R.id.rvTimeSlot);
        waitFor("the slots", () -> grid.getAdapter() != null);
        rows(grid).get(0).findViewById(R.id.tvTimeSlot).performClick();
        dialogWith(R.id.btnConfirmApp).findViewById(R.id.btnConfirmApp).performClick();
        // apitype 2 identifies the Fortis booking, which is stored straight after confirming, with
        // no OTP step.
        waitFor("the booking", () -> server.records.find("appointments", "apitype", "2") != null);
        JsonObject booking = server.records.find("appointments", "apitype", "2");
        assertEquals("Booked", Protocol.text(booking, "status"));
        // After booking, the selected member is expected to hold the Fortis patient id FP1.
        waitFor("the patient id", () -> "FP1".equals(SessionStore.getSelectedUser(app).getFortis_patient_id()));

        ActBookAppointmentAllBookings bookings = Robolectric.buildActivity(ActBookAppointmentAllBookings.class).setup().get();
        RecyclerView list = bookings.findViewById(R.id.rvBooking);
        waitFor("the bookings", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Fortis Pune", text(rows(list).get(0), R.id.tvDoctorName));
        rows(list).get(0).findViewById(R.id.tvCancelFull).performClick();
        waitFor("the cancellation", () -> Protocol.text(booking, "status").equals("Cancelled"));
        waitFor("the bookings again", () -> rows(list).size() == 1 && text(rows(list).get(0), R.id.tvStatus).equals("Cancelled"));
    }

    @Test
    public void aDoctorWithoutARatingIsStillListed() {
        // Blanks doctor 501's rating before the list loads.
        server.records.find("doctors", "id", "501").addProperty("customerrating", "");
        ActBookAppointmentGetDoctorList doctors = Robolectric.buildActivity(ActBookAppointmentGetDoctorList.class, pickCardiology()).setup().get();
        // The unrated doctor still appears, in the first row.
        assertEquals("Dr. Asha Rao", text(rows(showDoctors(doctors)).get(0), R.id.tvHospitalName));
    }

    @Test
    public void sendsAnEnquiryToTheWellnessPartner() {
        ActBookAppointmentGetDoctorList doctors = Robolectric.buildActivity(ActBookAppointmentGetDoctorList.class, pickCardiology()).setup().get();
        RecyclerView list = showDoctors(doctors);
        // Row 2 is VLCC Wellness, the apitype 4 entry, shown with its tag.
        assertEquals("VLCC", text(rows(list).get(2), R.id.tvTag));
        rows(list).get(2).performClick();
        Dialog accepted = dialogWith(R.id.btnDone);
        // The tap alone stores the enquiry under the member's mobile number, with the member's
        // email and Dietician as what was enquired for.
        JsonObject enquiry = server.records.find("enquiries", "mobileNo", "9876543210");
        assertEquals("ravi@example.com", Protocol.text(enquiry, "emailId"));
        assertEquals("Dietician", Protocol.text(enquiry, "EnquiredFor"));
        accepted.findViewById(R.id.btnDone).performClick();
        // Done closes the doctor list.
        assertTrue(doctors.isFinishing());
    }
}
