/*
 * Receives the image URI and file path once a photo is ready.
 */
package app.camera;

import android.net.Uri;

public interface PhotoListener {

    void onImageReady(Uri imageUri, String imagePath);
}
