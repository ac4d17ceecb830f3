/*
 * Loads the news messages for one location together with those stored under location 0, newest
 * first, and keeps them in a list that is read by count and position. Each message's name and
 * description have the [EURO] token replaced by the euro sign. A static helper checks a zip code
 * against the pattern for the current app language.
 */
package nl.veldadex.kid_194.Objects;

import java.util.ArrayList;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.Helper;

public class ObjectAllNewsMessages {
	// Private variables
	private int _locationId;
	private ArrayList<ObjectNewsMessage> _allNewsMessages;
	
	
	/**
	 * ObjectAllNewsMessages constructor
	 * 
	 */
	public ObjectAllNewsMessages(int locationId) {
		_locationId = locationId;
		_allNewsMessages = new ArrayList<ObjectNewsMessage>();
		_loadNewsMessagesFromDb();
	}
	
	
	/**
	 * Load all newsmessages from database
	 * 
	 */
	private void _loadNewsMessagesFromDb() {
		String query = "";
		query += "SELECT *\n";
		query += "FROM NewsMessages\n";
		// Messages with locationId 0 are included for every location.
		query += "WHERE locationId = "+_locationId+"\n";
		query += "      OR locationId = 0\n";
		query += "ORDER BY timestamp DESC";
		
		DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
		for (int t = 0; t < result.getCount(); t++) {
			ObjectNewsMessage newMessage = new ObjectNewsMessage(result.getResult(t, "name").replace("[EURO]", "\u20AC"),
														result.getResult(t, "description").replace("[EURO]", "\u20AC"),
														result.getResult(t, "timestamp"),
														result.getResultInt(t, "locationId"));
			_allNewsMessages.add(newMessage);
		}
	}
	
	
	/**
	 * Get the number of news messages
	 * 
	 */
	public int getCount() {
		return _allNewsMessages.size();
	}
	
	/**
	 * Get news message at position
	 * 
	 */
	public ObjectNewsMessage getAtPosition(int position) {
		// Index 0 is the newest message; an out-of-range position throws
		// IndexOutOfBoundsException.
		return _allNewsMessages.get(position);
	}
	
	/**
	 * Check zip code
	 * 
	 */
	public static boolean isZipCodeCorrect(String zipCode) {
		String zip_code_pattern = "";
		// Dutch codes are four digits not starting with 0, an optional space and two letters, for
		// example 1234 AB; German codes are five digits not starting with 0. Any other language
		// keeps the empty pattern, which matches only an empty string.
		if (Helper.LANGUAGE == Helper.LANGUAGE_DUTCH) {
			zip_code_pattern = "^[1-9]{1}[0-9]{3} ?[a-zA-Z]{2}$";
		}
		else if (Helper.LANGUAGE == Helper.LANGUAGE_GERMAN) {
			zip_code_pattern = "^[1-9]{1}[0-9]{4}$";
		}
		return zipCode.matches(zip_code_pattern);
	}
	
	
	/**
	 * Get a string
	 * 
	 */
	public String toString(String gap, int level) {
		String theString = "";
		
		for (int t = 0; t < level; t++) {
			theString += gap;
		}
		// An empty list prints one notice line instead of a header.
		if (getCount() == 0) {
			theString += "No news messages!\n";
		}
		else {
			theString += "All news messages:"+"\n";
			for (int t = 0; t < level; t++) {
				theString += gap;
			}
			theString += "------------------"+"\n";
	
			for (int t = 0; t < getCount(); t++) {
				theString += _allNewsMessages.get(t).toString(gap, (level+1));
			}
		}
		
		return theString;
	}
	
	public String toString() {
		return toString("", 0);
	}
}
