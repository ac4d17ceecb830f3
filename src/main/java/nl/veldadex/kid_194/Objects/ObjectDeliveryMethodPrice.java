/*
 * Works out the delivery charge and the smallest order amount for the current order when the
 * constructor runs. Take-away orders get zero for both. Otherwise the selected location's price
 * tiers are looked up, by the user's postcode range or, for Turkey customers, by their three-part
 * delivery area. Each of the two tiers is then checked in _calculateValues against the cart
 * subtotal minus discounts. The getters report whether delivery is possible at all and whether any
 * tier's minimum is met, and they return the amounts, or 0.0 when the value is unset.
 */
package nl.veldadex.kid_194.Objects;

import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;

public class ObjectDeliveryMethodPrice
	{
		private static double _UNAVAILABLE = 0.0;
		/**
		 * Both stay null until a valid tier is seen. A null _lowestMinValue means no delivery
		 * here, and a null _price means no tier's minimum was met.
		 */
		Double _lowestMinValue  = null;
		Double _price         = null;

		// ------------------------------------------------------------------------------------- //
		public ObjectDeliveryMethodPrice( )
			{
				// Take away: price is 0
				if ( SummaryController._deliveryMethodIsTakeAway )
					{
						_price = (double) 0;
						_lowestMinValue = (double) 0;
					}
				else
					{
						// Load user settings
						ObjectUserSettings user = new ObjectUserSettings();
						// Single quotes are doubled because the postcode goes inside single-quoted
						// SQL literals. The string comparison below checks that it lies between
						// postcodeBegin and postcodeEind.
						String zipCode = String.valueOf( user.getZipCode() ).replace( "'", "''" );

						// Get price for selected location and zipCode
						String query = "SELECT *\n"
						             + "FROM vestigingPostcodes\n"
						             + "WHERE vID = " + ObjectLocation.getSelectedLocationId() + "\n"
						             + "      AND postcodeBegin <= '" + zipCode + "'\n"
						             + "      AND postcodeEind >= '" + zipCode + "'";

						// for turkey locations the price depends on the delivery area
						if ( ObjectExceptionCustomers.is_Turkey() )
							{
								// Get delivery area
								DBResult resultTemp = DatabaseManager.SELECTSQLiteQuery(
									"SELECT minValue,\n"
							      + "       price\n"
							      + "FROM DeliveryAreas\n"
							      + "WHERE branchID = " + ObjectLocation.getSelectedLocationId() + "\n"
							      + "      AND area1 = \"" + String.valueOf( user.getArea1() ).replace( "\"", "\"\"" ) + "\"\n"
							      + "      AND area2 = \"" + String.valueOf( user.getArea2() ).replace( "\"", "\"\"" ) + "\"\n"
							      + "      AND area3 = \"" + String.valueOf( user.getArea3() ).replace( "\"", "\"\"" ) + "\"\n"
						   	      + "ORDER BY minValue ASC" );

								// -1.0 marks a missing tier, which _calculateValues skips because
								// the value is negative.
								String minValue1 = "-1.0";
								String price1 = "-1.0";
								String minValue2 = "-1.0";
								String price2 = "-1.0";
								
								if ( resultTemp.getCount() > 0 )
									{
										minValue1 = resultTemp.getResult( 0, "minValue" );
										price1 = resultTemp.getResult( 0, "price" );
									}
	
								if ( resultTemp.getCount() > 1 )
									{
										minValue2 = resultTemp.getResult( 1, "minValue" );
										price2 = resultTemp.getResult( 1, "price" );
									}
	
								// overwrite query (we always want 2 elements)
								query = "SELECT " + minValue1 + " AS bezorgMinBedrag1,\n"
								      + "       " + price1 + " AS bezorgPrijs1,\n"
								      + "       " + minValue2 + " AS bezorgMinBedrag2,\n"
								      + "       " + price2 + " AS bezorgPrijs2";
							}

						// Get price from database
						DBResult result = DatabaseManager.SELECTSQLiteQuery( query );
						
						// Check if this locations deliver on this zipCode
						if ( result.getCount() == 0 )
							{
								// No matching row leaves both fields null, so isDeliveryAvailable
								// returns false.
								return;
							}

						// Subtotal of the cart minus discounts
						ObjectShoppingCart cart = new ObjectShoppingCart();
						double subTotal = cart.getAllItemsPrice() - ObjectAllDiscounts.discountValue;

						double minValue;
						double price;

						// Check for first price category
						minValue = result.getResultDouble( 0, "bezorgMinBedrag1" );
						price = result.getResultDouble( 0, "bezorgPrijs1" );
						// Take tiers (15, 2.50) and (25, 0). With a subtotal of 20 the lowest
						// minimum becomes 15 and only the first tier qualifies, giving a price of
						// 2.50. At 30 both tiers qualify and the lower price, 0, wins.
						_calculateValues( minValue, price, subTotal );

						// Check for second price category
						minValue = result.getResultDouble( 0, "bezorgMinBedrag2" );
						price = result.getResultDouble( 0, "bezorgPrijs2" );
						_calculateValues( minValue, price, subTotal );
					}
			}

		private void _calculateValues( double minValue, double price, double subTotal )
			{
				// Check for invalid prices
				if ( minValue < 0 || price < 0 )
					{
						return;
					}

				// Set lowest minValue
				if ( _lowestMinValue == null || _lowestMinValue > minValue )
					{
						_lowestMinValue = minValue;
					}

				// Check if minimum is reached
				if ( subTotal >= minValue )
					{
						if ( _price == null )
							{
								_price = price;
							}
						// Overwrite price if lower then current price
						else if ( _price > price )
							{
								_price = price;
							}
					}
			}


		// ------------------------------------------------------------------------------------- //
		public boolean isDeliveryAvailable( )
			{
				return ( _lowestMinValue == null ) ? false : true;
			}

		public double getMinimumValue( )
			{
				if ( isDeliveryAvailable() == false )
					{
						return _UNAVAILABLE;
					}

				return _lowestMinValue;
			}

		public boolean isMinimumReached( )
			{
                return ( _price == null ) ? false : true;
			}

		public double getDeliveryPrice( )
			{
				if ( isMinimumReached() == false )
					{
						return _UNAVAILABLE;
					}

				return _price;
			}

		public boolean isFree( )
			{
                return ( isMinimumReached() && _price == 0.0 );
			}
	}
