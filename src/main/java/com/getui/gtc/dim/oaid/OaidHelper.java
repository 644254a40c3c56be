/*
 * Picks one IdSupplier strategy at class load by comparing the upper-cased device manufacturer
 * against a fixed set of encoded strings, then uses it to read an identifier string from a system
 * component. init must run first: it keeps the application context, asks the supplier whether it
 * applies and, only if so, runs isLimitAdTracking, which for service-binding suppliers binds and
 * waits and for the others just returns true. getOaid then returns null unless that flag was set,
 * otherwise the supplier's result. The strategies read the value through a content-provider query,
 * a provider call, reflection, or a Binder transaction via ServiceConnector and IdServiceProxy.
 * Most suppliers cache their answers, several in static fields shared by every instance of the
 * class.
 */
package com.getui.gtc.dim.oaid;

import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import protect.strings.StringDecoder;

/**
 * 唯一供应商ID获取类
 */

public class OaidHelper {
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes a second thread
     * see a fully constructed object rather than a half-published one.
     */
    private volatile static OaidHelper instance = null;
    public static ThreadPoolExecutor executor;

    private IdListener listener = null;

    public interface IdListener {
    }

    /**
     * Fixed once in the static block below; stays null when the manufacturer matches no branch,
     * which makes init, getOaid and isSupported return early.
     */
    private final static IdSupplier supplier;

    static {
        IdSupplier temp = null;
        // Locale.ROOT keeps the upper-casing independent of the device's default locale, so the
        // comparisons below match the same way everywhere.
        final String brand = Build.MANUFACTURER.toUpperCase(Locale.ROOT);

        // Branches are tried in order and the first match wins; several manufacturer strings map
        // to the same strategy, and no match leaves temp null.
        if (brand.equals(StringDecoder.decode("OCcnOA"))
                || brand.equals(StringDecoder.decode("ODkyJzsiJA"))
                || brand.equals(StringDecoder.decode("JTI2Ozoy"))) {
            temp = new SignatureSupplier();
        } else if (brand.equals(StringDecoder.decode("PiY4OA"))
                || brand.equals(StringDecoder.decode("IT4hOA"))) {
            temp = new ProviderUriSupplier();
        } else if (brand.equals(StringDecoder.decode("JTIzOj4"))
                || brand.equals(StringDecoder.decode("NTs2NDwkPzYlPA"))
                || brand.equals(StringDecoder.decode("Lz42ODo-"))) {
            temp = new ReflectionSupplier();
        } else if (brand.equals(StringDecoder.decode("Pzg5OCU"))
                || brand.equals(StringDecoder.decode("PyI2KCAyPg"))
                || brand.equals(StringDecoder.decode("PyI2IDI-"))) {
            temp = new ServiceBindingSupplierD();
        } else if (brand.equals(StringDecoder.decode("OjI-LSI"))) {
            temp = new CursorSupplier();
        } else if (brand.equals(StringDecoder.decode("JDY6JCI5MA"))) {
            temp = new ServiceBindingSupplierC();
        } else if (brand.equals(StringDecoder.decode("LSI-"))
                || brand.equals(StringDecoder.decode("LSI8"))
                || brand.equals(StringDecoder.decode("OjgjODs4JTY"))
                || brand.equals(StringDecoder.decode("OzI5OCE4"))) {
            temp = new ServiceBindingSupplierB();
        } else if (brand.equals(StringDecoder.decode("NiQiJA"))) {
            temp = new ServiceBindingSupplierE();
        } else if (brand.equals(StringDecoder.decode("NDg4Oyc2Mw"))) {
            temp = new ServiceBindingSupplierA();
        } else if (brand.equals(StringDecoder.decode("OSI1PjY"))) {
            temp = new ContentProviderSupplier();
        }
        // Assigned through temp because a static final field may be set only once.
        supplier = temp;
    }

