/*
 * Stand-in for the native protection daemon library "daemonproxy", which is not rebuilt.
 * It implements the three JNI methods of com.renralio.morsescreen.logic.impl.DaemonMgr.
 * No daemon process is run: starting it writes the current pid to the pid file, and the daemon
 * counts as running while the pid file in the app's files dir names a live process. The proxy
 * call writes the name of the Java thread it runs on to daemon.proxy beside the pid file.
 */
#include <jni.h>
#include <signal.h>
#include <stdio.h>
#include <unistd.h>

/* Puts <files dir of the DaemonMgr's context>/<name> into path; returns 0 on failure. */
static int files_path(JNIEnv *env, jobject self, const char *name, char *path, size_t size)
{
    jfieldID fid = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "context",
            "Landroid/content/Context;");
    jobject context = fid ? (*env)->GetObjectField(env, self, fid) : NULL;
    if (context == NULL) return 0;
    jclass cls = (*env)->GetObjectClass(env, context);
    jobject dir = (*env)->CallObjectMethod(env, context,
            (*env)->GetMethodID(env, cls, "getFilesDir", "()Ljava/io/File;"));
    jstring dirPath = (*env)->CallObjectMethod(env, dir,
            (*env)->GetMethodID(env, (*env)->GetObjectClass(env, dir), "getPath", "()Ljava/lang/String;"));
    const char *s = (*env)->GetStringUTFChars(env, dirPath, NULL);
    snprintf(path, size, "%s/%s", s, name);
    (*env)->ReleaseStringUTFChars(env, dirPath, s);
    return 1;
}

JNIEXPORT jboolean JNICALL
Java_com_renralio_morsescreen_logic_impl_DaemonMgr_nativeIsDaemonRun(JNIEnv *env, jobject self)
{
    char path[4096];
    int pid = 0;
    if (!files_path(env, self, "daemon.pid", path, sizeof path)) return JNI_FALSE;
    FILE *f = fopen(path, "r");
    if (f == NULL) return JNI_FALSE;
    int n = fscanf(f, "%d", &pid);
    fclose(f);
    return (n == 1 && pid > 0 && kill(pid, 0) == 0) ? JNI_TRUE : JNI_FALSE;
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
}

JNIEXPORT void JNICALL
Java_com_renralio_morsescreen_logic_impl_DaemonMgr_nativeDaemonProxy(JNIEnv *env, jobject self)
{
    char path[4096];
    if (!files_path(env, self, "daemon.proxy", path, sizeof path)) return;
    jclass threadClass = (*env)->FindClass(env, "java/lang/Thread");
    jobject thread = (*env)->CallStaticObjectMethod(env, threadClass,
            (*env)->GetStaticMethodID(env, threadClass, "currentThread", "()Ljava/lang/Thread;"));
    jstring name = (*env)->CallObjectMethod(env, thread,
            (*env)->GetMethodID(env, threadClass, "getName", "()Ljava/lang/String;"));
    const char *s = (*env)->GetStringUTFChars(env, name, NULL);
    FILE *f = fopen(path, "w");
    if (f != NULL) {
        fputs(s, f);
        fclose(f);
    }
    (*env)->ReleaseStringUTFChars(env, name, s);
}
