/*
 * Holds an id, code and name that are set once in the constructor and read back through getters;
 * there are no setters. The two toString methods render these values as an indented multi-line
 * block, and the no-argument form uses no indent.
 */
package nl.veldadex.kid_194.Objects;

public class ObjectSupplementCategory
{
   protected     int _id;
   protected String _code;
   protected String _name;

   /* -----------------------------------------------------------------------
   ** Constructor
   ** ----------------------------------------------------------------------- */
   public ObjectSupplementCategory(int id, String code, String name)
   {
      _id   = id;
      _code = code;
      _name = name;

   }  // constructor


   /* -----------------------------------------------------------------------
   ** Get the attributes
   ** ----------------------------------------------------------------------- */
   public int    getId()   {return _id;                  }
   public String getCode() {return _code;                }
   public String getName() {return _name;                }


   /* -----------------------------------------------------------------------
   ** to string
   ** ----------------------------------------------------------------------- */
   public String toString(String spaces_chars, int spacing)
   {  String space_str = "";
      // The indent is spaces_chars repeated spacing times, and each output line is prefixed with
      // it. For example, ("  ", 2) gives four characters before each line, and a spacing of zero
      // or less gives no indent.
      for(int i=0; i<spacing; ++i)
      {  space_str += spaces_chars;
      }
      String return_string = "";
      return_string += space_str + "Category :\n";
      return_string += space_str + "----------\n";
      return_string += space_str + " - id : "   + _id   + "\n";
      return_string += space_str + " - code : " + _code + "\n";
      return_string += space_str + " - name : " + _name + "\n";
      return return_string;
   }  // toString()


   @Override public String toString()
   {  return toString("", 0);
   }  // toString()

}  // class ObjectSupplementCategory
