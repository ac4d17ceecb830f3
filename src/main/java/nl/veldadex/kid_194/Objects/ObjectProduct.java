/*
 * Extends the shared product data with a description and an optional image URL, and appends both
 * to the base text dump.
 */
package nl.veldadex.kid_194.Objects;

public class ObjectProduct extends ObjectProductBase {
  private String _description;
  private String _imageUrl;

  public ObjectProduct(int id, String code, String name,
                       String description, String categoryName,
                       int amount, double singlePrice, double vat,
                       String imageUrl)
  {
    super(id, code, name, categoryName, amount, singlePrice, vat);

    this._description = description;

    // Only URLs longer than five characters are kept. Anything shorter, including "", is stored as
    // "", so existImageUrl reports false. imageUrl must be non-null, since length() is called on
    // it.
    if (imageUrl.length() > 5)
      _imageUrl = imageUrl;
    else
      _imageUrl = "";
  }


  public String getDescription()
  {
    return _description;
  }

  public String getImageUrl()
  {
    return _imageUrl;
  }

  public boolean existImageUrl()
  {
    return _imageUrl.length() > 0;
  }


  public String toString(String indentBase, int applyTimes)
  {
    String indent = "";
    for (int i = 0; i < applyTimes; i++)
      indent += indentBase;

    String text = super.toString(indentBase, applyTimes);

    text += indent + " - description : " + _description + "\n";
    text += indent + " - image url : " + _imageUrl + "\n";

    return text;
  }

  public String toString()
  {
    return toString("", 0);
  }
}
