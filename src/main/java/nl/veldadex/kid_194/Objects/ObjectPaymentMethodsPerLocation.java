/*
 * Holds the payment methods one location offers, split into a take-away list and a delivery list
 * that are filled from the paymentMethods table during construction. The ObjectExceptionCustomers
 * checks choose the loader: the default loader orders rows by position and derives names from the
 * code, while the other loader reads names and costs straight from each row. Whether take-away or
 * delivery is allowed depends only on whether the matching list is non-empty, and the code and
 * name accessors read those lists in order.
 */
package nl.veldadex.kid_194.Objects;

import java.util.ArrayList;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;

public class ObjectPaymentMethodsPerLocation {
  private int _locationId = 0;
  private ArrayList<ObjectPaymentMethod> _allPaymentMethodsTakeAway;
  private ArrayList<ObjectPaymentMethod> _allPaymentMethodsDelivery;

  public ObjectPaymentMethodsPerLocation(int locationId)
  {
    this._locationId = locationId;

    // Both lists must exist before loading, because the loaders append to them directly.
    this._allPaymentMethodsTakeAway = new ArrayList<ObjectPaymentMethod>();
    this._allPaymentMethodsDelivery = new ArrayList<ObjectPaymentMethod>();

    // The Turkey check comes first, so if both checks returned true the Turkey loader would run.
    // The Spain loader delegates to the same work anyway.
    if (ObjectExceptionCustomers.is_Turkey())
      _loadFromDBTurkey();
    else if (ObjectExceptionCustomers.is_Spain())
      _loadFromDBSpain();
    else
      _loadFromDb();
  }

  /**
   * Uses the id returned by ObjectLocation.getSelectedLocationId().
   */
  public ObjectPaymentMethodsPerLocation()
  {
    this(ObjectLocation.getSelectedLocationId());
  }

  public int getLocationId()
  {
    return _locationId;
  }

  /**
   * A location allows take-away only if at least one take-away method was loaded. There is no
   * separate flag.
   */
  public boolean isAllowedTakeAway()
  {
    return getCountForTakeAway() > 0;
  }

  public boolean isAllowedDelivery()
  {
    return getCountForDelivery() > 0;
  }

  public boolean isAllowedDeliveryAndTakeAway()
  {
    return isAllowedTakeAway() && isAllowedDelivery();
  }

  public int getCountForTakeAway()
  {
    return _allPaymentMethodsTakeAway.size();
  }

  public int getCountForDelivery()
  {
    return _allPaymentMethodsDelivery.size();
  }

  public ObjectPaymentMethod getPaymentMethodForTakeAwayAtPosition(int pos)
  {
    return _allPaymentMethodsTakeAway.get(pos);
  }

  public ObjectPaymentMethod getPaymentMethodForDeliveryAtPosition(int pos)
  {
    return _allPaymentMethodsDelivery.get(pos);
  }

  public ArrayList<String> getAllCodesForDelivery()
  {
    ArrayList<String> list = new ArrayList<String>();
    for (int i = 0; i < getCountForDelivery(); i++)
      list.add(getPaymentMethodForDeliveryAtPosition(i).getCode());
    return list;
  }

  /**
   * Returns the empty string rather than throwing when the location has no delivery methods.
   */
  public String getFirstCodeForDelivery()
  {
    String result = "";
    if (getCountForDelivery() > 0)
      result = getPaymentMethodForDeliveryAtPosition(0).getCode();
    return result;
  }

  public ArrayList<String> getAllCodesForTakeAway()
  {
    ArrayList<String> list = new ArrayList<String>();
    for (int i = 0; i < getCountForTakeAway(); i++)
      list.add(getPaymentMethodForTakeAwayAtPosition(i).getCode());
    return list;
  }

  /**
   * Uses the same empty-string fallback as the delivery variant.
   */
  public String getFirstCodeForTakeAway()
  {
    String result = "";
    if (getCountForTakeAway() > 0)
      result = getPaymentMethodForTakeAwayAtPosition(0).getCode();
    return result;
  }

  public ArrayList<String> getAllNamesForDelivery()
  {
    ArrayList<String> list = new ArrayList<String>();
    for (int i = 0; i < getCountForDelivery(); i++)
      list.add(getPaymentMethodForDeliveryAtPosition(i).getName());
    return list;

  }

