/*
 * Stand-in for the app's native library native-lib, which is not in the tree: it hands
 * publicKeyEncryptor the AES key of the app's protocol with its server. The real key is unknown;
 * this one (STAND_IN_KEY, given by pom.xml) is the stand-in's own, shared with the stand-in server
 * (stubs/server).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_drataro_activity_safescore_publicKeyEncryptor_keyFromJNI(JNIEnv *env, jclass type) {
    return (*env)->NewStringUTF(env, STAND_IN_KEY);
}
