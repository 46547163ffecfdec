package com.adstringo.compression.image;

import java.io.File;

/** Stand-in for the adstringo image compression listener (no registry coordinate). */
public interface OnImageCompressionListener {
    void onCompressionStart();

    void onCompressionSuccess(File compressedFile, String compressedFileSizeInKB);

    void onCompressionFail(boolean failed, String fileSizeInKB);
}
