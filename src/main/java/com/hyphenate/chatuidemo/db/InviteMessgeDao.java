/*
 * Stores friend requests and an unread-request count in a local SQLite database, with rows keyed
 * by an owner account. saveMessage takes the owner from its caller. The list read, the count read
 * and the count write take the owner from the IM client's current user, so they depend on who is
 * logged in when they run. Every method goes through one lazily created, process-wide
 * DbOpenHelper. The first constructor call supplies its Context; static use before any
 * construction falls back to the application context. Both writes replace a row by deleting it and
 * inserting a new one, not by updating it.
 */
package com.hyphenate.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.braredex.foreignexchangeeye.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友申请记录（SQLite，库 "im_invite.db"）：每条申请的来源用户、附言、时间，按当前登录的 IM 账号分开保存；
 * 另存一个未读申请数（新的朋友角标）。
 */
public class InviteMessgeDao {

    /**
     * onCreate and the queries share these column names. onCreate only runs when the database file
     * is first made, so a renamed column will not exist on installs that already have the file.
     */
    public static final String TABLE_NAME = "new_friends_msgs";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_OWNER = "owner";
    public static final String COLUMN_FROM = "username";
    public static final String COLUMN_REASON = "reason";
    public static final String COLUMN_TIME = "time";

    /**
     * This table holds one row per owner with that owner's count, and owner is its primary key.
     */
    public static final String UNREAD_TABLE_NAME = "unread_msg_count";
    public static final String COLUMN_UNREAD_COUNT = "count";

    /** 一条好友申请。 */
    public static class InviteMessage {
        /**
         * time is written to the INTEGER time column, and getMessagesList sorts by it.
         */
        private String from;
        private String reason;
        private long time;

        public InviteMessage(String from, String reason, long time) {
            this.from = from;
            this.reason = reason;
            this.time = time;
        }

        public String getFrom() {
            return from;
        }

        public String getReason() {
            return reason;
        }

        public long getTime() {
            return time;
        }
    }

    /**
     * Shared by every instance and by the static count writer. It is created once in helper() and
     * is not closed in this class.
     */
    private static DbOpenHelper helper;

    public InviteMessgeDao(Context context) {
        // Only the first construction's context is used; later constructions find helper already
        // set.
        helper(context);
    }

    /** 保存一条申请；同一用户的旧申请被替换。 */
    public void saveMessage(String owner, InviteMessage message) {
        // helper(null) returns the helper made by the constructor. If none exists yet, it builds
        // one on the application context.
        SQLiteDatabase db = helper(null).getWritableDatabase();
        // Deleting the earlier row from the same sender first leaves one row per owner and sender.
        // For example, a second request from user A replaces the first and sorts by its new time.
        db.delete(TABLE_NAME, COLUMN_OWNER + " = ? AND " + COLUMN_FROM + " = ?", new String[]{owner, message.getFrom()});
        ContentValues values = new ContentValues();
        values.put(COLUMN_OWNER, owner);
        values.put(COLUMN_FROM, message.getFrom());
        values.put(COLUMN_REASON, message.getReason());
        values.put(COLUMN_TIME, message.getTime());
        db.insert(TABLE_NAME, null, values);
    }

    /** 当前 IM 账号收到的申请，按时间先后。 */
    public List<InviteMessage> getMessagesList() {
        List<InviteMessage> list = new ArrayList<>();
        SQLiteDatabase db = helper(null).getReadableDatabase();
        // Selects only the current account's rows, oldest first. An account with no requests gives
        // an empty list, not null.
        Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_FROM, COLUMN_REASON, COLUMN_TIME},
                COLUMN_OWNER + " = ?", new String[]{currentOwner()}, null, null, COLUMN_TIME + " ASC");
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 is from, 1 is reason, 2 is time.
                list.add(new InviteMessage(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return list;
    }

    /** 未读申请数（新的朋友角标）。 */
    public int getUnreadMessagesCount() {
        SQLiteDatabase db = helper(null).getReadableDatabase();
        Cursor cursor = db.query(UNREAD_TABLE_NAME, new String[]{COLUMN_UNREAD_COUNT},
                COLUMN_OWNER + " = ?", new String[]{currentOwner()}, null, null, null);
        try {
            // Returns 0 when the account has no stored count row yet.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Static, so it can be called without an instance. In that case it relies on helper(null) and
     * its fallback to the application context.
     */
    public static void saveUnreadMessageCount(int count) {
        SQLiteDatabase db = helper(null).getWritableDatabase();
        String owner = currentOwner();
        // Deleting first keeps the insert from clashing with the owner primary key, so the new
        // count replaces the old one.
        db.delete(UNREAD_TABLE_NAME, COLUMN_OWNER + " = ?", new String[]{owner});
        ContentValues values = new ContentValues();
        values.put(COLUMN_OWNER, owner);
        values.put(COLUMN_UNREAD_COUNT, count);
        db.insert(UNREAD_TABLE_NAME, null, values);
    }

    /**
     * Every read and the count write are tied to whatever account the IM client reports as
     * current.
     */
    private static String currentOwner() {
        return com.hyphenate.chat.EMClient.getInstance().getCurrentUser();
    }

    /**
     * synchronized so that two threads asking at once still share one helper. The application
     * context is kept rather than the caller's context, so the long-lived static does not hold on
     * to an activity.
     */
    private static synchronized DbOpenHelper helper(Context context) {
        if (helper == null) {
            Context ctx = context != null ? context.getApplicationContext() : MyApplication.getContext();
            helper = new DbOpenHelper(ctx);
        }
        return helper;
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context) {
            // The file name is fixed and the schema version is 1. SQLiteOpenHelper calls onCreate
            // only when the file does not yet exist.
            super(context, "im_invite.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // id increases automatically for each row. owner and username are plain TEXT with no
            // uniqueness, so the one-row-per-sender rule rests on the delete in saveMessage.
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_OWNER + " TEXT, " + COLUMN_FROM + " TEXT, " + COLUMN_REASON + " TEXT, " + COLUMN_TIME + " INTEGER)");
            db.execSQL("CREATE TABLE " + UNREAD_TABLE_NAME + " (" + COLUMN_OWNER + " TEXT PRIMARY KEY, "
                    + COLUMN_UNREAD_COUNT + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
