/*
 * Holds one location row from the vestigingen table. The no-argument and id constructors load the
 * row from the database; the two long constructors take every value directly and never query.
 * Static helpers read and write the selected location id through the ObjectSettingsApp setting
 * SELECTED_LOCATION_ID. When nothing is stored, they fall back to the lowest vID. Changing that id
 * first empties the shopping cart content and the menu and cart tabs, unless a customer exception
 * check applies. The area fields are only filled when the is_Turkey exception check holds.
 */
package nl.veldadex.kid_194.Objects;

import java.util.ArrayList;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.FragmentStack;

/**
 * Extends ObjectSettingsApp so the static helpers can call its inherited _getValue and
 * _save1ValueToDb setting methods.
 */
public class ObjectLocation extends ObjectSettingsApp
{
	private int    _locationId = 0;
	private String _name       = "";
	private String _address    = "";
	private String _zipCode    = "";
	private String _place      = "";
	private String _area2      = "";
	private String _area3      = "";
	private String _telephone  = "";
	private String _websiteName = "";
	private String _websiteURL = "";
	private String _VAT        = "";
	private String _KVK        = "";
	/**
	 * -1 marks a take-away time that was never loaded or given; it stays -1 when the database
	 * lookup returns no row.
	 */
	private int    _averageTakeAwayTimeInMinutes = -1;



	// constructors
	public ObjectLocation()
	{
		// The id must be set before _loadFromDb, because the load query filters on it;
		// getSelectedLocationId may itself run a query to find a fallback id.
		this._locationId = getSelectedLocationId();
		this._loadFromDb();
	}


	public ObjectLocation(int _locationId)
	{
		// Any id is accepted; if no row matches, the fields keep their defaults but the id is
		// still stored.
		this._locationId = _locationId;
		this._loadFromDb();
	}


	/**
	 * Leaves _area2 and _area3 at their empty defaults; no database access happens here.
	 */
	public ObjectLocation( int _locationId                  ,
						   String _name                     ,
						   String _address                  ,
						   String _zipCode                  ,
						   String _place                    ,
						   String _telephone                ,
						   String _websiteName              ,
						   String _websiteURL               ,
						   String _VAT                      ,
						   String _KVK                      ,
						   int _averageTakeAwayTimeInMinutes )
	{
		this._locationId = _locationId                            ;
		this._name       = _name                                  ;
		this._address    = _address                               ;
		this._zipCode    = _zipCode                               ;
		this._place      = _place                                 ;
		this._telephone  = _telephone                             ;
		this._websiteName = _websiteName                          ;
		this._websiteURL = _websiteURL                            ;
		this._VAT        = _VAT                                   ;
		this._KVK        = _KVK                                   ;
		this._averageTakeAwayTimeInMinutes = _averageTakeAwayTimeInMinutes;
	}


	/**
	 * Takes area values instead of a zip code, so _zipCode stays empty.
	 */
	public ObjectLocation( int _locationId                   ,
			               String _name                      ,
			               String _address                   ,
			               String _place                     ,
			               String _area2                     ,
			               String _area3                     ,
			               String _telephone                 ,
			               String _websiteName               ,
			               String _websiteURL                ,
			               String _VAT                       ,
			               String _KVK                       ,
			               int _averageTakeAwayTimeInMinutes  )
	{
		this._locationId = _locationId                             ;
		this._name       = _name                                   ;
		this._address    = _address                                ;
		this._place      = _place                                  ;
		this._area2      = _area2                                  ;
		this._area3      = _area3                                  ;
		this._telephone  = _telephone                              ;
		this._websiteName = _websiteName                           ;
		this._websiteURL = _websiteURL                             ;
		this._VAT        = _VAT                                    ;
		this._KVK        = _KVK                                    ;
		this._averageTakeAwayTimeInMinutes = _averageTakeAwayTimeInMinutes;
	}



	// public methods
	public boolean isInitialized()
	{
		// Only checks the id, so an object built with a positive id that matched no row still
		// reports true.
		return (this._locationId > 0);
	}


	public int getLocationId()
	{
		return this._locationId;
	}


	public String getName()
	{
		return this._name;
	}


	public String getAddress()
	{
		return this._address;
	}


	public String getZipCode()
	{
		return this._zipCode;
	}


	public String getPlace()
	{
		return this._place;
	}


	public String getArea2()
	{
		return this._area2;
	}


	public String getArea3()
	{
		return this._area3;
	}


	public String getTelephone()
	{
		return this._telephone;
	}


	public boolean isWebsiteAvailable()
	{
		// An empty URL is the only case that counts as "no website"; the display name alone does
		// not make a website available.
		return (!"".equals(this._websiteURL));
	}


	public String getWebsiteName()
	{
		String returnValue = "";
		// Falls back to the URL when no display name is set: name "" with a URL gives the URL,
		// while an empty URL gives "" even if a name exists.
		if (this.isWebsiteAvailable())
			returnValue = (!"".equals(this._websiteName) ? this._websiteName : this._websiteURL);
		return returnValue;
	}


	public String getWebsiteURL()
	{
		String returnValue = "";
		if (this.isWebsiteAvailable())
			returnValue = this._websiteURL;
		return returnValue;
	}


	public String getVATNumber()
	{
		return this._VAT;
	}


	public String getKVKNumber()
	{
		return this._KVK;
	}


	public int getAverageTakeAwayTimeInMinutes()
	{
		return this._averageTakeAwayTimeInMinutes;
	}



