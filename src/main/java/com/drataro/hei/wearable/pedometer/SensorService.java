/*
 * Counts steps from the device's step detector sensor while running as a foreground service,
 * keeping a running total for the current day. On each sensor event it posts that total with an
 * estimated calorie figure on the EventBus and stores a Steps record through StepsRepository.
 * onCreate registers the listener and seeds the count from today's stored record. The HEIGHT and
 * WEIGHT extras saved in onStartCommand are parsed as integers on every event, so both must be
 * whole-number strings. Without a step detector the service shows a message and stops itself, and
 * onDestroy unregisters the listener and cancels the notification.
 */
package com.drataro.hei.wearable.pedometer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.drataro.activity.R;

import app.steps.dao.StepsRepository;
import app.util.DateUtils;
import app.core.activity.BaseActivity;
import app.core.util.AppLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
public class SensorService extends Service implements SensorEventListener {
    public final String logTag = getClass().getSimpleName();
    /**
     * Running total for the current day; it is seeded from the stored record in onCreate and reset
     * to 0 when the date changes in onSensorChanged.
     */
    public int stepCount = 0;
    /**
     * Tracks which day stepCount belongs to through dateOfSteps; its steps field is read only in
     * onCreate.
     */
    public Steps todaySteps = null;
    public int baseSteps = 0;
    public String channelId = "Wearble_channel";
    public int notificationId = 101;
    public NotificationManager notificationManager;
    public EventBus eventBus = EventBus.getDefault();
    public String heightValue;
    /**
     * Calories burned per mile per pound of body weight, used by calculateCalories.
     */
    public double strideFactor = 0.57;
    public String weightValue;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SensorManager mSensorManager =
                (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // TYPE_STEP_DETECTOR delivers one event per detected step, which is why onSensorChanged
        // adds exactly one per event.
        Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        AppLogger.error("pedo","onCreate");
        // Runs before the sensor check, so startForeground is reached even when the service then
        // stops for lack of a sensor.
        showNotification();
        if (mSensor != null) {
            AppLogger.error("pedo","if");
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_FASTEST);
            try {
                // The yyyy-MM-dd key must match the one written in onSensorChanged, or today's
                // stored record is not found.
                todaySteps = new StepsRepository(this)
                        .getStepsByDate(DateUtils.getCurrentDateFormatted("yyyy-MM-dd"));
            } catch (ParseException e) {
                AppLogger.error("E:", e.toString());
            }

            // With no stored record, stepCount stays 0 and the first sensor event creates a fresh
            // todaySteps.
            if (todaySteps != null) {
                this.stepCount = todaySteps.steps;
            }

        } else {
            AppLogger.error("pedo","else");
            // Sensor is not present on device. Deactivate Service
            Toast.makeText(getApplicationContext(), "Pedometer will not work on your device.As your device does not support Sensor.Please select another wearable.", Toast.LENGTH_LONG).show();
            if (DateUtils.isServiceRunning(SensorService.class, getApplicationContext())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppLogger.error("pedo","elsein");
                    // stopForeground(true) also removes the notification posted by
                    // showNotification before the service stops.
                    stopForeground(true);
                    stopSelf();
                } else {
                    stopSelf();
                }
            }

        }
    }

    public final void showNotification() {

        // On Android 8.0+ run as a foreground service with a notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppLogger.error(logTag, "showNotification : start oreo");
            // IMPORTANCE_LOW shows the notification without sound. Creating a channel again with
            // the same id on each start leaves the existing channel in place.
            NotificationChannel channel = new NotificationChannel(channelId,getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            Intent openMainIntent = new Intent(getBaseContext(), BaseActivity.class);
            // Tapping the notification opens BaseActivity; FLAG_IMMUTABLE satisfies the explicit
            // mutability flag that newer Android versions require.
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, openMainIntent, PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle("EXAMPLE HEALTH MOBILE")
                    .setSmallIcon(com.drataro.activity.R.drawable.service_icon)
                    .setContentText("Counting Steps")
                    .setContentIntent(contentIntent).build();
            // The same notificationId is used by removeNotification to cancel this notification.
            startForeground(notificationId, notification);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.error(logTag, "onDestroy : service");
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        try{

            // notificationManager is set only on Android 8.0 and later, so on older versions
            // removeNotification does nothing.
            removeNotification();
        }catch (Exception e){
            AppLogger.error("E:",e.toString());
        }

    }

    public final void removeNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            notificationManager = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.error("pedo","onStartCommand");
        // START_NOT_STICKY means a killed service is not recreated with a null intent, so these
        // reads only see intents from explicit starts.
        heightValue = intent.getStringExtra("HEIGHT");
        weightValue = intent.getStringExtra("WEIGHT");
        return START_NOT_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            // Events of any other type skip the count but still reach the post and insert below.
            if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                if (todaySteps != null && todaySteps.dateOfSteps != null) {
                    // A stored date other than today means the day rolled over. For example, a
                    // record from yesterday at 5000 steps resets stepCount to 0, so this step
                    // makes it 1.
                    if (!todaySteps.dateOfSteps.equalsIgnoreCase(DateUtils
                            .getCurrentDateFormatted("yyyy-MM-dd"))) {
                        this.stepCount = 0;
                        todaySteps.dateOfSteps = DateUtils
                                .getCurrentDateFormatted("yyyy-MM-dd");
                    }
                } else {
                    // No stored record yet, so a new day is started at 0.
                    todaySteps = new Steps();
                    todaySteps.steps = 0;
                    todaySteps.dateOfSteps = DateUtils
                            .getCurrentDateFormatted("yyyy-MM-dd");
                }

                stepCount++;

            }
            StepReceived stepReceived = new StepReceived();
            stepReceived.setSteps(stepCount);
            // Each event inserts a new Steps object, and the todaySteps field's steps value is
            // never updated here.
            Steps stepsRecord = new Steps();
            stepsRecord.dateOfSteps = DateUtils.getCurrentDateFormatted("yyyy-MM-dd");
            stepsRecord.steps = stepCount;
            // Weight is taken as kilograms and height as centimetres, matching the conversions in
            // calculateCalories. A non-numeric or missing extra makes parseInt throw.
            stepsRecord.caloriesBurnt = calculateCalories(stepCount,Integer.parseInt(weightValue),Integer.parseInt(heightValue));
            stepReceived.setCaloriesBurnt(calculateCalories(stepCount,Integer.parseInt(weightValue),Integer.parseInt(heightValue)));
            // Subscribers receive the running total and the calorie string before the record is
            // written.
            eventBus.post(stepReceived);
            new StepsRepository(this)
                    .insertSteps(stepsRecord);


        } catch (ParseException e) {
            AppLogger.error("E:", e.toString());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Step length in cm is height (cm) × 0.415, and stepsPerMile is the number of steps in one mile
     * (160934.4 cm). For 1000 steps at 70 and 168: 69.72 cm per step, 2308.29 steps per mile, 70 ×
     * 2.2 × 0.57 = 87.78, giving about 38.03 calories and 0.70 km.
     */
    public final String calculateCalories(int steps,int weight,int height) {
        String dateFormat = "dd-MM-yyyy HH:mm:ss";
        // Used only to timestamp the log line built from the file below.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());

        // Gives two decimals and at least one integer digit, using the default locale's separator;
        // for example, 38.0268 becomes "38.03".
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        double globalDistance = 0;

            double weightLbs  = weight * 2.2;
            double stepLengthCm     = height * 0.415;
            // 100000 centimetres make one kilometre.
            double total_km                     = (double)steps * stepLengthCm / 100000;

            globalDistance += total_km;
            // 160934.4 centimetres is one mile.
            double stepsPerMile = (160934.4 / stepLengthCm);
            double caloriesPerMile = weightLbs * strideFactor;
            double totalCalories = caloriesPerMile / stepsPerMile * steps;

            System.out.println( "Calories burned: " +
                    decimalFormat.format( totalCalories ) + " cal" );

            System.out.println( "Distance: " + decimalFormat.format( globalDistance ) + " km" );

        // Reads this log file line by line into stringBuilder and logs its contents. A missing or
        // unreadable file raises IOException, which is ignored.
        File externalFilesDir = Environment.getExternalStorageDirectory();
        File myFile = new File(externalFilesDir.getPath()+"/Android/data/com.examplehealth.wellness/log/Pedometer_UserValue.txt");

        StringBuilder stringBuilder=new StringBuilder();
        try (BufferedReader bReader = new BufferedReader(new FileReader(myFile))) {
            String aDataRow = "" ;
        while ((aDataRow = bReader.readLine()) != null)
        { stringBuilder.append(aDataRow);
            stringBuilder.append('\n');
        } bReader.close() ;
            String logLine = "Calorie "+totalCalories+", Steps "+steps+", Weight: "+weight+", Height: "+height+","+formatter.format(new Date());
            String newData = stringBuilder.toString()+"\n"+logLine;
            AppLogger.error("cal", ""+stringBuilder);

        }
        catch (IOException e) { }

        // The result depends only on steps, weight, height and strideFactor, not on the file read
        // above.
        return decimalFormat.format( totalCalories );
    }




}
