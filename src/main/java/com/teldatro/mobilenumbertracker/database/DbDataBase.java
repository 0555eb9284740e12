/*
 * Keeps a read-only pin code table as a SQLite file in the app's internal files directory, copied
 * from a bundled asset of the same name, and returns query results as lists of PinHistory.
 * prepareDatabase must run before any query. It copies the asset when the file is missing, and
 * deletes and recopies it when the stored version value is below the current one or cannot be
 * read. Each query method opens the file by path, maps each row's seven columns into a PinHistory,
 * and closes the file again; the path built in the constructor is the only state they share.
 */
package com.teldatro.mobilenumbertracker.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.teldatro.mobilenumbertracker.model.PinHistory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DbDataBase extends SQLiteOpenHelper {
    private static final String TAG = "";
    private final Context myContext;
    private static final String DATABASE_NAME = "pinCodeData.db";// database name should be same as database file in assets
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "PinRecord";
    private static final String PINCODE = "pinCode";
    private static final String POSTOFFICENAME = "officeName";
    private static final String OFFICETYPE = "officeType";
    private static final String DELIVERYSTATUS = "deliveryStatus";
    private static final String TALUK = "taluk";
    private static final String DISTRICTNAME = "districtName";
    private static final String STATENAME = "stateName";
    /**
     * Absolute path of the working copy, used by every file and query method; it lies under
     * getFilesDir, not the databases directory SQLiteOpenHelper uses for DATABASE_NAME.
     */
    private String pathToSaveDBFile;

    public DbDataBase(Context context)
    {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
        myContext = context;
        pathToSaveDBFile = new StringBuffer(myContext.getFilesDir().getAbsolutePath()).append("/").append(DATABASE_NAME).toString();
        System.out.println("<<<test constructor  jksd " + pathToSaveDBFile);

    }



    /**
     * Query methods open the file directly, so this must run first. Trace: no file, so it copies;
     * file present and getVersionId returns 1, so 1 > 1 is false and the file is kept; it returns
     * 0 or throws, so lastVersion is 0, 1 > 0 holds, and the file is deleted and copied again.
     */
    public void prepareDatabase() {

        if (checkDataBase())
        {
            System.out.println("<< checking db exists");
            int lastVersion;
            int currentVersion = 1;
            // A copy that can't be read, such as an empty or cut-off file, counts as version 0.
            try {
                lastVersion = getVersionId();
            } catch (RuntimeException e) {
                lastVersion = 0;
            }
            System.out.println("check flow of data "+lastVersion);
            if (currentVersion > lastVersion) {
                System.out.println("<< checking db version  > current");
                deleteDb();
                copyDataBase();
            }
        }
        else
        {
            System.out.println("<< checking start copying database");
            copyDataBase();
        }
    }

    /**
     * Reports only whether a file exists; a present but damaged file passes here and is caught by
     * the version read in prepareDatabase.
     */
    private boolean checkDataBase() {

        boolean checkDB = false;
        try {
            String myPath = pathToSaveDBFile;
            File dbFile = new File(myPath);
            checkDB = dbFile.exists();

        }
        catch(SQLiteException e){
            System.out.println("<< checking exception 009 "+e);
        }
        return checkDB;
    }


    /**
     * Streams the asset in 1024-byte chunks into pathToSaveDBFile, overwriting any file there.
     * Failures are only printed; nothing is thrown or returned to the caller. A failed read or write
     * deletes the partial file.
     */
    private void copyDataBase() {
        System.out.println("<< checking database copied 00");
        OutputStream dbOutputStream = null;
        InputStream dbInputStream = null;

        try {
            dbOutputStream = new FileOutputStream(pathToSaveDBFile);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        try {
            dbInputStream = myContext.getAssets().open(DATABASE_NAME);
        } catch (IOException e) {
            e.printStackTrace();
        }

        int read = 0;
        byte[] bytes = new byte[1024];

        while (true) {
            try {
                read = dbInputStream.read(bytes);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed read ends the loop and drops the partial copy, so the next call copies
                // again.
                deleteDb();
                read = 0;
            }
            // read returns -1 at end of stream, and the 0 set after a failed read also lands here,
            // so either one stops the loop.
            if (read <= 0) {
                break;
            }
            try {
                dbOutputStream.write(bytes, 0, read);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write also removes the partial file before leaving the loop, as the
                // read-failure path does.
                deleteDb();
                break;
            }
            System.out.println("<< checking loop ");
        }

        try {
            // Each close or flush has its own try, so one failure does not skip the others.
            dbInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            dbOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            dbOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // The first column of the first record is used as the stored version
    private int getVersionId()  {

        SQLiteDatabase checkDB = null;
        String myPath = pathToSaveDBFile;
        // A file that is not a valid database makes this throw SQLiteException, which
        // prepareDatabase treats as version 0.
        checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        // Names the table literally rather than through TABLE_NAME, so both must change together.
        String sql = "SELECT * FROM PinRecord ";
        Cursor cursor1=checkDB.rawQuery(sql, null);
        System.out.println("<< check get version id");
        // On an empty table moveToFirst returns false and getInt then throws, which also ends up
        // as version 0.
        cursor1.moveToFirst();
        // Column 0 is the column the query methods read as the pin code, so the version is the
        // integer held there in the first row returned.
        int version=cursor1.getInt(0);
        cursor1.close();
        checkDB.close();
        return version;
    }

    /**
     * Also used by copyDataBase to drop a partial copy; a missing file is left alone.
     */
    public void deleteDb() {
        File  file = new File(pathToSaveDBFile);
        if(file.exists()){
            file.delete();
            System.out.println("<< checking db delete");
        }
    }


    /**
     * Returns every row as PinHistory objects; an empty table gives an empty list. Opening sits
     * outside the try, so a missing or unreadable file throws to the caller, while any error after
     * opening is swallowed and the rows gathered so far are returned.
     */
    public ArrayList<PinHistory> getAllElements(){

        ArrayList<PinHistory> list = new ArrayList<>();
        SQLiteDatabase checkDB = null;
        String myPath = pathToSaveDBFile;
        checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);
        try {

            String selectQuery = "SELECT  * FROM " + TABLE_NAME;
            Cursor cursor = checkDB.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {

                do {
                    PinHistory pinHistory = new PinHistory();
                    // Columns are read by position 0 to 6, so the table's column order must match
                    // the order of these setters; the other two queries repeat this mapping.
                    pinHistory.setPinCode(cursor.getString(0));
                    pinHistory.setOfficeName(cursor.getString(1));
                    pinHistory.setOfficeType(cursor.getString(2));
                    pinHistory.setDeliveryStatus(cursor.getString(3));
                    pinHistory.setTaluk(cursor.getString(4));
                    pinHistory.setDistrictName(cursor.getString(5));
                    pinHistory.setStateName(cursor.getString(6));
                    list.add(pinHistory);
                } while (cursor.moveToNext());
            }
            try {
                cursor.close();
            }catch (Exception e){}

        } catch (Throwable t) {
        } finally {
            try {
                checkDB.close();
            }catch (Exception e){}
        }
        return list;
    }

    /**
     * Substring search on officeName, with the same failure handling as getAllElements. The input
     * is wrapped in % signs and bound as an argument, so quotes in it cannot change the SQL.
     * Example: "nagar" becomes %nagar% and matches "Gandhi Nagar", because SQLite's LIKE ignores
     * ASCII case by default; an empty input becomes %% and matches every row whose name is not
     * null.
     */
    public ArrayList<PinHistory> getPostOffice(String input){

        ArrayList<PinHistory> list = new ArrayList<>();
        System.out.println("print input " + input);
        SQLiteDatabase checkDB = null;
        String myPath = pathToSaveDBFile;
        checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);
        try {

            String selectQuery = "SELECT * FROM " + TABLE_NAME +" WHERE " + POSTOFFICENAME + " LIKE ?";
            Cursor cursor = checkDB.rawQuery(selectQuery, new String[]{"%" + input + "%"});

            if (cursor.moveToFirst()) {

                do {
                    Log.d(TAG, "print database  " + input);
                    PinHistory pinHistory = new PinHistory();
                    pinHistory.setPinCode(cursor.getString(0));
                    pinHistory.setOfficeName(cursor.getString(1));
                    pinHistory.setOfficeType(cursor.getString(2));
                    pinHistory.setDeliveryStatus(cursor.getString(3));
                    pinHistory.setTaluk(cursor.getString(4));
                    pinHistory.setDistrictName(cursor.getString(5));
                    pinHistory.setStateName(cursor.getString(6));

                    list.add(pinHistory);

                } while (cursor.moveToNext());

                Log.d(TAG, "getPostOffice: "+list.size());
            }
            try {
                cursor.close();
            }catch (Exception e){}

        } catch (Throwable t) {
        } finally {
            try {
                checkDB.close();
            }catch (Exception e){}
        }
        return list;
    }

    /**
     * Matches pinCode with LIKE but adds no wildcards, so the whole value must match: "110001"
     * finds only rows whose pinCode is 110001. A % or _ in the input still acts as a wildcard.
     */
    public ArrayList<PinHistory> getSelectedData(String input){

        ArrayList<PinHistory> list = new ArrayList<>();
        System.out.println("print input " + input);
        SQLiteDatabase checkDB = null;
        String myPath = pathToSaveDBFile; // Set path of database
        checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY); // Open database
        try {

            String selectQuery = "SELECT * FROM " + TABLE_NAME +" WHERE " + PINCODE + " LIKE ?";
            Cursor cursor = checkDB.rawQuery(selectQuery, new String[]{String.valueOf(input)});
            Log.d(TAG, "getSelectedData: input "+input);

            if (cursor.moveToFirst()) {

                do {

                    PinHistory pinHistory = new PinHistory();
                    pinHistory.setPinCode(cursor.getString(0));
                    pinHistory.setOfficeName(cursor.getString(1));
                    pinHistory.setOfficeType(cursor.getString(2));
                    pinHistory.setDeliveryStatus(cursor.getString(3));
                    pinHistory.setTaluk(cursor.getString(4));
                    pinHistory.setDistrictName(cursor.getString(5));
                    pinHistory.setStateName(cursor.getString(6));

                    list.add(pinHistory);
                Log.d(TAG, "size of arrayList db "+list.size());
                } while (cursor.moveToNext());
            }
            try {
                cursor.close();
            }catch (Exception e){}

        } catch (Throwable t) {
        } finally {
            try {
                checkDB.close();
            }catch (Exception e){}
        }
        return list;
    }

    /**
     * The table comes entirely from the copied asset, and the query methods open that file by path
     * rather than through getReadableDatabase.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("<< checking oncreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
