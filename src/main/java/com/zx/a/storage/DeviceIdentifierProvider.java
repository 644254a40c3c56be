/*
 * Picks one device identifier source when the class loads, based on the device manufacturer, and
 * exposes it through the IdProvider steps isAvailable, connect and getId. Service-based providers
 * bind to another package's service through ServiceBindingConnection, wait up to one second for
 * its binder, and read a string over a raw Binder transaction through IdBinderProxy. Content-based
 * providers query a ContentResolver URI built from an authority and a key, and the reflection
 * provider loads a class by name and invokes a method on it. Non-empty results are cached in
 * static fields shared by each provider family. For service providers getId returns nothing new
 * until connect has produced a service, so the calls must run in the order isAvailable, connect,
 * getId.
 */
package com.zx.a.storage;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import protect.strings.StringDecoder;

public class DeviceIdentifierProvider {

    public static volatile DeviceIdentifierProvider instance;
    public static boolean initialized;
    public static Context appContext;
    /**
     * Stays null when the manufacturer matches none of the listed names, so every caller needs a
     * null check before use.
     */
    public static final IdProvider provider;

    static {
        // Upper-casing with Locale.ROOT keeps the match independent of the device's default
        // locale, where some languages change how letters such as i are upper-cased.
        String manufacturer = Build.MANUFACTURER.toUpperCase(Locale.ROOT);
        // Manufacturer names are matched by hash first, then by the decoded name
        int index = -1;
        // Distinct strings can share a hash code, so each case also checks equals before setting
        // an index; a name that only collides on the hash leaves index at -1.
        switch (manufacturer.hashCode()) {
            case -2053026509:
                if (manufacturer.equals(StringDecoder.decode("OzI5OCE4"))) {
                    index = 0;
                }
                break;
            case -1712043046:
                if (manufacturer.equals(StringDecoder.decode("JDY6JCI5MA"))) {
                    index = 1;
                }
                break;
            case -1706170181:
                if (manufacturer.equals(StringDecoder.decode("Lz42ODo-"))) {
                    index = 2;
                }
                break;
            case -1134767290:
                if (manufacturer.equals(StringDecoder.decode("NTs2NDwkPzYlPA"))) {
                    index = 3;
                }
                break;
            case 89198:
                if (manufacturer.equals(StringDecoder.decode("LSI-"))) {
                    index = 4;
                }
                break;
            case 2018896:
                if (manufacturer.equals(StringDecoder.decode("NiQiJA"))) {
                    index = 5;
                }
                break;
            case 2255112:
                if (manufacturer.equals(StringDecoder.decode("PiY4OA"))) {
                    index = 6;
                }
                break;
            case 2432928:
                if (manufacturer.equals(StringDecoder.decode("OCcnOA"))) {
                    index = 7;
                }
                break;
            case 2634924:
                if (manufacturer.equals(StringDecoder.decode("IT4hOA"))) {
                    index = 8;
                }
                break;
            case 68924490:
                if (manufacturer.equals(StringDecoder.decode("Pzg5OCU"))) {
                    index = 9;
                }
                break;
            case 73239724:
                if (manufacturer.equals(StringDecoder.decode("OjI-LSI"))) {
                    index = 10;
                }
                break;
            case 77852109:
                if (manufacturer.equals(StringDecoder.decode("JTIzOj4"))) {
                    index = 11;
                }
                break;
            case 1670208650:
                if (manufacturer.equals(StringDecoder.decode("NDg4Oyc2Mw"))) {
                    index = 12;
                }
                break;
            case 1972178256:
                if (manufacturer.equals(StringDecoder.decode("PyI2KCAyPg"))) {
                    index = 13;
                }
                break;
            case 2141820391:
                if (manufacturer.equals(StringDecoder.decode("PyI2IDI-"))) {
                    index = 14;
                }
                break;
            default:
                break;
        }
        // Several indices share one implementation. For example, 0 and 4 both get
        // ServiceIdProviderTypeOne, and 2, 3 and 11 all get ReflectionIdProvider; index -1 falls
        // to the default case and yields null.
        IdProvider selected;
        switch (index) {
            case 0:
            case 4:
                selected = new ServiceIdProviderTypeOne();
                break;
            case 1:
                selected = new ServiceIdProviderTypeThree();
                break;
            case 2:
            case 3:
            case 11:
                selected = new ReflectionIdProvider();
                break;
            case 5:
                selected = new ServiceIdProviderTypeFive();
                break;
            case 6:
            case 8:
                selected = new ContentIdProvider();
                break;
            case 7:
                selected = new SignatureIdProvider();
                break;
            case 9:
            case 13:
            case 14:
                selected = new ServiceIdProviderTypeFour();
                break;
            case 10:
                selected = new UriQueryIdProvider();
                break;
            case 12:
                selected = new ServiceIdProviderTypeTwo();
                break;
            default:
                selected = null;
                break;
        }
        provider = selected;
    }

