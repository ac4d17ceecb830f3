/*
 * Represents a shopping-cart line: a product with a quantity, an optional free-text comment and a
 * list of supplements whose prices add to the unit price. Two cart lines count as the same when
 * their codes match and they carry the same supplement codes in any order. The price with extras
 * is the unit price plus every supplement price, and the line total multiplies that by the amount.
 */
package nl.veldadex.kid_194.Objects;

import java.util.ArrayList;

import nl.veldadex.kid_194.Helper;

public class ObjectProductShoppingCart extends ObjectProductBase {
  private String _comment = "";
  private ArrayList<ObjectSupplement> _supplementsList = new ArrayList<ObjectSupplement>();


  public ObjectProductShoppingCart(int id, String code, String name,
                                   String categoryName, int amount,
                                   double singlePrice, double vat)
  {
    super(id, code, name, categoryName, amount, singlePrice, vat);
  }


  public void addSupplement(int id, String code, String name,
                            String categoryName, double price,
                            double vat)
  {
    ObjectSupplement supplement = new ObjectSupplement(id, code, name, categoryName, price, vat);
    _supplementsList.add(supplement);
  }

  public void addSupplement(ObjectSupplement supplement)
  {
    _supplementsList.add(supplement);
  }


  public void setComment(String comment)
  {
    _comment = comment;
  }

  /**
   * Treats both null and "" as no comment, so getComment always returns a non-null string.
   */
  public boolean hasComment()
  {
    return _comment != null && _comment.length() > 0;
  }

  public String getComment()
  {
    String result = "";
    if (hasComment())
      result = _comment;
    return result;
  }

  public void delComment()
  {
    _comment = "";
  }


  /**
   * Overloads rather than overrides the base check, so it runs only when the argument's static
   * type is ObjectProductShoppingCart. Supplements are matched as a multiset: each supplement here
   * claims the first unclaimed supplement with the same code on the other side. For example, {A,
   * A, B} against {A, B, B} matches A and B but not the second A, giving 2 of 3, so the lines
   * differ.
   */
  public boolean sameAsProduct(ObjectProductShoppingCart compareProduct)
  {
    boolean productsAreSame = true;

    if (super.sameAsProduct(compareProduct) == false)
      productsAreSame = false;
    else
    {
      if (getSupplementsSize() != compareProduct.getSupplementsSize())
        productsAreSame = false;
      else
      {
        if (getSupplementsSize() != 0)
        {
          // count supplement code matches between both products
          int supplProductVerified = 0;
          // Marks the other product's supplements as they are claimed, so one of them cannot
          // satisfy two duplicates on this side.
          boolean[] supplMatched = new boolean[compareProduct.getSupplementsSize()];
          for (int i = 0; i < getSupplementsSize(); i++)
            for (int j = 0; j < compareProduct.getSupplementsSize(); j++)
              if (!supplMatched[j] && this._supplementsList.get(i).getCode().compareTo(compareProduct.getSupplementObject(j).getCode()) == 0)
              {
                supplMatched[j] = true;
                supplProductVerified++;
                break;
              }
          if (supplProductVerified != getSupplementsSize())
            productsAreSame = false;
        }
      }
    }

    return productsAreSame;
  }


  /**
   * Supplements are charged once per unit. A 5.00 product with supplements of 0.50 and 1.25 gives
   * 6.75, and amount 2 then gives 13.50 from getCompletePriceWithExtras.
   */
  public double getSinglePriceWithExtras()
  {
    double price = _singlePrice;

    for (int i = 0; i < _supplementsList.size(); i++)
      price += _supplementsList.get(i).getPrice();

    return price;
  }

  public double getCompletePriceWithExtras()
  {
    return (getAmount() * getSinglePriceWithExtras());
  }

  public double getVat()
  {
    return _vat;
  }


  public int getSupplementsSize()
  {
    return _supplementsList.size();
  }

  /**
   * An out-of-range position returns a new supplement with id -1, empty strings and zero price and
   * VAT instead of throwing. That supplement is not added to the list.
   */
  public ObjectSupplement getSupplementObject(int pos)
  {
    ObjectSupplement supplement;

    if (pos >= 0 && pos < getSupplementsSize())
      supplement = _supplementsList.get(pos);
    else
      supplement = new ObjectSupplement(-1, "", "", "", 0.0, 0.0);

    return supplement;
  }


  /**
   * Appends the unit price with extras, then each supplement one indent level deeper. The comment
   * is not printed.
   */
  public String toString(String indentBase, int applyTimes)
  {
    String indent = "";
    for (int i = 0; i < applyTimes; i++)
      indent += indentBase;

    String text = super.toString(indentBase, applyTimes);

    text += indent + " - single price with extras : " + Helper.getDecimalValue(getSinglePriceWithExtras()) + "\n";
    for (int i = 0; i < getSupplementsSize(); i++)
    {
      ObjectSupplement supplement = _supplementsList.get(i);
      text += supplement.toString(indentBase, applyTimes+1);
    }

    return text;
  }

  public String toString()
  {
    return toString("", 0);
  }
}
