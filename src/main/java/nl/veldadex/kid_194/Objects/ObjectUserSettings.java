/*
 * Holds a customer's contact and address details, read from the gebruikergegevens table or
 * supplied through a constructor. writeToDB stores them by deleting every row and inserting one.
 * The naam column always packs first and last name joined by a four-pipe separator. In the Turkish
 * format, chosen by ObjectExceptionCustomers.is_Turkey(), the extra fields are packed into
 * existing columns. toevoeging holds address type, description, sms and newsletter, and plaats
 * holds the three areas. The constructor splits these columns in the same order that writeToDB
 * joins them, so the two must change together.
 */
package nl.veldadex.kid_194.Objects;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;

public class ObjectUserSettings
{
   /**
    * Fields start as empty strings, with sms and newsletter as "0", so the length and flag checks
    * work even when no row was loaded. Constructor arguments replace these values exactly as
    * passed.
    */
   private   String          _name      = "";
   private   String          _lastName  = "";
   private   String          _company   = "";
   private   String          _street    = "";
   private   String          _number    = "";
   private   String          _place     = "";
   private   String          _telephone = "";
   private   String          _email     = "";

   private   String          _addition  = "";
   private   String          _zipCode   = "";

   // extra address fields (Turkish address format)
   private   String   _addressType        = "";
   private   String   _addressDescription = "";
   private   String   _area2              = "";
   private   String   _area3              = "";
   /**
    * sms and newsletter are kept as "1" or "0" strings. hasSMS and hastNewsletter only treat "1"
    * as set.
    */
   private   String   _sms                = "0";
   private   String   _newsletter         = "0";

   /**
    * Used to join packed values on write.
    */
   private static final String _SEPARATOR       = "||||";

   /**
    * String.split takes a regular expression, and an unescaped | means alternation. The pipes are
    * therefore escaped so that only four literal pipes split the value.
    */
   private static final String _SEPARATOR_REGEX = "\\|\\|\\|\\|";


   /* -----------------------------------------------------------------------
   ** Constructor
   **
   ** 'ObjectUserSettings()' values read from the database
   ** ----------------------------------------------------------------------- */
   public  ObjectUserSettings()
   {
      // initialize all values
      _name        = "";
      _lastName    = "";
      _company     = "";
      _street      = "";
      _number      = "";
      _place       = "";
      _telephone   = "";
      _email       = "";

      _addition    = "";
      _zipCode     = "";

      _addressType        = "";
      _addressDescription = "";
      _area2              = "";
      _area3              = "";
      _sms                = "0";
      _newsletter         = "0";


      // query the DB
      String       query = "SELECT * FROM gebruikergegevens";
      DBResult    result = DatabaseManager.SELECTSQLiteQuery(query);
      // With no stored row, every field keeps the default set above.
      if(result.getCount() != 0)
      {
         if (ObjectExceptionCustomers.is_Turkey())
         {  // Turkish address format
            // For example, a naam of "A||||B" gives name "A" and last name "B". A value without
            // the separator puts the whole string into name and leaves last name empty.
            String[] temp = result.getResult(0, "naam").split(_SEPARATOR_REGEX);

            // set all the values from the database
            _name       = temp.length > 0 ? temp[0] : "";
            _lastName   = temp.length > 1 ? temp[1] : "";
            _company    = result.getResult(0, "bedrijfsnaam");
            _street     = result.getResult(0, "straat");
            _number     = result.getResult(0, "nummer");
            // In this format the addition and zip code are blanked, because toevoeging and plaats
            // carry the packed values read below.
            _addition   = "";                // disabled
            _zipCode    = "";                // disabled

            // _addition does not used, store the new content here
            temp               = result.getResult(0, "toevoeging").split(_SEPARATOR_REGEX);
            _addressType        = temp.length > 0 ? temp[0] : "";
            _addressDescription = temp.length > 1 ? temp[1] : "";
            // String.split drops trailing empty parts, so shorter arrays are expected. The length
            // checks fall back to "" for text fields and "0" for the flags.
            _sms                = temp.length > 2 ? temp[2] : "0";
            _newsletter         = temp.length > 3 ? temp[3] : "0";

            // _place does not used, store the new content here
            temp         = result.getResult(0, "plaats").split(_SEPARATOR_REGEX);
            _place       = temp.length > 0 ? temp[0] : "";
            _area2       = temp.length > 1 ? temp[1] : "";
            _area3       = temp.length > 2 ? temp[2] : "";

            _telephone   = result.getResult(0, "telefoon");
            _email       = result.getResult(0, "email");
         }
         else
         {
            // The non-Turkish format still splits naam, but reads the other columns unchanged.
            String[] temp = result.getResult(0, "naam").split(_SEPARATOR_REGEX);

            // set all the values from the database
            _name       = temp.length > 0 ? temp[0] : "";
            _lastName   = temp.length > 1 ? temp[1] : "";
            _company    = result.getResult(0, "bedrijfsnaam");
            _street     = result.getResult(0, "straat");
            _number     = result.getResult(0, "nummer");
            _addition   = result.getResult(0, "toevoeging");

            _place       = result.getResult(0, "plaats");
            _zipCode     = result.getResult(0, "postcode");
            _telephone   = result.getResult(0, "telefoon");
            _email       = result.getResult(0, "email");
         }
      }

   }  // constructor()