    /**
     * isAvailable reports whether the source exists on the device, connect prepares it (a service
     * bind, or a no-op that returns true), and getId returns the identifier, or null or empty when
     * none was obtained.
     */
    public interface IdProvider {

        boolean isAvailable(Context context);

        boolean connect(Context context);

        String getId(Context context);

    }

    /**
     * Turns the asynchronous bindService callback into a blocking call by waiting on a latch. The
     * callback is delivered on the main thread, so bindAndFetch has to run on a background thread;
     * waiting on the main thread would only time out with binder still null.
     */
    public static class ServiceBindingConnection implements ServiceConnection {

        public CountDownLatch connectedLatch;
        public IBinder binder;
        public IdBinderProxy service;
        public String interfaceDescriptor;

        public ServiceBindingConnection(String interfaceDescriptor, CountDownLatch connectedLatch) {
            this.interfaceDescriptor = interfaceDescriptor;
            this.connectedLatch = connectedLatch;
        }

        /**
         * Returns true at once when a service is already held. Otherwise it returns bindService's
         * result, which only reports whether the bind was accepted: after the one-second wait,
         * service can still be null, so callers check service before using it.
         */
        public boolean bindAndFetch(Context context, Intent intent) {
            if (service != null) {
                return true;
            }
            try {
                boolean success;
                // A latch already counted down by an earlier connection is replaced, so each bind
                // waits for its own connection.
                if (connectedLatch.getCount() == 0) {
                    connectedLatch = new CountDownLatch(1);
                }
                success = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
                // The result of await is ignored; after a timeout binder is still null, and the
                // else branch sets service to null.
                connectedLatch.await(1, TimeUnit.SECONDS);
                if (binder != null) {
                    // queryLocalInterface returns a local object only when the service lives in
                    // this process and registered that descriptor; otherwise the remote binder is
                    // wrapped in a new IdBinderProxy.
                    IInterface iInterface = binder.queryLocalInterface(interfaceDescriptor);
                    if (iInterface instanceof IdBinderProxy) {
                        service = (IdBinderProxy) iInterface;
                    } else {
                        service = new IdBinderProxy(binder, interfaceDescriptor);
                    }
                } else {
                    service = null;
                }
                return success;
            } catch (Throwable ignored) {
            }
            return false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // binder is stored before countDown, so the thread returning from await in
            // bindAndFetch sees the stored value.
            try {
                this.binder = service;
                connectedLatch.countDown();
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing both fields makes the next bindAndFetch bind again instead of returning
            // early with a dead service.
            this.service = null;
            this.binder = null;
        }

    }

    /**
     * Client-side stub that marshals the call by hand, writing the interface token and then plain
     * string arguments into a Parcel.
     */
    public static class IdBinderProxy implements IInterface {

        public IBinder binder;
        public String descriptor;

        public IdBinderProxy(IBinder binder, String descriptor) {
            this.binder = binder;
            this.descriptor = descriptor;
        }

        /**
         * Writes the interface token, then only the non-empty strings in the order package name,
         * auth string, id, and sends them with type as the transaction code. SignatureIdProvider
         * sends all three strings with code 1, while ServiceIdProviderTypeTwo sends only the token
         * with code 2. Any failure, including a remote exception, returns an empty string rather
         * than null.
         */
        public String queryValue(String packageName, String authString, String id, int type) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String reString;
            try {
                data.writeInterfaceToken(descriptor);
                if (!TextUtils.isEmpty(packageName)) {
                    data.writeString(packageName);
                }
                if (!TextUtils.isEmpty(authString)) {
                    data.writeString(authString);
                }
                if (!TextUtils.isEmpty(id)) {
                    data.writeString(id);
                }
                binder.transact(type, data, reply, 0);
                // The reply starts with an exception header, which must be consumed before the
                // string can be read; a remote error is rethrown here and lands in the catch.
                reply.readException();
                reString = reply.readString();
            } catch (Throwable ignored) {
                reString = "";
            } finally {
                // Recycling in finally returns both parcels to the pool on the failure path as
                // well.
                try {
                    data.recycle();
                    reply.recycle();
                } catch (Exception ex) {
                }
            }
            return reString;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

    }

