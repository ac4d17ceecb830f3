/*
 * Describes one discount line: a name, a quantity, a per-unit price and optionally the name of a
 * free product. The total is derived as unit price times quantity. Two predicates classify the
 * line as a price reduction or a free product, and an indented text form lists every field.
 */
package nl.veldadex.kid_194.Objects;

public class ObjectDiscount
	{
		// intern var
		private String  _name             = "";
		private int     _amount           = 0;
		private double  _singlePrice      = 0;
		private String  _freeProductName  = "";

		
		// ------------------------------------------------------------------------------------- //
		public ObjectDiscount( String name, int amount, double singlePrice, String freeProductName )
			{
				_name = name;
				_amount = amount;
				_singlePrice = singlePrice;
				_freeProductName = freeProductName;
			}
		
		
		// ------------------------------------------------------------------------------------- //
		public String getName( )
			{
				return _name;
			}

		public int getAmount( )
			{
				return _amount;
			}

		public double getSinglePrice( )
			{
				return _singlePrice;
			}

		public double getTotalPrice( )
			{
				// Amount 3 at 1.50 gives 4.50, and a negative amount gives a negative total.
				return ( _singlePrice * _amount );
			}

		public String getFreeProductName( )
			{
				return _freeProductName;
			}


		// ------------------------------------------------------------------------------------- //
		public boolean isPriceReduction( )
			{
				// A price reduction needs a positive unit price and an empty free-product name. A
				// free product needs a zero price and a non-empty name. Other combinations, such
				// as a price together with a name, satisfy neither predicate.
				return ( _singlePrice > 0 && "".equals( _freeProductName ) ) ? true : false;
			}

		public boolean isFreeProduct( )
			{
                return ( _singlePrice == 0 && !"".equals( _freeProductName ) ) ? true : false;
			}
		
		
		// ------------------------------------------------------------------------------------- //
		public String toString( String indentBase, int applyTimes )
			{
				// Indent
				String indent = "";
				
				int i = 0;

				for ( i = 0; i < applyTimes; i++ )
					{
						indent += indentBase;
					}

				// Return string
				String text = "";

				text += indent + "Discount:\n";
				text += indent + "---------\n";

				text += indent + " * name: " + getName() + "\n";
				text += indent + " * amount: " + getAmount() + "\n";
				text += indent + " * price: " + getSinglePrice() + " | " + getTotalPrice() + "\n";
				text += indent + " * free product: " + getFreeProductName() + "\n";

				return text;
			}
		
		public String toString( )
			{
				return toString( "", 0 );
			}
	}
