/*
 * Holds the data common to a product: id, code, name, category, quantity, unit price and VAT rate.
 * Two products count as the same when their codes match, and the complete price is quantity times
 * unit price. Subclasses read the protected fields directly and extend toString.
 */
package nl.veldadex.kid_194.Objects;

import nl.veldadex.kid_194.Helper;

public class ObjectProductBase {
  protected int _id;
  protected String _code;
  protected String _name;
  protected String _categoryName;
  protected int _amount;
  protected double _singlePrice;
  protected double _vat;


  public ObjectProductBase(int id, String code, String name,
                           String categoryName, int amount,
                           double singlePrice, double vat)
  {
    _id = id;
    _code = code;
    _name = name;
    _categoryName = categoryName;

    _amount = amount;

    _singlePrice = singlePrice;
    _vat = vat;
  }

  /**
   * Compares codes case-sensitively with compareTo, so id, name, price and amount play no part.
   * compareProduct and both codes must be non-null.
   */
  public boolean sameAsProduct(ObjectProductBase compareProduct)
  {
    return (_code.compareTo(compareProduct.getCode()) == 0);
  }


  public int getId()
  {
    return _id;
  }

  public String getCode()
  {
    return _code;
  }

  public String getName()
  {
    return _name;
  }

  public String getCategoryName()
  {
    return _categoryName;
  }

  public int getAmount()
  {
    return _amount;
  }

  /**
   * Overwrites the stored amount with newAmount, whereas changeAmount adds a delta instead.
   */
  public void getAmount(int newAmount)
  {
    _amount = newAmount;
  }

  /**
   * A negative changeAmount lowers the amount, e.g. 3 plus -1 gives 2.
   */
  public void changeAmount(int changeAmount)
  {
    _amount += changeAmount;
  }

  public double getSinglePrice()
  {
    return _singlePrice;
  }

  /**
   * Ignores any extras: amount 3 at single price 2.50 gives 7.50.
   */
  public double getCompletePrice()
  {
    return getAmount() * getSinglePrice();
  }

  public double getVat()
  {
    return _vat;
  }


  public String toString(String indentBase, int applyTimes)
  {
    String indent = "";
    for (int i = 0; i < applyTimes; i++)
      indent += indentBase;

    String text = "";

    text += indent + "Product :\n";
    text += indent + "---------\n";
    text += indent + " - id : " + _id + "\n";
    text += indent + " - code : " + _code + "\n";
    text += indent + " - name : " + _name + "\n";
    text += indent + " - category : " + _categoryName + "\n";
    text += indent + " - amount : " + _amount + "\n";
    text += indent + " - single price : " + Helper.getDecimalValue(_singlePrice) + "\n";
    text += indent + " - vat : " + Helper.getDecimalValue(_vat) + "%\n";

    return text;
  }

  public String toString()
  {
    return toString("", 0);
  }
}