    public static OaidHelper getInstance() {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Application context, not the caller's, so a passed Activity is not retained by this static
     * field.
     */
    private static Context appContext;

    private static boolean supported;

    /**
     * True only after the supplier's preparation step succeeded; getOaid refuses to query while it
     * is false.
     */
    static boolean limitAdTracking;

    /**
     * Returns without touching any state when there is no supplier or no context. Calling it again
     * re-evaluates both flags, though suppliers may answer from their caches.
     */
    static void init(Context context) {
        if (supplier == null || context == null) {
            return;
        }
        appContext = context.getApplicationContext();
        supported = isSupported();
        if (supported) {
            limitAdTracking = supplier.isLimitAdTracking(appContext);
        }
    }

    static String getOaid() {
        String result = null;
        try {
            if (appContext == null) {
                return null;
            }
            // A false flag covers both an unsupported device and a failed service bind.
            if (supplier == null || !limitAdTracking) {
                return null;
            }
            // Any Throwable from the supplier is swallowed, leaving result null.
            result = supplier.getOaid(appContext);
        } catch (Throwable ignored) {
        }
        return result;
    }

    private static boolean isSupported() {
        boolean result = false;
        try {
            if (appContext == null) {
                return false;
            }
            //不支持当前机型
            if (supplier == null) {
                return false;
            }
            result = supplier.isSupported(appContext);
        } catch (Throwable ignored) {
        }

        return result;
    }

    /**
     * Reads one column from a content provider addressed by authority and path. supported and oaid
     * are static, so they are shared by every subclass (CursorSupplier, ProviderUriSupplier),
     * while checked belongs to each instance.
     */
    public static class ProviderQuerySupplier implements IdSupplier {
        protected boolean checked = false;
        protected static boolean supported;
        private static String oaid;

        private String authority;
        private String path;
        /**
         * Null unless a subclass fills it before getOaid runs; CursorSupplier sets it on each
         * call.
         */
        String[] projection;


        public ProviderQuerySupplier(String authority, String path) {
            this.authority = authority;
            this.path = path;
        }

        /**
         * A null context returns false without caching. Otherwise support means the PackageManager
         * resolves a provider for the authority; an exception counts as unsupported, and either
         * answer is cached via checked.
         */
        @Override
        public boolean isSupported(Context context) {
            if (checked) {
                return supported;
            }
            if (context == null) {
                return false;
            }
            try {
                final PackageManager pm = context.getPackageManager();
                supported = pm != null && pm.resolveContentProvider(authority, 0) != null;
            } catch (Throwable exception) {
                supported = false;
            }
            checked = true;

            return supported;
        }

        /**
         * Queries only while the static cache is empty, so a stored value is reused by later calls
         * and by sibling subclasses. The URI is a decoded scheme prefix, the authority, a decoded
         * separator and the path. Any failure, including reading from an empty cursor, resets the
         * cache to null so the next call retries.
         */
        @Override
        public String getOaid(Context context) {
            if (TextUtils.isEmpty(oaid)) {
                Uri uri = Uri.parse(StringDecoder.decode("FBgZAxIZA01YWA") + authority + StringDecoder.decode("WA") + path);
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(uri, null, null, projection, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int index = cursor.getColumnIndex(StringDecoder.decode("ARYbAhI"));
                        String s = cursor.getString(index);
                        oaid = s;
                    }
                } catch (Throwable exception) {
                    oaid = null;
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }

            return oaid;
        }

        /**
         * Needs no preparation, so once isSupported is true init sets limitAdTracking to true.
         */
        @Override
        public final boolean isLimitAdTracking(Context context) {
            return true;
        }
    }

    /**
     * Binds a vendor service by package, optional class and optional action, waits up to one
     * second for the binder, then performs one transaction. Subclasses supply the constants and
     * override the hooks that choose the transaction arguments and code.
     */
    static class ServiceBindingSupplier implements IdSupplier {
        private String packageName, className, action, descriptor;

        private ServiceConnector connector;

        /**
         * Static, so the support check and the cached value are shared by every
         * ServiceBindingSupplier subclass.
         */
        private static boolean checked, cachedSupported;
        private static String cachedOaid;
        /**
         * Static and counting from one, so it is shared by every ServiceBindingSupplier. Once it
         * has been counted down, bindAndWait replaces it with a fresh latch for the next bind.
         */
        private static final CountDownLatch latch = new CountDownLatch(1);

        public ServiceBindingSupplier(String packageName, String className, String action, String descriptor) {
            this.packageName = packageName;
            this.className = className;
            this.action = action;
            this.descriptor = descriptor;
        }

        /**
         * A null or empty value is not written into the parcel at all by transactString.
         */
        protected String getExtraArg() {
            return null;
        }

        /**
         * Supported means the package is installed with a positive version code. On P and later
         * the result returns directly without setting checked, so each call queries the
         * PackageManager again; a missing package throws and returns false, also uncached.
         */
        @Override
        public boolean isSupported(Context context) {
            if (checked) {
                return cachedSupported;
            }
            boolean result = false;
            if (context != null && !TextUtils.isEmpty(packageName)) {
                PackageInfo pi;
                try {
                    pi = context.getPackageManager().getPackageInfo(packageName, 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        return pi != null && pi.getLongVersionCode() >= 1;
                    }
                } catch (Throwable exception) {
                    return false;
                }
                if (pi != null && pi.versionCode > 0) {
                    result = true;
                }
            }
            cachedSupported = result;
            checked = true;
            return cachedSupported;
        }


        /**
         * Passed as the Binder transaction code; the default is 1, and subclasses A and E use 2.
         */
        protected int getQueryCode() {
            return 1;
        }

        /**
         * Default null, so no package name goes into the parcel unless a subclass overrides it.
         */
        protected String getPackageName(Context context) {
            return null;
        }

        protected String getSignatureHash(Context context) {
            return null;
        }

        /**
         * Transacts only while the cache is empty and bindAndWait has produced a proxy.
         * transactString reports failure as an empty string, so a failed call leaves the cache
         * empty and the next call retries. The service is unbound after the first non-empty
         * result, but the proxy field stays set.
         */
        @Override
        public String getOaid(Context context) {
            if (TextUtils.isEmpty(cachedOaid) && connector != null && connector.service != null) {
                try {
                    cachedOaid = connector.service.transactString(getPackageName(context), getSignatureHash(context), getExtraArg(), getQueryCode());
                    if (!TextUtils.isEmpty(cachedOaid) && connector != null) {
                        context.unbindService(connector);
                    }
                } catch (Throwable s) {
                }
            }
            return cachedOaid;
        }

        /**
         * Despite the name, this is the preparation step: it builds an explicit intent (a
         * component when className is given, otherwise only the package, plus the action if any)
         * and returns whether the bind succeeded. The connector is created once per instance
         * around the shared static latch.
         */
        @Override
        public boolean isLimitAdTracking(Context context) {
            if (context == null || TextUtils.isEmpty(packageName)) {
                return false;
            }
            if (connector == null) {
                connector = new ServiceConnector(descriptor, latch);
            }
            Intent intent = new Intent();
            if (TextUtils.isEmpty(className)) {
                intent.setPackage(packageName);
            } else {
                intent.setComponent(new ComponentName(packageName, className));
            }
            if (!TextUtils.isEmpty(action)) {
                intent.setAction(action);
            }

            return connector.bindAndWait(context, intent);
        }
    }

    /**
     * Passes the binder from the connection callback to the thread blocked in bindAndWait through
     * a CountDownLatch, then wraps it in an IdServiceProxy.
     */
    public static final class ServiceConnector implements ServiceConnection {
        private CountDownLatch connected;
        private IBinder binder;
        private String descriptor;

        IdServiceProxy service;

        ServiceConnector(final String descriptor, final CountDownLatch latch) {
            this.descriptor = descriptor;
            this.connected = latch;
        }

        /**
         * Returns true at once if a proxy already exists. A latch already counted down is replaced
         * first, so a rebind waits again instead of passing straight through. If the callback does
         * not arrive within one second, binder is still null, the proxy stays null, and the
         * bindService result is returned anyway. Android delivers connection callbacks on the main
         * thread, so calling this there waits out the full second without a binder.
         */
        final boolean bindAndWait(Context context, Intent intent) {
            if (context == null) {
                return false;
            }
            if (service != null) {
                return true;
            }
            try {
                if (connected.getCount() == 0) {
                    connected = new CountDownLatch(1);
                }
                boolean bind = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
                connected.await(1, TimeUnit.SECONDS);
                service = IdServiceProxy.asInterface(binder, descriptor);
                return bind;
            } catch (Throwable e) {
            }
            return false;
        }

        /**
         * Stores only the raw binder; the proxy is built on the waiting thread after the latch
         * opens.
         */
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.binder = service;
                connected.countDown();
            } catch (Throwable ignored) {
            }
        }

