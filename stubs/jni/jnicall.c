/*
 * Stand-in for the native library libjnicall (not available): the JNI functions that
 * com.torvedor.deviceapi declares, worked out from their Java callers (BtMessage,
 * BtMessageParser, BtManager). Built with gcc by build/prepare.sh into target/native.
 *
 * Frame: FE type len(2, BE, whole frame) msgId(2, BE) relatedId(2, BE) payload checksum.
 * MAC keying: calcMacSum("AA:BB:CC:DD:EE:FF") is the sum of the six MAC bytes. The MAC is always
 * the measuring device's, on both sides. getCheckSum(b, n, mac) = sum of b[0..n-1] + calcMacSum,
 * mod 256; the sender writes 256 minus it as the last byte. getSum(b, n, mac) is the same sum over
 * the whole frame, so a good frame gives 0.
 * getRes(msgId, mac, value) XORs value with the 24-bit key (msgId << 8 | calcMacSum & 0xFF); XOR
 * is its own inverse, so the device encodes a reading (in kOhm) with the same call that the
 * phone decodes it with.
 */
#include <jni.h>
#include <stdio.h>

static unsigned byte_at(JNIEnv *env, jbyteArray buff, jint i) {
    jbyte b = 0;
    (*env)->GetByteArrayRegion(env, buff, i, 1, &b);
    return (unsigned char) b;
}

JNIEXPORT jbyte JNICALL Java_com_torvedor_deviceapi_getMsgType(JNIEnv *env, jclass c, jbyteArray buff, jint len) {
    return (jbyte) byte_at(env, buff, 1);
}

JNIEXPORT jshort JNICALL Java_com_torvedor_deviceapi_getMsgId(JNIEnv *env, jclass c, jbyteArray buff, jint len) {
    return (jshort) (byte_at(env, buff, 4) << 8 | byte_at(env, buff, 5));
}

JNIEXPORT jshort JNICALL Java_com_torvedor_deviceapi_getRelatedId(JNIEnv *env, jclass c, jbyteArray buff, jint len) {
    return (jshort) (byte_at(env, buff, 6) << 8 | byte_at(env, buff, 7));
}

JNIEXPORT jint JNICALL Java_com_torvedor_deviceapi_calcMacSum(JNIEnv *env, jclass c, jstring macstr) {
    unsigned m[6] = {0};
    if (macstr == NULL) return 0;
    const char *s = (*env)->GetStringUTFChars(env, macstr, NULL);
    sscanf(s, "%x:%x:%x:%x:%x:%x", &m[0], &m[1], &m[2], &m[3], &m[4], &m[5]);
    (*env)->ReleaseStringUTFChars(env, macstr, s);
    return (jint) (m[0] + m[1] + m[2] + m[3] + m[4] + m[5]);
}

JNIEXPORT jint JNICALL Java_com_torvedor_deviceapi_getCheckSum(JNIEnv *env, jclass c, jbyteArray buff, jint len, jstring macstr) {
    unsigned sum = (unsigned) Java_com_torvedor_deviceapi_calcMacSum(env, c, macstr);
    jint n = (*env)->GetArrayLength(env, buff);
    jbyte *b = (*env)->GetByteArrayElements(env, buff, NULL);
    for (jint i = 0; i < len && i < n; i++) sum += (unsigned char) b[i];
    (*env)->ReleaseByteArrayElements(env, buff, b, JNI_ABORT);
    return (jint) (sum & 0xFF);
}

JNIEXPORT jint JNICALL Java_com_torvedor_deviceapi_getSum(JNIEnv *env, jclass c, jbyteArray buff, jint len, jstring macstr) {
    return Java_com_torvedor_deviceapi_getCheckSum(env, c, buff, len, macstr);
}

JNIEXPORT jint JNICALL Java_com_torvedor_deviceapi_getRes(JNIEnv *env, jclass c, jshort resvalue, jstring macstr, jint len) {
    unsigned key = ((unsigned) (unsigned short) resvalue << 8 | (Java_com_torvedor_deviceapi_calcMacSum(env, c, macstr) & 0xFF)) & 0xFFFFFF;
    return (jint) ((unsigned) len ^ key);
}