	// private methods
	private void _loadFromDb()
	{
		// create query
		String query = "";
		query = query + "SELECT *\n";
		query = query + "FROM vestigingen\n";
		// Selects the row whose vID equals this location's id; only row 0 of the result is read
		// below.
		query = query + "WHERE vID = "  + this._locationId + "\n";

		// execute query
		DBResult location = DatabaseManager.SELECTSQLiteQuery(query, true);

		// access result
		if (location.getCount() != 0)
		{
			// Reached only when at least one row came back; with zero rows every field keeps its
			// default.
			this._name       = location.getResult   (0, "naam"             );
			this._address    = location.getResult   (0, "adres"            );
			this._zipCode    = location.getResult   (0, "postcode"         );
			this._place      = location.getResult   (0, "stad"             );
			this._telephone  = location.getResult   (0, "telefoon"         );
			this._websiteName = location.getResult   (0, "wwwTitle"         );
			this._websiteURL = location.getResult   (0, "www"              );
			this._averageTakeAwayTimeInMinutes = location.getResultInt(0, "averageTakeAwayTime");
			this._VAT        = location.getResult   (0, "btw"              );
			this._KVK        = location.getResult   (0, "kvk"              );

			// The area columns are read only when this exception check holds; otherwise _area2 and
			// _area3 remain "".
			if (ObjectExceptionCustomers.is_Turkey())
			{
				this._area2      = location.getResult   (0, "area2");
				this._area3      = location.getResult   (0, "area3");
			}
		}
	}



	// static methods
	public static boolean isSelectedLocationId()
	{
		// get location id from database
		ArrayList<String> result = ObjectSettingsApp._getValue("SELECTED_LOCATION_ID");

		// get value
		return (result.get(0).length() > 0);
	}


	/**
	 * Uses the stored setting when it is non-empty, otherwise the lowest vID in vestigingen. A
	 * non-numeric stored value makes Integer.valueOf throw NumberFormatException.
	 */
	public static int getSelectedLocationId()
	{
		// initialize return value
		int returnValue;

		// get location id from database
		ArrayList<String> result = ObjectSettingsApp._getValue("SELECTED_LOCATION_ID");

		// if location id is initialized
		if (!"".equals(result.get(0)))
			returnValue = Integer.valueOf(result.get(0));
		else
		{
			// create query
			String query = "";
			// The fallback picks the smallest vID; for example, with rows 3, 7 and 12 the result
			// is 3.
			query = query + "SELECT vID\n";
			query = query + "FROM vestigingen\n";
			query = query + "ORDER BY vID ASC\n";
			query = query + "LIMIT 1";

			// execute query to get the first location id
			DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(query);

			// update return value
			returnValue = dbResult.getResultInt(0, 0);
		}

		return returnValue;
	}


	/**
	 * Counts locations by fetching every vID and returning the number of rows, so an empty table
	 * gives 0.
	 */
	public static int getLocationsCount()
	{
		// create query
		String query = "";
		query = query + "SELECT vID\n";
		query = query + "FROM vestigingen";

		// execute query
		DBResult result = DatabaseManager.SELECTSQLiteQuery(query);

		// return number of location
		return result.getCount();
	}


	/**
	 * Compares against getSelectedLocationId, which may be the fallback id. If nothing is stored
	 * and the lowest vID is written, nothing is cleared. The setting is saved in every case, even
	 * when the id is unchanged.
	 */
	public static void writeSelectedLocationIdToDb(int _locationId)
	{
		// if the location id is different than the current one
		if (_locationId != getSelectedLocationId())
		{
			// if exception is not applied
			if (!ObjectExceptionCustomers.is_Nl69_SushiKings())
			{
				// delete winkelwagen's products
				DatabaseManager.deleteWinkelwagenContent();

				// empty menu tab
				FragmentStack.emptyMenuTab();

				// empty shopping cart tab
				FragmentStack.emptyShoppingCartTab();
			}
		}

		// update location id to database
		_save1ValueToDb("SELECTED_LOCATION_ID", String.valueOf(_locationId));
	}


	/**
	 * Indentation is _tab repeated _tabs times; for example, a two-space _tab with _tabs = 2
	 * prefixes every line with four spaces.
	 */
	public String toString(String _tab, int _tabs)
	{
		// create tabs
		String tabs = "";
		for (int index = 0; index < _tabs; ++index)
			tabs = tabs + _tab;

		// create ToString
		String str = "";
		str = str + tabs + "Location:" + "\n";
		str = str + tabs + "---------"  + "\n";

		str = str + tabs + " * id: "    + this._locationId + "\n";
		str = str + tabs + " * name: "   + this._name + "\n";
		str = str + tabs + " * address: " + this._address + "\n";
		// Under the is_Turkey check, area 3 and area 2 are printed in place of the zip code.
		if (ObjectExceptionCustomers.is_Turkey())
		{
			str = str + tabs + " * area 3: "  + this._area3 + "\n";
			str = str + tabs + " * area 2: "  + this._area2 + "\n";
		}
		else
			str = str + tabs + " * zip code: "  + this._zipCode + "\n";
		str = str + tabs + " * place: "     + this._place + "\n";
		str = str + tabs + " * telephone: " + this._telephone + "\n";
		str = str + tabs + " * website name: " + (this._websiteName == "" ? "N\\A" : this._websiteName) + "\n";
		str = str + tabs + " * website URL: " + (this._websiteURL == "" ? "N\\A" : this._websiteURL) + "\n";
		str = str + tabs + " * VAT number: " + (this._VAT == "" ? "N\\A" : this._VAT) + "\n";
		str = str + tabs + " * KVK number:: " + (this._KVK == "" ? "N\\A" : this._KVK) + "\n";
		str = str + tabs + " * take aray time: " + this._averageTakeAwayTimeInMinutes + "min\n";

		// return string
		return str;
	}


	/**
	 * Delegates with no indentation.
	 */
	@Override
	public String toString()
	{
		return this.toString("", 0);
	}
}
