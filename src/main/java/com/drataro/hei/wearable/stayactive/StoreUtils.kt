/*
 * Stores strings in app-private files and tracks two version maps, master and cache, serialized as
 * HashMaps in a private data directory. Callers save the master map with setMasterFileVer.
 * setDataToFile copies the file's current master version into the cache map before writing.
 * getDataFromFile deletes the file and returns empty when the two versions differ, so saving a
 * changed master version invalidates cached files. Instances come from create().
 */
package com.drataro.hei.wearable.stayactive

import android.content.Context

import androidx.annotation.Keep

import com.drataro.activity.App

import app.core.util.AppLogger

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@Keep
class StoreUtils private constructor() {

    /**
     * Names of the private directory and of the two serialized map files inside it.
     */
    private val DATA_DIR = "data"
    private val CACHE_FILE_NAME = "cache_ver"
    private val MASTER_FILE_NAME = "master_Ver"

    /**
     * Reads the cache version map; a missing, unreadable or non-map file is logged and yields an
     * empty map, so every key counts as absent.
     */
    private fun getCacheFileVer(): HashMap<String, Int> {
        var cacheFileVer = HashMap<String, Int>()
        try {
            val file = File(App().getApp().getDir(DATA_DIR, Context.MODE_PRIVATE), CACHE_FILE_NAME)
            val inputStream = FileInputStream(file)
            val savedObj = inputStream.use { ObjectInputStream(it).readObject() }
            if (savedObj is HashMap<*, *>) {
                cacheFileVer = savedObj as HashMap<String, Int>
            }
        } catch (e: Exception) {
            AppLogger.error("E:", e.toString())
        }

        return cacheFileVer
    }

    /**
     * Same as the cache reader, but for the master map.
     */
    private fun getMasterFileVer(): HashMap<String, Int> {
        var masterFileVer = HashMap<String, Int>()
        try {
            val file = File(App().getApp().getDir(DATA_DIR, Context.MODE_PRIVATE), MASTER_FILE_NAME)
            val inputStream = FileInputStream(file)
            val savedObj = inputStream.use { ObjectInputStream(it).readObject() }
            if (savedObj is HashMap<*, *>) {
                masterFileVer = savedObj as HashMap<String, Int>
            }
        } catch (e: Exception) {
            AppLogger.error("E:", e.toString())
        }

        return masterFileVer
    }

    /**
     * Write failures are rethrown unchanged, so they propagate out of setDataToFile before the
     * data file is written.
     */
    private fun setCacheFileVer(fileHash: HashMap<String, Int>) {
        try {
            val file = File(App().getApp().getDir(DATA_DIR, Context.MODE_PRIVATE), CACHE_FILE_NAME)
            ObjectOutputStream(FileOutputStream(file)).use {
                it.writeObject(fileHash)
                it.flush()
            }
        } catch (throwable: Throwable) {
            throw throwable
        }

    }

    fun getDataFromFile(fileName: String): String {

        val userData = StringBuffer("")

        val masterFileVer = getMasterFileVer()

        val cacheFileVer = getCacheFileVer()
        // Versions are compared only when both maps hold the key: master 3 against cache 2 deletes
        // the file and returns empty, while a key missing from either map falls through to
        // reading.
        if (masterFileVer.containsKey(fileName) && cacheFileVer.containsKey(fileName) && masterFileVer.getValue(fileName) != cacheFileVer.getValue(fileName)) {
            App().getApp().deleteFile(fileName)
            return ""
        }

        // Bytes are collected across 1024-byte reads and decoded once as UTF-8, so a character
        // split between reads stays intact; a missing file is logged and yields an empty string.
        val bytes = ByteArrayOutputStream()
        try {

            val inputStream = App().getApp().openFileInput(fileName)

            val buffer = ByteArray(1024)
            var len = inputStream.read(buffer)
            // read the source file in a loop.
            while (len != -1) {
                bytes.write(buffer, 0, len)

                len = inputStream.read(buffer)

            }
            inputStream.close()
        } catch (e: Exception) {
            AppLogger.error("E:", e.toString())
        }

        userData.append(String(bytes.toByteArray()))
        return userData.toString()

    }

    /**
     * Records the version before writing, so the cache entry matches the master even if the write
     * below fails.
     */
    fun setDataToFile(fileName: String, fileContent: String) {

        val masterFileVer = getMasterFileVer()

        val cacheFileVer = getCacheFileVer()

        // Files with no master entry are recorded as version 0; a later master map with a nonzero
        // version for that key invalidates them.
        if (masterFileVer.containsKey(fileName)) {
            cacheFileVer[fileName] = masterFileVer.getValue(fileName)
        } else {
            cacheFileVer[fileName] = 0
        }

        setCacheFileVer(cacheFileVer)

        try {
            val fOut = App().getApp().openFileOutput(fileName, Context.MODE_PRIVATE)
            fOut.use {
                it.write(fileContent.toByteArray())
                it.flush()
            }

        } catch (e: Exception) {
            AppLogger.error("E:", e.toString())
        }

    }

    /**
     * Unlike the readers, this method lets failures reach the caller as IOException.
     */
    @Throws(IOException::class)
    fun setMasterFileVer(fileHash: HashMap<String, Int>) {

        val file = File(App().getApp().getDir(DATA_DIR, Context.MODE_PRIVATE), MASTER_FILE_NAME)
        ObjectOutputStream(FileOutputStream(file)).use {
            it.writeObject(fileHash)
            it.flush()
        }
    }

    companion object {
        /**
         * Each call builds a new instance; instances hold only constant names, so any instance
         * reads and writes the same files.
         */
        fun create(): StoreUtils {
            return StoreUtils()
        }
    }

}
