package com.adstringo.compression.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the adstringo image compressor (no registry coordinate): re-encodes the input
 * image as a JPEG no larger than MAX_KB (the 500 KB limit the app's screens hold photos to),
 * lowering the quality and then the size step by step, on a background thread. The result is
 * written to the cache folder; the listeners are called on the main thread.
 */
public class CompressionTechnique {
    static final int MAX_KB = 500;
    private static final int MAX_SIDE = 2048;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnImageCompressionListener compressionListener;
    private OnInitializationListener initializationListener;
    private File inputFile;
    private String metaDataInfo = "image";

    public CompressionTechnique(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public CompressionTechnique setOnImageCompressionListener(OnImageCompressionListener listener) {
        compressionListener = listener;
        return this;
    }

    public CompressionTechnique setOnInitializationListener(OnInitializationListener listener) {
        initializationListener = listener;
        return this;
    }

    public CompressionTechnique setInputFile(File file) {
        inputFile = file;
        return this;
    }

    /** What the file holds; it names the compressed file. */
    public CompressionTechnique setMetaDataInfo(String info) {
        metaDataInfo = info;
        return this;
    }

    /** Makes the folder the compressed files go to. */
    public void init() {
        if (initializationListener != null) initializationListener.onInitializationStart();
        File dir = outputDir();
        if (dir.isDirectory() || dir.mkdirs()) {
            if (initializationListener != null) initializationListener.onInitializationSuccess();
        } else if (initializationListener != null) {
            initializationListener.onInitializationFail(1, "Cannot create " + dir);
        }
    }

    private File outputDir() {
        return new File(context.getCacheDir(), "compressed");
    }

    public void compressImage() {
        final OnImageCompressionListener listener = compressionListener;
        final File input = inputFile;
        if (listener != null) listener.onCompressionStart();
        new Thread(() -> {
            File out = null;
            try {
                out = compress(input);
            } catch (IOException | RuntimeException e) {
                out = null;
            }
            final File result = out;
            main.post(() -> {
                if (listener == null) return;
                if (result != null) listener.onCompressionSuccess(result, String.valueOf(result.length() / 1024));
                else listener.onCompressionFail(true, String.valueOf(input == null ? 0 : input.length() / 1024));
            });
        }, "image-compression").start();
    }

    /** The compressed copy, or null when no quality and size gets under MAX_KB. */
    private File compress(File input) throws IOException {
        byte[] bytes = java.nio.file.Files.readAllBytes(input.toPath());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) return null;
        File dir = outputDir();
        dir.mkdirs();
        File out = new File(dir, metaDataInfo + "_" + System.currentTimeMillis() + ".jpg");
        for (int shrink = 0; shrink < 4; shrink++) {
            for (int quality = 85; quality >= 25; quality -= 15) {
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                }
                if (out.length() / 1024 <= MAX_KB) return out;
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max(1, bitmap.getHeight() / 2), true);
        }
        out.delete();
        return null;
    }
}
