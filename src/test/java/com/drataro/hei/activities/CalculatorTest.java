package com.drataro.hei.activities;

import static com.drataro.hei.activities.WellScreens.row;
import static com.drataro.hei.activities.WellScreens.rows;
import static com.drataro.hei.activities.WellScreens.started;
import static com.drataro.hei.activities.WellScreens.text;
import static com.drataro.hei.activities.WellScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.Sessions;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail;
import com.drataro.hei.activities.calculator.ActBMICalculator;
import com.drataro.hei.activities.calculator.ActCalBurningAdd;
import com.drataro.hei.activities.calculator.ActCalBurningCalculator;
import com.drataro.hei.activities.calculator.ActCalBurningChart;
import com.drataro.hei.activities.calculator.ActCalConsumptionAdd;
import com.drataro.hei.activities.calculator.ActCalConsumptionCalculator;
import com.drataro.hei.activities.calculator.ActCalConsumptionChart;
import com.drataro.hei.activities.calculator.ActCalculators;
import com.drataro.hei.uicomponent.speedometer.Speedometer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.dialog.CalorieConDialog;
import app.core.prefs.AppPreferences;
import app.core.util.SessionStore;
import stubs.server.Records;
import stubs.server.StandInServer;

/** The health calculators: BMI, calories burned and calories consumed, kept in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * Burn items give calories a minute per kg of weight, foods give calories a serving; these
     * values feed every expected figure below.
     */
    static final String RECORDS = "{"
            + "\"calorieBurnItems\": [{\"id\": \"1\", \"name\": \"Running\", \"value\": \"0.125\"},"
            + " {\"id\": \"2\", \"name\": \"Walking\", \"value\": \"0.0625\"}],"
            + "\"calorieFoods\": [{\"id\": \"1\", \"name\": \"Idli\", \"value\": \"40\"},"
            + " {\"id\": \"2\", \"name\": \"Dosa\", \"value\": \"120\"}, {\"id\": \"4\", \"name\": \"Tea\", \"value\": \"30\"}]}";

    private StandInServer server;

    @Before
    public void start() throws Exception {
        // A new server for each test, seeded with the two activities and three foods.
        server = StandInServer.start(Records.of(RECORDS));
        // Cleared so a weight or limit saved by an earlier test is not read back.
        WellScreens.clearPreferences();
        Sessions.retail(server.records, "user@example.com", "");
    }

    @After
    public void stop() {
        server.close();
        // Closing the database keeps saved entries from reaching the next test.
        WellScreens.closeDatabase();
    }

    @Test
    public void calculatorsOpenInTheOrderOfTheirTiles() {
        ActCalculators calculators = Robolectric.buildActivity(ActCalculators.class).setup().get();
        RecyclerView tiles = calculators.findViewById(R.id.rvCalculators);
        // The screens the three tiles are expected to open, in tile order.
        Class<?>[] screens = {ActCalConsumptionChart.class, ActCalBurningChart.class, ActBMICalculator.class};
        for (int i = 0; i < screens.length; i++) {
            rows(tiles).get(i).findViewById(R.id.cvCalculatorType).performClick();
            // The tile at index i is expected to start screens[i].
            started(calculators, screens[i]);
        }
        assertEquals("BMI Calculator", text(rows(tiles).get(2), R.id.tvCalculatorsTypeTitle));
    }

    @Test
    public void bmiOfTheSelectedMemberIsShownHighlightedAndKept() {
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", "user@example.com");
        Policyholderdetail member = new Policyholderdetail();
        member.setId(7);
        // Nothing is typed before Calculate, so the 70 kg and 5 ft 7 in come from the selected
        // member.
        member.setWeight("70");
        member.setHeightFeet("5");
        member.setHeightInches("7");
        SessionStore.saveSelectedUser(null, member);

        ActBMICalculator bmi = Robolectric.buildActivity(ActBMICalculator.class).setup().get();
        bmi.findViewById(R.id.btnCalculate).performClick();

        // 70 kg / (1.7018 m)^2 = 24.17
        assertEquals("24.2", text(bmi, R.id.tvBmi));
        // 24.17 is shown to one decimal as 24.2; the expected highlight puts tv2 in green while
        // tv1 stays light black.
        int green = ContextCompat.getColor(bmi, R.color.colorSearchHospitalGreen);
        assertEquals(green, ((TextView) bmi.findViewById(R.id.tv2)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(bmi, R.color.colorLightBlack), ((TextView) bmi.findViewById(R.id.tv1)).getCurrentTextColor());
        // The result is also kept on the selected member.
        assertEquals("24.2", SessionStore.getSelectedUser(bmi).getUser_BMI());
    }

    @Test
    public void bmiRefusesTwelveInchesOrMore() {
        ActBMICalculator bmi = Robolectric.buildActivity(ActBMICalculator.class).setup().get();
        ((TextView) bmi.findViewById(R.id.edtKg)).setText("70");
        ((TextView) bmi.findViewById(R.id.edtFeet)).setText("5");
        ((TextView) bmi.findViewById(R.id.edtInches)).setText("12");
        // 12 inches is refused with a toast and no BMI is shown.
        bmi.findViewById(R.id.btnCalculate).performClick();
        assertEquals(bmi.getString(R.string.height_not_grater_than_12), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(bmi, R.id.tvBmi));
    }

    @Test
    public void caloriesBurnedAreAddedAndChartedForTheWeight() {
        // The controller is kept so the chart can be paused and resumed around the screens it
        // opens.
        ActivityController<ActCalBurningChart> chartController = Robolectric.buildActivity(ActCalBurningChart.class).setup();
        ActCalBurningChart chart = chartController.get();
        // Opening the chart first asks for the weight.
        Dialog weight = ShadowDialog.getLatestDialog();
        ((TextView) weight.findViewById(R.id.edtKg)).setText("70");
        weight.findViewById(R.id.btnDone).performClick();
        // The weight is kept as an int under calorieWeight, the 70 used in the burn figures below.
        assertEquals(70, AppPreferences.INSTANCE.getInt("calorieWeight", 0));

        chart.findViewById(R.id.btnUpdateCount).performClick();
        // Paused as if covered by the calculator and resumed once the add screen finishes, so it
        // reloads the saved minutes.
        chartController.pause();
        ActCalBurningCalculator calculator = Robolectric.buildActivity(ActCalBurningCalculator.class,
                started(chart, ActCalBurningCalculator.class)).setup().get();
        calculator.findViewById(R.id.ivAdd).performClick();
        ActCalBurningAdd add = Robolectric.buildActivity(ActCalBurningAdd.class,
                started(calculator, ActCalBurningAdd.class)).setup().get();
        RecyclerView items = add.findViewById(R.id.rvBurningAdd);
        // Both seeded activities must be listed before any row is used.
        waitFor("the activities", () -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);

        // minutes typed in the row's dialog, or counted with the plus icon
        row(items, R.id.tvItemName, "Running").findViewById(R.id.llMain).performClick();
        Dialog minutes = ShadowDialog.getLatestDialog();
        ((TextView) minutes.findViewById(R.id.edtCalorie)).setText("30");
        minutes.findViewById(R.id.btnDone).performClick();
        // Two taps on the plus icon give Walking 2 minutes.
        row(items, R.id.tvItemName, "Walking").findViewById(R.id.ivAdd).performClick();
        row(items, R.id.tvItemName, "Walking").findViewById(R.id.ivAdd).performClick();
        assertEquals("2", text(row(items, R.id.tvItemName, "Walking"), R.id.tvCount));
        add.findViewById(R.id.btnAdd).performClick();
        assertTrue(add.isFinishing());
        chartController.resume();

        // minutes x calories a minute per kg x weight, rounded up: 30 x 0.125 x 70 = 262.5, 2 x 0.0625 x 70 = 8.75
        waitFor("the chart", () -> text(chart, R.id.tvCalorieBurn).equals("272 Kcal"));
        // Running's 262.5 rounds up to 263, and the 271.25 sum gave the 272 total above.
        RecyclerView burned = chart.findViewById(R.id.rvBurningList);
        assertEquals("263 Kcal", text(row(burned, R.id.tvItemName, "Running"), R.id.tvItemValue));
        RecyclerView list = calculator.findViewById(R.id.rvCalBurningList);
        // The calculator lists both activities as well, Running with its 30 typed minutes.
        waitFor("the calculator's list", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("30 mins", text(row(list, R.id.tvItemName, "Running"), R.id.tvTimeValue));

        chart.findViewById(R.id.btnHistory).performClick();
        ListView history = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Everything was added today, so the history holds one day with the 272 total.
        waitFor("today's history", () -> history.getAdapter() != null && history.getAdapter().getCount() == 1);
        View today = history.getAdapter().getView(0, null, history);
        assertEquals("272", text(today, R.id.tvCalorie));
    }

    @Test
    public void caloriesConsumedAreAddedPerMealAndTotalled() {
        ActivityController<ActCalConsumptionChart> chartController = Robolectric.buildActivity(ActCalConsumptionChart.class).setup();
        ActCalConsumptionChart chart = chartController.get();
        chart.findViewById(R.id.btnUpdateCount).performClick();
        ActCalConsumptionCalculator calculator = Robolectric.buildActivity(ActCalConsumptionCalculator.class,
                started(chart, ActCalConsumptionCalculator.class)).setup().get();

        // Two Idli at 40 and one Dosa at 120 give 200 for breakfast.
        addFood(calculator, R.id.ivBreakFastAdd, "Breakfast", "Idli", "Idli", "Dosa");
        waitFor("breakfast", () -> text(calculator, R.id.tvBreakfastValue).equals("200"));
        // The first row in the breakfast layout is Idli: quantity 2 at 40 each is 80.
        View idli = ((android.view.ViewGroup) calculator.findViewById(R.id.llBreakFast)).getChildAt(0);
        assertEquals("Quantity : 2", text(idli, R.id.tvColumnQuantity));
        assertEquals("80 Kcal", text(idli, R.id.tvColumnValue));

        addFood(calculator, R.id.ivLunchAdd, "Lunch", "Tea");
        waitFor("lunch", () -> text(calculator, R.id.tvLunchValue).equals("30"));
        // 200 for breakfast plus 30 for lunch gives 230.
        assertEquals("230", text(calculator, R.id.tvTotalValue));

        // Pausing and resuming makes the chart reload the saved meals.
        chartController.pause().resume();
        assertEquals("230 Kcal", text(chart, R.id.tvCurrentCon));
        RecyclerView meals = chart.findViewById(R.id.rvConsumptionType);
        assertEquals("200 Kcal", text(row(meals, R.id.tvConsumptionChartTypeTitle, "Breakfast"), R.id.tvConsumptionChartTypeKcal));
    }

    /** Opens the meal's add screen from the calculator, adds one serving a tap and saves. */
    private static void addFood(ActCalConsumptionCalculator calculator, int addIcon, String meal, String... taps) {
        calculator.findViewById(addIcon).performClick();
        // The meal name travels to the add screen in the calorieType extra.
        Intent open = started(calculator, ActCalConsumptionAdd.class);
        assertEquals(meal, open.getStringExtra("calorieType"));
        ActCalConsumptionAdd add = Robolectric.buildActivity(ActCalConsumptionAdd.class, open).setup().get();
        RecyclerView foods = add.findViewById(R.id.rvConsumptionAdd);
        // All three seeded foods must be listed before any tap.
        waitFor("the foods", () -> foods.getAdapter() != null && foods.getAdapter().getItemCount() == 3);
        for (String food : taps) {
            // Each name adds one serving, so a name given twice adds two.
            row(foods, R.id.tvItemName, food).findViewById(R.id.ivAdd).performClick();
        }
        add.findViewById(R.id.btnAdd).performClick();
        // Saving closes the add screen.
        assertTrue(add.isFinishing());
    }

    @Test
    public void dailyCalorieLimitIsWorkedOutFromTheMembersDetails() {
        ActCalConsumptionCalculator calculator = Robolectric.buildActivity(ActCalConsumptionCalculator.class).setup().get();
        calculator.findViewById(R.id.llCalorieLimit).performClick();
        Dialog limit = ShadowDialog.getLatestDialog();
        ((TextView) limit.findViewById(R.id.edtAge)).setText("30");
        ((TextView) limit.findViewById(R.id.edtFeet)).setText("5");
        ((TextView) limit.findViewById(R.id.edtInches)).setText("12");
        ((TextView) limit.findViewById(R.id.edtKg)).setText("70");
        limit.findViewById(R.id.btnCalculate).performClick();
        // 12 inches is refused here too, as in the BMI calculator.
        assertEquals(calculator.getString(R.string.height_not_grater_than_12), ShadowToast.getTextOfLatestToast());

        ((TextView) limit.findViewById(R.id.edtInches)).setText("9");
        ((Spinner) limit.findViewById(R.id.spinnerGender)).setSelection(1);
        ((Spinner) limit.findViewById(R.id.spinnerExercise)).setSelection(3);
        // Spinner selections are reported through the main looper, so it is idled to run them
        // before calculating.
        shadowOf(Looper.getMainLooper()).idle();
        // 5 ft 9 in is 69 inches, the 175.26 cm of the comment below, and selections 1 and 3 are
        // expected to mean male and moderate exercise.
        limit.findViewById(R.id.btnCalculate).performClick();

        // male, 70 kg, 175.26 cm, 30 years: 1696.9 x 1.55 (moderate exercise)
        assertEquals("2630", text(calculator, R.id.tvDcl));
        // 1696.9 x 1.55 is 2630.2, shown as 2630, and with a limit set the background overlay is
        // hidden.
        assertEquals(View.GONE, calculator.findViewById(R.id.background).getVisibility());
        // A new chart reads the kept limit and uses it as the speedometer's maximum.
        ActCalConsumptionChart chart = Robolectric.buildActivity(ActCalConsumptionChart.class).setup().get();
        assertEquals("2630", text(chart, R.id.tvDailyLimit));
        assertEquals(2630f, ((Speedometer) chart.findViewById(R.id.speedometer)).maxSpeed, 0f);
    }

    @Test
    public void aFoodNotInTheListIsAddedAsTheUsersOwn() {
        // The intent only names the meal; no calculator opened this screen.
        Intent open = new Intent().putExtra("calorieType", "Snacks");
        ActCalConsumptionAdd add = Robolectric.buildActivity(ActCalConsumptionAdd.class, open).setup().get();
        RecyclerView foods = add.findViewById(R.id.rvConsumptionAdd);
        waitFor("the foods", () -> foods.getAdapter() != null && foods.getAdapter().getItemCount() == 3);
        TextView search = add.findViewById(R.id.edtSearch);
        search.setText("Poh");
        // "Poh" matches none of the three foods.
        waitFor("the search", () -> foods.getAdapter().getItemCount() == 0);
        search.setText("Poha");
        // With nothing matching, the empty view offers to add the food.
        assertEquals(View.VISIBLE, add.findViewById(R.id.llEmptyView).getVisibility());

        add.findViewById(R.id.llEmptyView).performClick();
        Dialog item = ShadowDialog.getLatestDialog();
        ((TextView) item.findViewById(R.id.edtItemName)).setText("Poha");
        ((TextView) item.findViewById(R.id.edtCalorie)).setText("180");
        item.findViewById(R.id.btnAdd).performClick();
        // the foods' ids skip 3: the new food takes no listed food's place
        waitFor("the new food", () -> foods.getAdapter().getItemCount() == 4);
        // The calorie value is shown as a decimal, 180.0.
        assertEquals("180.0", text(row(foods, R.id.tvItemName, "Poha"), R.id.tvCalorie));
    }

    /**
     * 1696.9 x 1.725 is 2927.1, which the int cast truncates to 2927.
     */
    @Test
    public void heavyExerciseDailyLimitUsesTheStandardMultiplier() {
        // male, 70 kg, 175.26 cm, 30 years: 1696.9 x 1.725 (heavy exercise)
        assertEquals(2927, (int) CalorieConDialog.computeCalories("Male", "Heavy Exercise", 70, 175.26, 30));
    }

    @Test
    public void searchTypedBeforeTheActivitiesLoadLeavesTheListToLoad() {
        // The search is typed straight after setup, before the activities load; "Run" matches
        // Running, so the list must not stay empty.
        ActCalBurningAdd add = Robolectric.buildActivity(ActCalBurningAdd.class).setup().get();
        ((TextView) add.findViewById(R.id.edtSearch)).setText("Run");
        RecyclerView items = add.findViewById(R.id.rvBurningAdd);
        waitFor("the activities", () -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
    }

    @Test
    public void searchTypedBeforeTheFoodsLoadLeavesTheListToLoad() {
        Intent open = new Intent().putExtra("calorieType", "Snacks");
        // Same check for foods: "Id" is typed before they load and matches Idli, so the list must
        // still fill.
        ActCalConsumptionAdd add = Robolectric.buildActivity(ActCalConsumptionAdd.class, open).setup().get();
        ((TextView) add.findViewById(R.id.edtSearch)).setText("Id");
        RecyclerView foods = add.findViewById(R.id.rvConsumptionAdd);
        waitFor("the foods", () -> foods.getAdapter() != null && foods.getAdapter().getItemCount() > 0);
    }
}
