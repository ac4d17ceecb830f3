/*
 * Holds one product category's id, code, name, description and image URL, all set in the
 * constructor and exposed through getters. It also checks whether the URL looks present and builds
 * an indented text form that shows the fields.
 */
package nl.veldadex.kid_194.Objects;

public class ObjectCategory
	{
		// intern var
		protected int _id;
		protected String _code;

		protected String _name;
		protected String _description;
		protected String _imageUrl;
		
		
		// ------------------------------------------------------------------------------------- //
		public ObjectCategory( int id, String code, String name, String description, String imageUrl )
			{
				_id = id;
				_code = code;
				
				_name = name;
				_description = description;
				_imageUrl = imageUrl;
			}
		
		public int getId( )
			{
				return _id;
			}

		public String getCode( )
			{
				return _code;
			}
		
		public String getName( )
			{
				return _name;
			}
		
		public String getDescription( )
			{
				return _description;
			}

		public String getImageUrl( )
			{
				return _imageUrl;
			}
		
		
		// ------------------------------------------------------------------------------------- //
		public boolean existImageUrl( )
			{
				// An image URL counts as present only if it is longer than 10 characters, so an
				// empty or short string reports false. A null URL throws NullPointerException.
				return ( _imageUrl.length() > 10 ? true : false );
			}
		
		
		// ------------------------------------------------------------------------------------- //
		public String toString( String indentBase, int applyTimes )
			{
				// Indent
				String indent = "";
				int i;
				// The indent is indentBase repeated applyTimes times; a tab with applyTimes 2
				// gives two tabs.
				for ( i = 0; i < applyTimes; i++ )
					{
						indent += indentBase;
					}

				// Return string
				String text = "";

				text += indent + "Category :\n";
				text += indent + "----------\n";

				text += indent + " - id : " + _id + "\n";
				text += indent + " - code : " + _code + "\n";

				text += indent + " - name : " + _name + "\n";
				text += indent + " - description : " + _description + "\n";
				// Prints N/A whenever existImageUrl rejects the URL.
				text += indent + " - image : " + ( existImageUrl() == true ? _imageUrl : "N/A" ) + "\n";

				return text;
			}
	
		public String toString( )
			{
				return toString( "", 0 );
			}
	
	}
