/*
 * Downloads one remote file to a local path in a blocking call and reports success as a boolean.
 * The URL is first passed through ServerSetting.url, then the response body is streamed into the
 * file in chunks of up to 1 MiB.
 */
package app.core.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubs.ServerSetting;

public class FileDownloader {
    public static final String TAG = "l0";

    public static boolean download(String fileUrl, File file) {
        FileOutputStream fileOutputStream = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            connection = (HttpURLConnection) new URL(ServerSetting.url(fileUrl)).openConnection();
            connection.connect();
            inputStream = connection.getInputStream();
            fileOutputStream = new FileOutputStream(file);
            // Used only for logging; HttpURLConnection gives -1 when the server sends no length.
            int length = connection.getContentLength();
            AppLogger.info(TAG, "Length -----------" + length);
            byte[] buffer = new byte[1048576];
            while (true) {
                int bufferLength = inputStream.read(buffer);
                // read returns -1 at end of stream, which ends the loop.
                if (bufferLength <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            return true;
        } catch (Exception e) {
            AppLogger.error(TAG, e.toString());
            // Any failure returns false; bytes already written stay in the target file.
            return false;
        } finally {
            // Each resource is closed in its own try, so one failed close does not stop the
            // others; the connection is disconnected last.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    AppLogger.error(TAG, e.toString());
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    AppLogger.error(TAG, e.toString());
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
