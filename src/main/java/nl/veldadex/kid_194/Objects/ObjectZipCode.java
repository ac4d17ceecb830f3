/*
 * Validates zip codes and maps them to delivery locations. Format checking picks one regular
 * expression from the country flags or the app language, and a CMS setting can override it. Every
 * location lookup goes through getLocationIdsForZipCode, which queries the vestigingPostcodes
 * ranges in SQLite. The other static checks reduce that list to a yes/no or a single id. Instances
 * only carry one range's delivery data, set in the constructor and read through getters.
 */
package nl.veldadex.kid_194.Objects;

import java.util.ArrayList;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.Helper;

public class ObjectZipCode
{
	private String _startZipCode;
	private String _endZipCode;
	private double _deliveryMinimumOrderValue1;
	private double _deliveryPrice1;
	private double _deliveryMinimumOrderValue2;
	private double _deliveryPrice2;
	private int _averageDeliveryTimeInMin;
	private int _locationId;
	
	
	public ObjectZipCode(String startZipCode_, String endZipCode_, double deliveryMinimumOrderValue1_, double deliveryPrice1_, double deliveryMinimumOrderValue2_, double deliveryPrice2_, int averageDeliveryTimeInMin_, int locationId_)
	{
		_startZipCode					 = startZipCode_;
		_endZipCode						 = endZipCode_;
		_deliveryMinimumOrderValue1		 = deliveryMinimumOrderValue1_;
		_deliveryPrice1					 = deliveryPrice1_;
		_deliveryMinimumOrderValue2		 = deliveryMinimumOrderValue2_;
		_deliveryPrice2					 = deliveryPrice2_;
		_averageDeliveryTimeInMin		 = averageDeliveryTimeInMin_;
		_locationId						 = locationId_;
	}
	
	
	public String getStartZipCode()
	{
		return _startZipCode;
	}
	
	public String getEndZipCode()
	{
		return _endZipCode;
	}
	
	public double getDeliveryMinimumOrderValue1()
	{
		return _deliveryMinimumOrderValue1;
	}
	
	public double getDeliveryPrice1()
	{
		return _deliveryPrice1;
	}
	
	public double getDeliveryMinimumOrderValue2()
	{
		return _deliveryMinimumOrderValue2;
	}
	
	public double getDeliveryPrice2()
	{
		return _deliveryPrice2;
	}
	
	public int getAverageDeliveryTimeInMin()
	{
		return _averageDeliveryTimeInMin;
	}
	
	public int getLocationId()
	{
		return _locationId;
	}


	public static boolean isZipCodeCorrect(String zipCode_)
	{
		String zipCodePattern = "";

		// Checks run in this order and the first hit wins, so the Belgium and Spain flags beat the
		// language setting; e.g. Belgium accepts 1000 but not 0999, Dutch accepts both 1234AB and
		// 1234 AB.
		if (ObjectExceptionCustomers.is_Belgium())
		{
			zipCodePattern	= "^[1-9]{1}[0-9]{3}$";
		}
		else if (ObjectExceptionCustomers.is_Spain())
		{
			zipCodePattern	= "^[0-5]{1}[0-9]{4}$";
		}
		else if (Helper.LANGUAGE == Helper.LANGUAGE_DUTCH)
		{
			zipCodePattern	= "^[1-9]{1}[0-9]{3} ?[a-zA-Z]{2}$";
		}
		else if (Helper.LANGUAGE == Helper.LANGUAGE_GERMAN)
		{
			zipCodePattern	= "^[1-9]{1}[0-9]{4}$";
		}

		//CMS Setting
		if (ObjectSettingsCms.existRecord("ObjectZipCode", "RegEx"))
		{
			// A CMS RegEx record replaces whichever pattern was chosen above, even when one
			// matched.
			zipCodePattern = ObjectSettingsCms.getValue1("ObjectZipCode", "RegEx");
		}

		// String.matches must match the whole input, and a null zip code throws
		// NullPointerException here.
		return zipCode_.matches(zipCodePattern);
	}


