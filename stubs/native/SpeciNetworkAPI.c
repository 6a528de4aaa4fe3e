/* Stand-in for the native library libSpeciNetworkAPI.so: each native method of cn.com.broadlink.specinetworkapi.SpeciNetworkAPI hands its work to
 * com.norvidor.devicesim.natives.SpeciNetworkAPIImpl (a static Java method of the same name and arguments). */
#include <jni.h>

static jmethodID impl(JNIEnv *env, jclass *cls, const char *name, const char *sig) {
	*cls = (*env)->FindClass(env, "com/norvidor/devicesim/natives/SpeciNetworkAPIImpl");
	return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : NULL;
}

JNIEXPORT void JNICALL Java_cn_com_broadlink_specinetworkapi_SpeciNetworkAPI_sdk_1variable_1init(JNIEnv *env, jclass self, jstring imeiString, jstring modelString) {
	jclass cls;
	jmethodID m = impl(env, &cls, "sdk_variable_init", "(Ljava/lang/String;Ljava/lang/String;)V");
	if (m) (*env)->CallStaticVoidMethod(env, cls, m, imeiString, modelString);
}

JNIEXPORT jstring JNICALL Java_cn_com_broadlink_specinetworkapi_SpeciNetworkAPI_SDKInit(JNIEnv *env, jobject self, jstring developIDStr) {
	jclass cls;
	jmethodID m = impl(env, &cls, "SDKInit", "(Ljava/lang/String;)Ljava/lang/String;");
	return m ? (jstring) (*env)->CallStaticObjectMethod(env, cls, m, developIDStr) : 0;
}

JNIEXPORT jstring JNICALL Java_cn_com_broadlink_specinetworkapi_SpeciNetworkAPI_LicenseInfo(JNIEnv *env, jobject self, jstring appcodeStr) {
	jclass cls;
	jmethodID m = impl(env, &cls, "LicenseInfo", "(Ljava/lang/String;)Ljava/lang/String;");
	return m ? (jstring) (*env)->CallStaticObjectMethod(env, cls, m, appcodeStr) : 0;
}

JNIEXPORT jstring JNICALL Java_cn_com_broadlink_specinetworkapi_SpeciNetworkAPI_deviceProbe(JNIEnv *env, jobject self, jstring ipStr) {
	jclass cls;
	jmethodID m = impl(env, &cls, "deviceProbe", "(Ljava/lang/String;)Ljava/lang/String;");
	return m ? (jstring) (*env)->CallStaticObjectMethod(env, cls, m, ipStr) : 0;
}

