/*
 * Stand-in for GeneratedPluginRegistrant, which the Flutter tool generates from the Dart
 * project's plugin list. The Dart project is not part of this tree, so there are no Dart
 * plugins to register.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {

    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
