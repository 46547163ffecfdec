package app.core.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.WindowManager
import java.text.SimpleDateFormat
import java.util.Date

open class DeviceInfo {

    companion object DeviceInfoHelper {

        /**
         * Method to get Total Ram Size in MB
         *
         * @param context Context
         * @return Long Ram Size
         */
        fun getTotalRamMb(context: Context): Long {
            val mi = ActivityManager.MemoryInfo()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(mi)
            // 0x100000 is 1024 × 1024, so bytes become whole MiB, rounded down: 3,221,225,472
            // bytes gives 3072.
            return mi.totalMem / 0x100000L
        }

        /**
         * Method to get Available Ram Size in MB
         *
         * @param context Context
         * @return Long Ram Size
         */
        fun getAvailableRamMb(context: Context): Long {
            val mi = ActivityManager.MemoryInfo()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(mi)
            // Same units and rounding as total RAM. availMem is a snapshot and can differ between
            // calls.
            return mi.availMem / 0x100000L
        }

        /**
         * Method to get Total Storage Size in MB
         *
         * @return Long Storage Size
         */
        fun getTotalStorageMb(): Long {
            val statFs = StatFs(Environment.getExternalStorageDirectory().path)
            // Converting blockSize to Long before multiplying keeps the product out of Int range.
            // For example, 4096 × 1,000,000 blocks is 4,096,000,000 bytes, which truncates to 3906
            // MiB.
            return statFs.blockSize.toLong() * statFs.blockCount / 1048576L
        }

        /**
         * Method to get Available Storage Size in MB
         *
         * @return Long Storage Size
         */
        fun getAvailableStorageMb(): Long {
            val statFs = StatFs(Environment.getExternalStorageDirectory().path)
            // availableBlocks counts only blocks usable by applications, so it can be lower than
            // the raw free count.
            return statFs.blockSize.toLong() * statFs.availableBlocks / 1048576L
        }

        /**
         * Method to get App Version Code
         *
         * @return Int Version Code
         */
        fun getAppVersionCode(): Int {
            // Fixed constant; nothing here reads the version from the installed package.
            return 30256
        }

        /**
         * Method to get App Current Time
         *
         * @return String Time
         */
        fun getCurrentTime(): String {
            // Uses the device's default locale and time zone. HH is the 24-hour field, so the hour
            // runs 00 to 23.
            return SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Date())
        }

        /**
         * Method to get Device Model Name
         *
         * @return String Device Model
         */
        fun getDeviceModel(): String {
            return Build.MANUFACTURER + " " + Build.MODEL
        }

        /**
         * Method to get Device OS Version
         *
         * @return String Version
         */
        fun getOsVersion(): String {
            return Build.VERSION.RELEASE
        }

        /**
         * Method to get Device Screen Width
         *
         * @param context Context
         * @return Int Width
         */
        fun getScreenWidth(context: Context): Int {
            val displayMetrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Pixel values follow the current orientation, so width and height swap on rotation.
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.widthPixels
        }

        /**
         * Method to get Device Screen Height
         *
         * @param context Context
         * @return Int Height
         */
        fun getScreenHeight(context: Context): Int {
            val displayMetrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }
    }
}
