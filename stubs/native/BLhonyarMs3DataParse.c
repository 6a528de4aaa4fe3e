/* Stand-in for the native library libBLhonyarMs3DataParse.so: each native method of com.norvidor.ms3jni.BLHonyarDataParse hands its work to
 * com.norvidor.devicesim.natives.BLHonyarDataParseImpl (a static Java method of the same name and arguments). */
#include <jni.h>

static jmethodID impl(JNIEnv *env, jclass *cls, const char *name, const char *sig) {
	*cls = (*env)->FindClass(env, "com/norvidor/devicesim/natives/BLHonyarDataParseImpl");
	return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : NULL;
}

JNIEXPORT jobject JNICALL Java_com_norvidor_ms3jni_BLHonyarDataParse_parseControlHonyarMs3SwitchResult(JNIEnv *env, jobject self, jbyteArray data) {
	jclass cls;
	jmethodID m = impl(env, &cls, "parseControlHonyarMs3SwitchResult", "([B)Lcom/norvidor/ms3jni/HonyarMs3SwitchState;");
	return m ? (jobject) (*env)->CallStaticObjectMethod(env, cls, m, data) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_ms3jni_BLHonyarDataParse_honyarMs3SwitchControl(JNIEnv *env, jobject self, jint switchIndex, jint state) {
	jclass cls;
	jmethodID m = impl(env, &cls, "honyarMs3SwitchControl", "(II)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, switchIndex, state) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_ms3jni_BLHonyarDataParse_honyarMs4SwitchControl(JNIEnv *env, jobject self, jobject switchState) {
	jclass cls;
	jmethodID m = impl(env, &cls, "honyarMs4SwitchControl", "(Lcom/norvidor/ms3jni/HonyarMs4SwitchState;)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, switchState) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_ms3jni_BLHonyarDataParse_honyarMs4SwitchControlState(JNIEnv *env, jobject self, jint switchIndex, jint state) {
	jclass cls;
	jmethodID m = impl(env, &cls, "honyarMs4SwitchControlState", "(II)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, switchIndex, state) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_ms3jni_BLHonyarDataParse_honyarSlControl(JNIEnv *env, jobject self, jobject slconfig) {
	jclass cls;
	jmethodID m = impl(env, &cls, "honyarSlControl", "(Lcom/norvidor/ms3jni/HonyarSlconfig;)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, slconfig) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_ms3jni_BLHonyarDataParse_gethonyarMs4SwitchStatusBytes(JNIEnv *env, jobject self) {
	jclass cls;
	jmethodID m = impl(env, &cls, "gethonyarMs4SwitchStatusBytes", "()[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_ms3jni_BLHonyarDataParse_getAlarmToggleBytes(JNIEnv *env, jobject self, jint state) {
	jclass cls;
	jmethodID m = impl(env, &cls, "getAlarmToggleBytes", "(I)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, state) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_ms3jni_BLHonyarDataParse_setMs4DelayTime(JNIEnv *env, jobject self, jint switchIndex, jint enable, jint delaySecond, jint delayControl) {
	jclass cls;
	jmethodID m = impl(env, &cls, "setMs4DelayTime", "(IIII)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, switchIndex, enable, delaySecond, delayControl) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_ms3jni_BLHonyarDataParse_getHonyarMsSwitchDelayStatusBytes(JNIEnv *env, jobject self) {
	jclass cls;
	jmethodID m = impl(env, &cls, "getHonyarMsSwitchDelayStatusBytes", "()[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_ms3jni_BLHonyarDataParse_ms3_1set_1timer_1bytes(JNIEnv *env, jobject self, jobject timerConfig) {
	jclass cls;
	jmethodID m = impl(env, &cls, "ms3_set_timer_bytes", "(Lcom/norvidor/ms3jni/BLSP2TimerConfig;)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, timerConfig) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_ms3jni_BLHonyarDataParse_ms3_1set_1name_1lock_1bytes(JNIEnv *env, jobject self, jobject deviceInfo) {
	jclass cls;
	jmethodID m = impl(env, &cls, "ms3_set_name_lock_bytes", "(Lcom/norvidor/ms3jni/BLDeviceInfo;)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, deviceInfo) : 0;
}

JNIEXPORT jobject JNICALL Java_com_norvidor_ms3jni_BLHonyarDataParse_honyarMs3_1refresh_1result_1parse(JNIEnv *env, jobject self, jbyteArray data) {
	jclass cls;
	jmethodID m = impl(env, &cls, "honyarMs3_refresh_result_parse", "([B)Lcom/norvidor/ms3jni/HonyarMs3ResultInfo;");
	return m ? (jobject) (*env)->CallStaticObjectMethod(env, cls, m, data) : 0;
}

JNIEXPORT jobject JNICALL Java_com_norvidor_ms3jni_BLHonyarDataParse_getHonyarMsSwitchDelayStatus(JNIEnv *env, jobject self, jbyteArray data) {
	jclass cls;
	jmethodID m = impl(env, &cls, "getHonyarMsSwitchDelayStatus", "([B)Lcom/norvidor/ms3jni/HonyarMs4SwitchDelayState;");
	return m ? (jobject) (*env)->CallStaticObjectMethod(env, cls, m, data) : 0;
}

JNIEXPORT jobject JNICALL Java_com_norvidor_ms3jni_BLHonyarDataParse_parseHonyarMs4info(JNIEnv *env, jobject self, jbyteArray data) {
	jclass cls;
	jmethodID m = impl(env, &cls, "parseHonyarMs4info", "([B)Lcom/norvidor/ms3jni/HonyarMs4SwitchState;");
	return m ? (jobject) (*env)->CallStaticObjectMethod(env, cls, m, data) : 0;
}

JNIEXPORT jobject JNICALL Java_com_norvidor_ms3jni_BLHonyarDataParse_parseHonyarSlControlResult(JNIEnv *env, jobject self, jbyteArray data) {
	jclass cls;
	jmethodID m = impl(env, &cls, "parseHonyarSlControlResult", "([B)Lcom/norvidor/ms3jni/HonyarSlconfig;");
	return m ? (jobject) (*env)->CallStaticObjectMethod(env, cls, m, data) : 0;
}

JNIEXPORT jobject JNICALL Java_com_norvidor_ms3jni_BLHonyarDataParse_parseHonyarSlResultInfo(JNIEnv *env, jobject self, jbyteArray data) {
	jclass cls;
	jmethodID m = impl(env, &cls, "parseHonyarSlResultInfo", "([B)Lcom/norvidor/ms3jni/HonyarSlResultInfo;");
	return m ? (jobject) (*env)->CallStaticObjectMethod(env, cls, m, data) : 0;
}
