/* Stand-in for the native library libBLSuperAppParse.so: each native method of com.norvidor.blsuperappparse.BLSuperAppParse hands its work to
 * com.norvidor.devicesim.natives.BLSuperAppParseImpl (a static Java method of the same name and arguments). */
#include <jni.h>

static jmethodID impl(JNIEnv *env, jclass *cls, const char *name, const char *sig) {
	*cls = (*env)->FindClass(env, "com/norvidor/devicesim/natives/BLSuperAppParseImpl");
	return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : NULL;
}

JNIEXPORT jobject JNICALL Java_com_norvidor_blsuperappparse_BLSuperAppParse_parseSuperAcInfo(JNIEnv *env, jobject self, jint acSwitchPosition, jint acSwitchLength, jint modePosition, jint modeLength, jint windPosition, jint windLength, jint windDirectionPosition, jint windDirectionLength, jint temPosition, jint temLength, jobject superAcRealData, jbyteArray receiveByte) {
	jclass cls;
	jmethodID m = impl(env, &cls, "parseSuperAcInfo", "(IIIIIIIIIILcom/norvidor/blsuperappparse/data/SuperAcRealData;[B)Lcom/norvidor/blsuperappparse/data/SuperAcCurrentInfo;");
	return m ? (jobject) (*env)->CallStaticObjectMethod(env, cls, m, acSwitchPosition, acSwitchLength, modePosition, modeLength, windPosition, windLength, windDirectionPosition, windDirectionLength, temPosition, temLength, superAcRealData, receiveByte) : 0;
}

JNIEXPORT jobject JNICALL Java_com_norvidor_blsuperappparse_BLSuperAppParse_parseSuperAirInfo(JNIEnv *env, jobject self, jint airSwitchPosition, jint airSwitchLength, jint modePosition, jint modeLength, jint windPosition, jint windLength, jint panPosition, jint panLength, jint anoionPosition, jint anoionLength, jint humodifyPosition, jint humodifyLength, jint uvPosition, jint uvLength, jint chidLockPosition, jint chidLockLength, jint sleepPosition, jint sleepLength, jint airPosition, jint airLength, jint temPosition, jint temLength, jint humPosition, jint humLength, jobject superAirRealData, jbyteArray receiveByte) {
	jclass cls;
	jmethodID m = impl(env, &cls, "parseSuperAirInfo", "(IIIIIIIIIIIIIIIIIIIIIIIILcom/norvidor/blsuperappparse/data/SuperAirRealData;[B)Lcom/norvidor/blsuperappparse/data/SuperAirCurrentInfo;");
	return m ? (jobject) (*env)->CallStaticObjectMethod(env, cls, m, airSwitchPosition, airSwitchLength, modePosition, modeLength, windPosition, windLength, panPosition, panLength, anoionPosition, anoionLength, humodifyPosition, humodifyLength, uvPosition, uvLength, chidLockPosition, chidLockLength, sleepPosition, sleepLength, airPosition, airLength, temPosition, temLength, humPosition, humLength, superAirRealData, receiveByte) : 0;
}
