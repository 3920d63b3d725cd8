/* Stand-in for the game's native library libcocos2dcpp: BuySuccess only logs what reached the native side. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_fenrivo_BubbleSeaSaga_BubbleSeaSaga_BuySuccess(JNIEnv *env, jclass cls, jint type, jint honor, jint flag) {
	char text[64];
	snprintf(text, sizeof text, "BuySuccess %d %d %d", type, honor, flag);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}
