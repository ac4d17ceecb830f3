/*
 * Keeps the app's local SQLite database and the server update that fills it, through static
 * methods that share one connection held in _db. openDatabase builds the helper on first use, and
 * the helper creates an empty database file when none can be opened; init then adds the locally
 * kept tables. AsyncTaskUpdateDatabase posts device fields and the latest stored timestamp to the
 * URL from Helper.getCmsUrl(). It runs the SQL statements in the reply, stores the logo and
 * background images, and reports progress through local broadcasts. SELECT and ContentValues
 * inserts retry with short random sleeps; after the last failure they clear the timestamps table
 * and end the process. On top of this sit table-specific reads and writes for articles, locations,
 * delivery costs, cart, history, favorites and settings, with in-memory caches for Settings_APP
 * and Settings_CMS values.
 */
package nl.veldadex.kid_194;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.veldadex.kid_194.Objects.ObjectAllDiscounts;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectUserSettings;
import nl.veldadex.kid_194.Objects.Object_ImageCache;
import nl.veldadex.kid_194.SQLiteStructure.SQLite_History;
import nl.veldadex.kid_194.SQLiteStructure.SQLite_LanguagesText;
import nl.veldadex.kid_194.SQLiteStructure.SQLite_Settings_APP;
import nl.veldadex.kid_194.SQLiteStructure.SQLite_ShoppingCart_Items;
import nl.veldadex.kid_194.Text.TextSummary;
import nl.veldadex.kid_194.Text.TextUnsorted;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class DatabaseManager {



	/**
	 * Resolved to DB_PATH by DatabaseHelper; both the existence check and open() use that path.
	 */
	private static final String DATABASE_NAME = "VeldaDexDB"; 
	/**
	 * Sent as the request timestamp when no stored timestamp is readable or a forced update is
	 * configured, and then also becomes part of the md5 input.
	 */
	private static final String ZERO_TIMESTAMP = "2012-01-01 00:00:00";

	/**
	 * Read by isUpdating. It starts above zero, so isUpdating reports true until an update task
	 * has run. doInBackground resets it to 5, and the post-decrement loop test leaves it at -1
	 * when the task ends, whether it succeeded or ran out of tries.
	 */
	private static int      _updateTry = 3;
	/**
	 * Nothing in this class changes it, so getBackground and getLogo keep looping for as long as
	 * getDrawableBlob returns null.
	 */
	private static boolean  _QUERY_RETRY       = true;  // should a failed query be retried or not?
	/**
	 * Counts retries after the first attempt, so a SELECT or ContentValues insert runs up to 11
	 * times before the process is ended.
	 */
	private static int      _QUERY_RETRY_COUNT = 10;     // how many time should we retry?

	/**
	 * Built once on the first openDatabase call. _db is the shared connection every query method
	 * uses; the helper assigns it when it creates a new file and again each time open() runs.
	 */
	private static DatabaseHelper   _dbhelper  = null;
	private static SQLiteDatabase   _db        = null;

	/**
	 * Lets trySettingsAPP issue the Settings_APP CREATE TABLE statement once per process. Every
	 * settings accessor below calls trySettingsAPP before it touches that table.
	 */
	private static int trySettingsAPPCount = 1; 


	/**
	 * Runs before the first read or write of Settings_APP so the table exists when it is queried;
	 * calls after the first do nothing.
	 */
	private static void trySettingsAPP(){
		if ( trySettingsAPPCount > 0 ){
			INSERTSQLiteQuery(SQLite_Settings_APP.GET_QUERY_CREATE_TABLE());
			trySettingsAPPCount--;
		}
	}



	/**
	 * Creates the locally kept tables: user details, timestamps, cart items, history, favorites
	 * and language text. The inline statements use IF NOT EXISTS, so calling init on every start
	 * leaves existing rows alone. It opens the connection itself and must run before any query on
	 * these tables.
	 */
	public static void init()
	{  
		openDatabase();

		//create default tables
		_db.execSQL("CREATE TABLE IF NOT EXISTS gebruikergegevens "
				+ "(naam CHAR DEFAULT '',"
				+ "bedrijfsnaam CHAR DEFAULT '',"
				+ "straat CHAR DEFAULT '',"
				+ "nummer CHAR DEFAULT '',"
				+ "toevoeging CHAR DEFAULT '',"
				+ "postcode CHAR DEFAULT '',"
				+ "plaats CHAR DEFAULT '',"
				+ "telefoon CHAR DEFAULT '',"
				+ "email CHAR DEFAULT '')"
				);

		// tijdstip defaults to the insert time; getlatestTimestamp reads its MAX and the update
		// request sends it as the timestamp field.
		_db.execSQL("CREATE TABLE IF NOT EXISTS timestamps "
				+ "(type CHAR(50),"
				+ "tijdstip TIMESTAMP DEFAULT CURRENT_TIMESTAMP)"
				);

		_db.execSQL(SQLite_ShoppingCart_Items.GET_CREATE_TABLE());

		_db.execSQL(SQLite_History.CREATE_TABLE_QUERY());
		
		//favorites
		_db.execSQL("CREATE TABLE IF NOT EXISTS favorites "
				+ "(code CHAR(20))"
				);
		
		_db.execSQL(SQLite_LanguagesText.GET_QUERY_CREATE_TABLE());

		closeDatabase();
	} 

	/**
	 * True while an update task is still looping, and also before any task has run, because
	 * _updateTry starts at 3.
	 */
	public static boolean isUpdating(){
		return _updateTry > 0;
	}

	/**
	 * The helper's constructor may already create the file and set _db. open() then opens the
	 * shared connection, and _isDbOpen keeps later calls from opening it again.
	 */
	public static void openDatabase()
	{   
		if (_dbhelper == null)  _dbhelper = new DatabaseHelper(Helper.getContext());
		try
		{   if (!_isDbOpen) {
			_dbhelper.open();
			_isDbOpen = true;
		}
		}
		catch (SQLException sqle)
		{   Helper.logError("sql exception", sqle);
		}
	}


	// the database stays open; closing is a no-op
	public static void closeDatabase()
	{         
	}

	private static boolean    _isDbOpen  = false;




	/**
	 * MAX over an empty table still returns one row whose value is null, which is why the null
	 * check is needed. Example: no rows gives one null row and ZERO_TIMESTAMP is returned; two
	 * rows at different times return the later one as text.
	 */
	private static String getlatestTimestamp() 
	{
		String latestTimestampQuery = "SELECT MAX(tijdstip) AS timestamp FROM timestamps";
		DBResult latestTimestamp = SELECTSQLiteQuery(latestTimestampQuery);

		if (latestTimestamp.getExecuteResult() && latestTimestamp.getCount() != 0) {
			if (latestTimestamp.getResult(0 , "timestamp") != null)
				return latestTimestamp.getResult(0 , "timestamp");
		}

		return ZERO_TIMESTAMP;
	} 





	/**
	 * Reads the whole entity into a String in 1024-char chunks. It decodes with the charset from
	 * the Content-Type header, or UTF-8 when none is given. A missing content stream gives an
	 * empty string, and an unknown length, reported as -1, passes the size check. The reader is
	 * closed in finally, so the stream is released on read errors too, and the IOException still
	 * reaches the caller.
	 */
	public static String _getResponseBody(final HttpEntity entity) throws IOException, ParseException {
		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		InputStream instream = entity.getContent();
		if (instream == null) {
			return "";
		}
		if (entity.getContentLength() > Integer.MAX_VALUE) {
			throw new IllegalArgumentException(
					"HTTP entity too large to be buffered in memory");
		}

		String charset = getContentCharSet(entity);
		if (charset == null) {
			charset = "UTF-8";
		}
		Reader reader = new InputStreamReader(instream, charset);
		StringBuilder buffer = new StringBuilder();
		try {
			char[] tmp = new char[1024];
			int l;
			while ((l = reader.read(tmp)) != -1) {
				buffer.append(tmp, 0, l);
			}
		} finally {
			reader.close();
		}
		return buffer.toString();
	}






	/**
	 * Takes the charset parameter of the first element of the Content-Type header. Example:
	 * application/json; charset=ISO-8859-1 yields ISO-8859-1. A header without that parameter, or
	 * no header at all, yields null.
	 */
	public static String getContentCharSet(final HttpEntity entity) throws ParseException {
		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		String charset = null;
		if (entity.getContentType() != null) {
			HeaderElement values[] = entity.getContentType().getElements();
			if (values.length > 0) {
				NameValuePair param = values[0].getParameterByName("charset");
				if (param != null) {
					charset = param.getValue();
				}
			}
		}
		return charset;
	}





	/**
	 * Turns the HTTP response into the text JSON2DB parses. A null response, which doInBackground
	 * passes when the request threw, becomes the result -1 reply. JSON2DB maps that to 1 and the
	 * update loop ends without retrying. A read error leaves null, which JSON2DB cannot parse and
	 * answers with -1, so doInBackground retries.
	 */
	public static String getResponseBody(HttpResponse response)  // return String for convenience
	{
		String response_text;

		if (response == null) {
			response_text = "{\"result\":\"-1\"}";
		}
		else {
			response_text = null;
			HttpEntity entity = null;

			try {
				entity = response.getEntity();
				response_text = _getResponseBody(entity);
			}
			catch (ParseException e)
			{
				// A parse error also leaves response_text null, with the same retry outcome as a
				// read error.
				e.printStackTrace();
			}
			catch (IOException ex)
			{
				if (entity != null) {
					try {
						entity.consumeContent();
					} 
					catch (IOException ex2)
					{
						// Ignore exception thrown while consuming content
					}
				}
			}

			// an update response without the shopping cart delete query is treated as failed
			if (response_text != null && response_text.contains("{\"result\":\"1\"}") && !response_text.contains("DELETE FROM winkelwagen WHERE")) {
				// The test looks for the exact compact substring, so a reply spaced as {"result":
				// "1"} is not rewritten. A rewritten reply reaches JSON2DB as result -1 and ends
				// as a FINISH_1 broadcast.
				response_text = "{\"result\":\"-1\"}";
			}
		}

		return response_text;
	} 






	/**
	 * Returns at once. The outcome arrives later as LocalBroadcastManager intents with the action
	 * LocalBroadcastManager and an update extra of START, FINISH_0 or FINISH_1.
	 */
	public static void updateDatabase() // public; called from elsewhere
	{
		AsyncTaskUpdateDatabase updateDatabase = new AsyncTaskUpdateDatabase(); 
		updateDatabase.execute();
	} 








	// use in an Async task
	public static class AsyncTaskUpdateDatabase extends AsyncTask<Void, Void, Boolean>
	{   
		/**
		 * Collects the form fields posted with each update request. The screen metrics come from
		 * the window manager, so Helper.getContext() must already be set. The md5 field covers
		 * version, os, kID, sdk, width, height, density and timestamp in that order; manufacturer,
		 * model and product are sent but not hashed.
		 */
		private List<NameValuePair> CreatePostRequestData()
		{  
			final DisplayMetrics displaymetrics = new DisplayMetrics();
			WindowManager wm = (WindowManager)Helper.getContext().getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(displaymetrics);

			List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
			String version      = "" + Helper.APP_VERSION;
			String os           = "Android";
			String kID          = "" + Helper.CUSTOMER_ID; 
			String sdk          = "" + Build.VERSION.SDK_INT;
			String width        = "" + displaymetrics.widthPixels;
			String height       = "" + displaymetrics.heightPixels;
			String density      = "" + displaymetrics.density;
			String manufacturer = Build.MANUFACTURER;
			String model        = Build.MODEL;
			String product      = Build.PRODUCT;
			String timestamp    = ZERO_TIMESTAMP; 
			// A forced update set in the booleans resource keeps ZERO_TIMESTAMP; otherwise the
			// latest stored timestamp is sent. Any failure reading the resource or the table is
			// swallowed and leaves ZERO_TIMESTAMP.
			try
			{
				if (!Helper.getFromBooleansXml(R.bool.FORCED_APP_UPDATE)) {
					timestamp = getlatestTimestamp();
				}
			} 
			catch (Throwable e)
			{;}

			String md5 = version + os + kID + sdk + width + height + density + timestamp; // this must always be the concatenation
			// Example input: version 12, os Android, kID 7, sdk 19, 1080 by 1920 at density 3.0
			// gives 12Android719108019203.0 followed by the timestamp text, and that whole string
			// is hashed.
			md5 = MD5Hashing.create(md5); // hash the values

			nameValuePairList.add(new BasicNameValuePair("version", version));
			nameValuePairList.add(new BasicNameValuePair("os", os));
			nameValuePairList.add(new BasicNameValuePair("kID", kID));
			nameValuePairList.add(new BasicNameValuePair("sdk", sdk));           
			nameValuePairList.add(new BasicNameValuePair("width", width));
			nameValuePairList.add(new BasicNameValuePair("height", height));
			nameValuePairList.add(new BasicNameValuePair("density", density));
			nameValuePairList.add(new BasicNameValuePair("manufacturer", manufacturer));
			nameValuePairList.add(new BasicNameValuePair("model", model));
			nameValuePairList.add(new BasicNameValuePair("product", product));
			nameValuePairList.add(new BasicNameValuePair("timestamp", timestamp));
			nameValuePairList.add(new BasicNameValuePair("md5", md5));

			return nameValuePairList;
		}  


		/**
		 * Maps the reply to a status for doInBackground. It gives 0 for no update or an applied
		 * update, and 1 when the server reports -1. It gives -1 for unparsable JSON, a missing
		 * result, an unknown result value or a failing update statement. Only result 1 changes the
		 * database.
		 */
		private int JSON2DB(String response)   // Convert response to integer for convenience
		{
			JSONObject jsonResponse;
			try
			{
				jsonResponse = new JSONObject(response);
			}
			catch (Throwable tr)
			{   Helper.logError("Server response was not converted to the json!", tr);
			return -1;  // return error
			}

			String result;
			try
			{
				result = jsonResponse.getString("result");
			}
			catch (Throwable tr)
			{   Helper.logError("Json object with type 'result' not found!", tr);
			return -1;  // return error
			}

			if (result.compareTo("0") == 0) {  // No update
				return 0;
			}
			else if (result.compareTo("-1") == 0) {  // failed on the server
				return 1;
			}
			else if (result.compareTo("1") == 0) {  // Update
				// signal the start of the update to the local receivers
				Intent intent = new Intent("LocalBroadcastManager");
				// START goes out before any statement runs, so receivers hear of the update even
				// if this try later returns -1, which is followed by no FINISH on that try.
				intent.putExtra("update","START");
				LocalBroadcastManager.getInstance(Helper.getContext()).sendBroadcast(intent);

				// clear timestamps, execute the queries 
				DatabaseManager.openDatabase();
				try
				{
					// After this delete, the only timestamp rows left are those the server's
					// queries write; if they write none, the next request sends ZERO_TIMESTAMP.
					// The statements run one by one without a transaction. If statement n fails,
					// the ones before it stay applied, -1 is returned and doInBackground repeats
					// the whole request.
					_db.execSQL("DELETE FROM timestamps");

					JSONArray queries = jsonResponse.getJSONArray("queries");
					for (int i = 0; i < queries.length(); i++) {
						_db.execSQL(queries.getString(i));
					}    
				}
				catch (Throwable tr)
				{   Helper.logError("Json array with type 'queries' not found!", tr);
				return -1;  // return error
				}
				DatabaseManager.closeDatabase();


				// attempt to add images to the db (some could be missing)
				String[] afbeeldingNamen = {"logo", "achtergrond"};
				// optString returns an empty string for a missing key, so an absent image fails
				// the length test and is skipped. A present image is Base64-decoded and replaces
				// any earlier afbeeldingen row of that type. Failures are logged per image and do
				// not change the return value.
				for (int i = 0; i < afbeeldingNamen.length; i++) {
					try
					{
						String content = jsonResponse.optString(afbeeldingNamen[i]);
						if (content.length() > 5) {

							byte[] afbeeldingData = Base64.decode(content, Base64.DEFAULT);

							ContentValues values = new ContentValues();
							values.put("type",  afbeeldingNamen[i]);
							values.put("inhoud", afbeeldingData);

							// first delete any rows with type
							DatabaseManager.DELETESQLiteQuery("DELETE FROM afbeeldingen WHERE type = '" + afbeeldingNamen[i] + "'");

							// now insert the new row
							DatabaseManager.INSERTSQLiteQuery("afbeeldingen", values);
						}

					}
					catch (Throwable tr)
					{   Helper.logError("Insert error for " + afbeeldingNamen[i], tr);
					// swallow it - not too serious
					}
				}
				// Reached only after every update statement ran; the image cache work starts once
				// the new data is in place, and the status is 0.
				DatabaseManager.closeDatabase();
				new Object_ImageCache().start();
				return 0;
			}
			else {    //  Invalid data
				return -1;
			}
		} 

		/**
		 * Tries the update request up to five times, building a fresh POST and client on each
		 * pass. A thrown request leaves response null, which getResponseBody turns into a
		 * server-failure reply. A status of 0 or 1 broadcasts FINISH_0 or FINISH_1 and ends the
		 * loop by zeroing _updateTry; -1 sleeps 200 ms and tries again. Five -1 results end the
		 * task with no FINISH broadcast. The Boolean result is always true.
		 */
		@Override
		public Boolean doInBackground(Void... params) {

			_updateTry = 5;
			while (_updateTry-- > 0) {  // Loop to try again 
				String appUrlUpdate = Helper.getCmsUrl() + "&action=appOphalenData";
				// The json flag is added only for the customer that
				// ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() picks out.
				if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
					appUrlUpdate += "&json=1";
				}
				HttpPost httpPost = new HttpPost(appUrlUpdate);
				HttpClient httpclient = new DefaultHttpClient(); 
				HttpResponse response = null;
				try
				{   
					httpPost.setEntity(new UrlEncodedFormEntity(CreatePostRequestData()));                        
					response = httpclient.execute(httpPost);
				}
				catch (Throwable e)
				{;}

				// retrieve response; convert it immediately to db; so we have the two steps in one.
				int result = JSON2DB(DatabaseManager.getResponseBody(response));

				if (result >= 0) { 
					// send intent for integrate
					Intent intent = new Intent("LocalBroadcastManager");
					if (result == 0) {  // 0 no update or update done;  1 failed on the server
						intent.putExtra("update", "FINISH_0");
					}
					else if (result == 1) {
						intent.putExtra("update", "FINISH_1");
					}
					LocalBroadcastManager.getInstance(Helper.getContext()).sendBroadcast(intent);
					_updateTry = 0;
				}
				else {   // not successfull; sleep, then retry
					try {
						Thread.sleep(200);
					} 
					catch (InterruptedException e) {;}

				}

			}
			return true;
		}

	}






	/**
	 * Looks in internal storage first; an empty array means no file, since a missing file has
	 * length 0. Next it reads the blob from imageCache and, on a non-empty hit, writes it to a
	 * file so later calls skip the database. When the blob lookup finds no row the result is null.
	 */
	public static byte[] getItemImage(String itemType, String itemCode) {

		// First try getting the actual image from the internal storage.
		byte[] result = _getImageFromInternalStorage(itemType, itemCode);
		if (result.length <= 0) {  // internal storage doesn't have it yet. Try getting it from blob.
			result = _getImageFromBlob(itemType, itemCode);
			if (result != null && result.length > 0) {
				_writeImageByteArrayToInternalStorage(itemType, itemCode, result);
			}
		}

		return result;

	} 




	/**
	 * Returns the first matching imageBinary. On an empty result moveToFirst fails and getBlob
	 * throws; the catch closes the cursor and imageInBytes stays null.
	 */
	private static byte[] _getImageFromBlob(String imageType, String itemCode) {

		String query = "SELECT imageBinary FROM imageCache WHERE itemCode = '" + itemCode + "' AND imageType = '" + imageType + "' LIMIT 1";


		byte[] imageInBytes = null;
		Cursor cursor = null;

		openDatabase();
		try {
			cursor = _db.rawQuery(query, new String[]{});

			cursor.moveToFirst();
			imageInBytes = cursor.getBlob(0);

			cursor.close();
			closeDatabase();

		} 
		catch (Throwable tr)
		{
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			closeDatabase();
		}



		return imageInBytes;
	}


	/**
	 * The file is named imageType_itemCode in the app's files directory, the same name
	 * _writeImageByteArrayToInternalStorage uses. The array is sized from the file length, so a
	 * missing file gives a zero-length array. Short reads are topped up through tmpBuff until size
	 * bytes are in place.
	 */
	private static byte[] _getImageFromInternalStorage(String imageType, String itemCode) {


		File f = new File(Helper.getContext().getFilesDir(), imageType + "_" + itemCode);
		int size = (int) f.length();
		byte[] bytes = new byte[size];
		byte[] tmpBuff = new byte[size];
		FileInputStream fis;
		try {
			fis = new FileInputStream(f);
			int read = fis.read(bytes, 0, size);
			if (read < size) {
				int remain = size - read;
				while (remain > 0) {
					read = fis.read(tmpBuff, 0, remain);
					System.arraycopy(tmpBuff, 0, bytes, size - remain,
							read);
					remain -= read;
				}
			}
			fis.close();

		} catch (IOException e) {;} // if reading the file in internal storage fails, return what there is
		return bytes;
	}



	/**
	 * Creates or overwrites the file named imageType_itemCode; getItemImage calls it after a blob
	 * hit.
	 */
	private static void _writeImageByteArrayToInternalStorage(String imageType, String itemCode, byte[] data) {
		try {
			File f =  new File(Helper.getContext().getFilesDir(), imageType + "_" + itemCode);
			if(!f.exists())
				f.createNewFile();
			FileOutputStream fos = new FileOutputStream(f);
			fos.write(data);
			fos.flush();
			fos.close();
		} catch (IOException e) {;}  // if fails to write into the internal storage, then it's okay, because it's only a nice-to-have.
	}



	/**
	 * Reads the first afbeeldingen row of the given type and wraps the decoded bitmap in a
	 * BitmapDrawable. When there is no row or the query throws, the cursor is closed and a 1x1
	 * bitmap drawable is returned instead, so this method gives a drawable in both paths.
	 */
	private static Drawable getDrawableBlob(String type)
	{
		Drawable resultDrawable;

		String query = "SELECT inhoud FROM afbeeldingen WHERE type='" + type + "'"; // image
		Cursor cursor = null;
		try
		{   openDatabase();
		cursor = _db.rawQuery(query, new String[]{});

		cursor.moveToFirst();
		byte[] image = cursor.getBlob(0);                
		resultDrawable = new BitmapDrawable(Helper.getContext().getResources(), BitmapFactory.decodeByteArray(image, 0, image.length));

		cursor.close();
		closeDatabase();
		}
		catch (Throwable tr)
		{   if (cursor != null && !cursor.isClosed()) cursor.close();
		closeDatabase();

		Helper.logError("Drawable image file couldn't be read from the db!");
		// fall back to a single grey pixel
		Bitmap bm = Bitmap.createBitmap(1,1, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);     
		canvas.drawColor(0xCFCFCF);

		resultDrawable = (Drawable) new BitmapDrawable(Helper.getContext().getResources(), bm);
		}

		return resultDrawable;
	}




	/**
	 * Example: ms = 10 gives Math.random() * 9 rounded to 0..9, plus 1, so the sleep is 1 to 10
	 * ms. Each call also logs the chosen wait as a warning.
	 */
	private static void _sleepMaxMs(int ms)
	{   int sleepMs = (int)Math.round(Math.random() * (ms - 1)) + 1;      // random number between 1 and {ms}
	Helper.logWarning("SQLite concurency problem. Wait " + sleepMs + "ms");
	try
	{   Thread.sleep(sleepMs);
	}
	catch (InterruptedException e)
	{;}
	}



	/**
	 * Keyed by the exact SQL text and filled only by SELECTSQLiteQuery calls with isHashedForOrder
	 * true; a hit returns the same DBResult object. Inserts and deletes do not clear it. Only
	 * clearHashSelectQueryResults does, by swapping in a new map.
	 */
	private static HashMap<String, DBResult> _hashSelectQueryResults = new HashMap<String, DBResult>();

	public static void clearHashSelectQueryResults() {
		_hashSelectQueryResults = new HashMap<String, DBResult>();
	}


	static int _queryTries = 0;

	/**
	 * Uncached SELECT, with the same retries and failure handling as the two-argument form.
	 */
	public static DBResult SELECTSQLiteQuery(String query) {
		return SELECTSQLiteQuery(query, false);
	}

	/**
	 * Runs a SELECT, or answers from the cache when isHashedForOrder is set and the same query
	 * text was cached before. A failed run is retried up to _QUERY_RETRY_COUNT more times, each
	 * after 1 to 10 ms. If the last retry also fails, tries has dropped to -1, so the timestamps
	 * table is cleared and the process is ended.
	 */
	public static DBResult SELECTSQLiteQuery(String query, boolean isHashedForOrder) {
		DBResult result;

		if(!(isHashedForOrder && _hashSelectQueryResults.containsKey(query))) {
			result = _SELECTSQLiteQuery(query, isHashedForOrder);

			int tries = _QUERY_RETRY_COUNT;
			while (!result.getExecuteResult() && tries-- > 0) {
				_sleepMaxMs(10);
				result = _SELECTSQLiteQuery(query,isHashedForOrder);
			}
			if (!result.getExecuteResult() && tries <= 0) {
				//database issue. Reset the timestamps and stop the app
				DatabaseManager.DELETESQLiteQuery("DELETE FROM timestamps");
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			_queryTries = 0;

			// Cached only after the retries, so the stored entry is the final result of this run.
			if (isHashedForOrder)
				_hashSelectQueryResults.put(query, result);   

			return result;
		}
		else {
			return _hashSelectQueryResults.get(query);
		}
	}



	/**
	 * Runs the query on the shared connection and copies every row into a String matrix, so
	 * numeric columns come back as text. On the success path the cursor is closed before
	 * returning. A null cursor or a row-count error gives DatabaseError, an empty column name
	 * gives ColumnError, and a result without columns gives QueryFailed. SELECTSQLiteQuery retries
	 * on all three.
	 */
	private static DBResult _SELECTSQLiteQuery(String query, boolean regardIosTable) { // return resulting data in the table;
		openDatabase();


		Cursor cursor = null;
		try {
			cursor = _db.rawQuery(query, new String[]{});
		} 
		catch (Throwable tr)
		{;}
		if (cursor == null)
		{
		closeDatabase();
		return new DBResult(false, TextUnsorted.DatabaseError());
		}

		// collect result; including column names and row values
		if (cursor.getColumnCount() > 0) {
			//get the columns
			int columnCount = cursor.getColumnCount();
			String[] columnNames = new String[columnCount];
			for (int i = 0; i < columnCount; i++) {
				String column = cursor.getColumnName(i);
				if (column == null || column.length() == 0) {
					//something went wrong
					return new DBResult(false, TextUnsorted.ColumnError());
				}
				else
					columnNames[i] =  cursor.getColumnName(i);
			}

			//add the rows
			int rowCount = 0;
			try {
				rowCount = cursor.getCount();
			}
			catch (Throwable tr)
			{
			cursor.close();       
			closeDatabase();
			return new DBResult(false, TextUnsorted.DatabaseError());
			}

			// On an empty cursor moveToFirst leaves the position after the last row, so the loop
			// body never runs and a 0 by columnCount matrix is returned.
			cursor.moveToFirst();

			// fill the rowResults object

			int count = 0;
			String[][] rowResults = new String[rowCount][columnCount]; 
			while (!cursor.isAfterLast()) {
				for (int i = 0; i < columnCount; i++) {
					rowResults[count][i] = cursor.getString(i);
				}
				count++;
				cursor.moveToNext();         
			}


			cursor.close();
			closeDatabase();

			return new DBResult(columnNames, columnCount, rowResults, rowCount);


		}

		else {
			cursor.close();
			closeDatabase();
			return new DBResult(false, TextUnsorted.QueryFailed());
		}

	}



	/**
	 * Inserts one row from ContentValues and retries up to _QUERY_RETRY_COUNT more times, with 1
	 * to 5 ms sleeps, while the insert reports failure. After the last failure it clears
	 * timestamps and ends the process, as SELECTSQLiteQuery does. Returns true when a row id was
	 * produced.
	 */
	public static boolean INSERTSQLiteQuery(String table, ContentValues values)
	{
		boolean result = _INSERTSQLiteQuery(table, values);

		//repeat the insert attempt several times
		int tries = _QUERY_RETRY_COUNT;
		while (!result && tries-- > 0)
		{
			_sleepMaxMs(5);
			result = _INSERTSQLiteQuery(table, values);
		}
		if (!result && tries <= 0) {
			//database issue. Reset the timestamps and stop the app
			DatabaseManager.DELETESQLiteQuery("DELETE FROM timestamps");
			android.os.Process.killProcess(android.os.Process.myPid());
		}

		return result;
	}


	/**
	 * SQLiteDatabase.insert reports failure by returning -1, and a thrown SQLException is mapped
	 * to -2, so only a non-negative row id counts as success.
	 */
	private static boolean _INSERTSQLiteQuery(String table, ContentValues values)
	{   long result;
	openDatabase();

	try
	{    
		result = _db.insert(table, null, values);            
	}
	catch (SQLException e)
	{
		Helper.logError("Query didn't insert anything!", e);
		result = -2;
	}

	closeDatabase();
	return result >= 0;
	}




	/**
	 * Runs any non-SELECT statement through execSQL, with no retry and no status. It returns true
	 * whenever execSQL returns, and an SQLException passes to the caller. The DELETE and UPDATE
	 * wrappers that take a plain query use this path too.
	 */
	public static boolean INSERTSQLiteQuery(String query) // all insert queries; insert does not return result
	{   openDatabase();
	_db.execSQL(query);
	closeDatabase();
	return true;        
	}


	/**
	 * Same path as INSERTSQLiteQuery(String), so it returns true unless execSQL throws.
	 */
	public static boolean DELETESQLiteQuery(String query)
	{   return INSERTSQLiteQuery(query);
	}


	public static boolean UPDATESQLiteQuery(String query, ContentValues values)
	{   return INSERTSQLiteQuery(query, values);
	}


	public static boolean UPDATESQLiteQuery(String query)
	{   return INSERTSQLiteQuery(query);
	}


	/**
	 * Reads the afbeeldingen row of type achtergrond, which JSON2DB replaces whenever an update
	 * reply carries that image; without a row the 1x1 fallback from getDrawableBlob comes back.
	 */
	public static Drawable getBackground()
	{   Drawable result = getDrawableBlob("achtergrond");
	while (result == null && _QUERY_RETRY)
	{   _sleepMaxMs(20);
	result = getDrawableBlob("achtergrond");
	}
	return result;
	}



	/**
	 * Reads the afbeeldingen row of type logo; the storage and fallback are the same as in
	 * getBackground.
	 */
	public static Drawable getLogo()
	{   Drawable result = getDrawableBlob("logo");
	while (result == null && _QUERY_RETRY)
	{   _sleepMaxMs(20);
	result = getDrawableBlob("logo");
	}
	return result;
	}

	/**
	 * @return the selected location id as a single-row result
	 */
	public static DBResult XXXgetVestigingId()
	{   int columnCount = 1;
	// Built in memory without a query. Example: selected location 3 gives one row holding the text
	// 3 under the column vID.
	String[] columnNames  = {"vID"};
	int RowCount         = 1;  
	String[][] rowResults = new String[][]{{ObjectLocation.getSelectedLocationId() + ""}};

	return new DBResult(columnNames, columnCount, rowResults, RowCount);       
	}



	/**
	 * All columns of the vestigingen row for the selected location; the id goes into the SQL as a
	 * bare number.
	 */
	public static DBResult getVestigingInfo() {
		String query = "SELECT *\n" +
				"FROM vestigingen\n" +
				"WHERE vID = " + ObjectLocation.getSelectedLocationId();

		return SELECTSQLiteQuery(query);
	}

	/**
	 * Takes the row with the lowest vID whatever location is selected, and aliases its columns to
	 * address, place, zipCode and telephone.
	 */
	public static DBResult getFirstLocationAddress(){
		String query = "SELECT adres AS address, stad as place, postcode as zipCode, telefoon as telephone\n" +
				"FROM vestigingen\n" + 
				"ORDER BY vID LIMIT 1";

		return SELECTSQLiteQuery(query);
	}


	public static DBResult getVestigingOpeningsTijden()
	{           
		String SQLTimeOpen = "tijdOpen";
		// Sorting by (dagNummer + 5) % 7 maps dagNummer 2 to 0, 3 to 1 and so on up to 6 to 4,
		// then 0 to 5 and 1 to 6. Days therefore list in the order 2, 3, 4, 5, 6, 0, 1, and
		// several spans on one day follow their tijdOpen order.
		String vestigingOpeningsTijden = "SELECT * FROM vestigingOpeningstijden " +
				"WHERE vID=" + ObjectLocation.getSelectedLocationId() +
				" ORDER BY (dagNummer + 5) % 7, "+SQLTimeOpen;

		return SELECTSQLiteQuery(vestigingOpeningsTijden);
	}


	/**
	 * @param isTakeAway
	 * @return Number of minutes needed for the order preparation
	 */
	public static int getOrderPrepareTime(boolean isTakeAway)
	{   if (!isTakeAway) {  // Try the average shipping time
		// For delivery, uses averageDeliveryTime from the selected location's postcode range that
		// contains the zip code from ObjectUserSettings, compared as text. It is used only when
		// exactly one range matches and the value is above 0; otherwise, and for takeaway, the
		// location's averageTakeAwayTime is returned. Example: zip 1234AB lies within 1200 to
		// 1299, so a value of 45 there gives 45, while 0 falls through to the takeaway time.
		ObjectUserSettings user = new ObjectUserSettings();

		DBResult bezorgTijd = 
				SELECTSQLiteQuery("SELECT averageDeliveryTime\n" +
						"FROM vestigingPostcodes\n" +
						"WHERE vID = " + ObjectLocation.getSelectedLocationId() + "\n" +
						"      AND postcodeBegin <= '" + user.getZipCode() + "'\n" +
						"      AND postcodeEind >= '" + user.getZipCode() + "'");

		if (bezorgTijd.getCount() == 1) {
			int resultInt = bezorgTijd.getResultInt(0, "averageDeliveryTime");

			if (resultInt > 0)
				return resultInt;
		}       
	}

	// default: no average shipping time for delivery, or a takeaway order
	DBResult afhaalTijd =
			SELECTSQLiteQuery("SELECT averageTakeAwayTime\n" +
					"FROM vestigingen\n" +
					"WHERE vID = " + ObjectLocation.getSelectedLocationId());

	int resultInt = afhaalTijd.getResultInt(0, "averageTakeAwayTime");

	return resultInt;
	}


	public static DBResult getArtikelen(String menuCode)
	{   String query;
	// A null or empty menuCode lists the articles whose code appears in favorites instead of one
	// menu group; both lists are ordered by volgorde.
	if (menuCode != null && menuCode.length() != 0)
		query = "SELECT *\n" +
				"FROM artikelen\n" +
				"WHERE artikelgroep = \"" + menuCode + "\"\n" +
				"ORDER BY volgorde ASC";
	else  // favorites 
		query = "SELECT *\n" +
				"FROM artikelen\n" +
				"WHERE code IN (SELECT code\n" +
				"               FROM favorites)\n" +
				"ORDER BY volgorde ASC";

	return SELECTSQLiteQuery(query);
	}



	public static DBResult getArtikelGroepen()
	{   String query;
	// With the German language setting, groups are not filtered by location. Otherwise only groups
	// with vID 0 or the selected location's vID are listed. Either way a group appears only if
	// some artikelen row references it.
	if (Helper.LANGUAGE == Helper.LANGUAGE_GERMAN)
		query = "SELECT code, omschrijving\n" +
				"FROM artikelgroepen\n" +
				"WHERE code IN ( SELECT artikelgroep\n" +
				"                FROM artikelen )\n" +
				"ORDER BY volgorde ASC";
	else 
		query = "SELECT code, omschrijving\n" +
				"FROM artikelgroepen\n" +
				"WHERE code IN ( SELECT artikelgroep\n" +
				"                FROM artikelen )\n" +
				"      AND ( vID = 0\n" +
				"            OR vID = " + ObjectLocation.getSelectedLocationId() + " )\n" +
				"ORDER BY volgorde ASC";

	return SELECTSQLiteQuery(query);
	}


	public static DBResult getArtikelInfo(String artikelCode)
	{   String query = "SELECT * FROM artikelen WHERE " +
			"code = \"" + artikelCode + "\" " +
			"ORDER BY volgorde ASC";
	return SELECTSQLiteQuery(query);
	}


	public static DBResult getMenuInfo(String menuCode)
	{   String query = "SELECT omschrijving AS name\n" + "FROM artikelgroepen\n" + "WHERE code = \"" + menuCode + "\"";

	return SELECTSQLiteQuery(query);
	}


	public static DBResult lookIntoWinkelwagen()
	{   String query = "SELECT * FROM winkelwagen";        
	return SELECTSQLiteQuery(query);
	}

	/**
	 * Compares the ID column as text; insertOrderIntoHistory fills that column from its ID
	 * argument.
	 */
	public static DBResult getHistoryWithTimestamp(String timeStamp){
		String query = "Select * from bestelhistorie where ID = '" + timeStamp + "'";
		return SELECTSQLiteQuery(query);
	}

	// Associated garnishgroepen
	public static DBResult getGarnishGroepen(String artikelCode)
	{   String query = "SELECT garnishgroepen.code AS code, garnishgroepen.omschrijving AS omschrijving, garnishgroepen.inhoud AS inhoud, garnishgroepenVoorArtikelen.verplicht AS verplicht\n" +
			"FROM garnishgroepen JOIN garnishgroepenVoorArtikelen\n" +
			"     ON garnishgroepenVoorArtikelen.garnishgroep = garnishgroepen.code\n" +
			"WHERE garnishgroepenVoorArtikelen.artikel = \"" + artikelCode + "\"";

	// Each row links a garnish group to the article through garnishgroepenVoorArtikelen and
	// exposes code, omschrijving, inhoud and the link's verplicht flag under those names.
	return SELECTSQLiteQuery(query);
	}


	// garnishgroep garnishen
	public static DBResult getGarnishesFromGroup(String garnishGroepCode)
	{   String query = "SELECT * FROM garnishen WHERE garnishgroep = \"" + garnishGroepCode + "\"";
	return SELECTSQLiteQuery(query);
	}


	public static DBResult getGarnishInfo(String garnishCode)
	{   String query = "SELECT * FROM garnishen WHERE code = \"" + garnishCode + "\"";
	return SELECTSQLiteQuery(query);
	}


	public static DBResult getPostcodes()
	{
		String query = "SELECT * FROM vestigingPostcodes";

		return SELECTSQLiteQuery(query);
	}


	// give the sum of all item/unit prices and return database result with arrays for delivered and take
	public static DBResult getDeliveryPrice(double shoppingCartPrice)
	{
		// small margin against rounding errors
		double minBestellingWinkelwagenPrijs = shoppingCartPrice + 0.00001;

		// an empty shopping cart has no delivery price
		if ((minBestellingWinkelwagenPrijs) <= 0.01) {
			// The 0.00001 margin lifts a float sum such as 14.9999999 past a 15.00 threshold. A
			// total of 0 becomes 0.00001, which is at most 0.01, so an empty cart gets this error
			// result instead of a price.
			return new DBResult(false, TextUnsorted.DatabaseManagerDeliveryCostsIsNegative());
		}

		// The postcode is read from row 0 of the saved user details. Without a saved row
		// getEntryGebruikerGegevens already returns a failure, and that result is passed back
		// unchanged.
		DBResult resultUserSettings = getEntryGebruikerGegevens();

		if (!resultUserSettings.getExecuteResult()) {
			//something wrong with the query. Return the unsuccessful execution 
			return resultUserSettings;  
		}
		else {
			String postcode = resultUserSettings.getResult(0, "postcode");
			// Finds the selected location's postcode range that contains the postcode, compared as
			// text, and that has at least one tier with both amounts non-negative; a negative
			// amount switches that tier off. Only the first matching row is used below.
			String query = "SELECT bezorgMinBedrag1, bezorgPrijs1, bezorgMinBedrag2, bezorgPrijs2\n" +
					"FROM vestigingPostcodes\n" + 
					"WHERE vID = " + ObjectLocation.getSelectedLocationId() + "\n" +
					"      AND postcodeBegin <= '" + postcode + "'\n" +
					"      AND postcodeEind >= '" + postcode + "'\n" +
					"      AND (   (bezorgMinBedrag1 >= 0\n" +
					"               AND bezorgPrijs1 >= 0)\n" +
					"           OR (bezorgMinBedrag2 >= 0\n" +
					"               AND bezorgPrijs2 >= 0))";

			DBResult resultZipCodesDelivery = SELECTSQLiteQuery(query);
			if (!resultZipCodesDelivery.getExecuteResult()) {
				return resultZipCodesDelivery; 
			}
			else {

				// A delivers value of 1 means the cart reaches a tier and 0 means it does not. The
				// two amounts are formatted by Helper.getDecimalValue, and the bezorgKosten
				// queries below alias their columns to the same names.
				String[]   columns          = new String[]{"delivers", "minOrderPrice", "deliveryCost"};
				String[][] rows;
				int        rowCount;

				if (resultZipCodesDelivery.getCount() > 0) {

					// The amounts arrive as text from _SELECTSQLiteQuery and are parsed here with
					// Double.valueOf.
					double bezorgMinBedrag1 = Double.valueOf(resultZipCodesDelivery.getResult(0, "bezorgMinBedrag1"));
					double bezorgPrijs1     = Double.valueOf(resultZipCodesDelivery.getResult(0, "bezorgPrijs1"));
					double bezorgMinBedrag2 = Double.valueOf(resultZipCodesDelivery.getResult(0, "bezorgMinBedrag2"));
					double bezorgPrijs2     = Double.valueOf(resultZipCodesDelivery.getResult(0, "bezorgPrijs2"));


					// When the cart reaches both tiers, the tier with the higher minimum is
					// returned, and ties go to tier 1. Example: tier 1 min 10 cost 2.50 and tier 2
					// min 25 cost 0. A cart of 30 gives 1, 25, 0, and a cart of 15 reaches only
					// tier 1 and gives 1, 10, 2.50.
					if (bezorgMinBedrag1 <= minBestellingWinkelwagenPrijs && bezorgPrijs1 >= 0 && bezorgMinBedrag2 <= minBestellingWinkelwagenPrijs && bezorgPrijs2 >= 0) {  // give the best
						if (bezorgMinBedrag1 < bezorgMinBedrag2) {
							rows =  new String[][]{{"1", Helper.getDecimalValue(bezorgMinBedrag2), Helper.getDecimalValue(bezorgPrijs2)}};
						}
						else {
							rows =  new String[][]{{"1", Helper.getDecimalValue(bezorgMinBedrag1), Helper.getDecimalValue(bezorgPrijs1)}};
						}

						rowCount = rows.length;
						return new DBResult(columns, columns.length, rows, rowCount);
					}
					else if (bezorgMinBedrag1 <= minBestellingWinkelwagenPrijs && bezorgPrijs1 >= 0) {  // give Delivery option 1; other option is not valid (the minimum order is too high or is disabled)
						rows =  new String[][]{{"1", Helper.getDecimalValue(bezorgMinBedrag1), Helper.getDecimalValue(bezorgPrijs1)}};
						rowCount = rows.length;
						return new DBResult(columns, columns.length, rows, rowCount);
					}
					else if (bezorgMinBedrag2 <= minBestellingWinkelwagenPrijs && bezorgPrijs2 >= 0) {  // give Delivery option 2; other option is not valid (the minimum order is too high or is disabled)
						rows =  new String[][]{{"1", Helper.getDecimalValue(bezorgMinBedrag2), Helper.getDecimalValue(bezorgPrijs2)}};
						rowCount = rows.length;
						return new DBResult(columns, columns.length, rows, rowCount);
					}
					else {  // no delivery; restriction by price 
						// No tier is reached, so the nearest tier is reported with delivers 0. A
						// switched-off tier is first overwritten by the other one, then the lower
						// minimum wins, with ties going to tier 1. Example: the tiers above with a
						// cart of 5 give 0, 10, 2.50; with tier 1's cost at -1 they give 0, 25, 0.
						if (!(bezorgPrijs1 < 0) && !(bezorgMinBedrag1 < 0)) {   
							if (bezorgPrijs2 < 0 || bezorgMinBedrag2 < 0) {
								bezorgMinBedrag2 = bezorgMinBedrag1;
								bezorgPrijs2 = bezorgPrijs1;
							}
						}
						else {
							bezorgMinBedrag1 = bezorgMinBedrag2;
							bezorgPrijs1     = bezorgPrijs2;
						}              

						if (!(bezorgMinBedrag1 > bezorgMinBedrag2)) {   
							rows =  new String[][]{{"0", Helper.getDecimalValue(bezorgMinBedrag1), Helper.getDecimalValue(bezorgPrijs1)}};
						}
						else {
							rows =  new String[][]{{"0", Helper.getDecimalValue(bezorgMinBedrag2), Helper.getDecimalValue(bezorgPrijs2)}};                 
						}

						rowCount = rows.length;
						return new DBResult(columns, columns.length, rows, rowCount);
					}
				}
				else {  // The postal code is undefined; use the default values
					// Without a matching postcode range, bezorgKosten is used: the highest
					// threshold the cart reaches that has a non-negative cost, returned with
					// delivers 1.
					query = "SELECT 1 AS " + columns[0] + ", minBestellingWinkelwagenPrijs AS " + columns[1] + ", minBestellingBezorgPrijs AS " + columns[2] + "\n" +
							"FROM bezorgKosten\n" +
							"WHERE minBestellingWinkelwagenPrijs <= " + minBestellingWinkelwagenPrijs + "\n" +
							"      AND minBestellingBezorgPrijs >= 0\n" +
							"ORDER BY minBestellingWinkelwagenPrijs DESC\n" +
							"LIMIT 0, 1";

					DBResult defaultDeliveryResult = SELECTSQLiteQuery(query);

					if (defaultDeliveryResult.getExecuteResult() && defaultDeliveryResult.getCount() <= 0) {

						// When the cart reaches no threshold, the lowest non-negative threshold is
						// returned with delivers 0. If that finds nothing either, a not-defined
						// error result is returned.
						query = "SELECT 0 AS " + columns[0] + ", minBestellingWinkelwagenPrijs AS " + columns[1] + ", minBestellingBezorgPrijs AS " + columns[2] + "\n" +
								"FROM bezorgKosten\n" +
								"WHERE minBestellingWinkelwagenPrijs >= 0\n" +
								"      AND minBestellingBezorgPrijs >= 0\n" +
								"ORDER BY minBestellingWinkelwagenPrijs ASC\n" +
								"LIMIT 0, 1";

						defaultDeliveryResult = SELECTSQLiteQuery(query);

						if (defaultDeliveryResult.getExecuteResult() && defaultDeliveryResult.getCount() <= 0) {
							return new DBResult(false, TextUnsorted.DatabaseManagerDeliveryCostsNotDefined());
						}
					}

					return defaultDeliveryResult;
				}

			}
		}
	} 



	public static DBResult getBezorgKostenVoorPrijs(double prijs)
	{   String query = "SELECT MIN(minBestellingBezorgPrijs) as bezorgPrijs FROM bezorgKosten WHERE minBestellingWinkelwagenPrijs <= " + prijs + " GROUP BY minBestellingBezorgPrijs having MIN(minBestellingBezorgPrijs)  not null";
	return SELECTSQLiteQuery(query);
	}


	/**
	 * Postcode ranges compare as text and include both ends, so 1500AB falls inside a 1000 to 1999
	 * range.
	 */
	public static DBResult getBezorgKostenVoorPostcode(String postcode)
	{   String query = "SELECT bezorgMinBedrag1, bezorgPrijs1, bezorgMinBedrag2, bezorgPrijs2 FROM vestigingPostcodes WHERE '" + postcode + "' <= postcodeEind AND '" + postcode + "' >= postcodeBegin";
	return SELECTSQLiteQuery(query);
	}


	public static DBResult getMinimumBestelBedrag()
	{   String query = "SELECT MIN(minBestellingWinkelwagenPrijs) FROM bezorgKosten";
	return SELECTSQLiteQuery(query);
	}


	/**
	 * Returns bezorgMinBedrag1 of every range containing the postcode; tier 2 is not read here.
	 */
	public static DBResult getMinimumBestelBedragVoorPostcode(String postcode)
	{   String query = "SELECT bezorgMinBedrag1 FROM vestigingPostcodes WHERE '" + postcode + "' <= postcodeEind AND '" + postcode + "' >= postcodeBegin";
	return SELECTSQLiteQuery(query);
	}


	public static DBResult postcodeCheck(String postcode)
	{   String query = "SELECT * FROM vestigingPostcodes WHERE '" + postcode + "'>=postcodeBegin AND '" + postcode + "'<=postcodeEind";
	return SELECTSQLiteQuery(query);
	}


	public static DBResult getWinkelwagenContent() {
		String query = "SELECT * FROM winkelwagen";
		return SELECTSQLiteQuery(query);
	}

	/**
	 * Newest order first, by tijdstip.
	 */
	public static DBResult getHistorieContent() {
		String query = "SELECT * FROM bestelhistorie ORDER BY tijdstip DESC";
		return SELECTSQLiteQuery(query);
	}


	/**
	 * getDeliveryPrice reads row 0 of this result. Both setters in this class delete all rows
	 * before inserting one.
	 */
	public static DBResult getEntryGebruikerGegevens()
	{
		String query = "SELECT *\n" +
				"FROM gebruikergegevens";

		DBResult result = SELECTSQLiteQuery(query);

		// return an unsuccessful result if there are no entries for user details
		if (result.getExecuteResult() && result.getCount() == 0) {
			return new DBResult(false, TextSummary.checkAddressNotFilledIn());
		}

		return result;
	}


	//favorites

	public static boolean isProductInFavorites(String productCode) {
		// The code is matched as quoted text; any number of matching rows gives true.
		String query = "SELECT *\n" +
				"FROM favorites\n" +
				"WHERE code = '" + productCode + "'";

		return SELECTSQLiteQuery(query).getCount() > 0;

	}

	/**
	 * Inserts without checking for an existing row, so adding one code twice stores two rows;
	 * deleteProductFromFavorites removes all rows with that code.
	 */
	public static DBResult addProductToFavorites(String productCode){
		ContentValues values = new ContentValues();
		values.put("code", productCode);

		boolean result = INSERTSQLiteQuery("favorites", values);
		return new DBResult(result);
	}


	public static DBResult deleteProductFromFavorites(String productCode){


		String query = "DELETE\n" +
				"FROM favorites\n" +
				"WHERE code = '" + productCode + "'";

		boolean result = DELETESQLiteQuery(query);

		return new DBResult(result);
	}
	//end favorites

	public static DBResult deleteWinkelwagenContent() {
		// Clears every cart row through execSQL with no retry, then resets the cart-bound branch
		// and discount state. The return value is null, so callers must not read it.
		openDatabase();
		_db.execSQL("DELETE FROM winkelwagen");
		closeDatabase();
		new ObjectShoppingCart().delBranchID();  // Always delete the branch number also, for normal basket emptying
		ObjectAllDiscounts.discountCode = "";  // a discount code goes with the cart it was checked for
		ObjectAllDiscounts.discountValue = 0.0;
		return null;
	}


	/**
	 * Empties the whole order history through execSQL; the return value is null here too.
	 */
	public static DBResult deleteBestelHistorieContent() {
		openDatabase();
		_db.execSQL("DELETE FROM bestelhistorie");
		closeDatabase();
		return null;  
	}


	// deletes the item and its garnishes, up to the next non-garnish row
	public static DBResult deleteArtikelFromWinkelwagen(int  ID)
	{	openDatabase();
		// Example: IDs 3 item, 4 and 5 garnishes, 6 item. Deleting 3 finds 6 as the next
		// isGarnish=0 ID and removes 3 to 5. If 3 is the last item, the inner MIN is NULL and the
		// bound becomes MAX(ID)+1, so every row from 3 to the end goes.
		_db.execSQL("DELETE FROM winkelwagen WHERE ID>=" + (ID) + 
				" AND ID<" + 
				"(SELECT CASE WHEN " + 
				"(SELECT MIN(ID) FROM winkelwagen WHERE (isGarnish=0 AND ID>" + ID +  ")) IS NULL " + 
				"THEN " + 
				"(SELECT MAX(ID)+1 FROM winkelwagen) " + 
				" ELSE " + 
				"(SELECT MIN(ID) FROM winkelwagen WHERE (isGarnish=0 AND ID>" + ID + ")) END)");
		closeDatabase();
		// Returns the cart as it stands after the delete.
		return getWinkelwagenContent();
	}




	/**
	 * Removes every history row whose ID equals the value, compared as text.
	 */
	public static DBResult deleteEntryFromBestelhistore(String timeStamp) {
		openDatabase();
		_db.execSQL("DELETE FROM bestelhistorie where ID = '" +  timeStamp + "'");       
		closeDatabase();
		return getWinkelwagenContent();
	}



	/**
	 * Every field is stored as the given string, isGarnish included. Rows sharing one ID are read
	 * back together by getHistoryWithTimestamp and removed together by
	 * deleteEntryFromBestelhistore.
	 */
	public static DBResult insertOrderIntoHistory(String ID,String prijs, String code, String aantal, String omschrijving, String isGarnish)
	{   ContentValues values = new ContentValues();


		values.put("ID", ID);
		values.put("prijs", prijs);
		values.put("code", code);
		values.put("aantal", aantal);
		values.put("omschrijving", omschrijving);
		values.put("isGarnish", isGarnish);

		boolean result = INSERTSQLiteQuery("bestelhistorie", values);
		return new DBResult(result); 
	}

	/**
	 * No ID is set here, so the row's ID comes from the table definition.
	 * deleteArtikelFromWinkelwagen treats the rows after an item, up to the next isGarnish=0 row,
	 * as that item's garnishes, so an item must get a lower ID than its garnishes. The boolean
	 * isGarnish is bound as 1 or 0, which matches that test.
	 */
	public static DBResult insertArtikelToCart(String code, String prijs, String aantal, String omschrijving, boolean isGarnish)
	{
		ContentValues values = new ContentValues();

		values.put("prijs", prijs);
		values.put("code", code);
		values.put("aantal", aantal);
		values.put("omschrijving", omschrijving);
		values.put("isGarnish", isGarnish);

		boolean result = INSERTSQLiteQuery("winkelwagen", values);
		return new DBResult(result);
	}



	/**
	 * Replaces the stored user details: all rows are deleted through execSQL first, then one row
	 * is inserted with the retrying insert. The two steps are separate statements, not one
	 * transaction.
	 */
	public static DBResult setEntryGebruikerGegevens(String naam, String bedrijfsnaam, String straat, String nummer, String toevoeging, String postcode, String plaats, String telefoon, String email)
	{   ContentValues values = new ContentValues();

	values.put("naam", naam);
	values.put("bedrijfsnaam", bedrijfsnaam);
	values.put("straat",straat);
	values.put("nummer", nummer);
	values.put("toevoeging", toevoeging);
	values.put("postcode", postcode);
	values.put("plaats",plaats);
	values.put("telefoon",telefoon);
	values.put("email",email);

	openDatabase();
	_db.execSQL("DELETE FROM gebruikergegevens");
	closeDatabase();

	boolean result = INSERTSQLiteQuery("gebruikergegevens", values);
	return new DBResult(result);    
	}


	// Write the info to the gebruikergegevens table
	// For ObjectExceptionCustomers.is_Turkey()
	public static DBResult setUserSettingsTurkey(String firstName, String lastName, String companyName, String street, String number, String addressType, String addressDescription, 
			String area1, String area2, String area3, String telephone, String email, boolean sms, boolean  newsletter)
	{   
		// Packs the extra fields into the fixed columns with ||| separators. naam holds
		// first|||last; toevoeging holds type|||description|||sms|||newsletter, with the booleans
		// written as true or false; plaats holds the three areas. postcode is a single space.
		// Readers must split on the same separator in the same order. Example: first A and last B
		// give naam A|||B.
		ContentValues values = new ContentValues();

		values.put("naam", firstName + "|||" + lastName);
		values.put("bedrijfsnaam", companyName);
		values.put("straat",street);
		values.put("nummer", number);
		values.put("toevoeging", addressType + "|||" + addressDescription + "|||" + sms + "|||" + newsletter);
		values.put("postcode", " ");
		values.put("plaats",area1 + "|||" + area2 + "|||" + area3);
		values.put("telefoon",telephone);
		values.put("email",email);

		openDatabase();
		_db.execSQL("DELETE FROM gebruikergegevens");
		closeDatabase();

		boolean result = INSERTSQLiteQuery("gebruikergegevens", values);
		return new DBResult(result);    
	}     



	/**
	 * Replaces the LANGUAGE row in Settings_APP, with value_1 holding the code and value_2 the
	 * name. Only nl, de and en set values; any other code stores a row with the two types alone.
	 * The _appValues caches are not touched, so a LANGUAGE value cached through
	 * getSettingsAppValue stays until deleteSettingsApp clears it.
	 */
	public static void setLanguage(String language)
	{   String TYPE_1                = "LANGUAGE"; 
	String TYPE_2                = "";

	trySettingsAPP();       
	// first delete the variable if it exists
	String query = "DELETE FROM Settings_APP\n" +
			"WHERE type_1 = '" + TYPE_1 + "'" + 
			"      AND type_2 = '" + TYPE_2 + "'";
	DatabaseManager.DELETESQLiteQuery(query); 


	ContentValues values = new ContentValues();
	values.put("type_1", TYPE_1);
	values.put("type_2", TYPE_2);    
	if (language.compareTo("nl") == 0) {
		values.put("value_1", "nl");  
		values.put("value_2", "Nederlands");
	}
	if (language.compareTo("de") == 0) {
		values.put("value_1", "de");  
		values.put("value_2", "Deutsch");
	}        
	if (language.compareTo("en") == 0) {
		values.put("value_1", "en");  
		values.put("value_2", "English");
	}

	DatabaseManager.INSERTSQLiteQuery("Settings_APP", values);  
	}


	/**
	 * @return name of the language "Nederlands" "Deutsch" "English" (in its own language)
	 */
	public static String getLanguage() {

		// Reads value_2 directly, without the settings cache. Anything other than exactly one row
		// gives Nederlands.
		trySettingsAPP();

		String TYPE_1 = "LANGUAGE";  // all parameters are required
		String TYPE_2 = "";

		String query = "SELECT *\n" +
				"FROM Settings_APP\n" +
				"WHERE type_1 = '" + TYPE_1 + "'\n" +
				"      AND type_2 = '" + TYPE_2 + "'";

		DBResult result = DatabaseManager.SELECTSQLiteQuery(query);

		String language; 
		if (result.getCount() == 1) {
			language =  result.getResult(0, "value_2");
		}
		else {
			language = "Nederlands";
		}

		return language;
	}

	/**
	 * @return short code of the language "nl" "de" "en"
	 */
	public static String getLanguageShort() {

		// Same lookup as getLanguage but returns value_1. Without exactly one row it falls back to
		// the Language string resource instead of a fixed value.
		trySettingsAPP();

		String TYPE_1 = "LANGUAGE";  // all parameters are required
		String TYPE_2 = "";

		String query = "SELECT *\n" +
				"FROM Settings_APP\n" +
				"WHERE type_1 = '" + TYPE_1 + "'\n" +
				"      AND type_2 = '" + TYPE_2 + "'";

		DBResult result = DatabaseManager.SELECTSQLiteQuery(query);

		String language; 
		if (result.getCount() == 1) {
			language =  result.getResult(0, "value_1");
		}
		else {
			language = Helper.getFromStringsXml(R.string.Language);
		}

		return language;
	}





	public static boolean isSummaryViewSaveUserSettings() {
		trySettingsAPP();

		String TYPE_1 = "SUMMARY";  // all parameters are required
		String TYPE_2 = "SAVE_USER_SETTINGS";

		String query = "SELECT value_1\n" +
				"FROM Settings_APP\n" +
				"WHERE type_1 = '" + TYPE_1 + "'\n" +
				"      AND type_2 = '" + TYPE_2 + "'";
		// value_1 holds the text 1 or 0 written by setSummaryViewSaveUserSettings and is read back
		// with getResultInt; a missing row means false.
		DBResult result = SELECTSQLiteQuery(query);

		//select default value
		boolean saveUserSettings = false;

		if (result.getCount() != 0) {
			if (result.getResultInt(0, "value_1") == 1)
				saveUserSettings = true;
		}
		return saveUserSettings;

	}


	public static boolean setSummaryViewSaveUserSettings(boolean isChecked) {

		trySettingsAPP();       
		String TYPE_1 = "SUMMARY";  // all parameters are required
		String TYPE_2 = "SAVE_USER_SETTINGS";

		// first delete the variable if it exists
		String query = "DELETE FROM Settings_APP\n" +
				"WHERE type_1 = '" + TYPE_1 + "'\n" +
				"      AND type_2 = '" + TYPE_2 + "'";
		// Deletes and then inserts through the raw execSQL path, which returns true whenever no
		// exception is thrown. The flag is written as the quoted text 1 or 0.
		DELETESQLiteQuery(query); 

		boolean result = INSERTSQLiteQuery("INSERT INTO Settings_APP(\n" +
				"\ttype_1,\n" +
				"\ttype_2,\n" +
				"\tvalue_1,\n" +
				"\tvalue_2 )\n" + 
				"VALUES( '" + TYPE_1 + "', '" + TYPE_2 + "', '" + (isChecked == true ? 1 : 0) + "', '' )");

		return result;
	}




	public static boolean isSummaryViewNewsletter() {
		trySettingsAPP();

		String TYPE_1 = "SUMMARY";  // all parameters are required
		String TYPE_2 = "NEWSLETTER";

		String query = "SELECT *\n" +
				"FROM Settings_APP\n" +
				"WHERE type_1 = '" + TYPE_1 + "'\n" +
				"      AND type_2 = '" + TYPE_2 + "'";
		DBResult result = SELECTSQLiteQuery(query);

		//select default value

		if (result.getCount() != 0) {
			// Same storage as the save-user-settings flag, under the NEWSLETTER key; only the
			// value 1 reads as true.
			return result.getResultInt(0, "value_1") == 1;
		}
		else
			return false;

	}


	/**
	 * Same steps as setSummaryViewSaveUserSettings for the NEWSLETTER key;
	 * UPDATESQLiteQuery(String) runs the INSERT through the same execSQL path.
	 */
	public static boolean setSummaryViewNewsletter(boolean isChecked) {


		trySettingsAPP();       
		String TYPE_1 = "SUMMARY";  // all parameters are required
		String TYPE_2 = "NEWSLETTER";

		// first delete the variable if it exists
		String query = "DELETE FROM Settings_APP\n" +
				"WHERE type_1 = '" + TYPE_1 + "'\n" +
				"      AND type_2 = '" + TYPE_2 + "'";
		DELETESQLiteQuery(query); 

		boolean result = UPDATESQLiteQuery("INSERT INTO Settings_APP(\n" +
				"\ttype_1,\n" +
				"\ttype_2,\n" +
				"\tvalue_1,\n" +
				"\tvalue_2 )\n" + 
				"VALUES( '" + TYPE_1 + "', '" + TYPE_2 + "', '" + (isChecked == true ? 1 : 0) + "', '' )");

		return result;
	}




	/**
	 * @return true if the language parameter is in the db; otherwise false
	 */
	public static boolean XDoesLanguageExist() {

		// True only when exactly one LANGUAGE row exists, the same test getLanguage applies before
		// it reads value_2.
		trySettingsAPP();
		String TYPE_1 = "LANGUAGE";  // all parameters are required
		String TYPE_2 = "";

		String query = "SELECT *\n" +
				"FROM Settings_APP\n" +
				"WHERE type_1 = '" + TYPE_1 + "'\n" +
				"      AND type_2 = '" + TYPE_2 + "'";

		DBResult result = SELECTSQLiteQuery(query);

		return result.getCount() == 1;
	}



	public static boolean isDeliveryMethodDeliveryAllowed()
	{   return _isDeliveryMethodAllowed("isAllowedDelivery");
	}


	public static boolean isDeliveryMethodTakeAwayAllowed()
	{   return _isDeliveryMethodAllowed("isAllowedTakeAway");
	}


	/**
	 * The column name is spliced into the SQL; callers pass only isAllowedDelivery or
	 * isAllowedTakeAway. The result is true when the selected location has at least one method
	 * with that flag set to 1.
	 */
	private static boolean _isDeliveryMethodAllowed(String deliveryMethod)
	{   String query = "SELECT *\n" +
			"FROM paymentMethods\n" +
			"WHERE " + deliveryMethod + " = 1\n" +
			"      AND locationId = " + ObjectLocation.getSelectedLocationId();

	DBResult result = SELECTSQLiteQuery(query);

	return result.getExecuteResult() && result.getCount() > 0;
	}



	/**
	 * Payment methods for pickup.  
	 */
	public static ArrayList<String> getPaymentMethodNamesForTakeAway()
	{   return _getPaymentMethodsForDeliveryMethod("isAllowedTakeAway", "nameTakeAway", true);
	}



	public static ArrayList<String> getPaymentMethodNamesForDelivery()
	{   return _getPaymentMethodsForDeliveryMethod("isAllowedDelivery", "nameDelivery", false);
	}



	public static ArrayList<String> getPaymentMethodCodesForTakeAway()
	{   return _getPaymentMethodsForDeliveryMethod("isAllowedTakeAway", "code", true);
	}



	public static ArrayList<String> getPaymentMethodCodessForDelivered()
	{   return _getPaymentMethodsForDeliveryMethod("isAllowedDelivery", "code", false);
	}


	private static ArrayList<String> _getPaymentMethodsForDeliveryMethod(String deliveryMethod, String columnName, boolean isTakeAway)
	{   return _getPaymentMethodsForDeliveryMethod(deliveryMethod, columnName, "", isTakeAway);
	}



	/**
	 * Lists the given column of each payment method that the selected location allows for the
	 * delivery method, ordered by position. A failed query gives an empty list. For customers
	 * flagged by is_Turkey or is_Spain the nameDelivery column is read instead of the requested
	 * one.
	 */
	private static ArrayList<String> _getPaymentMethodsForDeliveryMethod(String deliveryMethod, String columnName, String amount, boolean _isTakeAway)
	{   ArrayList<String> content = new ArrayList<String>(); // return value


	String query = "SELECT *\n" +
			"FROM paymentMethods\n" +
			"WHERE " + deliveryMethod + " = 1\n" +
			"      AND locationId = " + ObjectLocation.getSelectedLocationId() + "\n" +
			"ORDER BY position ASC";

	DBResult dbResult = SELECTSQLiteQuery(query);

	if (dbResult.getExecuteResult() == false)
		return content;
	else  // Parse each row
	{   for (int i = 0; i < dbResult.getCount(); i++)
	{   String name = dbResult.getResult(i, columnName);

	if (ObjectExceptionCustomers.is_Turkey() || ObjectExceptionCustomers.is_Spain())  // these customers always use the delivery name
		name = dbResult.getResult(i, "nameDelivery");

	content.add(name);
	}
	}

	return content;
	}




	// __________________ SCHRIJVEN NAAR SETTING_APP ____________________


	private static HashMap<String, String>
	_appValues1 = new HashMap<String, String>(),
	_appValues2 = new HashMap<String, String>(),
	_cmsValues1 = new HashMap<String, String>(),
	_cmsValues2 = new HashMap<String, String>();

	/**
	 * Set on the first CMS lookup and not rechecked, so if Settings_CMS appears later in the
	 * process, CMS lookups keep returning null until the process restarts.
	 */
	private static Boolean _cmsSettingTable = null;


	// gets or sets results from the cache based on given parameters
	private static boolean _hasSettingsCache(String type1, String type2, Map<String, String> cache) {
		// A key stored with a null value, as _getSettingsValue does for a missing setting, reads
		// as not cached here. Absent settings are therefore queried again on every call.
		return _getSettingsCache(type1, type2, cache) != null;
	}

	private static String _getSettingsCache(String type1, String type2, Map<String, String> cache) {
		String key = _cacheKey(type1, type2);
		return cache.containsKey(key) ? cache.get(key) : null;
	}

	private static void _setSettingsCache(String value, String type1, String type2, Map<String, String> cache) {
		cache.put(_cacheKey(type1, type2), value);
	}

	private static void _delSettingsCache(String type1, String type2, Map<String, String> cache) {
		cache.remove(_cacheKey(type1, type2));
	}

	/**
	 * Example: SUMMARY and NEWSLETTER give SUMMARY|||NEWSLETTER. Single-type lookups pass an empty
	 * second type, giving LANGUAGE|||.
	 */
	private static String _cacheKey(String key1, String key2) {
		return key1 + "|||" + key2;
	}
	// end _?SettingsCache


	public static boolean hasSettingsAppValue(String type) {
		// The one-type forms read value_1 with an empty type_2. A has-check returns false both for
		// a missing row and for a stored NULL.
		return getSettingsAppValue1(type) != null;
	}

	public static String getSettingsAppValue(String type) {
		return getSettingsAppValue1(type);
	}

	public static boolean hasSettingsCMSValue(String type) {
		return getSettingsCMSValue1(type) != null;
	}

	public static String getSettingsCMSValue(String type) {
		return getSettingsCMSValue1(type);
	}

	public static boolean hasSettingsAppValue(String type1, String type2) {
		return getSettingsAppValue1(type1, type2) != null;
	}

	public static String getSettingsAppValue(String type1, String type2) {
		return getSettingsAppValue1(type1, type2);
	}

	public static boolean hasSettingsCMSValue(String type1, String type2) {
		return getSettingsCMSValue1(type1, type2) != null;
	}

	public static String getSettingsCMSValue(String type1, String type2) {
		return getSettingsCMSValue1(type1, type2);
	}




	public static boolean hasSettingsAppValue1(String type) {
		return _getSettingsAppValue(1, type, "") != null;
	}

	public static String getSettingsAppValue1(String type) {
		return _getSettingsAppValue(1, type, "");
	}

	public static boolean hasSettingsCMSValue1(String type) {
		return _getSettingsCMSValue(1, type, "") != null;
	}

	public static String getSettingsCMSValue1(String type) {
		return _getSettingsCMSValue(1, type, "");
	}

	public static boolean hasSettingsAppValue1(String type1, String type2) {
		return _getSettingsAppValue(1, type1, type2) != null;
	}

	public static String getSettingsAppValue1(String type1, String type2) {
		return _getSettingsAppValue(1, type1, type2);
	}

	public static boolean hasSettingsCMSValue1(String type1, String type2) {
		return _getSettingsCMSValue(1, type1, type2) != null;
	}

	public static String getSettingsCMSValue1(String type1, String type2) {
		return _getSettingsCMSValue(1, type1, type2);
	}




	/**
	 * The value_2 variants use their own cache map, so value_1 and value_2 of one row are cached
	 * and refetched independently.
	 */
	public static boolean hasSettingsAppValue2(String type) {
		return _getSettingsAppValue(2, type, "") != null;
	}

	public static String getSettingsAppValue2(String type) {
		return _getSettingsAppValue(2, type, "");
	}

	public static boolean hasSettingsCMSValue2(String type) {
		return _getSettingsCMSValue(2, type, "") != null;
	}

	public static String getSettingsCMSValue2(String type) {
		return _getSettingsCMSValue(2, type, "");
	}

	public static boolean hasSettingsAppValue2(String type1, String type2) {
		return _getSettingsAppValue(2, type1, type2) != null;
	}

	public static String getSettingsAppValue2(String type1, String type2) {
		return _getSettingsAppValue(2, type1, type2);
	}

	public static boolean hasSettingsCMSValue2(String type1, String type2) {
		return _getSettingsCMSValue(2, type1, type2) != null;
	}

	public static String getSettingsCMSValue2(String type1, String type2) {
		return _getSettingsCMSValue(2, type1, type2);
	}

	/**
	 * A position of 1 selects value_1 and its cache; any other number selects value_2 and its
	 * cache.
	 */
	private static String _getSettingsAppValue(int valuePosition, String type1, String type2) {
		return _getSettingsValue("Settings_APP", "type_1", "type_2", valuePosition == 1 ? "value_1" : "value_2", valuePosition, type1, type2, valuePosition == 1 ? _appValues1 : _appValues2);
	}

	/**
	 * Returns null for every key while Settings_CMS is missing.
	 */
	private static String _getSettingsCMSValue(int valuePosition, String type1, String type2) {

		if (_cmsSettingTable == null) {
			_cmsSettingTable = existsSQLiteTable("Settings_CMS");
		}

		if (!_cmsSettingTable)
			return null;
		else
			return _getSettingsValue("Settings_CMS", "type_1", "type_2", valuePosition == 1 ? "value_1" : "value_2", valuePosition, type1, type2, valuePosition == 1 ? _cmsValues1 : _cmsValues2);
	}


	/**
	 * Reads the first column of the first matching row as text and stores it in the given map.
	 * Later calls are answered from the map until deleteSettingsApp removes the key; nothing in
	 * this class removes CMS entries.
	 */
	private static String _getSettingsValue(String table, String colType1, String colType2, String colValue, int valuePos, String type1, String type2, Map<String, String> cache) {  // here only for flexibility 

		if (!_hasSettingsCache(type1, type2, cache)) {
			// Value is not retrieved yet from the db. Collect it
			String query = "SELECT " + colValue + "\n" +
					"FROM " + table + "\n" +
					"WHERE " + colType1 + " = '" + type1 + "'\n" +
					"      AND " + colType2 + " = '" + type2 + "'";

			DBResult result = DatabaseManager.SELECTSQLiteQuery(query);

			String value = null;
			if (result.getCount() > 0) {
				value = result.getResult(0, 0);
			}
			_setSettingsCache(value, type1, type2, cache); // cache the retrieved value
		}

		return _getSettingsCache(type1, type2, cache);
	}




	public static boolean setSettingsAppValue1(String value, String type) {
		return _setSettingsAppValue(value, "", type, "");
	}

	public static boolean setSettingsAppValue1(String value, String type1, String type2) {
		return _setSettingsAppValue(value, "", type1, type2);
	}

	public static boolean setSettingsAppValue2(String value1, String value2, String type) {
		return _setSettingsAppValue(value1, value2, type, "");
	}

	public static boolean setSettingsAppValue2(String value1, String value2, String type1, String type2) {
		return _setSettingsAppValue(value1, value2, type1, type2);
	}


	/**
	 * Stores a setting by deleting the type pair, which also drops its cached values, and then
	 * inserting a new row, so the next get reads the database again. The single-value setters pass
	 * an empty value_2.
	 */
	private static boolean _setSettingsAppValue(String value1, String value2, String type1, String type2) {
		deleteSettingsApp(type1, type2);
		ContentValues values = new ContentValues();
		values.put("value_1", value1);
		values.put("value_2", value2);
		values.put("type_1", type1);
		values.put("type_2", type2);
		return DatabaseManager.INSERTSQLiteQuery("Settings_APP", values);
	}




	public static boolean deleteSettingsApp(String type) {
		return deleteSettingsApp(type,"");
	}

	/**
	 * Both caches are cleared before the row is deleted, so the next read goes to the database.
	 */
	public static boolean deleteSettingsApp(String type1, String type2) {

		_delSettingsCache(type1, type2, _appValues1);
		_delSettingsCache(type1, type2, _appValues2);

		String query = "DELETE FROM Settings_APP\n" +
				"WHERE type_1 = '" + type1 + "' " + 
				"     AND type_2 = '" + type2 + "'"; 

		return DELETESQLiteQuery(query);
	}


	// existsSQLiteTable
	//results are not cached
	//returns true when the table exists on the database/ false when it doesnt.
	public static boolean existsSQLiteTable(String _tableName){
		// sqlite_master holds one row per schema object; the name must match exactly.
		String query = "SELECT name FROM sqlite_master WHERE type='table' AND name='"+_tableName+"'";
		return DatabaseManager.SELECTSQLiteQuery(query) .getCount() > 0;

	}




	/**
	 * Opens the database file directly by path. Only when the file cannot be opened does it let
	 * SQLiteOpenHelper create an empty version-1 file.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper
	{    
		//-----------------------------------------------------------------------------
		// Constants
		private static final int DATABASE_VERSION = 1; 
		/**
		 * Static and overwritten by each constructor call with the context's path for
		 * DATABASE_NAME.
		 */
		private static String DB_PATH;

		//-----------------------------------------------------------------------------
		// Data members     
		private static Context _helperContext; 

		//-----------------------------------------------------------------------------
		// Constructor
		// SQLiteOpenHelper is handler class for SQLite, which:
		// Creates and upgrades schema of the database
		// Manages access and versions of database
		//-----------------------------------------------------------------------------
		DatabaseHelper (Context context){

			// createDataBase runs inside the constructor, so building the helper can already
			// create the file and assign _db.
			super(context, DatabaseManager.DATABASE_NAME, null, DATABASE_VERSION);
			_helperContext = context;

			DB_PATH =  _helperContext.getDatabasePath(DATABASE_NAME).getPath();

			createDataBase();
		}



		/**
		 * Left empty; the tables come from init and from the update statements.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
		}


		//-----------------------------------------------------------------------------
		// Only one version exists, so oldVersion and newVersion are ignored
		//-----------------------------------------------------------------------------
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			onCreate(db);

		}

		//***************************************************************************
		// create database; if not exists
		//***************************************************************************
		private void createDataBase(){
			// When the path cannot be opened, getWritableDatabase creates the file and its
			// connection becomes _db until open() replaces it.
			boolean dbExist = existsDB();
			if(!dbExist){
				//create an empty database - it will be updated by cms
				_db = this.getWritableDatabase();
			}
		}



		//***************************************************************************
		// existdatabase; check if the database file can be opened
		//***************************************************************************
		private boolean existsDB(){
			// Opens a separate read-write connection and closes it at once, only to test whether
			// the file can be opened.
			SQLiteDatabase checkDB = null;
			try{
				checkDB= SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
			}catch(SQLiteException e){
				Helper.logVerbose("Local database doesn't exist!");    
			}
			if(checkDB != null){
				checkDB.close();   
			}
			return checkDB != null ? true : false;
		}


		//-----------------------------------------------------------------------------
		// open the db
		// Set database to Data Member
		//-----------------------------------------------------------------------------  
		public synchronized void open() throws SQLException{
			// Opens a new read-write connection on DB_PATH and stores it in _db; an SQLException
			// is rethrown as an Error.
			try{
				String myPath = DB_PATH;

				_db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE); 

			}catch(SQLException sqle){
				throw new Error("Error opening database!");
			}
		}

		//-----------------------------------------------------------------------------
		// During Close
		//-----------------------------------------------------------------------------
		@Override
		synchronized public void close(){
			// Closes the shared connection before SQLiteOpenHelper closes its own.
			if (_db != null){
				_db.close();
			}
			super.close();
		}
	}



}
