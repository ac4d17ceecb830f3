/*
 * Builds the supplements of one category code and that category's selection limits from two SQLite
 * queries. The constructor sets the minimum from the mandatory flag and then loads from the
 * database. The garnishen rows become ObjectSupplement entries in volgorde order, and their count
 * becomes the maximum. The garnishgroepen row then supplies the name and lowers the maximum to 1
 * when its inhoud value is "select" in any letter case. The choice predicates and getters only
 * read this state, and nothing changes it after construction.
 */
package nl.veldadex.kid_194.Objects;

import android.database.DatabaseUtils;

import java.util.ArrayList;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;

public class ObjectSupplementCategoryShoppingCart
{
   private String _supplementCategoryCode;
   private String _supplementCategoryName;
   private int    _minimumSelectionsRequired;
   private int    _maximumSelectionsRequired;
   private ArrayList<ObjectSupplement> _supplements;

   /* -----------------------------------------------------------------------
   ** Constructor
   ** ----------------------------------------------------------------------- */
   public ObjectSupplementCategoryShoppingCart(String supplementCategoryCode, boolean isChoiceMandatory)
   {
      _supplements = new ArrayList<>();

      _supplementCategoryCode =supplementCategoryCode;
      // The minimum is only ever 0 or 1, and isChoiceRequired tests exactly for 1.
      _minimumSelectionsRequired = isChoiceMandatory ? 1 : 0;

      // fill the supplements from the DB
      _dbLoadSupplementCategory();
   }  // constructor()

   
   /* -----------------------------------------------------------------------
   ** Get the attributes
   ** ----------------------------------------------------------------------- */
   public boolean isSingleChoice()
   {  return _maximumSelectionsRequired == 1 && (getNumberOfSupplements() > 1 || isChoiceRequired());
   }

   /**
    * A category is multi choice whenever it is not single choice, so the two predicates never both
    * return false. For example, a maximum of 1 with one optional supplement is not single choice,
    * so this returns true. A category with no supplements and no "select" row has a maximum of 0
    * and also returns true.
    */
   public boolean isMultiChoice()
   {  return _maximumSelectionsRequired > 1 || !isSingleChoice();
   }

   public boolean isChoiceRequired()
   {  return _minimumSelectionsRequired == 1;
   }
   
   public int getNumberOfSupplements()
   {  return _supplements.size();
   }

   public String getSupplementCategoryName()
   {  return _supplementCategoryName;
   }

   /**
    * ArrayList.get throws IndexOutOfBoundsException when position is negative or not below
    * getNumberOfSupplements().
    */
   public ObjectSupplement getSupplementAtPosition(int position)
   {  return _supplements.get(position);
   }
   

   /* -----------------------------------------------------------------------
   ** load the supplements and the category details from the DB
   ** ----------------------------------------------------------------------- */
   private void _dbLoadSupplementCategory()
   {
      String query   = "";

      // all supplements for this category
      query += "SELECT *\n";
      query += "FROM garnishen\n";
      // sqlEscapeString quotes and escapes the code, so it is inserted as one SQL string literal.
      // The ORDER BY clause is appended in the call below.
      query += "WHERE garnishgroep = "+DatabaseUtils.sqlEscapeString(_supplementCategoryCode)+"\n";
      DBResult result = DatabaseManager.SELECTSQLiteQuery(query+
                                                          "ORDER BY volgorde ASC");

      // The maximum starts as the number of supplement rows, so a category that is not "select"
      // allows every supplement to be picked.
      _maximumSelectionsRequired = result.getCount();
      for(int i=0; i<_maximumSelectionsRequired; ++i)
      {
         // Each row becomes a supplement with id 0 and an empty fourth argument. Its code,
         // omschrijving, prijs and btw come from the row.
         ObjectSupplement new_supplement = new ObjectSupplement(0,
                                                                result.getResult      (i, "code"),
                                                                result.getResult      (i, "omschrijving"),
                                                                "",
                                                                result.getResultDouble(i, "prijs"),
                                                                result.getResultDouble(i, "btw")
                                                               );
         _supplements.add(new_supplement);
      }

      // the category text
      query   = "";
      query  += "SELECT inhoud, omschrijving\n";
      query  += "FROM garnishgroepen\n";
      result  = DatabaseManager.SELECTSQLiteQuery(query+
                                                  "WHERE code = "+DatabaseUtils.sqlEscapeString(_supplementCategoryCode));

      _supplementCategoryName = result.getResult(0, "omschrijving");

      // fix maximum selections
      if(result.getResult(0, "inhoud").compareToIgnoreCase("select") == 0)
      {  // single choice
         // This runs after the loop has used the row count, so it only lowers the limit and does
         // not affect how many supplements were loaded.
         _maximumSelectionsRequired = 1;
      }

   }  // _dbLoadSupplementCategory()


   /* -----------------------------------------------------------------------
   ** to string
   ** ----------------------------------------------------------------------- */
   public String toString(String spaces_chars, int spacing)
   {  String space_str = "";
      int    i;
      for(i=0; i<spacing; ++i)
      {  space_str += spaces_chars;
      }
      String result = "";
      result += space_str + "Supplement category shopping cart:\n";
      result += space_str + "----------------------------------\n";
      result += space_str + " - min required : " + _minimumSelectionsRequired + "\n";
      result += space_str + " - max required : " + _maximumSelectionsRequired + "\n";

      result += space_str + " - All Supplements:\n";
      for(i=0; i<getNumberOfSupplements(); ++i)
      {
         // Nested supplements are indented one level deeper than this block.
         result += _supplements.get(i).toString(spaces_chars, spacing+1);
      }

      return result;
   }  // toString()


   @Override public String toString()
   {  return toString("", 0);
   }  // toString()

}  // class ObjectSupplementCategoryShoppingCart