    /**
     * cachedId and available are static, so ContentIdProvider and UriQueryIdProvider share them,
     * while checked belongs to each instance.
     */
    public static class ContentIdProviderBase implements IdProvider {

        public static String cachedId;
        public static boolean available;
        public boolean checked = false;
        public String authority;
        public String key;
        /**
         * Passed in the selectionArgs position of query, with null projection and selection. It is
         * null in this class and set by UriQueryIdProvider.
         */
        public String[] queryColumns;

        public ContentIdProviderBase(String authority, String key) {
            this.authority = authority;
            this.key = key;
        }

        @Override
        public String getId(Context context) {
            if (TextUtils.isEmpty(cachedId)) {
                Cursor cursor = null;
                // The URI is a decoded prefix, then the authority, a decoded separator and the
                // key. With UriQueryIdProvider's empty key, the URI ends at the separator.
                Uri uri = Uri.parse(MessageBuilder.start(StringDecoder.decode("FBgZAxIZA01YWA"))
                        .append(authority)
                        .append(StringDecoder.decode("WA"))
                        .append(key).toString());
                try {
                    cursor = context.getContentResolver().query(uri, null, null, queryColumns, null);
                    if (cursor != null) {
                        // The result of moveToFirst is ignored. An empty cursor or a missing
                        // column makes getString throw, and the catch leaves cachedId null.
                        cursor.moveToFirst();
                        cachedId = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("ARYbAhI")));
                    }
                } catch (Throwable ex) {
                    // Resetting to null means the next getId call runs the query again instead of
                    // returning a stale value.
                    cachedId = null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return cachedId;
        }

        @Override
        public boolean isAvailable(Context context) {
            if (checked) {
                return available;
            }
            if (context == null) return false;
            try {
                PackageManager pm = PackageHelper.getPackageManager(context);
                if (pm != null) {
                    // resolveContentProvider returns null when no installed provider holds the
                    // authority, which marks the source unavailable.
                    ProviderInfo ret = pm.resolveContentProvider(authority, 0);
                    available = (ret != null);
                } else {
                    available = false;
                }
            } catch (Throwable ex) {
                available = false;
            }
            checked = true;
            return available;
        }

        @Override
        public boolean connect(Context context) {
            return true;
        }
    }

    /**
     * available, checked, latch and cachedId are static and shared by every subclass, while
     * connection belongs to each instance. Subclasses supply the package, class, action and
     * descriptor, and override getType, getKey, getPackageName and getSignatureHash to shape the
     * transaction. The defaults send code 1 with no string arguments.
     */
    public static class ServiceIdProviderBase implements IdProvider {

        public static boolean available;
        public static boolean checked;
        public String packageName;
        public String className;
        public String action;
        public String descriptor;
        public ServiceBindingConnection connection;

        /**
         * Handed to the first connection. bindAndFetch swaps in a fresh latch once this one has
         * been counted down.
         */
        public static final CountDownLatch latch = new CountDownLatch(1);
        public static String cachedId;

        public ServiceIdProviderBase(String packageName, String className, String action, String descriptor) {
            this.packageName = packageName;
            this.className = className;
            this.action = action;
            this.descriptor = descriptor;
        }

        @Override
        public boolean isAvailable(Context context) {
            if (checked) {
                return available;
            }
            // A null context or empty package name is cached as unavailable.
            if (context == null || TextUtils.isEmpty(packageName)) {
                available = false;
            } else {
                PackageInfo pi;
                try {
                    PackageManager pm = PackageHelper.getPackageManager(context);
                    // getPackageInfo throws when the package is not installed. The catch returns
                    // false without setting checked, so the lookup is repeated on the next call.
                    pi = pm.getPackageInfo(packageName, 0);
                    // On newer systems the result is returned without being cached
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        return pi != null && pi.getLongVersionCode() >= 1;
                    }
                } catch (Throwable ex) {
                    return false;
                }
                // On older systems a package with a version code of at least 1 counts as present,
                // and the result is cached below.
                available = pi != null && pi.versionCode >= 1;
            }
            checked = true;
            return available;
        }

