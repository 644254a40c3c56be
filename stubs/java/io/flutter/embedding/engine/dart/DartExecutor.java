/*
 * Stand-in for the Flutter engine's DartExecutor. No Dart code runs here; it is the
 * BinaryMessenger of its engine: a registry of channel handlers by name, plus the record of
 * calls sent to Dart.
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    private final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();
    private final Map<String, List<MethodCall>> sentToDart = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public synchronized void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            methodHandlers.remove(channel);
        } else {
            methodHandlers.put(channel, handler);
        }
    }

    @Override
    public synchronized void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler == null) {
            streamHandlers.remove(channel);
        } else {
            streamHandlers.put(channel, handler);
        }
    }

    /**
     * Unlike the real DartExecutor, which hands an encoded message to the engine for Dart, this
     * stub only adds the call to a list per channel; the list only grows, and getSentToDart
     * returns a copy of it.
     */
    @Override
    public synchronized void sendToDart(String channel, MethodCall call) {
        List<MethodCall> calls = sentToDart.get(channel);
        if (calls == null) {
            calls = new ArrayList<>();
            sentToDart.put(channel, calls);
        }
        calls.add(call);
    }

    @Override
    public boolean invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            handler = methodHandlers.get(channel);
        }
        if (handler == null) {
            return false;
        }
        // Unlike the real messenger, which gets Dart's messages from the engine, this stub calls
        // the handler at once on the caller's thread, after the lock is released.
        handler.onMethodCall(new MethodCall(method, arguments), result);
        return true;
    }

    @Override
    public boolean listen(String channel, Object arguments, EventChannel.EventSink events) {
        EventChannel.StreamHandler handler;
        synchronized (this) {
            handler = streamHandlers.get(channel);
        }
        if (handler == null) {
            return false;
        }
        handler.onListen(arguments, events);
        return true;
    }

    @Override
    public boolean cancel(String channel, Object arguments) {
        EventChannel.StreamHandler handler;
        synchronized (this) {
            handler = streamHandlers.get(channel);
        }
        if (handler == null) {
            return false;
        }
        handler.onCancel(arguments);
        return true;
    }

    @Override
    public synchronized List<MethodCall> getSentToDart(String channel) {
        List<MethodCall> calls = sentToDart.get(channel);
        return calls == null ? Collections.<MethodCall>emptyList() : new ArrayList<>(calls);
    }
}
