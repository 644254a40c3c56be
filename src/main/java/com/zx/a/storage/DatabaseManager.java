/*
 * Base for a database holder: subclasses supply the name and version, getHelper hands out the
 * SQLiteOpenHelper, daosByType maps table classes to their instances, and initialized is an atomic
 * flag for one-time setup.
 */
package com.zx.a.storage;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import protect.strings.StringDecoder;

/**
 * 数据库管理基类
 */
public abstract class DatabaseManager {

    public Map<Class<? extends DatabaseTable>, DatabaseTable> daosByType = new HashMap<>();
    public SQLiteOpenHelper helper;
    public AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Fails with a RuntimeException naming the database when no helper has been assigned yet.
     */
    public final SQLiteOpenHelper getHelper() {
        if (null == helper) {
            throw new RuntimeException(MessageBuilder.start(StringDecoder.decode("ExVX")).append(getName()).append(StringDecoder.decode("Vx8WBFcZGANXFRISGVceGR4DHhYbHg0SEw")).toString());
        }
        return helper;
    }

    public abstract String getName();
    public abstract int getVersion();
}
