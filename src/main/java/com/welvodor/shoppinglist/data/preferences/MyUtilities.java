/*
 * Static helpers for resolving app folders, checking connectivity, probing a URL, copying an asset
 * into a file, and reading and writing string values in the "HomeActivity" preferences file. The
 * two preference methods are instance methods, so callers need a MyUtilities object to use them.
 * Path helpers always end their result with "/", even when resolution fails.
 */
package com.welvodor.shoppinglist.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyUtilities {

	public static String getDatabasePath(Context context) {
		String DB_PATH = "";
		try {
			File appsDir;
			
				// Builds the databases folder by swapping "files" for "databases" in the
				// files-folder path, e.g. /data/user/0/pkg/files becomes
				// /data/user/0/pkg/databases. String.replace changes every occurrence of "files"
				// in the path.
				appsDir = new File(context.getFilesDir().getPath()
						.replace("files", "databases"), "/");

			if (!appsDir.exists()) {
				appsDir.mkdirs();
				DB_PATH = appsDir.getCanonicalPath();
			} else if (appsDir.exists()) {
				DB_PATH = appsDir.getCanonicalPath();
			}
		} catch (Exception e) {
		}
		// Any exception leaves DB_PATH as "", so the method then returns just "/".
		return DB_PATH + "/";
	}

	public static String getTempFolderPath(Context context) {
		String res = "";
		try {
			File tempFolder = new File(context.getFilesDir(), "/TempFolder/");

			if (!tempFolder.exists()) {
				tempFolder.mkdirs();
				res = tempFolder.getCanonicalPath();
			} else if (tempFolder.exists()) {
				res = tempFolder.getCanonicalPath();
			}
		} catch (Exception e) {
		}
		// Returns "/" alone if the folder cannot be created or resolved.
		return res + "/";

	}

	public static boolean IsOnline(Context context) {
	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnected()) {
	        return true;
	    }
	    return false;
	}
	
	public static boolean exists(String URLName){
	    try {
	      // Redirects are not followed, so a 301 or 302 reply counts as missing. This setting is
	      // static and affects later HttpURLConnections in the process.
	      HttpURLConnection.setFollowRedirects(false);
	      HttpURLConnection con =
	         (HttpURLConnection) new URL(URLName).openConnection();
	      con.setRequestMethod("HEAD");
	      // Only HTTP 200 counts as existing. This is blocking network I/O, so Android rejects it
	      // on the main thread.
	      return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
	    }
	    catch (Exception e) {
	       e.printStackTrace();
	       return false;
	    }
	  }
	
	 public static boolean copyDataBase(Context myContext, String DB_NAME, String DB_PATH) throws IOException{

	    	try {  
	 		// Open your local db as the input stream 
	 		InputStream myInput = myContext.getAssets().open(DB_NAME); 

	 		// path to the empty db 
	 		String outFileName = DB_PATH + DB_NAME; 

	 		// Open the empty db as the output stream 
	 		OutputStream myOutput = new FileOutputStream(outFileName); 

	 		// transfer bytes from the inputfile to the outputfile 
	 		byte[] buffer = new byte[1024]; 
	 		int length; 
	 		// read returns -1 at the end of the stream, which stops the loop.
	 		while ((length = myInput.read(buffer))>0){ 
	 			myOutput.write(buffer, 0, length); 
	 		} 

	        //Close the streams 
	 		myOutput.flush(); 
	 		myOutput.close(); 
	 		myInput.close(); 
	 		// true only after the whole asset has been written. Any exception during open or copy
	 		// is caught and reported as false.
	 		return true;
	    	}catch (Exception e) {
				e.getMessage();
				return false;
			}
	    	
	    }
	
	public void storePreferenceKeyValue(Context context, String Key,String Value) 
  	{
   // This file is the same one that getPreferenceValue reads. commit writes synchronously before
   // returning.
   SharedPreferences Pref = context.getSharedPreferences("HomeActivity", Context.MODE_PRIVATE);  
  	SharedPreferences.Editor Edit = Pref.edit();  
  	Edit.putString(Key, Value);
  	Edit.commit();
	}
	
	public String getPreferenceValue(Context context, String Key) 
	{
	    SharedPreferences Pref= context.getSharedPreferences("HomeActivity", Context.MODE_PRIVATE);  
	    String Value = Pref.getString(Key, "");
	    // A missing key yields the default "", so every absent value comes back as an empty
	    // string.
	    if(TextUtils.equals(Value, "")||TextUtils.equals(Value, null))
	    	Value=""; 
	    // Only the "TextSize" key gets a fallback: an empty value becomes "14".
	    if(TextUtils.equals(Key, "TextSize"))
        { 
        if(TextUtils.equals(Value, "")||TextUtils.equals(Value, null)) 
        	Value = "14"; 
        } 
	    return Value;  
	}
}
