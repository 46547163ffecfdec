/*
 * Encrypts and decrypts strings with PBEWithMD5AndDES, deriving the key from the fixed characters
 * in key. The salt is the device's ANDROID_ID bytes, with 20 iterations. encrypt turns UTF-8 text
 * into Base64 without line breaks, and decrypt reverses that. Both return the input unchanged on
 * any exception, so the result alone does not show whether a call succeeded.
 */
package app.onboarding.span

import android.content.Context
import android.provider.Settings
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.PBEParameterSpec

class SecureCrypto
{
    companion object helper
    {
        private val key = "android_id".toCharArray()

        fun decrypt(context: Context, value: String): String
        {
            var result: String = value
            try
            {
                val dec64: ByteArray = Base64.decode(value, Base64.DEFAULT) //base64友好字符串

                val keyFactory: SecretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
                val pbeKey: SecretKey = keyFactory.generateSecret(PBEKeySpec(key))

                val pbeCipher: Cipher = Cipher.getInstance("PBEWithMD5AndDES")

                // A different ANDROID_ID gives a different salt and key, so text encrypted on
                // another device decrypts to wrong bytes or fails and is returned as is. A null ID
                // also ends in the catch.
                val androidId: String = Settings.Secure.getString(context.contentResolver, "android_id") //使用设备ID进行混淆

                pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, PBEParameterSpec(androidId.toByteArray(), 20))

                val plain: ByteArray = pbeCipher.doFinal(dec64)
                result = String(plain, Charsets.UTF_8)
            }
            catch (e: Exception)
            {
                result = value
            }
            return result
        }

        fun encrypt(context: Context, value: String): String
        {
            var result = ""
            try
            {
                val plain: ByteArray = value.toByteArray(Charsets.UTF_8)

                val keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
                val pbeKey: SecretKey = keyFactory.generateSecret(PBEKeySpec(key))

                val pbeCipher = Cipher.getInstance("PBEWithMD5AndDES")

                val androidId: String = Settings.Secure.getString(context.contentResolver, "android_id") //使用设备ID进行混淆
                pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, PBEParameterSpec(androidId.toByteArray(), 20))

                val enc = pbeCipher.doFinal(plain)
                result = String(Base64.encode(enc, Base64.NO_WRAP), Charsets.UTF_8)
            }
            catch (e: Exception)
            {
                result = value
            }
            return result
        }
    }
}
