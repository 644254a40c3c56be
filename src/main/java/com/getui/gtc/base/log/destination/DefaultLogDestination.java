/*
 * Appends log messages, each one encrypted, to a file in the app's external files directory, with
 * all writes done on a background thread. Three static maps are keyed by File: one Handler with
 * its own HandlerThread, one 128-bit symmetric key and one 16-byte IV. Every instance that targets
 * the same path shares them. When the file is new or this state is first created, a header record
 * is queued: flag 0, the IV, a length, and the key encrypted with a built-in public key. Each
 * message then becomes a record with flag 112, a digest of the key, a length and the ciphertext.
 * The handler's single thread runs header and message tasks in the order they were posted, and
 * each write holds an exclusive file lock.
 */
package com.getui.gtc.base.log.destination;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.base.crypt.CryptTools;
import com.getui.gtc.base.log.ILogDestination;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import protect.strings.StringDecoder;

public class DefaultLogDestination implements ILogDestination {

    /**
     * The constructor dereferences this, so GtcProvider must already have a context before any
     * instance is created.
     */
    public final Context context = GtcProvider.context();

    public String fileName;
    public File logFile;

    /**
     * File equality is by path, so separate instances that build the same path share one thread
     * and one key.
     */
    private static Map<File, Handler> handlers = new ConcurrentHashMap<>();

    /**
     * Keys and IVs live only in memory. A new process therefore generates fresh ones and adds
     * another header to an existing file, and records after that header use the new key.
     */
    static Map<File, SecretKey> secretKeys = new ConcurrentHashMap<>();
    static Map<File, IvParameterSpec> ivSpecs = new ConcurrentHashMap<>();

    public DefaultLogDestination() {
        // The date is formatted once here, so an instance keeps writing to the same file for its
        // whole life, even after the day changes.
        fileName = context.getPackageName() + StringDecoder.decode("Wg")
                + new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTEw"), Locale.getDefault()).format(new Date())
                + StringDecoder.decode("WRsYEA");
        logFile = new File(context.getExternalFilesDir(null), fileName);
    }

    /**
     * Runs on the file's handler thread. The caller must already have stored a Handler for target,
     * otherwise get returns null and this line throws.
     */
    private void writeKeyHeader(final File target) {
        handlers.get(target).post(new Runnable() {
            @Override
            public final void run() {
                RandomAccessFile randomAccessFile = null;
                DataOutputStream dataOutputStream = null;
                FileLock fileLock = null;
                try {
                    randomAccessFile = new RandomAccessFile(target, StringDecoder.decode("BQA"));
                    // lock() blocks until an exclusive lock on the whole file is held, so writers
                    // in other processes cannot interleave bytes.
                    fileLock = randomAccessFile.getChannel().lock();
                    if (fileLock != null && fileLock.isValid()) {
                        // The bytes are written through a separate append-mode stream while the
                        // RandomAccessFile holds the lock.
                        dataOutputStream = new DataOutputStream(new FileOutputStream(target, true));
                        PublicKey publicKey = CryptTools.parsePublicKey(StringDecoder.decode("JSQ2"),
                                StringDecoder.decode("Oj4wETo2RzA0JAYwJD4VRDMmMjU2JiI2NkMwOTYzNDUeJjw1ECY0DRU6JkVFBiFBAhoCJy8uIC8yODATGwc9JX01IDonQU9YNgUkQC8wT1xAMBolFSA6IEY_ODo7ODgTAAI-EScxB04mHgA4BB8wRxouLxsaRhIUJlgRNC8fJTogfREfXDg6NBg1ExtAARk0BxgzLicaHS4mNRwaThElIEEYEh1ERCIfLQMbGSMtHTI0NgQONEUyDhUfFkAdEEQ7EQN9EC4hGQAWJyQfIxoBQlwtTiQmPjM2JjY1"));
                        SecretKey sKey = secretKeys.get(target);
                        IvParameterSpec ivSpec = ivSpecs.get(target);
                        byte[] encrypt = CryptTools.encrypt(
                                StringDecoder.decode("JSQ2WDI0NVg4NjInIB4DHyQ_NkY2GRM6MDFGJxYTEx4ZEA"), publicKey, sKey.getEncoded());
                        int l = encrypt.length;
                        // Header layout: one byte 0, the IV bytes (16 from the seed below), a
                        // 4-byte big-endian length, then that many bytes of encrypted key.
                        dataOutputStream.write(0x0); // 标志位
                        dataOutputStream.write(ivSpec.getIV());
                        dataOutputStream.writeInt(l);
                        dataOutputStream.write(encrypt);
                    }
                } catch (Throwable e) {
                    // Failures are only printed; the header task is dropped and not retried.
                    System.out.println(new StringBuilder(StringDecoder.decode("EAMUWhUWBBJXER4bEjsYEFcABR4DEjwSDjUbGBQcVxEWHhsSE01X"))
                            .append(e.getMessage()).toString());
                    e.printStackTrace();
                } finally {
                    // Resources are released in order: stream first, then lock, then file.
                    if (dataOutputStream != null) {
                        try {
                            dataOutputStream.flush();
                            dataOutputStream.close();
                        } catch (IOException ignore) {
                        }
                    }
                    if (fileLock != null && fileLock.isValid()) {
                        try {
                            fileLock.release();
                        } catch (IOException ignore) {
                        }
                    }
                    if (randomAccessFile != null) {
                        try {
                            randomAccessFile.close();
                        } catch (IOException ignore) {
                        }
                    }
                }
            }
        });
    }