  public ArrayList<String> getAllNamesForTakeAway()
  {
    ArrayList<String> list = new ArrayList<String>();
    for (int i = 0; i < getCountForTakeAway(); i++)
      list.add(getPaymentMethodForTakeAwayAtPosition(i).getName());
    return list;
  }


  /**
   * A single row can land in both lists, creating two separate objects with the same code, one
   * flagged for delivery and one for take-away. Methods built here use the code-only constructor,
   * so their fixed and percentage costs stay 0.0 and their names come from TextSummary. List order
   * follows the position column.
   */
  private void _loadFromDb()
  {
    String query = "";
    query += "SELECT *\n";
    query += "FROM paymentMethods\n";
    query += "WHERE locationId = " + _locationId + "\n";
    query += "ORDER BY position ASC";
    DBResult payments = DatabaseManager.SELECTSQLiteQuery(query);

    for (int i = 0; i < payments.getCount(); i++)
    {
      if (payments.getResultBool(i, "isAllowedDelivery"))
      {
        ObjectPaymentMethod payment = new ObjectPaymentMethod(payments.getResult(i, "code"), false);
        _allPaymentMethodsDelivery.add(payment);
      }

      if (payments.getResultBool(i, "isAllowedTakeAway"))
      {
        ObjectPaymentMethod payment = new ObjectPaymentMethod(payments.getResult(i, "code"), true);
        _allPaymentMethodsTakeAway.add(payment);
      }
    }
  }

  /**
   * Unlike the default loader, names come from the nameDelivery or nameTakeAway column and both
   * costs from costFixed and costPercentage, so one code can carry a different name per order
   * type. No ORDER BY is added, so list order follows the order in which the database returns
   * rows.
   */
  private void _loadFromDBTurkey()
  {
    String query = "";
    query += "SELECT *\n";
    query += "FROM paymentMethods\n";

    DBResult payments = DatabaseManager.SELECTSQLiteQuery(query + "WHERE locationId = " + _locationId);

    for (int i = 0; i < payments.getCount(); i++)
    {
      if (payments.getResultBool(i, "isAllowedDelivery"))
      {
        ObjectPaymentMethod payment = new ObjectPaymentMethod(payments.getResult(i, "code"),
                                                              payments.getResult(i, "nameDelivery"),
                                                              payments.getResultDouble(i, "costFixed"),
                                                              payments.getResultDouble(i, "costPercentage"),
                                                              false);
        _allPaymentMethodsDelivery.add(payment);
      }

      if (payments.getResultBool(i, "isAllowedTakeAway"))
      {
        ObjectPaymentMethod payment = new ObjectPaymentMethod(payments.getResult(i, "code"),
                                                              payments.getResult(i, "nameTakeAway"),
                                                              payments.getResultDouble(i, "costFixed"),
                                                              payments.getResultDouble(i, "costPercentage"),
                                                              true);
        _allPaymentMethodsTakeAway.add(payment);
      }
    }
  }

  private void _loadFromDBSpain()
  {
    _loadFromDBTurkey();
  }

  /**
   * Lists all delivery methods before all take-away methods, each one indent level deeper. A code
   * allowed for both order types appears twice.
   */
  public String toString(String indentBase, int applyTimes)
  {
    String indent = "";
    for (int i = 0; i < applyTimes; i++)
      indent += indentBase;

    String text = "";
    text += indent + "Payment methods per Location:\n";
    text += indent + "-----------------------------\n";
    text += indent + " * id: " + _locationId + "\n";

    for (int i = 0; i < this.getCountForDelivery(); i++)
    {
      ObjectPaymentMethod method = this.getPaymentMethodForDeliveryAtPosition(i);
      text += method.toString(indentBase, applyTimes + 1);
    }

    for (int i = 0; i < this.getCountForTakeAway(); i++)
    {
      ObjectPaymentMethod method = this.getPaymentMethodForTakeAwayAtPosition(i);
      text += method.toString(indentBase, applyTimes + 1);
    }

    return text;
  }

  public String toString()
  {
    return toString("", 0);
  }
}
