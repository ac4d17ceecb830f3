/*
 * Loads every location id from the vestigingen table and builds one payment-method set per
 * location. Each set runs its own query while being constructed, so creating this object issues
 * one query plus one more per location. Callers then look sets up by position or by location id.
 */
package nl.veldadex.kid_194.Objects;

import java.util.ArrayList;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;

public class ObjectPaymentMethodsAll {
  private ArrayList<ObjectPaymentMethodsPerLocation> _allLocations = new ArrayList<ObjectPaymentMethodsPerLocation>();

  public ObjectPaymentMethodsAll()
  {
    _loadFromDb();
  }

  private void _loadFromDb()
  {
    String query = "";
    query += "SELECT vID\n";
    query += "FROM vestigingen\n";
    DBResult locations = DatabaseManager.SELECTSQLiteQuery(query);

    for (int i = 0; i < locations.getCount(); i++)
    {
      ObjectPaymentMethodsPerLocation location = new ObjectPaymentMethodsPerLocation(locations.getResultInt(i, "vID"));
      _allLocations.add(location);
    }
  }

  public int getCount()
  {
    return _allLocations.size();
  }

  public ObjectPaymentMethodsPerLocation getAtPosition(int position)
  {
    return _allLocations.get(position);
  }
    
  /**
   * Scans the loaded locations in order. If no id matches it does not return null but constructs a
   * fresh set for location id 0, which queries the database again for that id.
   */
  public ObjectPaymentMethodsPerLocation getForLocationId(int locationId)
  {
    for (int i = 0; i < getCount(); i++)
    {
      if (getAtPosition(i).getLocationId() == locationId)
      {
        return getAtPosition(i);
      }
    }

    return new ObjectPaymentMethodsPerLocation(0);
  }


  /**
   * Each location is rendered one indent level deeper than the header. With no locations, only a
   * single notice line is returned.
   */
  public String toString(String indentBase, int applyTimes)
  {
    String indent = "";
    for (int i = 0; i < applyTimes; i++)
      indent += indentBase;

    String text = "";
    if (getCount() == 0)
      text += indent + "No locations available!\n";
    else
    {
      text += indent + "All locations:\n";
      text += indent + "--------------\n";
      for (int i = 0; i < getCount(); i++)
      {
        ObjectPaymentMethodsPerLocation location = _allLocations.get(i);
        text += location.toString(indentBase, applyTimes + 1);
      }
    }

    return text;
  }

  public String toString()
  {
    return toString("", 0);
  }
}
