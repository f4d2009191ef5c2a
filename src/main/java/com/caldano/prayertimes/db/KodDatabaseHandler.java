/*
 * Stores the app's local SQLite data in seven tables: location rows holding negeri, kod and
 * kawasan; per-date rows of prayer-time text; an alarm row; a menu setting row; a version status
 * row; and two tables that each hold a sequence value and a date. Most of these tables act as
 * single-record stores. An add method inserts the first row, which gets id 1 in an empty table,
 * and the matching update and get methods then work only on the row whose id is 1. Each public
 * method opens the database through the helper, so onCreate or onUpgrade runs on first use. Many
 * readers return fixed fallback text such as "1" or "00:00" when no row matches.
 */
package com.caldano.prayertimes.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class KodDatabaseHandler extends SQLiteOpenHelper {
 
    private static final String TAG = "DATA BASE";
    /**
     * The helper compares this number with the version stored in the database file. A different
     * stored value makes onUpgrade run, and onUpgrade drops every table, so raising this number
     * wipes all saved locations, times, alarms and settings on the next open.
     */
    private static final int DATABASE_VERSION = 10;
    private static final String DATABASE_NAME = "waktu_solat";
    /**
     * Holds the location rows. getContact searches this table by kod, and getRowCount counts its
     * rows.
     */
    private static final String TABLE_LOGIN = "kod_waktu_solat";
    /**
     * Holds one row per date of prayer times. Every lookup matches content_tarikh as exact text,
     * so rows must be stored in the same date format that the readers pass in.
     */
    private static final String TABLE_CONTENT = "content_waktu_solat";
    private static final String TABLE_SETTING = "table_setting";
    private static final String TABLE_ALARM = "alarm_waktu_solat";
    private static final String TABLE_VERSION = "table_version";
    private static final String TABLE_UPDATE_WAKTU_SOLAT = "table_update_waktu_solat";
    private static final String TABLE_INTERSTITIAL = "table_interstitial";

    // Login Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NEGERI = "negeri";
    private static final String KEY_KOD = "kod";
    private static final String KEY_KAWASAN = "kawasan";

    //Setting
    private static final String KEY_MENU = "menu_button";

    // Content Table Columns names
    private static final String KEY_CODE = "content_code";
    private static final String KEY_TARIKH = "content_tarikh";
    private static final String KEY_HARI = "content_hari";
    private static final String KEY_IMSAK = "content_imsak";
    private static final String KEY_SUBUH = "content_subuh";
    private static final String KEY_SYURUK = "content_syuruk";
    private static final String KEY_ZOHOR = "content_zohor";
    private static final String KEY_ASAR = "content_asar";
    private static final String KEY_MAGHRIB = "content_maghrib";
    private static final String KEY_ISYAK = "content_isyak";

    //Alarm
    private static final String KEY_SUBUH_ALARM = "alarm_subuh";
    private static final String KEY_ZOHOR_ALARM = "alarm_zohor";
    private static final String KEY_ASAR_ALARM = "alarm_asar";
    private static final String KEY_MAGHRIB_ALARM = "alarm_maghrib";
    private static final String KEY_ISYAK_ALARM = "alarm_isyak";
    private static final String KEY_ALARM = "alarm_harian";

    //Version
    private static final String KEY_VERSION_STATUS = "version_status";

    //Interstitial
    private static final String KEY_DATE = "ads_date";
    private static final String KEY_SEQ = "ads_seq";

    /**
     * A null cursor factory makes the helper use default cursors. The database is not opened here;
     * the first getReadableDatabase or getWritableDatabase call creates it or upgrades it.
     */
    public KodDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every table uses an INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite assigns the id.
        // The first row in an empty table gets id 1, which is the row that the id = 1 updates and
        // reads expect.
        String CREATE_LOGIN_TABLE = "CREATE TABLE "
                + TABLE_LOGIN + "(" + KEY_ID
                + " INTEGER PRIMARY KEY,"  
                + KEY_NEGERI + " TEXT," 
                + KEY_KOD + " TEXT," 
                +KEY_KAWASAN+ " TEXT)";
        db.execSQL(CREATE_LOGIN_TABLE);

        String CREATE_TABLE_CONTENT = "CREATE TABLE "
                + TABLE_CONTENT + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_CODE + " TEXT,"
                + KEY_TARIKH + " TEXT,"
                + KEY_HARI + " TEXT,"
                + KEY_IMSAK + " TEXT,"
                + KEY_SUBUH + " TEXT,"
                + KEY_SYURUK + " TEXT,"
                + KEY_ZOHOR + " TEXT,"
                + KEY_ASAR + " TEXT,"
                + KEY_MAGHRIB+ " TEXT,"
                + KEY_ISYAK+ " TEXT)";
        db.execSQL(CREATE_TABLE_CONTENT);

        // The alarm table keeps five times, one per alarm column, in a single row. It has no
        // column for KEY_ALARM, so that name is not part of the schema.
        String CREATE_TABLE_ALARM = "CREATE TABLE "
                + TABLE_ALARM + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_SUBUH_ALARM + " TEXT,"
                + KEY_ZOHOR_ALARM + " TEXT,"
                + KEY_ASAR_ALARM + " TEXT,"
                + KEY_MAGHRIB_ALARM + " TEXT,"
                + KEY_ISYAK_ALARM + " TEXT)";
        db.execSQL(CREATE_TABLE_ALARM);

        String CREATE_SETTING_TABLE = "CREATE TABLE "
                + TABLE_SETTING + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_MENU + " TEXT)";
        db.execSQL(CREATE_SETTING_TABLE);

        String CREATE_VERSION_TABLE = "CREATE TABLE "
                + TABLE_VERSION + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_VERSION_STATUS + " TEXT)";
        db.execSQL(CREATE_VERSION_TABLE);

        String CREATE_TABLE_INTERSTITIAL = "CREATE TABLE "
                + TABLE_INTERSTITIAL + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_DATE + " TEXT,"
                + KEY_SEQ + " TEXT)";
        db.execSQL(CREATE_TABLE_INTERSTITIAL);

        // This schema is identical to the interstitial table, but the rows are separate:
        // getUpdateWaktuSolat and getInterstitial read different tables even though both read the
        // ads_seq column.
        String CREATE_TABLE_UPDATE_WAKTU_SOLAT = "CREATE TABLE "
                + TABLE_UPDATE_WAKTU_SOLAT + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_DATE + " TEXT,"
                + KEY_SEQ + " TEXT)";
        db.execSQL(CREATE_TABLE_UPDATE_WAKTU_SOLAT);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOGIN);
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTENT);
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SETTING);
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ALARM);
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VERSION);
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INTERSTITIAL);
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_UPDATE_WAKTU_SOLAT);

        // Create tables again
         onCreate(db);
    }

    /**
     * Appends a location row without checking for an existing kod. If the same kod is added twice,
     * getContact later joins both kawasan values into one string.
     */
    public void addUser(String negeri, String kod, String kawasan) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_NEGERI, negeri); // Negeri
        values.put(KEY_KOD, kod); // Kod
        values.put(KEY_KAWASAN, kawasan); // Nama Lokasi

        // Inserting Row
        db.insert(TABLE_LOGIN, null, values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }

    /**
     * Inserts a new setting row. Only the row with id 1 is ever read or updated, so this only
     * matters when the table is empty; a second call adds a row with id 2 that getSetting ignores.
     */
    public void addSetting(String menu_button) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_MENU, menu_button);

        // Inserting Row
        db.insert(TABLE_SETTING, null, values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }

    /**
     * Seeds the interstitial table. updateInterstitial and updateInterstitialDate change only the
     * row with id 1, so this insert must run once on an empty table before those updates have
     * anything to change.
     */
    public void addInterstitial(String ads_seq, String ads_date) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_SEQ, ads_seq);
        values.put(KEY_DATE, ads_date);

        // Inserting Row
        db.insert(TABLE_INTERSTITIAL, null, values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }

    /**
     * Changes only the sequence column of row 1 and leaves the date as it is. The return value is
     * the number of rows changed: 0 means the table has no row with id 1 yet, so nothing was
     * stored.
     */
    public int updateInterstitial(String ads_seq) {
        // updating row
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_SEQ, ads_seq);

        return db.update(TABLE_INTERSTITIAL, values, KEY_ID + " = 1", null);
    }

    /**
     * Changes only the date column of row 1, so the sequence value stays as it was. A result of 0
     * means addInterstitial has not yet created the row.
     */
    public int updateInterstitialDate(String ads_date) {
        // updating row
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_DATE, ads_date);

        return db.update(TABLE_INTERSTITIAL, values, KEY_ID + " = 1", null);
    }

    /**
     * Seeds the update-waktu-solat table in the same way that addInterstitial seeds its table. The
     * parameter names are reused from the interstitial methods, but the values go into this
     * table's ads_seq and ads_date columns.
     */
    public void addUpdateWaktuSolat(String ads_seq, String ads_date) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_SEQ, ads_seq);
        values.put(KEY_DATE, ads_date);

        // Inserting Row
        db.insert(TABLE_UPDATE_WAKTU_SOLAT, null, values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }

    /**
     * Changes only the sequence column of row 1 in the update-waktu-solat table. A result of 0
     * means no row with id 1 exists yet.
     */
    public int updateUpdateWaktuSolat(String ads_seq) {
        // updating row
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_SEQ, ads_seq);

        return db.update(TABLE_UPDATE_WAKTU_SOLAT, values, KEY_ID + " = 1", null);
    }

    /**
     * Changes only the date column of row 1 in the update-waktu-solat table. The sequence column
     * is left unchanged.
     */
    public int updateUpdateWaktuSolatDate(String ads_date) {
        // updating row
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_DATE, ads_date);

        return db.update(TABLE_UPDATE_WAKTU_SOLAT, values, KEY_ID + " = 1", null);
    }

    /**
     * Inserts the version status row. getVersion and updateVersion use only the row with id 1, so
     * this should run once, while the table is empty.
     */
    public void addVersion(String version_status) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_VERSION_STATUS, version_status);

        // Inserting Row
        db.insert(TABLE_VERSION, null, values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }

    /**
     * Replaces the status text on row 1 and returns the number of rows changed. It returns 0 until
     * addVersion has created that row.
     */
    public int updateVersion(String version_status) {
        // updating row
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_VERSION_STATUS, version_status);

        return db.update(TABLE_VERSION, values, KEY_ID + " = 1", null);
    }

    /**
     * Creates the alarm row. getSubuhAlarm and updateAlarm expect this row to be id 1, which holds
     * when deleteAlarm or resetTables has emptied the table first; deleting all rows lets the next
     * insert get id 1 again.
     */
    public void addAlarm(String alarm_subuh, String alarm_zohor, String alarm_asar, String alarm_maghrib, String alarm_isyak) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_SUBUH_ALARM, alarm_subuh);
        values.put(KEY_ZOHOR_ALARM, alarm_zohor);
        values.put(KEY_ASAR_ALARM, alarm_asar);
        values.put(KEY_MAGHRIB_ALARM, alarm_maghrib);
        values.put(KEY_ISYAK_ALARM, alarm_isyak);

        // Inserting Row
        db.insert(TABLE_ALARM, null, values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }

    /**
     * Overwrites all five alarm columns of row 1 at once. Callers that want to change one alarm
     * must still pass the current values of the other four, or those values are replaced.
     */
    public int updateAlarm(String alarm_subuh, String alarm_zohor, String alarm_asar, String alarm_maghrib, String alarm_isyak) {
        // updating row
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_SUBUH_ALARM, alarm_subuh);
        values.put(KEY_ZOHOR_ALARM, alarm_zohor);
        values.put(KEY_ASAR_ALARM, alarm_asar);
        values.put(KEY_MAGHRIB_ALARM, alarm_maghrib);
        values.put(KEY_ISYAK_ALARM, alarm_isyak);

        return db.update(TABLE_ALARM, values, KEY_ID + " = 1", null);
    }

    public int updateSetting(String menu_button) {
        // updating row
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_MENU, menu_button);

        return db.update(TABLE_SETTING, values, KEY_ID + " = 1", null);
    }
    
    /**
     * Appends one date's row of prayer times. Nothing stops two rows from having the same
     * content_tarikh. In that case the per-time getters join both values; for example, Subuh
     * values 05:50 and 05:51 come back as "05:50 05:51" with no space, that is "05:5005:51".
     */
    public void addContent(String content_code, String content_tarikh, String content_hari, String content_imsak, String content_subuh, String content_syuruk, String content_zohor, String content_asar, String content_maghrib, String content_isyak) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_CODE, content_code); // Code
        values.put(KEY_TARIKH, content_tarikh); // Tarikh
        values.put(KEY_HARI, content_hari); // Hari
        values.put(KEY_IMSAK, content_imsak); // Imsak
        values.put(KEY_SUBUH, content_subuh); // Subuh
        values.put(KEY_SYURUK, content_syuruk); // Syuruk
        values.put(KEY_ZOHOR, content_zohor); // Zohor
        values.put(KEY_ASAR, content_asar); // Asar
        values.put(KEY_MAGHRIB, content_maghrib);
        values.put(KEY_ISYAK, content_isyak);

        // Inserting Row
        db.insert(TABLE_CONTENT, null, values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }

    /**
     * Behaves the same as addContent: one insert through ContentValues, after which the connection
     * is closed. A null argument is stored as SQL NULL.
     */
    public void addContentPre(String content_code, String content_tarikh, String content_hari, String content_imsak, String content_subuh, String content_syuruk, String content_zohor, String content_asar, String content_maghrib, String content_isyak) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_CODE, content_code); // Code
        values.put(KEY_TARIKH, content_tarikh); // Tarikh
        values.put(KEY_HARI, content_hari); // Hari
        values.put(KEY_IMSAK, content_imsak); // Imsak
        values.put(KEY_SUBUH, content_subuh); // Subuh
        values.put(KEY_SYURUK, content_syuruk); // Syuruk
        values.put(KEY_ZOHOR, content_zohor); // Zohor
        values.put(KEY_ASAR, content_asar); // Asar
        values.put(KEY_MAGHRIB, content_maghrib);
        values.put(KEY_ISYAK, content_isyak);

        // Inserting Row
        db.insert(TABLE_CONTENT, null, values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }

    /**
     * Wraps the single insert in a transaction. setTransactionSuccessful is called before
     * endTransaction so that the insert is committed rather than rolled back.
     */
    public void addContentPreOld(String content_code, String content_tarikh, String content_hari, String content_imsak, String content_subuh, String content_syuruk, String content_zohor, String content_asar, String content_maghrib, String content_isyak) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CODE, content_code); // Code
        values.put(KEY_TARIKH, content_tarikh); // Tarikh
        values.put(KEY_HARI, content_hari); // Hari
        values.put(KEY_IMSAK, content_imsak); // Imsak
        values.put(KEY_SUBUH, content_subuh); // Subuh
        values.put(KEY_SYURUK, content_syuruk); // Syuruk
        values.put(KEY_ZOHOR, content_zohor); // Zohor
        values.put(KEY_ASAR, content_asar); // Asar
        values.put(KEY_MAGHRIB, content_maghrib);
        values.put(KEY_ISYAK, content_isyak);
        db.beginTransaction();
        // Inserting Row
        db.insert(TABLE_CONTENT, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection

    }

    /**
     * Inserts through a compiled statement instead of ContentValues. The ten placeholders follow
     * the column order written in the SQL, so bind index 1 is content_code and index 10 is
     * content_isyak. Reordering the column list requires renumbering the binds to match.
     */
    public void addContentPreSecond(String content_code, String content_tarikh, String content_hari, String content_imsak, String content_subuh, String content_syuruk, String content_zohor, String content_asar, String content_maghrib, String content_isyak) {
        SQLiteDatabase db = this.getWritableDatabase();

        String sql = "INSERT INTO "+ TABLE_CONTENT + " (" + KEY_CODE + "," + KEY_TARIKH + "," + KEY_HARI + ","
                + KEY_IMSAK + "," + KEY_SUBUH + "," + KEY_SYURUK + "," + KEY_ZOHOR + "," + KEY_ASAR + ","
                + KEY_MAGHRIB + "," + KEY_ISYAK + ") VALUES (?,?,?,?,?,?,?,?,?,?);";
        SQLiteStatement statement = db.compileStatement(sql);
        // The binds run inside the transaction. SQLiteStatement.bindString rejects null values, so
        // every argument here must be non-null, unlike in addContent.
        db.beginTransaction();
        statement.bindString(1, content_code);
        statement.bindString(2, content_tarikh);
        statement.bindString(3, content_hari);
        statement.bindString(4, content_imsak);
        statement.bindString(5, content_subuh);
        statement.bindString(6, content_syuruk);
        statement.bindString(7, content_zohor);
        statement.bindString(8, content_asar);
        statement.bindString(9, content_maghrib);
        statement.bindString(10, content_isyak);
        statement.execute();
        statement.clearBindings();
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close(); // Closing database connection
    }
    
    /**
     * Removes every prayer-time row but keeps the table. After this call,
     * getTarikh30HariAkanDatang reports "empty" and the time getters fall back to "00:00" until
     * new rows are added.
     */
    public void deleteContent() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTENT, null, null);
        db.close();
    }

    /**
     * Empties the alarm table. The next addAlarm then gets id 1 again, which keeps getSubuhAlarm
     * and updateAlarm working on the new row.
     */
    public void deleteAlarm() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ALARM, null, null);
        db.close();
    }

    /**
     * Returns "1" when no location row has this kod or when any exception occurs, because the
     * catch block keeps the starting value. Otherwise it returns the kawasan text of every match
     * joined without separators. A null kod passes through String.valueOf as the text "null", so
     * it matches only a row whose kod is literally that text.
     */
    public String getContact(String kod) {
        String fullText = "1";

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String myQuery = "SELECT * FROM kod_waktu_solat WHERE kod = ?";
            Cursor cursor = db.rawQuery(myQuery, new String[]{String.valueOf(kod)});

            if(cursor.getCount() > 0) {
                // The result is cleared only after at least one row is found. Without this reset,
                // the "1" sentinel would be prefixed to the real kawasan value.
                fullText = "";
                if (cursor.moveToFirst()) {
                    do {
                        fullText += (cursor.getString(cursor.getColumnIndex(KEY_KAWASAN)));
                    } while (cursor.moveToNext());
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
        }

        return fullText;
    }

    /**
     * Reads the menu_button value from row 1. It returns "1" when that row is missing or the read
     * throws, so a stored "1" and an absent setting look the same to the caller.
     */
    public String getSetting() {
        String fullText = "1";

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String myQuery = "SELECT * FROM table_setting WHERE id = 1";
            Cursor cursor = db.rawQuery(myQuery, null);

            if(cursor.getCount() > 0) {
                fullText = "";
                if (cursor.moveToFirst()) {
                    do {
                        fullText += (cursor.getString(cursor.getColumnIndex(KEY_MENU)));
                    } while (cursor.moveToNext());
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
        }

        return fullText;
    }
    
    /**
     * Returns ads_seq from row 1 of the interstitial table. It falls back to "1" when the row is
     * absent or the query fails.
     */
    public String getInterstitial() {
        String fullText = "1";

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String myQuery = "SELECT * FROM table_interstitial WHERE id = 1";
            Cursor cursor = db.rawQuery(myQuery, null);

            if(cursor.getCount() > 0) {
                fullText = "";
                if (cursor.moveToFirst()) {
                    do {
                        fullText += (cursor.getString(cursor.getColumnIndex(KEY_SEQ)));
                    } while (cursor.moveToNext());
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
        }

        return fullText;
    }

    /**
     * Runs the same row-1 query as getInterstitial but returns the ads_date column. It uses the
     * same "1" fallback, so an absent row yields "1" rather than a date.
     */
    public String getInterstitialDate() {
        String fullText = "1";

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String myQuery = "SELECT * FROM table_interstitial WHERE id = 1";
            Cursor cursor = db.rawQuery(myQuery, null);

            if(cursor.getCount() > 0) {
                fullText = "";
                if (cursor.moveToFirst()) {
                    do {
                        fullText += (cursor.getString(cursor.getColumnIndex(KEY_DATE)));
                    } while (cursor.moveToNext());
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
        }

        return fullText;
    }

    /**
     * Returns version_status from row 1 of the version table, or "1" when that row does not exist
     * or reading fails.
     */
    public String getVersion() {
        String fullText = "1";

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String myQuery = "SELECT * FROM table_version WHERE id = 1";
            Cursor cursor = db.rawQuery(myQuery, null);

            if(cursor.getCount() > 0) {
                fullText = "";
                if (cursor.moveToFirst()) {
                    do {
                        fullText += (cursor.getString(cursor.getColumnIndex(KEY_VERSION_STATUS)));
                    } while (cursor.moveToNext());
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
        }

        return fullText;
    }

    /**
     * Reads ads_seq from row 1 of the update-waktu-solat table, which is separate from the
     * interstitial table despite the shared column name. It returns "1" on a missing row or an
     * exception.
     */
    public String getUpdateWaktuSolat() {
        String fullText = "1";

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String myQuery = "SELECT * FROM table_update_waktu_solat WHERE id = 1";
            Cursor cursor = db.rawQuery(myQuery, null);

            if(cursor.getCount() > 0) {
                fullText = "";
                if (cursor.moveToFirst()) {
                    do {
                        fullText += (cursor.getString(cursor.getColumnIndex(KEY_SEQ)));
                    } while (cursor.moveToNext());
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
        }

        return fullText;
    }

    /**
     * Returns ads_date from row 1 of the update-waktu-solat table, with the same "1" fallback as
     * the other single-row readers.
     */
    public String getUpdateWaktuSolatDate() {
        String fullText = "1";

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String myQuery = "SELECT * FROM table_update_waktu_solat WHERE id = 1";
            Cursor cursor = db.rawQuery(myQuery, null);

            if(cursor.getCount() > 0) {
                fullText = "";
                if (cursor.moveToFirst()) {
                    do {
                        fullText += (cursor.getString(cursor.getColumnIndex(KEY_DATE)));
                    } while (cursor.moveToNext());
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
        }

        return fullText;
    }

    /**
     * Checks whether prayer times are already stored for the date 30 days from now. Calendar.add
     * carries the extra days across month and year ends. The date is formatted as dd-MM-yyyy, so a
     * match depends on content_tarikh using the same two-digit day, two-digit month and four-digit
     * year layout.
     */
    public String getTarikh30HariAkanDatang() {
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Date today = new Date();
        Calendar cal = new GregorianCalendar();
        cal.setTime(today);
        cal.add(Calendar.DAY_OF_MONTH, 30);
        Date today30 = cal.getTime();
        String reportDate = df.format(today30);

        SQLiteDatabase db = this.getReadableDatabase();

        // The date is placed into the SQL text directly rather than bound. The formatted value
        // contains only digits and dashes, so it needs no escaping.
        String myQuery = "SELECT * FROM content_waktu_solat WHERE content_tarikh = '"+reportDate+"'";
        Cursor cursor = db.rawQuery(myQuery, null);

        String fullText;

        // Only the presence of a row matters here, so the result is reduced to "empty" or
        // "notempty" instead of returning any column.
        if(cursor.getCount() <= 0) {
            fullText = "empty";
        } else {
            fullText = "notempty";
        }

        cursor.close();
        db.close();

        return fullText;
    }

    /**
     * Returns the day name stored for the given date. Unlike the time getters, it returns an empty
     * string when no row matches, so callers should test for "" rather than "00:00".
     */
    public String getHari(String reportDate) {
        SQLiteDatabase db = this.getReadableDatabase();

        String myQuery = "SELECT * FROM content_waktu_solat WHERE content_tarikh = ?";
        Cursor cursor = db.rawQuery(myQuery, new String[]{String.valueOf(reportDate)});

        String fullText = "";
        if (cursor.moveToFirst()) {
            do {
                fullText += (cursor.getString(cursor.getColumnIndex(KEY_HARI)));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return fullText;

    }

    /**
     * Returns the Imsak time for the date, or "00:00" when no row has that exact content_tarikh.
     * The fallback is the text of a real clock time, so it cannot be told apart from a stored
     * midnight value.
     */
    public String getImsak(String reportDate) {
        SQLiteDatabase db = this.getReadableDatabase();

        String myQuery = "SELECT * FROM content_waktu_solat WHERE content_tarikh = ?";
        Cursor cursor = db.rawQuery(myQuery, new String[]{String.valueOf(reportDate)});

        String fullText = "";
        if (cursor.moveToFirst()) {
            do {
                fullText += (cursor.getString(cursor.getColumnIndex(KEY_IMSAK)));

            } while (cursor.moveToNext());
        } else {
            fullText = "00:00";
        }

        db.close();
        cursor.close();

        return fullText;

    }

    /**
     * Returns the Subuh time for the given date using the same exact-date match and the same
     * "00:00" fallback as getImsak.
     */
    public String getSubuh(String reportDate) {
        SQLiteDatabase db = this.getReadableDatabase();

        String myQuery = "SELECT * FROM content_waktu_solat WHERE content_tarikh = ?";
        Cursor cursor = db.rawQuery(myQuery, new String[]{String.valueOf(reportDate)});

        String fullText = "";
        if (cursor.moveToFirst()) {
            do {
                fullText += (cursor.getString(cursor.getColumnIndex(KEY_SUBUH)));

            } while (cursor.moveToNext());
        } else {
            fullText = "00:00";
        }

        db.close();
        cursor.close();

        return fullText;

    }

    /**
     * Reads the Subuh alarm from row 1 of the alarm table, not from the prayer-time rows, so it
     * takes no date. It returns "00:00" when addAlarm has not yet created row 1.
     */
    public String getSubuhAlarm() {
        SQLiteDatabase db = this.getReadableDatabase();

        String myQuery = "SELECT * FROM alarm_waktu_solat WHERE id = 1";
        Cursor cursor = db.rawQuery(myQuery, null);

        String fullText = "";
        if (cursor.moveToFirst()) {
            do {
                fullText += (cursor.getString(cursor.getColumnIndex(KEY_SUBUH_ALARM)));

            } while (cursor.moveToNext());
        } else {
            fullText = "00:00";
        }

        db.close();
        cursor.close();

        return fullText;

    }

    /**
     * Returns the Syuruk time for the date, with the same exact-text date match and "00:00"
     * fallback as the other time getters.
     */
    public String getSyuruk(String reportDate) {
        SQLiteDatabase db = this.getReadableDatabase();

        String myQuery = "SELECT * FROM content_waktu_solat WHERE content_tarikh = ?";
        Cursor cursor = db.rawQuery(myQuery, new String[]{String.valueOf(reportDate)});

        String fullText = "";
        if (cursor.moveToFirst()) {
            do {
                fullText += (cursor.getString(cursor.getColumnIndex(KEY_SYURUK)));

            } while (cursor.moveToNext());
        } else {
            fullText = "00:00";
        }

        db.close();
        cursor.close();

        return fullText;

    }

    /**
     * Returns the Zohor time stored for the date. If no row exists, it falls back to "00:00".
     */
    public String getZohor(String reportDate) {
        SQLiteDatabase db = this.getReadableDatabase();

        String myQuery = "SELECT * FROM content_waktu_solat WHERE content_tarikh = ?";
        Cursor cursor = db.rawQuery(myQuery, new String[]{String.valueOf(reportDate)});

        String fullText = "";
        if (cursor.moveToFirst()) {
            do {
                fullText += (cursor.getString(cursor.getColumnIndex(KEY_ZOHOR)));

            } while (cursor.moveToNext());
        } else {
            fullText = "00:00";
        }

        db.close();
        cursor.close();

        return fullText;

    }

    /**
     * Returns the Asar time for the date, or "00:00" when that date has no row.
     */
    public String getAsar(String reportDate) {
        SQLiteDatabase db = this.getReadableDatabase();

        String myQuery = "SELECT * FROM content_waktu_solat WHERE content_tarikh = ?";
        Cursor cursor = db.rawQuery(myQuery, new String[]{String.valueOf(reportDate)});

        String fullText = "";
        if (cursor.moveToFirst()) {
            do {
                fullText += (cursor.getString(cursor.getColumnIndex(KEY_ASAR)));

            } while (cursor.moveToNext());
        } else {
            fullText = "00:00";
        }

        db.close();
        cursor.close();

        return fullText;

    }

    /**
     * Tests for an empty result with getCount instead of the moveToFirst else-branch. The outcome
     * matches the other getters: no row gives "00:00", and one row gives its Maghrib value.
     */
    public String getMaghrib(String reportDate) {
        SQLiteDatabase db = this.getReadableDatabase();

        String myQuery = "SELECT * FROM content_waktu_solat WHERE content_tarikh = ?";
        Cursor cursor = db.rawQuery(myQuery, new String[]{String.valueOf(reportDate)});

        String fullText;
        if(cursor.getCount() <= 0) {
            fullText = "00:00";
        } else {
            fullText = "";
            if (cursor.moveToFirst()) {
                do {
                    fullText += (cursor.getString(cursor.getColumnIndex(KEY_MAGHRIB)));

                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        db.close();

        return fullText;

    }

    /**
     * Returns the Isyak time for the date, using the same getCount check and "00:00" fallback as
     * getMaghrib.
     */
    public String getIsyak(String reportDate) {
        SQLiteDatabase db = this.getReadableDatabase();

        String myQuery = "SELECT * FROM content_waktu_solat WHERE content_tarikh = ?";
        Cursor cursor = db.rawQuery(myQuery, new String[]{String.valueOf(reportDate)});

        String fullText;
        if(cursor.getCount() <= 0) {
            fullText = "00:00";
        } else {
            fullText = "";
            if (cursor.moveToFirst()) {
                do {
                    fullText += (cursor.getString(cursor.getColumnIndex(KEY_ISYAK)));

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();

        return fullText;

    }
 
    /**
     * Unlike the single-row readers that return "1", this returns null when nothing is read.
     * Callers must therefore check for null before using the text.
     */
    public String getShareContent(){

        SQLiteDatabase db = this.getReadableDatabase();

        String myQuery = "SELECT * FROM kod_waktu_solat WHERE id = 1";
        Cursor cursor = db.rawQuery(myQuery, null);

        String fullText = null;
        // The login table has no share_content column, so this stays null.
        if(cursor.getCount() > 0 && cursor.getColumnIndex("share_content") >= 0) {

            fullText = "";
            if (cursor.moveToFirst()) {
                do {
                    fullText += (cursor.getString(cursor.getColumnIndex("share_content")));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();

        return fullText;
    }

    /**
     * Follows the same pattern as getShareContent. getColumnIndex returns -1 for a column that is
     * not in the result, and that check keeps getString from being called with an invalid index,
     * so the method returns null.
     */
    public String getContactEmail(){

        SQLiteDatabase db = this.getReadableDatabase();

        String myQuery = "SELECT * FROM kod_waktu_solat WHERE id = 1";
        Cursor cursor = db.rawQuery(myQuery, null);

        String fullText = null;
        // The login table has no email column, so this stays null.
        if(cursor.getCount() > 0 && cursor.getColumnIndex("email") >= 0) {

            fullText = "";
            if (cursor.moveToFirst()) {
                do {
                    fullText += (cursor.getString(cursor.getColumnIndex("email")));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();

        return fullText;
    }
 
    // Getting login Count
    public int getRowCount() {
        // Counts rows by reading the full table into a cursor and taking getCount. A result of 0
        // means no location has been saved yet.
        String countQuery = "SELECT  * FROM " + TABLE_LOGIN;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(countQuery, null);

        int rowCount = cursor.getCount();

        db.close();
        cursor.close();

        // return row count
        return rowCount;
    }

    /**
     * Returns the number of interstitial rows. A value of 0 shows that addInterstitial must run
     * before the id-1 updates can change anything.
     */
    public int getRowCountInterstitial() {
        String countQuery = "SELECT  * FROM " + TABLE_INTERSTITIAL;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(countQuery, null);

        int rowCount = cursor.getCount();

        db.close();
        cursor.close();

        // return row count
        return rowCount;
    }

    /**
     * Counts rows in the update-waktu-solat table. A result of 0 means updateUpdateWaktuSolat and
     * updateUpdateWaktuSolatDate would change nothing.
     */
    public int getRowCountUpdateWaktuSolat() {
        String countQuery = "SELECT  * FROM " + TABLE_UPDATE_WAKTU_SOLAT;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(countQuery, null);

        int rowCount = cursor.getCount();

        db.close();
        cursor.close();

        // return row count
        return rowCount;
    }

    /**
     * Counts alarm rows, which shows whether row 1 exists for updateAlarm and getSubuhAlarm to
     * use.
     */
    public int getRowCountAlarm() {
        String countQuery = "SELECT  * FROM " + TABLE_ALARM;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(countQuery, null);

        int rowCount = cursor.getCount();

        db.close();
        cursor.close();

        // return row count
        return rowCount;
    }

    /**
     * Returns how many version rows exist. Zero means getVersion will fall back to "1" and
     * updateVersion will change nothing.
     */
    public int getRowCountVersion() {
        String countQuery = "SELECT  * FROM " + TABLE_VERSION;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(countQuery, null);

        int rowCount = cursor.getCount();

        db.close();
        cursor.close();

        // return row count
        return rowCount;
    }
 
    // Delete all rows from every table
    public void resetTables() {
        // Unlike onUpgrade, this keeps all seven table definitions and only removes their rows.
        // Because the ids are not AUTOINCREMENT, the next add call on each emptied table creates
        // id 1 again, which the single-row readers and updaters rely on.
        SQLiteDatabase db = this.getWritableDatabase(); 
        // Delete All Rows
        db.delete(TABLE_LOGIN, null, null);
        db.delete(TABLE_CONTENT, null, null);
        db.delete(TABLE_SETTING, null, null);
        db.delete(TABLE_VERSION,null, null);
        db.delete(TABLE_ALARM,null, null);
        db.delete(TABLE_INTERSTITIAL,null,null);
        db.delete(TABLE_UPDATE_WAKTU_SOLAT,null,null);
        db.close();
    }
 
}
