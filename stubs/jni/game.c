/*
 * Stand-in for libgame.so, the cocos2d-x engine and game's native side, which is not part of this
 * repository. It gives Common's native methods bodies that report each call and its arguments
 * through android.util.Log under the tag "libgame".
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *msg)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i",
            "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "libgame"),
            (*env)->NewStringUTF(env, msg));
}

JNIEXPORT void JNICALL Java_com_meltanex_mobile_Common_nativeExitApp(JNIEnv *env, jclass cls)
{
    report(env, "nativeExitApp");
}

JNIEXPORT void JNICALL Java_com_meltanex_mobile_Common_nativeMyWebViewGoBack(JNIEnv *env,
        jclass cls, jint webViewTag)
{
    char msg[64];
    snprintf(msg, sizeof msg, "nativeMyWebViewGoBack %d", (int) webViewTag);
    report(env, msg);
}

JNIEXPORT void JNICALL Java_com_meltanex_mobile_Common_nativeNetworkUpdate(JNIEnv *env,
        jclass cls, jint net)
{
    char msg[64];
    snprintf(msg, sizeof msg, "nativeNetworkUpdate %d", (int) net);
    report(env, msg);
}

JNIEXPORT void JNICALL Java_com_meltanex_mobile_Common_onPatchFinishedNotify(JNIEnv *env,
        jclass cls, jint nPatchResult, jstring strPatchPath)
{
    char msg[4200];
    const char *path = (*env)->GetStringUTFChars(env, strPatchPath, NULL);
    snprintf(msg, sizeof msg, "onPatchFinishedNotify %d %s", (int) nPatchResult, path);
    (*env)->ReleaseStringUTFChars(env, strPatchPath, path);
    report(env, msg);
}