        @Override
        public boolean connect(Context context) {
            if (context == null || TextUtils.isEmpty(packageName)) {
                return false;
            }
            if (connection == null) {
                // Created once and reused, so after a successful bind, later connect calls return
                // early from bindAndFetch.
                connection = new ServiceBindingConnection(descriptor, latch);
            }
            Intent intent = new Intent();
            // Without a class name the intent is limited to the package and resolved by action;
            // with one it names the component directly. ServiceIdProviderTypeFour passes a null
            // class, so it relies on the package plus its action.
            if (TextUtils.isEmpty(className)) {
                intent.setPackage(packageName);
            } else {
                intent.setComponent(new ComponentName(packageName, className));
            }
            if (!TextUtils.isEmpty(action)) {
                intent.setAction(action);
            }
            boolean success = connection.bindAndFetch(context, intent);
            return success;
        }

        @Override
        public String getId(Context context) {
            // A non-empty cached value is returned without touching the connection.
            if (!TextUtils.isEmpty(cachedId)) {
                return cachedId;
            }
            if (connection != null && connection.service != null) {
                try {
                    // queryValue returns an empty string on failure, which isEmpty treats as no
                    // result, so the next call queries again.
                    cachedId = connection.service.queryValue(getPackageName(context), getSignatureHash(context), getKey(), getType());
                    if (!TextUtils.isEmpty(cachedId) && connection != null) {
                        // The service is unbound only after a non-empty identifier arrives, so the
                        // binding stays open for retries until then.
                        context.unbindService(this.connection);
                    }
                } catch (Throwable ignored) {
                }
            }
            return cachedId;
        }

        /**
         * Hook for subclasses: a null or empty return means no key string is written into the
         * transaction.
         */
        public String getKey() {
            return null;
        }

        /**
         * Default transaction code. ServiceIdProviderTypeTwo and ServiceIdProviderTypeFive
         * override it to 2.
         */
        public int getType() {
            return 1;
        }

        public String getPackageName(Context context) {
            return null;
        }

        public String getSignatureHash(Context context) {
            return null;
        }

    }

    /**
     * Sends this app's package name, a hex digest of its first signing certificate and a fixed
     * key, so the remote service receives all three string arguments.
     */
    public static class SignatureIdProvider extends ServiceIdProviderBase {

        public String packageName3;
        public String signatureHash;

        public SignatureIdProvider() {
            super(StringDecoder.decode("FBgaWR8SDgMWB1kYBxIZHhM"), StringDecoder.decode("FBgaWR8SDgMWB1kYBxIZHhNZPhMSGQMeEQ4kEgUBHhQS"), StringDecoder.decode
                    ("FhQDHhgZWRQYGlkfEg4DFgdZGAcSGR4TWTgnMjkoPjMoJDIlIT40Mg"), StringDecoder.decode("FBgaWR8SDgMWB1kYBxIZHhNZPjgHEhk-Mw"));
        }

        @Override
        public String getPackageName(Context context) {
            // Cached in an instance field that getSignatureHash also reads, so the package name is
            // looked up once.
            if (TextUtils.isEmpty(packageName3)) {
                packageName3 = context.getPackageName();
            }
            return packageName3;
        }

