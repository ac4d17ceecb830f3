/*
 * Loads the action messages active today for one location, at construction, and keeps them as a
 * list of ObjectActionMessage in priority order. The constructor runs the query at once, so the
 * list is a snapshot of the database at that moment and later changes are not picked up. Callers
 * read it only through getCount and getAtPosition. toString nests each message's text one indent
 * level deeper.
 */
package nl.veldadex.kid_194.Objects;

import java.util.ArrayList;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;

public class ObjectAllActionsMessages {

  private int _locationId;
  private ArrayList<ObjectActionMessage> _allActionsMessages;

  public ObjectAllActionsMessages(int locationId) {
    _locationId = locationId;
    _allActionsMessages = new ArrayList<>();
    _loadFromDb();
  }

  private void _loadFromDb() {
    // date('now') is SQLite's current date, and both date bounds are inclusive. The join yields
    // one row per active-day entry, and grouping by the discount id reduces that to one row, and
    // so one message, per discount.
    String query =
        "SELECT DiscountPriceReduction.name AS name,\n" +
        "       DiscountPriceReduction.description AS description,\n" +
        "       DiscountPriceReduction.isActiveOnDeliveryMethodDelivery AS isActiveOnDeliveryMethodDelivery,\n" +
        "       DiscountPriceReduction.isActiveOnDeliveryMethodTakeAway AS isActiveOnDeliveryMethodTakeAway,\n" +
        "       DiscountPriceReduction_ActiveOnDays.timeStart AS timeStart,\n" +
        "       DiscountPriceReduction_ActiveOnDays.timeEnd AS timeEnd\n" +
        "FROM DiscountPriceReduction\n" +
        "     JOIN DiscountPriceReduction_ActiveOnDays\n" +
        "          ON DiscountPriceReduction.id = DiscountPriceReduction_ActiveOnDays.discountId\n" +
        "WHERE DiscountPriceReduction.locationId = "+_locationId+"\n" +
        "      AND date('now') >= DiscountPriceReduction.activeFrom\n" +
        "      AND date('now') <= DiscountPriceReduction.activeTill\n" +
        "GROUP BY DiscountPriceReduction.id\n" +
        "ORDER BY DiscountPriceReduction.priority ASC";
    DBResult result = DatabaseManager.SELECTSQLiteQuery(query);

    for (int i = 0; i < result.getCount(); i++) {
      ObjectActionMessage message = new ObjectActionMessage(
          result.getResult(i, "name").replace("[EURO]", "€"),
          result.getResult(i, "description").replace("[EURO]", "€"),
          result.getResultBool(i, "isActiveOnDeliveryMethodDelivery"),
          result.getResultBool(i, "isActiveOnDeliveryMethodTakeAway"),
          result.getResult(i, "timeStart"),
          result.getResult(i, "timeEnd")
      );

      _allActionsMessages.add(message);
    }
  }

  public int getCount() {
    return _allActionsMessages.size();
  }

  public ObjectActionMessage getAtPosition(int position) {
    // Positions run from 0 to getCount() - 1; ArrayList throws for any other value.
    return _allActionsMessages.get(position);
  }

  public String toString(String addAtBeginning, int applyTimes) {
    String add = "";
    for (int i = 0; i < applyTimes; i++) {
      add += addAtBeginning;
    }

    String str = "";
    if (getCount() == 0) {
      str += add+"No actions messages!\n";
    } else {
      str += add+"All actions messages:\n";
      str += add+"---------------------\n";
      for (int i = 0; i < getCount(); i++) {
        // Messages get applyTimes + 1, so they sit one indent below this header.
        str += _allActionsMessages.get(i).toString(addAtBeginning, applyTimes+1);
      }
    }

    return str;
  }

  @Override
  public String toString() {
    return toString("", 0);
  }

}
