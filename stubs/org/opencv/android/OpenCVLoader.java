// Replacement for OpenCV's Android-only loader: on this JVM the native library comes from the
// org.openpnp:opencv package, which holds it for Linux on x86_64 and Arm.
package org.opencv.android;

public class OpenCVLoader {

    /** Loads the native OpenCV library and tells whether it could. */
    public static boolean initDebug() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