        @Override
        public String getSignatureHash(Context context) {
            if (TextUtils.isEmpty(signatureHash)) {
                try {
                    if (TextUtils.isEmpty(packageName3)) {
                        packageName3 = context.getPackageName();
                    }
                    PackageManager pm = PackageHelper.getPackageManager(context);
                    // Only signatures[0] is hashed, so for an app with several signers the first
                    // one decides the value.
                    PackageInfo info = pm.getPackageInfo(packageName3, PackageManager.GET_SIGNATURES);
                    Signature[] signatures = info.signatures;
                    if (signatures != null && signatures.length > 0) {
                        Signature signature = signatures[0];
                        byte[] signaturesBytes = signature.toByteArray();
                        // The digest algorithm is chosen by a decoded name; if the platform lacks
                        // it, getInstance throws and signatureHash stays empty.
                        MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("JD82Rg"));
                        byte[] digest = md.digest(signaturesBytes);
                        StringBuilder sb = new StringBuilder();
                        for (byte b : digest) {
                            // OR-ing 0x100 forces three hex digits, and substring(1, 3) keeps the
                            // last two, so leading zeros survive. For example, 0x0A becomes 0x10A,
                            // then "10a", then "0a", and the byte -1 becomes 0x1FF, then "1ff",
                            // then "ff".
                            sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                        }
                        signatureHash = sb.toString();
                    }
                } catch (Throwable ex) {
                }
            }
            // Empty after a failure, so the next call tries again, and queryValue then omits this
            // argument from the transaction.
            return signatureHash;
        }

