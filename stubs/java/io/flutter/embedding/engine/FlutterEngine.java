/*
 * Stand-in for the Flutter engine's FlutterEngine. There is no native engine and no Dart code
 * here: the engine only carries its DartExecutor, the BinaryMessenger the app's channels use.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
