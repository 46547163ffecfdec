package app.common.core.database.crypto;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Tells whether the app's database file is still stored in plain SQLite form, and converts such a
 * file into an SQLCipher file keyed with the app's passphrase.
 */
public class DbEncryptionUtils {

    public enum State { DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED }

    /** Every plain SQLite file starts with these 16 bytes; an SQLCipher file starts with its salt. */
    private static final byte[] PLAIN_HEADER = "SQLite format 3\0".getBytes(StandardCharsets.US_ASCII);

    public static State getEncryptionState(Context context, String dbName) {
        File dbFile = context.getDatabasePath(dbName);
        if (!dbFile.exists()) {
            return State.DOES_NOT_EXIST;
        }
        byte[] header = new byte[PLAIN_HEADER.length];
        try (FileInputStream in = new FileInputStream(dbFile)) {
            if (in.read(header) == header.length && Arrays.equals(header, PLAIN_HEADER)) {
                return State.UNENCRYPTED;
            }
        } catch (IOException e) {
            return State.ENCRYPTED;
        }
        return State.ENCRYPTED;
    }

    /**
     * Copies the plain file into a new SQLCipher file with sqlcipher_export, keeps its schema
     * version, and puts the new file in its place.
     */
    public static void encryptDatabase(Context context, String dbName, byte[] passphrase) throws IOException {
        SQLiteDatabase.loadLibs(context);
        File plainFile = context.getDatabasePath(dbName);
        File encryptedFile = File.createTempFile(dbName, ".enc", plainFile.getParentFile());

        SQLiteDatabase plain = SQLiteDatabase.openDatabase(plainFile.getAbsolutePath(), "", null, SQLiteDatabase.OPEN_READWRITE);
        int version = plain.getVersion();
        plain.close();

        SQLiteDatabase encrypted = SQLiteDatabase.openDatabase(encryptedFile.getAbsolutePath(), passphrase, null, SQLiteDatabase.OPEN_READWRITE, null, null);
        encrypted.execSQL("ATTACH DATABASE ? AS plaintext KEY ''", new Object[]{plainFile.getAbsolutePath()});
        encrypted.rawExecSQL("SELECT sqlcipher_export('main', 'plaintext')");
        encrypted.rawExecSQL("DETACH DATABASE plaintext");
        encrypted.setVersion(version);
        encrypted.close();

        File backupFile = File.createTempFile(dbName, ".bak", plainFile.getParentFile());
        if (!plainFile.renameTo(backupFile)) {
            backupFile.delete();
            throw new IOException("Could not replace " + plainFile + " with its encrypted copy");
        }
        if (!encryptedFile.renameTo(plainFile)) {
            backupFile.renameTo(plainFile);
            throw new IOException("Could not replace " + plainFile + " with its encrypted copy");
        }
        backupFile.delete();
    }
}
