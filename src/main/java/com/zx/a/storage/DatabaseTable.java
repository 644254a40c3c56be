/*
 * Base for one table: subclasses give its name and creation SQL, may override onUpgrade, and reach
 * SQLite through the owning manager's helper.
 */
package com.zx.a.storage;

import android.database.sqlite.SQLiteDatabase;

import protect.strings.StringDecoder;

/**
 * 数据库表管理基类
 */
public abstract class DatabaseTable{

    public DatabaseManager manager;

    public abstract String getTableName();
    public abstract String getCreateSql();
    /**
     * No-op by default, so a subclass that ignores a version bump keeps its old schema.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Throws when no manager is attached, and a manager without a helper throws from getHelper
     * instead.
     */
    public final SQLiteDatabase getReadableDatabase2() {
        if (null == manager) {
            throw new RuntimeException(MessageBuilder.start(StringDecoder.decode("AxYVGxJX")).append(getCreateSql()).append(StringDecoder.decode("Vx8WBFcZGANXFRISGVcWExMSE1cDGFcWVxMV")).toString());
        }
        return manager.getHelper().getReadableDatabase();
    }

    public final SQLiteDatabase getWritableDatabase2() {
        if (null == manager) {
            // Same check as the readable variant, but this message is assembled from fixed strings
            // rather than from getCreateSql.
            throw new RuntimeException(StringDecoder.decode("AxYVGxJX") + StringDecoder.decode("DQ8oAxYVGxI") + StringDecoder.decode("Vx8WBFcZGANXFRISGVcWExMSE1cDGFcWVxMV"));
        }
        return manager.getHelper().getWritableDatabase();
    }
}
