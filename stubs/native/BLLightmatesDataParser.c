/* Stand-in for the native library libBLLightmatesDataParser.so: each native method of com.norvidor.bllightmatesdataparse.BLLightmatesDataParser hands its work to
 * com.norvidor.devicesim.natives.BLLightmatesDataParserImpl (a static Java method of the same name and arguments). */
#include <jni.h>

static jmethodID impl(JNIEnv *env, jclass *cls, const char *name, const char *sig) {
	*cls = (*env)->FindClass(env, "com/norvidor/devicesim/natives/BLLightmatesDataParserImpl");
	return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : NULL;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_bllightmatesdataparse_BLLightmatesDataParser_sendCmd(JNIEnv *env, jclass self, jint cmd) {
	jclass cls;
	jmethodID m = impl(env, &cls, "sendCmd", "(I)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, cmd) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_bllightmatesdataparse_BLLightmatesDataParser_setMainTem(JNIEnv *env, jclass self, jint main_tem) {
	jclass cls;
	jmethodID m = impl(env, &cls, "setMainTem", "(I)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, main_tem) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_bllightmatesdataparse_BLLightmatesDataParser_setMainLight(JNIEnv *env, jclass self, jint main_light) {
	jclass cls;
	jmethodID m = impl(env, &cls, "setMainLight", "(I)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, main_light) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_bllightmatesdataparse_BLLightmatesDataParser_setColor(JNIEnv *env, jclass self, jint r, jint g, jint b) {
	jclass cls;
	jmethodID m = impl(env, &cls, "setColor", "(III)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, r, g, b) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_bllightmatesdataparse_BLLightmatesDataParser_setColorLight(JNIEnv *env, jclass self, jint colorLight) {
	jclass cls;
	jmethodID m = impl(env, &cls, "setColorLight", "(I)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, colorLight) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_bllightmatesdataparse_BLLightmatesDataParser_setHelpsleepMode(JNIEnv *env, jclass self, jobject info) {
	jclass cls;
	jmethodID m = impl(env, &cls, "setHelpsleepMode", "(Lcom/norvidor/bllightmatesdataparse/HelpsleepModeInfo;)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, info) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_bllightmatesdataparse_BLLightmatesDataParser_setSecurityMode(JNIEnv *env, jclass self, jobject info) {
	jclass cls;
	jmethodID m = impl(env, &cls, "setSecurityMode", "(Lcom/norvidor/bllightmatesdataparse/SecurityModeInfo;)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, info) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_bllightmatesdataparse_BLLightmatesDataParser_setDelayMode(JNIEnv *env, jclass self, jobject info) {
	jclass cls;
	jmethodID m = impl(env, &cls, "setDelayMode", "(Lcom/norvidor/bllightmatesdataparse/DelayModeInfo;)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, info) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_bllightmatesdataparse_BLLightmatesDataParser_setPulseMode(JNIEnv *env, jclass self, jobject info) {
	jclass cls;
	jmethodID m = impl(env, &cls, "setPulseMode", "(Lcom/norvidor/bllightmatesdataparse/PulseModeInfo;)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, info) : 0;
}

JNIEXPORT jobject JNICALL Java_com_norvidor_bllightmatesdataparse_BLLightmatesDataParser_queryState(JNIEnv *env, jclass self, jbyteArray result) {
	jclass cls;
	jmethodID m = impl(env, &cls, "queryState", "([B)Lcom/norvidor/bllightmatesdataparse/LightStateInfo;");
	return m ? (jobject) (*env)->CallStaticObjectMethod(env, cls, m, result) : 0;
}
