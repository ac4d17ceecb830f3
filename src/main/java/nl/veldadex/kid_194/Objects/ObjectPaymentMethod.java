/*
 * Describes one payment option for a single order type, take-away or delivery, with a code,
 * display name and fixed and percentage costs. The full constructor takes every value as given,
 * while the two-argument constructor keeps both costs at 0.0 and looks up a localized name from
 * the code and order type. Every instance is exactly one of take-away or delivery, because
 * isForDelivery is the negation of the stored flag.
 */
package nl.veldadex.kid_194.Objects;

import nl.veldadex.kid_194.Text.TextSummary;

public class ObjectPaymentMethod {
  private double _priceFixed = 0.0;
  private double _pricePercent = 0.0;
  private String _code = "";
  private String _name = "";
  private boolean _isForTakeAway = false;

  public ObjectPaymentMethod(String code, String name,
                             double priceFixed, double pricePercent,
                             boolean isForTakeAway)
  {
    this._code = code;
    this._name = name;
    this._priceFixed = priceFixed;
    this._pricePercent = pricePercent;
    this._isForTakeAway = isForTakeAway;
  }

  public ObjectPaymentMethod(String code, boolean isForTakeAway)
  {
    this._code = code;
    this._isForTakeAway = isForTakeAway;
    // Must run after _isForTakeAway is set, because the lookup picks the take-away or delivery
    // text from that flag.
    _loadName();
  }

  /**
   * Matches the code case-insensitively against five known codes, so "IDEAL" and "ideal" both take
   * the "iDEAL" branch. An unknown code leaves the name as the empty string from the field
   * initializer. _code must be non-null here.
   */
  private void _loadName()
  {
    if (_code.compareToIgnoreCase("cash_exact") == 0)
    {
      _name = (_isForTakeAway ? TextSummary.paymentMethodTakeAwayCashExact() : TextSummary.paymentMethodDeliveryCashExact());
    }
    else if (_code.compareToIgnoreCase("cash_more") == 0)
    {
      _name = (_isForTakeAway ? TextSummary.paymentMethodTakeAwayCashMore() : TextSummary.paymentMethodDeliveryCashMore());
    }
    else if (_code.compareToIgnoreCase("iDEAL") == 0)
    {
      _name = (_isForTakeAway ? TextSummary.paymentMethodTakeAwayIDEAL() : TextSummary.paymentMethodDeliveryIDEAL());
    }
    else if (_code.compareToIgnoreCase("pinnen") == 0)
    {
      _name = (_isForTakeAway ? TextSummary.paymentMethodTakeAwayDebitCard() : TextSummary.paymentMethodDeliveryDebitCard());
    }
    else if (_code.compareToIgnoreCase("mister_cash") == 0)
    {
      _name = (_isForTakeAway ? TextSummary.paymentMethodTakeAwayMisterCash() : TextSummary.paymentMethodDeliveryMisterCash());
    }
  }

  public String getCode()
  {
    return _code;
  }

  public String getName()
  {
    return _name;
  }

  public boolean isForTakeAway()
  {
    return _isForTakeAway;
  }

  public boolean isForDelivery()
  {
    return !_isForTakeAway;
  }

  public double getPriceFixed()
  {
    return _priceFixed;
  }

  public double getPricePercent()
  {
    return  _pricePercent;
  }


  /**
   * Repeats indentBase applyTimes times to build the prefix for every line, e.g. "  " with 2 gives
   * four spaces. Prices print as raw doubles.
   */
  public String toString(String indentBase, int applyTimes)
  {
    String indent = "";
    for (int i = 0; i < applyTimes; i++)
      indent += indentBase;

    String text = "";
    text += indent + "Payment method:\n";
    text += indent + "---------------\n";
    text += indent + " * code: " + _code + "\n";
    text += indent + " * name: " + _name + "\n";
    text += indent + " * delivery type: " + (_isForTakeAway ? "TAKE AWAY" : "DELIVERY") + "\n";
    text += indent + " * fixed price: " + _priceFixed + "\n";
    text += indent + " * percentage price: " + _pricePercent + "\n";

    return text;
  }

  public String toString()
  {
    return toString("", 0);
  }
}
