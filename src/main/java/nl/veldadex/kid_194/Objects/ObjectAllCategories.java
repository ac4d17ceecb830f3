/*
 * Loads product category rows from the artikelgroepen table into a list of ObjectCategory sorted
 * by volgorde. Rows are selected either by a list of codes or by the selected location. Both load
 * methods build a query and hand it to _loadFromDb, which replaces the whole list each time. A
 * load method must run before any getter, since the list is null until then. Out-of-range lookups
 * return an empty placeholder category instead of failing.
 */
package nl.veldadex.kid_194.Objects;

import java.util.ArrayList;
import java.util.List;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;

public class ObjectAllCategories {

  protected List<ObjectCategory> _allCategories;

  public void loadFromCodes(String[] codes) {
    String concatCodes = "";
    // Codes are joined as quoted SQL literals; for example, {A, B'C} gives 'A', 'B''C'. A null
    // code becomes the literal 'null'.
    for (int i = 0; i < codes.length; i++) {
      if (i > 0) {
        concatCodes += ", ";
      }
      // quotes are doubled so a code can't break out of the SQL string literal
      concatCodes += "\'" + String.valueOf(codes[i]).replace("'", "''") + "\'";
    }

    String query =
        "SELECT *\n" +
        "FROM artikelgroepen\n" +
        "WHERE code IN ( " + concatCodes + " )\n" +
        "ORDER BY volgorde ASC";

    _loadFromDb(query);
  }


  public void loadFromCurrentLocation() {
    int locationId = ObjectLocation.getSelectedLocationId();

    // Rows with vID 0 are included alongside those of the selected location.
    String query =
        "SELECT *\n" +
        "FROM artikelgroepen\n" +
        "WHERE vID = " + locationId + "\n" +
        "      OR vID = 0\n" +
        "ORDER BY volgorde ASC";

    _loadFromDb(query);
  }

  private void _loadFromDb(String query) {
    DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
    // The list is reset before the result check, so a failed query leaves it empty rather than
    // holding the previous load.
    _allCategories = new ArrayList<>();
    if (!result.getExecuteResult()) {
      return;
    }

    for (int i = 0; i < result.getCount(); i++) {
      ObjectCategory category = new ObjectCategory(
        result.getResultInt(i, "id"),
        result.getResult(i, "code"),
        result.getResult(i, "omschrijving"),
        result.getResult(i, "langOmschrijving"),
        result.getResult(i, "afbeelding")
      );
      _allCategories.add(category);
    }
  }


  /* get category */
  public ObjectCategory getCategoryAtPosition(int position) {
    // The placeholder has id 0 and empty strings, so callers get neither null nor an exception for
    // a bad position.
    return position >= 0 && position < _allCategories.size() ? _allCategories.get(position)
                                                             : new ObjectCategory(0, "", "", "", "");
  }

  /* get information about all the categories */
  public int getCategoryCount() {
    return _allCategories.size();
  }

  public String[] getAllNames() {
    String[] names = new String[_allCategories.size()];

    for (int i = 0; i < getCategoryCount(); i++) {
      names[i] = getCategoryAtPosition(i).getName();
    }

    return names;
  }

  public String[] getAllCodes() {
    String[] codes = new String[_allCategories.size()];

    for (int i = 0; i < getCategoryCount(); i++) {
      codes[i] = getCategoryAtPosition(i).getCode();
    }

    return codes;
  }


  public String toString(String addAtBeginning, int applyTimes) {
    String add = "";
    for (int i = 0; i < applyTimes; i++) {
      add += addAtBeginning;
    }

    String str = "";

    str += add+"All categories :\n";
    str += add+"----------------\n";
    for (int i = 0; i < _allCategories.size(); i++) {
      str += getCategoryAtPosition(i).toString(addAtBeginning, applyTimes+1);
    }

    return str;
  }

  @Override
  public String toString() {
    return toString("", 0);
  }

}
