/*
 * Launches a camera capture or a gallery pick from the hosting Activity and hands the resulting
 * image URI and path to a PhotoListener. Results come back through onActivityResult, which the
 * Activity must forward. It matches request code 11 or 13, fills imageUri and imagePath, and calls
 * handleCapturedImage to notify the listener. The context must be an Activity, because both
 * launchers cast it.
 */
package app.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.loader.content.CursorLoader;

import app.core.util.AppLogger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoCapture {

    public static final String TAG = "a";
    public final Context context;
    public final PhotoListener listener;
    /**
     * Set during the launch and again in the result handler; the listener reads whatever these
     * hold when it is notified.
     */
    public Uri imageUri;
    public String imagePath;

    public PhotoCapture(PhotoListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Reports the current field values rather than anything taken from the passed file.
     */
    public final void notifyListener(File imageFile) {
        listener.onImageReady(imageUri, imagePath);
    }

    public final File createImageFile() throws IOException {
        // Gives a prefix shaped like IMG_yyyyMMdd_HHmmss_; createTempFile adds a unique number and
        // .jpg, so two shots in the same second still get separate files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = context.getFilesDir();
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // Kept so the camera result, which reads this field, can find the file.
        imagePath = image.getAbsolutePath();
        return image;
    }

    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read.
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    // Request codes: 11 = camera capture, 13 = gallery pick
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.info(TAG, " onActivityResult");
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 11) {
            // The camera writes to the EXTRA_OUTPUT file, so the URI is rebuilt from the stored
            // path and the intent data is ignored.
            imageUri = Uri.parse(imagePath);
            handleCapturedImage();
        } else if (requestCode == 13) {
            imageUri = data.getData();
            imagePath = getRealPathFromUri(imageUri);
            // If no file path is found, the listener is not called.
            if (imagePath == null) {
                return;
            }
            // Replaced with the file path so that handleCapturedImage's getPath returns that path.
            imageUri = Uri.parse(imagePath);
            handleCapturedImage();
        }
    }

    public void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
        }
        if (photoFile != null) {
            imageUri = Uri.fromFile(photoFile);
            // The camera app gets a FileProvider content URI for the file, while imageUri keeps
            // the local file: form.
            Uri photoURI = FileProvider.getUriForFile(context, "com.drataro.activity", photoFile);
            try {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                ((Activity) context).startActivityForResult(takePictureIntent, 11);
            } catch (ActivityNotFoundException e) {
                // Reached when no app can handle the capture intent.
                AppLogger.logException(TAG, e);
            }
        }
    }

    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        // The chooser's result arrives under request code 11's sibling, 13.
        intent.setAction(Intent.ACTION_PICK);
        ((Activity) context).startActivityForResult(Intent.createChooser(intent, "Complete action using"), 13);
    }

    public final void handleCapturedImage() {
        File imageFile = new File(imageUri.getPath());
        notifyListener(imageFile);
    }

}
