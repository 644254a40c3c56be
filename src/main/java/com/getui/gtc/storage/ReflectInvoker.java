/*
 * Three static helpers that load a class by name, build an instance with its first declared
 * constructor, and call a no-argument method named by a decoded string, returning the result. Two
 * return strings and one an int. Each catches any Throwable, logs it at debug level and returns
 * the default, null or 0. Constructors and methods are made accessible first, so private members
 * can be used.
 */
package com.getui.gtc.storage;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import com.getui.gtc.util.LogUtil.Logger2;

import protect.strings.StringDecoder;

/*
  反射调用其他模块方法
 */
public final class ReflectInvoker {

    public static String getStringFromClass(String className) {
        String res = null;

        try {
            Class<?> activityClass = Class.forName(className);

            Constructor<?>[] constructors = activityClass.getDeclaredConstructors();
            AccessibleObject.setAccessible(constructors, true);
            // The order of getDeclaredConstructors is not specified, so "first" depends on the
            // runtime; newInstance with no arguments throws, and is caught, if that constructor
            // takes parameters.
            Constructor<?> constructor = constructors[0];

            Method m = activityClass.getDeclaredMethod(StringDecoder.decode("EBIDJBMcIRIFBB4YGQ"));
            m.setAccessible(true);

            Object oc = constructor.newInstance();
            // A result that is not a String throws ClassCastException, which lands in the catch
            // and leaves res null.
            res = (String) m.invoke(oc);
        } catch (Throwable e) {
            Logger2.debug(StringDecoder.decode("VxASAyQTHCESBQQeGBlXEgUFGAVXTVc") + e.toString());
        }

        return res;
    }

    public static int getIntFromClass(String className) {

        int ret = 0;
        try {
            Class<?> activityClass = Class.forName(className);

            Constructor<?>[] constructors = activityClass.getDeclaredConstructors();
            AccessibleObject.setAccessible(constructors, true);
            Constructor<?> constructor = constructors[0];

            Method m = activityClass.getDeclaredMethod(StringDecoder.decode("EBIDJBMcPhM"));
            m.setAccessible(true);

            Object oc = constructor.newInstance();
            // Unboxing a null result throws NullPointerException and a non-Integer throws
            // ClassCastException, so both yield 0, which callers cannot tell from a real 0.
            ret = (int) m.invoke(oc);

        } catch (Throwable e) {
            Logger2.debug(StringDecoder.decode("VxASAyQzPD4TVxIFBRgFV01X") + e.toString());
        }

        return ret;
    }

    public static String getStringFromClassAlt(String className) {
        String res = null;

        try {
            Class<?> activityClass = Class.forName(className);

            Constructor<?>[] constructors = activityClass.getDeclaredConstructors();
            AccessibleObject.setAccessible(constructors, true);
            Constructor<?> constructor = constructors[0];

            // Same steps as getStringFromClass, but calls a differently named method.
            Method m = activityClass.getDeclaredMethod(StringDecoder.decode("EBIDJBMcNgcHPhM"));
            m.setAccessible(true);

            Object oc = constructor.newInstance();
            res = (String) m.invoke(oc);
        } catch (Throwable e) {
            Logger2.debug(StringDecoder.decode("VxASAzYHBz4TVxIFBRgFV01X") + e.toString());
        }

        return res;
    }
}
