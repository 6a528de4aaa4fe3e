/* Stand-in for the native library libNewDataPassthroughTimerParse.so: each native method of com.norvidor.datapassthroughtimerparse.ModuleTimerParse hands its work to
 * com.norvidor.devicesim.natives.ModuleTimerParseImpl (a static Java method of the same name and arguments). */
#include <jni.h>

static jmethodID impl(JNIEnv *env, jclass *cls, const char *name, const char *sig) {
	*cls = (*env)->FindClass(env, "com/norvidor/devicesim/natives/ModuleTimerParseImpl");
	return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : NULL;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_datapassthroughtimerparse_ModuleTimerParse_queryAllTimerList(JNIEnv *env, jobject self) {
	jclass cls;
	jmethodID m = impl(env, &cls, "queryAllTimerList", "()[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_datapassthroughtimerparse_ModuleTimerParse_deleteTimerTask(JNIEnv *env, jobject self, jint deviceType, jint taskid, jint status) {
	jclass cls;
	jmethodID m = impl(env, &cls, "deleteTimerTask", "(III)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, deviceType, taskid, status) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_datapassthroughtimerparse_ModuleTimerParse_addTimerTask(JNIEnv *env, jobject self, jint switchType, jobject timerInfo) {
	jclass cls;
	jmethodID m = impl(env, &cls, "addTimerTask", "(ILcom/norvidor/datapassthroughtimerparse/TimerInfo;)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, switchType, timerInfo) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_datapassthroughtimerparse_ModuleTimerParse_editTimerTask(JNIEnv *env, jobject self, jint switchType, jobject timerInfo) {
	jclass cls;
	jmethodID m = impl(env, &cls, "editTimerTask", "(ILcom/norvidor/datapassthroughtimerparse/TimerInfo;)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, switchType, timerInfo) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_datapassthroughtimerparse_ModuleTimerParse_addPeriodTask(JNIEnv *env, jobject self, jobject periodInfo) {
	jclass cls;
	jmethodID m = impl(env, &cls, "addPeriodTask", "(Lcom/norvidor/datapassthroughtimerparse/PeriodInfo;)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, periodInfo) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvidor_datapassthroughtimerparse_ModuleTimerParse_editPeriodTask(JNIEnv *env, jobject self, jobject periodInfo) {
	jclass cls;
	jmethodID m = impl(env, &cls, "editPeriodTask", "(Lcom/norvidor/datapassthroughtimerparse/PeriodInfo;)[B");
	return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, periodInfo) : 0;
}

JNIEXPORT jobject JNICALL Java_com_norvidor_datapassthroughtimerparse_ModuleTimerParse_parseAllTimerList(JNIEnv *env, jobject self, jbyteArray data, jint switchType) {
	jclass cls;
	jmethodID m = impl(env, &cls, "parseAllTimerList", "([BI)Lcom/norvidor/datapassthroughtimerparse/AllTimerListResult;");
	return m ? (jobject) (*env)->CallStaticObjectMethod(env, cls, m, data, switchType) : 0;
}

JNIEXPORT jobject JNICALL Java_com_norvidor_datapassthroughtimerparse_ModuleTimerParse_parseTCLAcinfo(JNIEnv *env, jobject self, jbyteArray data) {
	jclass cls;
	jmethodID m = impl(env, &cls, "parseTCLAcinfo", "([B)Lcom/norvidor/datapassthroughtimerparse/TCLDesiccantInfo;");
	return m ? (jobject) (*env)->CallStaticObjectMethod(env, cls, m, data) : 0;
}