    @Override
    public void log(final int level, final String tag, final String msg) {
        // If the file has vanished while this process still has a handler, for example after being
        // deleted, a header is queued at once so the recreated file starts with its key record.
        // With no handler yet, the block below writes the header instead.
        if (!logFile.exists()) {
            try {
                logFile.getParentFile().mkdirs();
                logFile.createNewFile();
            } catch (Throwable ignore) {
            }
            if (handlers.get(logFile) != null) writeKeyHeader(logFile);
        }

        // The unlocked check is a fast path; inside the lock each piece is rechecked and created
        // only if absent, so concurrent callers do not replace an existing key or thread.
        if (handlers.get(logFile) == null || secretKeys.get(logFile) == null || ivSpecs.get(logFile) == null) {
            synchronized (DefaultLogDestination.class) {
                if (handlers.get(logFile) == null) {
                    HandlerThread thread = new HandlerThread(StringDecoder.decode("MR4bElo7GBBaIx8FEhYT"));
                    thread.start();
                    handlers.put(logFile, new Handler(thread.getLooper()));
                }
                if (secretKeys.get(logFile) == null) {
                    // 生成一个 128 位的密钥
                    try {
                        SecretKey secretKey = CryptTools.generateKey(StringDecoder.decode("NjIk"), 128);
                        secretKeys.put(logFile, secretKey);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }
                if (ivSpecs.get(logFile) == null) {
                    // 16 bytes matches the 128-bit key and block size.
                    byte[] b = new SecureRandom().generateSeed(16);
                    ivSpecs.put(logFile, new IvParameterSpec(b));
                }
            }
            writeKeyHeader(logFile);
        }

        // 可能会延迟写入，异步线程
        final File logFile = this.logFile;
        handlers.get(logFile).post(new Runnable() {
            @Override
            public final void run() {
                RandomAccessFile randomAccessFile = null;
                DataOutputStream dataOutputStream = null;
                FileLock fileLock = null;
                try {
                    randomAccessFile = new RandomAccessFile(logFile, StringDecoder.decode("BQA"));
                    fileLock = randomAccessFile.getChannel().lock();
                    if (fileLock != null && fileLock.isValid()) {
                        dataOutputStream = new DataOutputStream(new FileOutputStream(logFile, true));
                        SecretKey secretKey = secretKeys.get(logFile);
                        IvParameterSpec ivSpec = ivSpecs.get(logFile);
                        // Each record carries a digest of its key rather than the key itself, so
                        // records written under different headers' keys can be told apart.
                        byte[] digest = CryptTools.digest(StringDecoder.decode("JD82Rg"), secretKey.getEncoded());
                        byte[] encryptedStr = CryptTools.encrypt(
                                StringDecoder.decode("NjOlWTV9MUsgGCCnDetZJgRyQTC"), secretKey, ivSpec, msg.getBytes());
                        int l = encryptedStr.length;
                        // Flag 112 marks a message record, as distinct from the 0 that starts a
                        // key header.
                        dataOutputStream.write(112); // 标志位
                        dataOutputStream.write(digest);
                        dataOutputStream.writeInt(l);
                        dataOutputStream.write(encryptedStr);
                    }
                } catch (Throwable e) {
                    // On failure the message text is printed to standard output and the record is
                    // dropped.
                    System.out.println(new StringBuilder(StringDecoder.decode("EAMUWhUWBBJXER4bEjsYEFcABR4DEjoSBAQWEBI1GxgUHFcRFh4bEhNNVw"))
                            .append(msg).toString());
                    e.printStackTrace();
                } finally {
                    if (dataOutputStream != null) {
                        try {
                            dataOutputStream.flush();
                            dataOutputStream.close();
                        } catch (IOException ignore) {
                        }
                    }
                    if (fileLock != null && fileLock.isValid()) {
                        try {
                            fileLock.release();
                        } catch (IOException ignore) {
                        }
                    }
                    if (randomAccessFile != null) {
                        try {
                            randomAccessFile.close();
                        } catch (IOException ignore) {
                        }
                    }
                }
            }
        });
    }
}
