/* Stand-in for the native library libBLLightParse.so: each native method of com.norvidor.bllightparse.BLLightParse hands its work to
 * com.norvidor.devicesim.natives.BLLightParseImpl (a static Java method of the same name and arguments). */
#include <jni.h>

static jmethodID impl(JNIEnv *env, jclass *cls, const char *name, const char *sig) {
	*cls = (*env)->FindClass(env, "com/norvidor/devicesim/natives/BLLightParseImpl");
	return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : NULL;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_bllightparse_BLLightParse_queryLightInfo(JNIEnv *env, jobject self) {
	jclass cls;
	jmethodID m = impl(env, &cls, "queryLightInfo", "()[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m) : 0;
}

JNIEXPORT jobject JNICALL Java_com_norvidor_bllightparse_BLLightParse_parseLightInfo(JNIEnv *env, jobject self, jbyteArray receive) {
	jclass cls;
	jmethodID m = impl(env, &cls, "parseLightInfo", "([B)Lcom/norvidor/bllightparse/data/LightInfo;");
	return m ? (jobject) (*env)->CallStaticObjectMethod(env, cls, m, receive) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_bllightparse_BLLightParse_setLightInfo(JNIEnv *env, jobject self, jobject info) {
	jclass cls;
	jmethodID m = impl(env, &cls, "setLightInfo", "(Lcom/norvidor/bllightparse/data/LightInfo;)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, info) : 0;
}
