/*
 * Stand-in for the native protection daemon library "daemonproxy", which is not rebuilt.
 * It implements the three JNI methods of com.renralio.morsescreen.logic.impl.DaemonMgr:
 * starting the daemon only records the start (the current pid written to the pid file),
 * no daemon process is run, and the proxy call does nothing.
 */
#include <jni.h>
#include <stdio.h>
#include <unistd.h>

static jboolean started = JNI_FALSE;

JNIEXPORT jboolean JNICALL
Java_com_renralio_morsescreen_logic_impl_DaemonMgr_nativeIsDaemonRun(JNIEnv *env, jobject self)
{
    return started;
}

JNIEXPORT void JNICALL
Java_com_renralio_morsescreen_logic_impl_DaemonMgr_nativeStartDaemon(JNIEnv *env, jobject self,
        jstring daemonLib, jstring pidFile, jstring socketName, jstring startClass,
        jstring userId, jstring modelPath, jstring uninstallUrl)
{
    if (pidFile != NULL) {
        const char *path = (*env)->GetStringUTFChars(env, pidFile, NULL);
        if (path != NULL) {
            FILE *f = fopen(path, "w");
            if (f != NULL) {
                fprintf(f, "%d\n", (int) getpid());
                fclose(f);
            }
            (*env)->ReleaseStringUTFChars(env, pidFile, path);
        }
    }
    started = JNI_TRUE;
}

JNIEXPORT void JNICALL
Java_com_renralio_morsescreen_logic_impl_DaemonMgr_nativeDaemonProxy(JNIEnv *env, jobject self)
{
}