JNIEXPORT jstring JNICALL Java_cn_com_broadlink_specinetworkapi_SpeciNetworkAPI_deviceProfile(JNIEnv *env, jobject self, jstring deviceName, jstring userDataPath, jstring engVersion) {
	jclass cls;
	jmethodID m = impl(env, &cls, "deviceProfile", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	return m ? (jstring) (*env)->CallStaticObjectMethod(env, cls, m, deviceName, userDataPath, engVersion) : 0;
}

JNIEXPORT jstring JNICALL Java_cn_com_broadlink_specinetworkapi_SpeciNetworkAPI_dnaControl(JNIEnv *env, jobject self, jstring ipStr, jstring sdevDescStr, jstring commandStr, jstring timeoutStr) {
	jclass cls;
	jmethodID m = impl(env, &cls, "dnaControl", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	return m ? (jstring) (*env)->CallStaticObjectMethod(env, cls, m, ipStr, sdevDescStr, commandStr, timeoutStr) : 0;
}

JNIEXPORT jstring JNICALL Java_cn_com_broadlink_specinetworkapi_SpeciNetworkAPI_deviceProfile2(JNIEnv *env, jobject self, jstring deviceName, jstring engVersion) {
	jclass cls;
	jmethodID m = impl(env, &cls, "deviceProfile2", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	return m ? (jstring) (*env)->CallStaticObjectMethod(env, cls, m, deviceName, engVersion) : 0;
}

JNIEXPORT jstring JNICALL Java_cn_com_broadlink_specinetworkapi_SpeciNetworkAPI_devicePair(JNIEnv *env, jobject self, jstring ipStr, jstring deviceName) {
	jclass cls;
	jmethodID m = impl(env, &cls, "devicePair", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	return m ? (jstring) (*env)->CallStaticObjectMethod(env, cls, m, ipStr, deviceName) : 0;
}

JNIEXPORT jstring JNICALL Java_cn_com_broadlink_specinetworkapi_SpeciNetworkAPI_deviceGetResourcesToken(JNIEnv *env, jobject self, jstring ssidStr, jstring passwordStr) {
	jclass cls;
	jmethodID m = impl(env, &cls, "deviceGetResourcesToken", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	return m ? (jstring) (*env)->CallStaticObjectMethod(env, cls, m, ssidStr, passwordStr) : 0;
}

JNIEXPORT jstring JNICALL Java_cn_com_broadlink_specinetworkapi_SpeciNetworkAPI_deviceBindWithServer(JNIEnv *env, jobject self, jstring tokenStr, jstring timeoutStr) {
	jclass cls;
	jmethodID m = impl(env, &cls, "deviceBindWithServer", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	return m ? (jstring) (*env)->CallStaticObjectMethod(env, cls, m, tokenStr, timeoutStr) : 0;
}

JNIEXPORT jstring JNICALL Java_cn_com_broadlink_specinetworkapi_SpeciNetworkAPI_bl_1sdk_1auth(JNIEnv *env, jobject self, jstring appKey, jstring bundleIdStr, jstring modelStr, jstring sysverStr, jstring appNameStr, jstring appverStr, jstring operatorNameStr, jstring phoneNumberCountryIso, jstring phoneNumberMCCStr, jstring phoneNumberMNCStr, jstring imeiStr, jstring networkTypeStr, jstring bssidStr) {
	jclass cls;
	jmethodID m = impl(env, &cls, "bl_sdk_auth", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	return m ? (jstring) (*env)->CallStaticObjectMethod(env, cls, m, appKey, bundleIdStr, modelStr, sysverStr, appNameStr, appverStr, operatorNameStr, phoneNumberCountryIso, phoneNumberMCCStr, phoneNumberMNCStr, imeiStr, networkTypeStr, bssidStr) : 0;
}

JNIEXPORT jstring JNICALL Java_cn_com_broadlink_specinetworkapi_SpeciNetworkAPI_bl_1easyconfig(JNIEnv *env, jobject self, jstring deviceInfo) {
	jclass cls;
	jmethodID m = impl(env, &cls, "bl_easyconfig", "(Ljava/lang/String;)Ljava/lang/String;");
	return m ? (jstring) (*env)->CallStaticObjectMethod(env, cls, m, deviceInfo) : 0;
}

JNIEXPORT jstring JNICALL Java_cn_com_broadlink_specinetworkapi_SpeciNetworkAPI_deviceEasyConfigCancel(JNIEnv *env, jobject self) {
	jclass cls;
	jmethodID m = impl(env, &cls, "deviceEasyConfigCancel", "()Ljava/lang/String;");
	return m ? (jstring) (*env)->CallStaticObjectMethod(env, cls, m) : 0;
}

JNIEXPORT jstring JNICALL Java_cn_com_broadlink_specinetworkapi_SpeciNetworkAPI_deviceAPConfig(JNIEnv *env, jobject self, jstring ConfigInfo) {
	jclass cls;
	jmethodID m = impl(env, &cls, "deviceAPConfig", "(Ljava/lang/String;)Ljava/lang/String;");
	return m ? (jstring) (*env)->CallStaticObjectMethod(env, cls, m, ConfigInfo) : 0;
}

JNIEXPORT jstring JNICALL Java_cn_com_broadlink_specinetworkapi_SpeciNetworkAPI_deviceGetAPList(JNIEnv *env, jobject self, jstring timeoutMS) {
	jclass cls;
	jmethodID m = impl(env, &cls, "deviceGetAPList", "(Ljava/lang/String;)Ljava/lang/String;");
	return m ? (jstring) (*env)->CallStaticObjectMethod(env, cls, m, timeoutMS) : 0;
}
