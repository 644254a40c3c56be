/*
 * Stand-in for the Flutter engine's BinaryMessenger (the message link between Dart and the
 * platform). Without a Dart side, the link is kept as plain objects: channels register their
 * handlers here by name, a test plays the Dart side by calling invokeMethod / listen /
 * cancel, and what the platform sends to Dart is recorded and read back with getSentToDart.
 * DartExecutor is the implementation.
 */
package io.flutter.plugin.common;

import java.util.List;

public interface BinaryMessenger {

    /** Called by MethodChannel.setMethodCallHandler (null removes the handler). */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Called by EventChannel.setStreamHandler (null removes the handler). */
    void setStreamHandler(String channel, EventChannel.StreamHandler handler);

    /** Called by MethodChannel.invokeMethod: a platform-to-Dart call, recorded. */
    void sendToDart(String channel, MethodCall call);

    /**
     * Plays a Dart-side call: hands method and arguments to the handler registered on channel.
     * Returns false (and leaves result untouched) when no handler is registered there.
     */
    boolean invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result);

    /** Plays a Dart-side listen on an event channel; false when no stream handler is registered. */
    boolean listen(String channel, Object arguments, EventChannel.EventSink events);

    /** Plays a Dart-side cancel on an event channel; false when no stream handler is registered. */
    boolean cancel(String channel, Object arguments);

    /** The platform-to-Dart calls sent on channel so far, oldest first. */
    List<MethodCall> getSentToDart(String channel);
}
