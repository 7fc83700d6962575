/*
 * Stand-in for the app's native library "native-lib" (ShieldLib.a() to d()).
 * The real library keeps the app's key, iv, server host and token prefix hidden; this one
 * returns settings instead, so a run points the app at the server stand-in on this machine:
 * a() SHIELD_KEY, b() SHIELD_IV, c() SHIELD_HOST, d() SHIELD_PREFIX (unset: an empty string).
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL Java_com_dornedor_kny_shimeji_shield_ShieldLib_a(JNIEnv *env, jclass cls) {
    return setting(env, "SHIELD_KEY");
}

JNIEXPORT jstring JNICALL Java_com_dornedor_kny_shimeji_shield_ShieldLib_b(JNIEnv *env, jclass cls) {
    return setting(env, "SHIELD_IV");
}

JNIEXPORT jstring JNICALL Java_com_dornedor_kny_shimeji_shield_ShieldLib_c(JNIEnv *env, jclass cls) {
    return setting(env, "SHIELD_HOST");
}

JNIEXPORT jstring JNICALL Java_com_dornedor_kny_shimeji_shield_ShieldLib_d(JNIEnv *env, jclass cls) {
    return setting(env, "SHIELD_PREFIX");
}
