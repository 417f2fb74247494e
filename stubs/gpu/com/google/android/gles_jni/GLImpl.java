/*
 * Stand-in for the device's GL binding, whose natives Robolectric can't load; on the test class
 * path only. EGL10's constants make one, and nothing calls it.
 */
package com.google.android.gles_jni;

public class GLImpl {
}