   /**
    * Leaves the Turkish-format fields and the sms and newsletter flags at their defaults.
    */
   public ObjectUserSettings(String name,   String lastName,  String company,
                             String street, String number,    String addition,
                             String zipCode,String place,
                             String phone,  String email)
   {
      // set all the currently used values
      _name        = name;
      _lastName    = lastName;
      _company     = company;
      _street      = street;
      _number      = number;
      _addition    = addition;
      _zipCode     = zipCode;
      _place       = place;
      _telephone   = phone;
      _email       = email;

   }  // constructor()


   /**
    * Constructor for the Turkish format: area1 goes into _place, which is stored as the first part
    * of plaats. Number, addition and zip code are blanked to match how the database load leaves
    * them.
    */
   public ObjectUserSettings(String fristName,   String lastName,  String company,
                             String street,      String addressType, String addressDescription,
                             String sms,         String newsletter,
                             String area1,       String area2,       String area3,
                             String phone,       String email)
   {
      // set all the currently used values
      _name               = fristName;
      _lastName           = lastName;
      _company            = company;
      _street             = street;
      _number             = "";
      _addition           = "";
      _zipCode            = "";
      _addressType        = addressType;
      _addressDescription = addressDescription;
      _sms                = sms;
      _newsletter         = newsletter;
      _place              = area1;
      _area2              = area2;
      _area3              = area3;
      _telephone          = phone;
      _email              = email;

   }  // constructor()


   /**
    * The booleans are stored as "1" or "0" to match the string flags.
    */
   public ObjectUserSettings(String name,   String lastName,  String company,
                             String street, String number,    String addition,
                             String zipCode,String place,
                             String phone,  String email,
                             boolean sms,   boolean newsletter)
   {
      // set all the currently used values
      _name        = name;
      _lastName    = lastName;
      _company     = company;
      _street      = street;
      _number      = number;
      _addition    = addition;
      _zipCode     = zipCode;
      _place       = place;
      _telephone   = phone;
      _email       = email;
      _sms         = sms       ?  "1" : "0";
      _newsletter  = newsletter?  "1" : "0";
   }


   /* -----------------------------------------------------------------------
   ** contains any values
   ** contains address values
   ** ----------------------------------------------------------------------- */
   public boolean hasValue()         {return _name.length() > 0 && _email.length() > 0 && _telephone.length() > 0;}
   /**
    * Only a non-empty street is needed for delivery values. hasValue, by contrast, requires name,
    * email and telephone all to be non-empty.
    */
   public boolean hasDeliveryValue() {return _street.length() > 0;}


   /* -----------------------------------------------------------------------
   ** any changes to the values are written back to the database
   ** ----------------------------------------------------------------------- */
   public boolean writeToDB()
   {
      // Writes only when hasValue() holds.
      return  writeToDB(false);

   }  // writeToDB()


   public boolean writeToDB(boolean forceWrite)
   {
      boolean result = false;

      // Without content and without forceWrite, this returns false and leaves the database
      // untouched.
      if(hasValue() || forceWrite)
      {  // there is writable content, replace the stored record
         ContentValues contentValues = new ContentValues();

         // The table is emptied before the insert, so it holds a single row written by this
         // method. If the delete reports failure, nothing is inserted and false is returned.
         if(DatabaseManager.DELETESQLiteQuery("DELETE FROM gebruikergegevens"))
         {  // add the values to the database
            if (ObjectExceptionCustomers.is_Turkey())
            {  // Turkish address format
               contentValues.put("naam",          _name       + _SEPARATOR + _lastName);
               contentValues.put("bedrijfsnaam",  _company                  );
               contentValues.put("straat",        _street                   );
               contentValues.put("nummer",        _number                   );
               // The order here must match the split order in the constructor: type, description,
               // sms, newsletter.
               contentValues.put("toevoeging",    _addressType + _SEPARATOR +
                                                  _addressDescription + _SEPARATOR +
                                                  _sms + _SEPARATOR +
                                                  _newsletter
                                 );
               // The postcode column gets a single space in this format.
               contentValues.put("postcode",      " "                       );
               // This joins place, area2 and area3, which the constructor splits back into parts
               // 0, 1 and 2.
               contentValues.put("plaats",        _place      + _SEPARATOR +     // concatenating with separator
                                                  _area2      + _SEPARATOR +
                                                  _area3
                                 );
               contentValues.put("telefoon",      _telephone                );
               contentValues.put("email",         _email                    );
            }
            else
            {  // use all the values from the class
               // naam is packed in both formats, so the constructor always splits it.
               contentValues.put("naam",          _name       + _SEPARATOR + _lastName);
               contentValues.put("bedrijfsnaam",  _company                  );
               contentValues.put("straat",        _street                   );
               contentValues.put("nummer",        _number                   );
               contentValues.put("toevoeging",    _addition                 );
               contentValues.put("postcode",      _zipCode                  );
               contentValues.put("plaats",        _place                    );
               contentValues.put("telefoon",      _telephone                );
               contentValues.put("email",         _email                    );
            }

            // The method's result is whatever the insert call reports.
            result = DatabaseManager.INSERTSQLiteQuery("gebruikergegevens", contentValues);
         }
      }

      return result;

   }  // writeToDB()


