/*
 * Stand-in for the Flutter engine's FlutterMain (loads the native engine and Dart snapshot).
 * There is no native engine here: nothing to load.
 */
package io.flutter.view;

import android.content.Context;

public class FlutterMain {

    public static void startInitialization(Context applicationContext) {
    }
}
