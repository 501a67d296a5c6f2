/* Stand-in for MobileProtect's native library (libMobileProtect), which is not served: a plain JNI
 * library, built by the build with gcc for this machine. nativeInitialize checks in with the SDK
 * through DynamicObfuscation.onNativeMessage. */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_brisario_mobileprotect_protection_DynamicObfuscation_nativeInitialize(JNIEnv *env, jobject self, jboolean shouldBlock) {
    jclass cls = (*env)->GetObjectClass(env, self);
    jmethodID onNativeMessage = (*env)->GetStaticMethodID(env, cls, "onNativeMessage", "(ILjava/lang/String;)V");
    if (onNativeMessage == NULL) return;
    jstring message = (*env)->NewStringUTF(env, shouldBlock ? "initialized, blocking" : "initialized, reporting");
    (*env)->CallStaticVoidMethod(env, cls, onNativeMessage, 0 /* CHECK_IN */, message);
}