        @Override
        public String getKey() {
            return StringDecoder.decode("OCI-Mw");
        }

    }

    /**
     * A null action means the intent names the component directly and carries no action.
     */
    public static class ServiceIdProviderTypeOne extends ServiceIdProviderBase {

        public ServiceIdProviderTypeOne() {
            super(StringDecoder.decode("FBgaWQ0CHlkTEgEeFBIeEwQSBQEeFBI"), StringDecoder.decode("FBgaWQ0CHlkTEgEeFBIeEwQSBQEeFBJZMxIBHhQSHhMkEgUBHhQS"), null, StringDecoder
                    .decode("FBgaWQ0CHlkTEgEeFBIeEwQSBQEeFBJZPjMSAR4UEh4TPhkDEgURFhQS"));
        }
    }

    /**
     * Same shape as the one-action-free providers above, but it sends transaction code 2.
     */
    public static class ServiceIdProviderTypeTwo extends ServiceIdProviderBase {

        public ServiceIdProviderTypeTwo() {
            super(StringDecoder.decode("FBgaWRQYGBsHFhNZExIBHhQSHhMEAgcHGAUD"), StringDecoder.decode("FBgaWRQYGBsHFhNZExIBHhQSHhMEAgcHGAUDWTMSAR4UEj4TJBIFAR4UEg"), null, StringDecoder
                    .decode("FBgaWRQYGBsHFhNZExIBHhQSHhMEAgcHGAUDWT4zEgEeFBI-EzoWGRYQEgU"));
        }

        @Override
        public int getType() {
            return 2;
        }

    }

    /**
     * Uses an explicit component with no action, and the default code 1.
     */
    public static class ServiceIdProviderTypeThree extends ServiceIdProviderBase {

        public ServiceIdProviderTypeThree() {
            super(StringDecoder.decode("FBgaWQQWGgQCGRBZFhkTBRgeE1kTEgEeFBIeEwQSBQEeFBI"), StringDecoder.decode("FBgaWQQWGgQCGRBZFhkTBRgeE1kTEgEeFBIeEwQSBQEeFBJZMxIBHhQSPhMkEgUBHhQS"), null,
                    StringDecoder.decode("FBgaWQQWGgQCGRBZFhkTBRgeE1kTEgEeFBIeEwQSBQEeFBJZPjMSAR4UEj4TJBIFAR4UEg"));
        }
    }

    /**
     * A null class name makes connect resolve the service by package and action rather than by
     * component.
     */
    public static class ServiceIdProviderTypeFour extends ServiceIdProviderBase {

        public ServiceIdProviderTypeFour() {
            super(StringDecoder.decode("FBgaWR8CFgASHlkfAB4T"), null, StringDecoder.decode("FBgaWQIYEx4EWRgHEhkTEgEeFBJZOCcyOT4zJCgkMiUhPjQy"), StringDecoder.decode
                    ("FBgaWQIYEx4EWRgHEhkTEgEeFBJZFh4TG1k4BxIZMxIBHhQSPhMSGQMeER4SBSQSBQEeFBI"));
        }

    }

    /**
     * Supplies all four values, so the intent names the component and also carries an action, and
     * the transaction uses code 2.
     */
    public static class ServiceIdProviderTypeFive extends ServiceIdProviderBase {

        public ServiceIdProviderTypeFive() {
            super(StringDecoder.decode("FBgaWRYEAgRZGgQWWSQCBwcbEhoSGQMWBQ4zPjM"), StringDecoder.decode("FBgaWRYEAgRZGgQWWSQCBwcbEhoSGQMWBQ4zPjNZJAIHBxsSGhIZAxYFDjM-MyQSBQEeFBI"),
                    StringDecoder.decode("FBgaWRYEAgRZGgQWWRYUAx4YGVk2NDQyJCQoMz4z"), StringDecoder.decode("FBgaWRYEAgRZGgQWWSQCBwcbEhoSGQMWBQ4zPjNZPjMeEzYeExs-GQMSBREWFBI"));
        }

        @Override
        public int getType() {
            return 2;
        }

    }

    /**
     * Uses the base content query unchanged, with a fixed authority and key.
     */
    public static class ContentIdProvider extends ContentIdProviderBase {

        public ContentIdProvider() {
            super(StringDecoder.decode("FBgaWQEeARhZARoEWT4TJwUYAR4TEgU"), StringDecoder.decode("PhMSGQMeER4SBT4TWDg2PjM"));
        }

    }

    /**
     * The empty key makes the base URI end at the separator.
     */
    public static class UriQueryIdProvider extends ContentIdProviderBase {

        public UriQueryIdProvider() {
            super(StringDecoder.decode("FBgaWRoSHg0CWREbDhoSWRgHEhkeEwQTHA"), "");
        }

        @Override
        public String getId(Context context) {
            // Set before the base query runs because that query reads queryColumns as its
            // selection arguments.
            queryColumns = new String[]{StringDecoder.decode("GBYeEw")};
            return super.getId(context);
        }

        @Override
        public boolean isAvailable(Context context) {
            // When the authority does not resolve, a second URI is queried. The source counts as
            // available only if its column holds a value equal to a decoded constant.
            boolean ret = super.isAvailable(context);
            if (!ret) {
                Uri uri = Uri.parse(StringDecoder.decode("FBgZAxIZA01YWBQYGlkaEh4NAlkRGw4aElkYBxIZHhMEExxY"));
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(uri, null, null, new String[]{StringDecoder.decode("BAIHBxgFAw")}, null);
                    // The early returns for a null cursor or an empty value skip setting checked,
                    // so the check runs again next time.
                    if (cursor == null) {
                        return false;
                    }
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex(StringDecoder.decode("ARYbAhI"));
                    if (index >= 0) {
                        String ssid = cursor.getString(index);
                        if (TextUtils.isEmpty(ssid)) {
                            return false;
                        }
                        available = StringDecoder.decode("Rw").equals(ssid);
                    } else {
                        available = false;
                    }
                } catch (Throwable ex) {
                    available = false;
                    return false;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                // A resolved authority is enough. checked is set for both this branch and the
                // fallback result.
                available = true;
            }
            checked = true;
            return available;
        }

    }

    /**
     * isAvailable loads the class on every call and stores it in providerClass, and getId depends
     * on that. Without it providerClass is null, the call throws inside the try, and getId returns
     * null.
     */
    public static class ReflectionIdProvider implements IdProvider {

        public Class providerClass = null;
        public static String cachedId;

        @Override
        public boolean connect(Context context) {
            // Nothing needs preparing before a reflective call, so connect always succeeds.
            return true;
        }

        @Override
        public boolean isAvailable(Context context) {
            try {
                providerClass = Class.forName(StringDecoder.decode("FBgaWRYZEwUYHhNZHhNZHhoHG1k-EycFGAEeExIFPhoHGw"));
            } catch (Throwable ex) {
                return false;
            }
            return true;
        }

        @Override
        public String getId(Context context) {
            if (TextUtils.isEmpty(cachedId)) {
                try {
                    // newInstance needs an accessible no-argument constructor, and the invoked
                    // method must be public and take a Context. Any mismatch throws and leaves
                    // cachedId null.
                    Object instance = providerClass.newInstance();
                    Method idMethod = providerClass.getMethod(StringDecoder.decode("EBIDODY-Mw"), Context.class);
                    Object result = idMethod.invoke(instance, context);
                    // A null result leaves cachedId null, so the next call invokes the method
                    // again.
                    cachedId = result == null ? null : String.valueOf(result);
                } catch (Throwable ex) {
                    cachedId = null;
                }
            }
            return cachedId;
        }

    }

}
