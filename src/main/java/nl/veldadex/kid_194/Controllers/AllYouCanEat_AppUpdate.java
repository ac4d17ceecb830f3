/*
 * Downloads this customer's APK on a background thread into the app's private files directory,
 * then logs the outcome on the UI thread. doInBackground streams the file and returns true only if
 * no exception occurred, and onPostExecute receives that flag. On failure it logs the paths used;
 * on success it logs the saved file's size.
 */
package nl.veldadex.kid_194.Controllers;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import nl.veldadex.kid_194.Helper;

public class AllYouCanEat_AppUpdate extends AsyncTask<Void, Intent, Boolean> {
	private static String _apkFileName = "binnen_bestel_app_"+Helper.CUSTOMER_ID+".apk";
	public static String _localURI = Helper.getContext().getFilesDir().getAbsolutePath() + "/" +_apkFileName;
	private static String _downloadURL = "https://pos.orderapp.example/download/"+_apkFileName;
	@Override
    protected Boolean doInBackground(Void... x) {
        try {
            URL url = new URL(_downloadURL);
            URLConnection c = url.openConnection();
            c.connect();


            InputStream is = new BufferedInputStream(url.openStream()); 
			// MODE_PRIVATE replaces any earlier copy, and the file lands in getFilesDir(), which
			// is the path held in _localURI.
			OutputStream output = Helper.getContext().openFileOutput(_apkFileName+"", Context.MODE_PRIVATE);
            byte data[] = new byte[1024];
            int count;
            // A read may fill only part of the buffer, so only count bytes are written; -1 marks
            // end of stream.
            while ((count = is.read(data)) != -1) {
            	output.write(data, 0, count);
            }
            
            output.flush();
            output.close();
            
            is.close();
            return true;
        } catch (Exception e) {
        	Log.wtf("download", "failed init" );
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isDownloaded) {
    	Log.wtf("download", "check" );
        if(!isDownloaded) {
        	Log.wtf("app update", "file name: "+_apkFileName );
        	Log.wtf("app update", "local uri: "+_localURI );
        	Log.wtf("app update", "download url: "+_downloadURL );
        }
        else {
			try {
				File f = new File(_localURI);
				Log.wtf("download", f.length()+"b" );
				
				// Integer division gives whole kilobytes, for example 150000 bytes gives 146,
				// which is above 100 and logs finish.
				if(Integer.parseInt(String.valueOf(f.length()/1024)) > 100)
					Log.wtf("download", "finish" );
				
			} catch (Throwable e) {
				Log.wtf("download", "failed" );
			}

        }
       	
    }
    
}
