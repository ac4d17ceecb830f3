/*
 * Loads the id of every location from vestigingen, ordered by name without regard to case, and
 * wraps each id in an ObjectLocation. The list is filled once, in the constructor, and then read
 * by count and position or printed as indented text.
 */
package nl.veldadex.kid_194.Objects;

import java.util.ArrayList;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;

public class ObjectAllLocations {
	// Private variables
	private ArrayList<ObjectLocation> _allLocations;
	
	
	/**
	 * ObjectAllLocations constructor
	 * 
	 */
	public ObjectAllLocations() {
		_allLocations = new ArrayList<ObjectLocation>();
		_loadFromDb();
	}
	
	
	/**
	 * Load all locations from database
	 * 
	 */
	private void _loadFromDb() {
		String query = "";
		query += "SELECT vID\n";
		query += "FROM vestigingen\n";
		query += "ORDER BY naam COLLATE NOCASE ASC";
		DBResult result = DatabaseManager.SELECTSQLiteQuery(query, true);
		
		for (int t = 0; t < result.getCount(); t++) {
			ObjectLocation newLocation = new ObjectLocation(result.getResultInt(t, "vID"));
			_allLocations.add(newLocation);
		}
	}
	
	
	/**
	 * Get the number of locations
	 * 
	 */
	public int getCount() {
		return _allLocations.size();
	}
	
	/**
	 * Get location at position
	 * 
	 */
	public ObjectLocation getAtPosition(int position) {
		// Positions follow the name order; an out-of-range position throws
		// IndexOutOfBoundsException.
		return _allLocations.get(position);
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
			theString += "No locations available!\n";
		}
		else {
			theString += "All locations:"+"\n";
			for (int t = 0; t < level; t++) {
				theString += gap;
			}
			theString += "--------------"+"\n";
	
			for (int t = 0; t < getCount(); t++) {
				theString += _allLocations.get(t).toString(gap, (level+1));
			}
		}

		return theString;
	}
	
	public String toString() {
		return toString("", 0);
	}
}
