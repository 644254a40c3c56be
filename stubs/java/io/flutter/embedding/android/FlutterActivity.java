/*
 * Stand-in for the Flutter embedding's FlutterActivity: an Activity that hosts a Flutter engine.
 * No Dart UI is drawn here; onCreate makes the engine and hands it to
 * configureFlutterEngine, where the app registers its channels, as the real one does.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    /** The engine made in onCreate (null before it). */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