	public static boolean isZipCodeForSelectedBranch(String zipCode_)
	{
		//if turkey then skip zipcode - branch check
		if (!ObjectExceptionCustomers.is_Turkey())
		{
			// Outside Turkey, returns true as soon as the selected location is among those whose
			// ranges contain the zip, and false otherwise.
			int currentBranchID   = ObjectLocation.getSelectedLocationId();
			int zipCodeBranchID;

			ArrayList<Integer> branchIDs = getLocationIdsForZipCode(zipCode_);

			for (int i = 0; i < branchIDs.size(); i++)
			{
				zipCodeBranchID = branchIDs.get(i);

				if (currentBranchID == zipCodeBranchID)
				{
					return true;
				}
			}
		}
		else
		{
			return true;
		}

		return false;
	}
	
	
	public static boolean isZipCodeInDeliveryArea(String zipCode_)
	{
		//if turkey then skip zipcode - branch check
		if (!ObjectExceptionCustomers.is_Turkey())
		{
			// True when any range row covers the zip, whichever location is currently selected.
			return (getLocationIdsForZipCode(zipCode_).size() > 0);
		}
		else
		{
			return true;
		}
	}
	
	
	public static int getLocationIdForZipCode(String zipCode_)
	{
		int locationId = 0;
		
		ArrayList<Integer> branchIDs = ObjectZipCode.getLocationIdsForZipCode(zipCode_);		
				
		// Gives 0 when no row covers the zip, the id when exactly one does, and -1 for several;
		// e.g. [7] gives 7 and [3, 5] gives -1. Two rows for the same location also give -1.
		if (branchIDs.size() == 1)
		{
			locationId = branchIDs.get(0);
		}
		else if (branchIDs.size() > 1)
		{
			locationId = -1;
		}
		
		return locationId;
	}


	// . This function returns ALL branches where a zipcode is located
	public static ArrayList<Integer> getLocationIdsForZipCode(String zipCode_)
	{
		// . Retrieved Branches
		ArrayList<Integer>  branchIDs = new ArrayList<>();

		// . Escape quotes so the zip code stays a literal inside the query
		String safeZipCode = zipCode_ == null ? null : zipCode_.replace("'", "''");

		// . Set Up Query
		String query_VestigingsZoeken = "";
        // There is no DISTINCT, so a location with several ranges covering the zip is returned
        // once per range.
        query_VestigingsZoeken += "SELECT vID\n";

        // . Set Tables
        query_VestigingsZoeken += "FROM vestigingPostcodes\n";

        // . Set Filter
        query_VestigingsZoeken += "WHERE postcodeBegin <= '"+safeZipCode+"'\n";
        // Both bounds are inclusive, so a zip equal to postcodeBegin or postcodeEind is inside the
        // range.
        query_VestigingsZoeken += "      AND postcodeEind >= '"+safeZipCode+"'\n";

		// . Execute Query
		DBResult result = DatabaseManager.SELECTSQLiteQuery(query_VestigingsZoeken);
		
		// . Write Database to ArrayList
		for( int i = 0; i < result.getCount(); i++ )
		{
			// .. Retrieve Branch ID
			int branchID = result.getResultInt(i, "vID");
					
			// .. Add Record to Return Array
			branchIDs.add(branchID);
		}
		
		// . Return
		return branchIDs;
	}

	
	public String toString(String addBefore_, int amountAdd_)
	{
		String additionalString = "";

		// A zero or negative count leaves the prefix empty; a tab with count 2 indents both header
		// lines by two tabs.
		for (int i = 0; i < amountAdd_; i++)
		{
			additionalString += addBefore_;
		}
		
		String returnString = "";
		
		returnString += additionalString+"Zip code:\n";
		returnString += additionalString+"---------\n";
		
		return returnString;
	}	
	
	
	@Override
	public String toString()
	{
		return toString("", 0);
	}
}