        /**
         * Clearing the proxy lets the next bindAndWait call bind again instead of returning early.
         */
        @Override
        public final void onServiceDisconnected(ComponentName p1) {
            service = null;
            binder = null;
        }
    }

    /**
     * Package, class and descriptor, with no action; queries use the default code 1 and send no
     * arguments beyond the interface token.
     */
    public static final class ServiceBindingSupplierB extends ServiceBindingSupplier {
        public ServiceBindingSupplierB() {
            super(StringDecoder.decode("FBgaWQ0CHlkTEgEeFBIeEwQSBQEeFBI"),
                    StringDecoder.decode("FBgaWQ0CHlkTEgEeFBIeEwQSBQEeFBJZMxIBHhQSHhMkEgUBHhQS"), null,
                    StringDecoder.decode("FBgaWQ0CHlkTEgEeFBIeEwQSBQEeFBJZPjMSAR4UEh4TPhkDEgURFhQS"));
        }
    }

    public static final class ServiceBindingSupplierC extends ServiceBindingSupplier {
        public ServiceBindingSupplierC() {
            super(StringDecoder.decode("FBgaWQQWGgQCGRBZFhkTBRgeE1kTEgEeFBIeEwQSBQEeFBI"),
                    StringDecoder.decode("FBgaWQQWGgQCGRBZFhkTBRgeE1kTEgEeFBIeEwQSBQEeFBJZMxIBHhQSPhMkEgUBHhQS"), null,
                    StringDecoder.decode("FBgaWQQWGgQCGRBZFhkTBRgeE1kTEgEeFBIeEwQSBQEeFBJZPjMSAR4UEj4TJBIFAR4UEg"));
        }
    }

    public static final class ServiceBindingSupplierA extends ServiceBindingSupplier {
        public ServiceBindingSupplierA() {
            super(StringDecoder.decode("FBgaWRQYGBsHFhNZExIBHhQSHhMEAgcHGAUD"),
                    StringDecoder.decode("FBgaWRQYGBsHFhNZExIBHhQSHhMEAgcHGAUDWTMSAR4UEj4TJBIFAR4UEg"), null,
                    StringDecoder.decode("FBgaWRQYGBsHFhNZExIBHhQSHhMEAgcHGAUDWT4zEgEeFBI-EzoWGRYQEgU"));
        }

        @Override
        protected final int getQueryCode() {
            return 2;
        }
    }

    /**
     * Null className makes the intent target the package plus an action rather than a specific
     * component.
     */
    public static final class ServiceBindingSupplierD extends ServiceBindingSupplier {
        public ServiceBindingSupplierD() {
            super(StringDecoder.decode("FBgaWR8CFgASHlkfAB4T"), null,
                    StringDecoder.decode("FBgaWQIYEx4EWRgHEhkTEgEeFBJZOCcyOT4zJCgkMiUhPjQy"),
                    StringDecoder.decode("FBgaWQIYEx4EWRgHEhkTEgEeFBJZFh4TG1k4BxIZMxIBHhQSPhMSGQMeER4SBSQSBQEeFBI"));
        }
    }

    /**
     * Sets all four intent and descriptor values and, like ServiceBindingSupplierA, queries with
     * code 2.
     */
    public static final class ServiceBindingSupplierE extends ServiceBindingSupplier {
        public ServiceBindingSupplierE() {
            super(StringDecoder.decode("FBgaWRYEAgRZGgQWWSQCBwcbEhoSGQMWBQ4zPjM"),
                    StringDecoder.decode("FBgaWRYEAgRZGgQWWSQCBwcbEhoSGQMWBQ4zPjNZJAIHBxsSGhIZAxYFDjM-MyQSBQEeFBI"),
                    StringDecoder.decode("FBgaWRYEAgRZGgQWWRYUAx4YGVk2NDQyJCQoMz4z"),
                    StringDecoder.decode("FBgaWRYEAgRZGgQWWSQCBwcbEhoSGQMWBQ4zPjNZPjMeEzYeExs-GQMSBREWFBI"));
        }

        @Override
        protected final int getQueryCode() {
            return 2;
        }
    }

    /**
     * Minimal Binder client that sends an interface token plus optional strings and reads back a
     * single string.
     */
    public static final class IdServiceProxy implements IInterface {
        private IBinder binder;
        private String descriptor;

        private IdServiceProxy(IBinder binder, String descriptor) {
            this.binder = binder;
            this.descriptor = descriptor;
        }

        /**
         * Null binder gives null, so bindAndWait leaves service unset after a timeout. A
         * same-process binder may return its local object; otherwise the remote binder is wrapped.
         */
        static IdServiceProxy asInterface(IBinder binder, String descriptor) {
            if (binder == null) {
                return null;
            }
            IInterface p = binder.queryLocalInterface(descriptor);
            if (p instanceof IdServiceProxy) {
                return (IdServiceProxy) p;
            }
            return new IdServiceProxy(binder, descriptor);
        }

        @Override
        public final IBinder asBinder() {
            return binder;
        }

        /**
         * Writes the token, then each non-empty argument in order, so omitted arguments shorten
         * the parcel instead of appearing as nulls; with all three null only the token is sent.
         * The call is synchronous (flag 0), readException rethrows a remote failure, and every
         * failure yields "" rather than null. Both parcels are recycled in finally.
         */
        final String transactString(String packageName, String signHash, String extraParam, int code) {
            String s;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(descriptor);
                if (!TextUtils.isEmpty(packageName)) {
                    data.writeString(packageName);
                }
                if (!TextUtils.isEmpty(signHash)) {
                    data.writeString(signHash);
                }
                if (!TextUtils.isEmpty(extraParam)) {
                    data.writeString(extraParam);
                }
                binder.transact(code, data, reply, 0);
                reply.readException();
                s = reply.readString();
            } catch (Throwable exception) {
                s = "";
            } finally {
                try {
                    data.recycle();
                    reply.recycle();
                } catch (Exception ignored) {
                }
            }
            return s;
        }
    }

    /**
     * Loads a class by decoded name, creates it with its no-argument constructor and calls one
     * method that takes a Context.
     */
    public static final class ReflectionSupplier implements IdSupplier {
        private Class clazz;
        private static String cachedOaid;

        @Override
        public final boolean isSupported(Context context) {
            try {
                this.clazz = Class.forName(StringDecoder.decode("FBgaWRYZEwUYHhNZHhNZHhoHG1k-EycFGAEeExIFPhoHGw"));
                return true;
            } catch (Throwable e) {
                return false;
            }
        }

        /**
         * Only a non-empty cached value skips the reflective call; exceptions clear the cache.
         */
        @Override
        public final String getOaid(Context context) {
            if (TextUtils.isEmpty(cachedOaid)) {
                try {
                    Object object = clazz.newInstance();
                    Method method = clazz.getMethod(StringDecoder.decode("EBIDODY-Mw"), Context.class);
                    Object oaid = method.invoke(object, context);
                    // A null return leaves the cache empty, so the next call tries again.
                    cachedOaid = oaid == null ? null : String.valueOf(oaid);
                } catch (Throwable exception) {
                    cachedOaid = null;
                }
            }

            return cachedOaid;
        }

        @Override
        public final boolean isLimitAdTracking(Context context) {
            return true;
        }
    }

    /**
     * Uses an empty path and adds a fallback support check that queries a second decoded URI for a
     * status value when the authority itself does not resolve.
     */
    public static final class CursorSupplier extends ProviderQuerySupplier {
        public CursorSupplier() {
            super(StringDecoder.decode("FBgaWRoSHg0CWREbDhoSWRgHEhkeEwQTHA"), "");
        }


        /**
         * Writes the parent's static supported flag. If the parent check fails: a null cursor or
         * an empty value returns false without setting checked; a missing column stores false;
         * otherwise supported is true only when the value equals the decoded constant. After a
         * cached false, the parent returns false again, so the fallback query repeats on each
         * call.
         */
        @Override
        public final boolean isSupported(Context context) {
            if (!super.isSupported(context)) {
                Uri url = Uri.parse(StringDecoder.decode("FBgZAxIZA01YWBQYGlkaEh4NAlkRGw4aElkYBxIZHhMEExxY"));
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(url, null, null, new String[]{StringDecoder.decode("BAIHBxgFAw")}, null);

                    if (cursor == null) {
                        return false;
                    }
                    cursor.moveToFirst();
                    int i = cursor.getColumnIndex(StringDecoder.decode("ARYbAhI"));
                    if (i < 0) {
                        supported = false;
                    } else {
                        String string = cursor.getString(i);
                        if (TextUtils.isEmpty(string)) {
                            return false;
                        }
                        supported = StringDecoder.decode("Rw").equals(string);
                    }
                } catch (Throwable e) {
                    supported = false;
                    return false;
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            } else {
                supported = true;
            }
            checked = true;

            return supported;
        }

        @Override
        public final String getOaid(Context context) {
            projection = new String[]{StringDecoder.decode("GBYeEw")};
            return super.getOaid(context);
        }
    }

    /**
     * Parent behavior with a fixed authority and path and no projection.
     */
    public static final class ProviderUriSupplier extends ProviderQuerySupplier {
        public ProviderUriSupplier() {
            super(StringDecoder.decode("FBgaWQEeARhZARoEWT4TJwUYAR4TEgU"), StringDecoder.decode("PhMSGQMeER4SBT4TWDg2PjM"));
        }
    }

    /**
     * Sends the calling app's package name, a digest of its signing certificate and a fixed extra
     * argument, using the default query code 1.
     */
    public static final class SignatureSupplier extends ServiceBindingSupplier {
        private String cachedSignatureHash;
        private String cachedPackageName;

        public SignatureSupplier() {
            super(StringDecoder.decode("FBgaWR8SDgMWB1kYBxIZHhM"),
                    StringDecoder.decode("FBgaWR8SDgMWB1kYBxIZHhNZPhMSGQMeEQ4kEgUBHhQS"),
                    StringDecoder.decode("FhQDHhgZWRQYGlkfEg4DFgdZGAcSGR4TWTgnMjkoPjMoJDIlIT40Mg"),
                    StringDecoder.decode("FBgaWR8SDgMWB1kYBxIZHhNZPjgHEhk-Mw"));
        }

        @Override
        protected final String getExtraArg() {
            return StringDecoder.decode("OCI-Mw");
        }

        /**
         * Cached after the first lookup; context must be non-null on that first call.
         */
        @Override
        protected final String getPackageName(Context context) {
            if (TextUtils.isEmpty(cachedPackageName)) {
                cachedPackageName = context.getPackageName();
            }
            return cachedPackageName;
        }

        /**
         * Hashes only the first signing certificate with the decoded digest algorithm and
         * hex-encodes it. OR-ing with 0x100 forces three hex digits and substring(1, 3) drops the
         * leading one: byte 0x0A gives 0x10A, "10a", then "0a"; byte -1 gives 0x1FF, "1ff", then
         * "ff". Any failure leaves null, so the parcel omits the hash and the next call retries.
         */
        @Override
        protected final String getSignatureHash(Context context) {
            if (TextUtils.isEmpty(cachedSignatureHash)) {
                try {
                    cachedPackageName = getPackageName(context);
                    PackageInfo pi = context.getPackageManager().getPackageInfo(cachedPackageName, PackageManager.GET_SIGNATURES);
                    if (pi.signatures != null && pi.signatures.length > 0) {
                        byte[] digest = MessageDigest.getInstance(StringDecoder.decode("JD82Rg")).digest(pi.signatures[0].toByteArray());
                        StringBuilder sb = new StringBuilder();
                        for (byte b : digest) {
                            sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                        }
                        cachedSignatureHash = sb.toString();
                    }
                } catch (Throwable exception) {
                }
            }

            return cachedSignatureHash;
        }
    }

    /**
     * Unlike ProviderQuerySupplier, keeps its flags and value in instance fields, and reads the
     * value through a provider call method that returns a Bundle.
     */
    static final class ContentProviderSupplier implements IdSupplier {
        private boolean supported = false;
        private boolean checked = false;
        private String oaid = null;


        @Override
        public final boolean isSupported(Context context) {
            if (checked) {
                return supported;
            }
            if (context == null) {
                return false;
            }
            try {
                final PackageManager pm = context.getPackageManager();
                supported = pm != null && pm.resolveContentProvider(StringDecoder.decode("FBlZGQIVHhZZHhMSGQMeAw4"), 0) != null;
            } catch (Throwable exception) {
                supported = false;
            }
            checked = true;

            return supported;
        }

        @Override
        public final String getOaid(Context context) {
            try {
                if (TextUtils.isEmpty(oaid)) {
                    Uri _uri = Uri.parse(StringDecoder.decode("FBgZAxIZA01YWBQZWRkCFR4WWR4TEhkDHgMOWB4TEhkDHgMO"));
                    Bundle b = null;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(_uri);

                        if (client != null) {
                            try {
                                b = client.call(StringDecoder.decode("EBIDODY-Mw"), null, null);
                            } finally {
                                // 释放失败不影响已取得的结果
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        Class<?> ContentProviderClientClass = Class.forName(StringDecoder.decode("FhkTBRgeE1kUGBkDEhkDWTQYGQMSGQMnBRgBHhMSBTQbHhIZAw"));
                                        Method mtd = ContentProviderClientClass.getMethod(StringDecoder.decode("FBsYBBI"));
                                        mtd.invoke(client);
                                    } else {
                                        client.release();
                                    }
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                    } else {
                        b = context.getContentResolver().call(_uri, StringDecoder.decode("EBIDODY-Mw"), null, null);
                    }

                    if (b == null) {
                        return oaid;
                    }
                    if (b.getInt(StringDecoder.decode("FBgTEg"), -1) == 0) {
                        oaid = b.getString(StringDecoder.decode("HhM"));
                    }
                }
            } catch (Throwable exception) {
                oaid = null;
            }

            return oaid;
        }

        /**
         * No preparation is needed, so init marks it ready as soon as isSupported succeeds.
         */
        @Override
        public final boolean isLimitAdTracking(Context context) {
            return true;
        }
    }

    /**
     * OaidHelper calls these in a fixed order: isSupported from init, isLimitAdTracking only when
     * that is true, and getOaid only after it returned true.
     */
    interface IdSupplier {

        // 判断是否支持 ID
        boolean isSupported(Context context);

        // 获取 ID
        String getOaid(Context context);

        // 为获取 ID 做准备（如绑定服务），返回是否就绪
        boolean isLimitAdTracking(Context context);
    }
}
