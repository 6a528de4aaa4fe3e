/* Stand-in for the native library libBLDeyeParser.so: each native method of com.norvidor.deyepaser.BLDeyeParser hands its work to
 * com.norvidor.devicesim.natives.BLDeyeParserImpl (a static Java method of the same name and arguments). */
#include <jni.h>

static jmethodID impl(JNIEnv *env, jclass *cls, const char *name, const char *sig) {
	*cls = (*env)->FindClass(env, "com/norvidor/devicesim/natives/BLDeyeParserImpl");
	return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : NULL;
}

JNIEXPORT jobject JNICALL Java_com_norvidor_deyepaser_BLDeyeParser_parseDehumidifierInfo(JNIEnv *env, jobject self, jbyteArray data) {
	jclass cls;
	jmethodID m = impl(env, &cls, "parseDehumidifierInfo", "([B)Lcom/norvidor/deyepaser/data/DehumidifierInfo;");
	return m ? (jobject) (*env)->CallStaticObjectMethod(env, cls, m, data) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_deyepaser_BLDeyeParser_controlDehumidifier(JNIEnv *env, jobject self, jint switchState, jint mode, jint humidity, jint wind, jint lrFlag, jint lock, jint anion, jint timerOffEnable, jint offTimerHour, jint offTimerMin) {
	jclass cls;
	jmethodID m = impl(env, &cls, "controlDehumidifier", "(IIIIIIIIII)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, switchState, mode, humidity, wind, lrFlag, lock, anion, timerOffEnable, offTimerHour, offTimerMin) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_deyepaser_BLDeyeParser_queryDehumidifierState(JNIEnv *env, jobject self) {
	jclass cls;
	jmethodID m = impl(env, &cls, "queryDehumidifierState", "()[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m) : 0;
}
