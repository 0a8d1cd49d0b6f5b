package com.welvodor.shoppinglist.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvodor.shoppinglist.data.preferences.MyUtilities;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * Opens a prebuilt SQLite file by path rather than through the helper's own create and upgrade
 * flow, which is why onCreate and onUpgrade are empty.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * These fields are static, so a second instance with another name changes the path and name
	 * for every instance.
	 */
	private static String DB_PATH = "";
	private static String DB_NAME = "";
	private SQLiteDatabase myDataBase;
	private final Context myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DataBaseHelper(Context context, String DBName) {

		// Java requires the super call first, so the helper gets the DB_NAME left by any earlier
		// instance. This class opens its files itself from DB_PATH and DB_NAME.
		super(context, DB_NAME, null, 1);
		// Names are appended to this path with no separator added, as in openDataBase and
		// copyDataBase.
		DB_PATH = MyUtilities.getDatabasePath(context);
		this.myContext = context;
		DB_NAME = DBName;
	}

	/**
	 * Opens the database read/write.
	 */
	public SQLiteDatabase OpenMyWritableDatabase() {

		// Reads the path from MyUtilities each time rather than from the static DB_PATH.
		try {

			// Returns null when the open fails, because the exception is caught and only its
			// message is read.
			myDataBase = SQLiteDatabase.openDatabase(MyUtilities.getDatabasePath(myContext) + DB_NAME,
					null, SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLiteException sle) {
			sle.getMessage();

		}

		return myDataBase;

	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, and also 0 only for a zero-length buffer, so the loop
		// stops at the end of the asset.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/**
	 * My_Db is appended to DB_PATH, which already ends in a slash.
	 */
	public void openDataBase(String My_Db) throws SQLException {

		// Open the database
		String myPath = DB_PATH + My_Db;
		// Unlike OpenMyWritableDatabase, a failure to open is thrown to the caller as a
		// SQLiteException.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	@Override
	public synchronized void close() {

		// Closes the directly opened handle first, then lets the helper close its own.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	/**
	 * Empty because the schema comes with the prebuilt file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