   /* -----------------------------------------------------------------------
   ** Get the attributes
   ** ----------------------------------------------------------------------- */
   public String  getName()                  {return _name;                            }


   /**
    * getName and getFirstName both return _name. getStreet and getStreetName both return _street.
    */
   public String  getFirstName()             {return _name;                            }
   public String  getLastName()              {return _lastName;                        }
   public String  getCompanyName()           {return _company;                         }
   public String  getStreet()                {return _street;                          }
   public String  getStreetName()            {return _street;                          }
   public String  getStreetNumber()          {return _number;                          }
   /**
    * Returns _addition, which is filled from toevoeging only in the non-Turkish format.
    */
   public String  getStreetInfo()            {return _addition;                        }


   public String  getAddressType()           {return _addressType;                     }
   public String  getAddressTypeName()
   {  // look up the readable text of the address type
      // Looks up Settings_CMS rows whose type_1 is 'addressType' and whose value_2 equals the
      // stored type, and returns value_1 of the match. Zero matches or more than one match both
      // yield an empty string.
      String result = "";
      String query  =  "SELECT value_1\n"+
                       "FROM Settings_CMS\n"+
                       "WHERE type_1 = 'addressType'\n"+
                       "      AND value_2 = "+DatabaseUtils.sqlEscapeString(_addressType);
      DBResult test = DatabaseManager.SELECTSQLiteQuery(query);
      if(test.getCount() == 1)
      {  // the type is found in the table, so the content
         result = test.getResult(0, 0);
      }

      return result;
   }  // getAddressTypeName()


   public String  getAddressDescription() {return _addressDescription;                     }
   public String  getZipCode()               {return _zipCode;                         }
   public void    setZipCode(String zip)     {_zipCode = zip;                          }


   public String  getPlace()                 {return _place;                           }
   /**
    * Area 1 shares the _place field, so setArea1 and getPlace act on the same value.
    */
   public String  getArea1()                 {return _place;                           }
   public void    setArea1(String area)      {_place = area;                           }

   public String  getArea2()                 {return _area2;                           }
   public void    setArea2(String area)      {_area2 = area;                           }

   public String  getArea3()                 {return _area3;                           }
   public void    setArea3(String area)      {_area3 = area;                           }

   public String  getTelephone()             {return _telephone;                       }
   public String  getEmail()                 {return _email;                           }

   public String  getSMS()                   {return _sms;                             }
   /**
    * contentEquals compares the characters, so only the exact string "1" counts as enabled.
    */
   public boolean hasSMS()                   {return _sms.contentEquals("1");          }
   public void    setSMS(boolean checked)    {_sms = checked  ?  "1" : "0";            }

   public String  getNewsletter()            {return _newsletter;                      }
   public boolean hastNewsletter()           {return _newsletter.contentEquals("1");   }
   public void    setNewsletter(boolean checked) {_newsletter = checked  ?  "1" : "0"; }


   /* -----------------------------------------------------------------------
   ** to string
   ** ----------------------------------------------------------------------- */
   public String toString(String spaces_chars, int spacing)
   {  String space_str = "";
      // The loop counts the spacing parameter itself down to zero. A value of zero or less adds no
      // indent.
      for(; spacing > 0; --spacing)
      {  space_str += spaces_chars;
      }
      // Only name, email and telephone are printed, and the last line has no trailing newline.
      String return_string = space_str + " - name: "      + _name      + "\n" +
              space_str + " - email: "     + _email     + "\n" +
              space_str + " - telephone: " + _telephone;
      return return_string;
   }  // toString()


   @Override public String toString()
   {  return toString("", 0);
   }  // toString()

}  // class ObjectUserSettings
