/*
 * Computes the price-reduction and free-product discounts for the order held in a new
 * ObjectShoppingCart. The constructor fixes the order time and business date, loads a discount
 * query stored in Settings_CMS, fills in its placeholders and runs it. The result rows are grouped
 * by consecutive discount id, and each row of a group names one product code the discount covers.
 * For each group it counts the matching cart units, works out how many times the discount applies
 * and records one ObjectDiscount. When a discount is not combinable, it lowers the cart amounts of
 * the units it used, so later groups cannot reuse them. The public getters then sum or index the
 * recorded discounts.
 */
package nl.veldadex.kid_194.Objects;

import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;

public class ObjectAllDiscounts {
	// Static variables
    public static String discountCode = "";
    public static double discountValue = 0.0;
	
	// Private static variables
	private static boolean _SHOW_LOG = false;
	
	// Private variables
	private String _date;
	private String _time;
	private boolean _isTakeAway;
	private ObjectShoppingCart _shoppingCart;
	private DBResult _allActiveDiscounts;
	private List<ObjectDiscount> _discountItemsList;
	
	/**
	 * Show long strings
	 * 
	 */
	private void __testLogString(String tag, String text) {
		// Splits the text at line breaks and writes a log entry each time the collected chunk
		// passes 2500 characters, so a long query or result is logged in several pieces; nothing
		// is logged unless _SHOW_LOG is true.
		if (_SHOW_LOG) {
			String[] strings = text.split("\n");
			String newString = "";
			int t;
			for (t = 0; t < strings.length; t++) {
				newString += strings[t]+"\n";
				if (newString.length() > 2500) {
					Log.wtf(tag, newString);
					newString = "";
				}
			}
			Log.wtf(tag, newString);
		}
	}
	
	
	/**
	 * ObjectAllDiscounts constructor
	 * 
	 */
	public ObjectAllDiscounts(String orderTime, boolean isTakeAway) {
		// Time, date and delivery method must be set before the query is built, because its
		// placeholders are filled from _time, _date and _isTakeAway.
		_initOrderTime(orderTime);
		_initOrderDate();
		_isTakeAway = isTakeAway;
		
		// The cart must exist before _calculateAllDiscounts, which reads it and, for non-combined
		// discounts, lowers its amounts.
		_shoppingCart = new ObjectShoppingCart();
		
		// Only execute the query when it is not empty
		String query = _getQueryForDiscountsForOrderItems();
		// An empty stored query runs nothing, and a DBResult built with true is used instead, so
		// the calculation below still has a result object to read.
		if (query.length() > 0) {
			_allActiveDiscounts = DatabaseManager.SELECTSQLiteQuery(_getQueryForDiscountsForOrderItems());
		}
		else {
			_allActiveDiscounts = new DBResult(true);
		}
		__testLogString("_allActiveDiscounts", _allActiveDiscounts.toString());

		// The list must be created before the calculation, which appends one entry per applied
		// discount.
		_discountItemsList = new ArrayList<ObjectDiscount>();
		
		_calculateAllDiscounts();
		__testLogString("_discountItemsList", _discountItemsList.toString());
	}

	/**
	 * True only when the query succeeds and DiscountPriceReduction has at least one row; it needs
	 * no instance.
	 */
	public static boolean isAvailable() {
		String query = ""
				+"SELECT id\n"
				+"FROM DiscountPriceReduction";
		DBResult discountTest = DatabaseManager.SELECTSQLiteQuery(query);

		return (discountTest.getExecuteResult() && (discountTest.getCount() > 0));
	}

	/**
	 * Get total discount value
	 * 
	 */
	public double getTotalDiscountValue() {
		// Adds getTotalPrice of each recorded discount and gives 0.0 when none were found.
		double totalDiscountValue = 0.0;
		for (int t = 0; t < _discountItemsList.size(); t++) {
			totalDiscountValue += _discountItemsList.get(t).getTotalPrice();
		}
		return totalDiscountValue;
	}
	
	/**
	 * Get the number of free products
	 * 
	 */
	public int getCountFreeProducts() {
		int countProducts = 0;
		for (int t = 0; t < _discountItemsList.size(); t++) {
			if (_discountItemsList.get(t).isFreeProduct()) {
				countProducts++;
			}
		}
		return countProducts;
	}
	
	/**
	 * Get the number of price reductions
	 * 
	 */
	public int getCountPriceReduction() {
		int countPriceReductions = 0;
		for (int t = 0; t < _discountItemsList.size(); t++) {
			if (_discountItemsList.get(t).isPriceReduction()) {
				countPriceReductions++;
			}
		}
		return countPriceReductions;
	}
	
	/**
	 * Get a free product
	 * 
	 */
	public ObjectDiscount getFreeProductAtPosition(int freeProductPosition) {
		// Counts only free-product entries, so with the list [reduction, free, free] position 1
		// returns the third entry; a negative or too-large position gives a new ObjectDiscount
		// with empty name, count 0 and value 0.0.
		if (freeProductPosition >= 0) {
			for (int t = 0; t < _discountItemsList.size(); t++) {
				if (_discountItemsList.get(t).isFreeProduct()) {
					if (freeProductPosition == 0) {
						return _discountItemsList.get(t);
					}
					else {
						freeProductPosition--;
					}
				}
			}
		}
		return new ObjectDiscount("", 0, 0.0, "");
	}
	
	/**
	 * Get a price reduction
	 * 
	 */
	public ObjectDiscount getPriceReductionAtPosition(int priceReductionPosition) {
		// Same walk as for free products but counting price-reduction entries only, with the same
		// empty ObjectDiscount when nothing matches.
		if (priceReductionPosition >= 0) {
			for (int t = 0; t < _discountItemsList.size(); t++) {
				if (_discountItemsList.get(t).isPriceReduction()) {
					if (priceReductionPosition == 0) {
						return _discountItemsList.get(t);
					}
					else {
						priceReductionPosition--;
					}
				}
			}
		}
		return new ObjectDiscount("", 0, 0.0, "");
	}
	
	/**
	 * Get query for discounts for order items
	 * 
	 */
	private String _getQueryForDiscountsForOrderItems() {
		String query = "";
		query += "SELECT value_1\n";
		query += "FROM Settings_CMS\n";
		query += "WHERE type_1 = 'QUERY'\n";
		query += "      AND type_2 = 'ALL_ACTIVE_PRICE_REDUCTION_DISCOUNTS'";
        // Takes the stored query text from row 0, column 0 of the settings result; the grouping in
        // _getDiscountSeparatorPositions needs that query to return the rows of each discount next
        // to each other.
        query = DatabaseManager.SELECTSQLiteQuery(query).getResult(0, 0);

		query = query.replace("@@DATE@@", _date);
		query = query.replace("@@TIME@@", _time);
		query = query.replace("@@LOCATION_ID@@", ObjectLocation.getSelectedLocationId()+"");
		// The delivery-method placeholder becomes a column name, so the stored query filters on
		// the take-away or the delivery flag.
		if (_isTakeAway) {
			query = query.replace("@@DELIVERY_METHOD@@", "isActiveOnDeliveryMethodTakeAway");
		}
		else {
			query = query.replace("@@DELIVERY_METHOD@@", "isActiveOnDeliveryMethodDelivery");
		}
		__testLogString("query", query);
		
		return query;
	}

	/**
	 * Calculate all discounts
	 * 
	 */
	private void _calculateAllDiscounts() {
		// Group n covers rows from separator n-1 up to separator n minus 1; for ids 5,5,7 the
		// separators are [0,2,3], giving rows 0-1 and row 2.
		List<Integer> discountSeparatorPositions = _getDiscountSeparatorPositions();
		for (int discountNumber = 1; discountNumber < discountSeparatorPositions.size(); discountNumber++) {
			// Discount settings are read from the first row of the group only; the other rows of
			// the group supply only product codes.
			String discountName = _allActiveDiscounts.getResult(discountSeparatorPositions.get(discountNumber - 1), "name");
			double discountValue = _allActiveDiscounts.getResultDouble(discountSeparatorPositions.get(discountNumber - 1), "value");
			String discountApplyType = _allActiveDiscounts.getResult(discountSeparatorPositions.get(discountNumber - 1), "applyType");
			String discountCalculationBasedType = _allActiveDiscounts.getResult(discountSeparatorPositions.get(discountNumber - 1), "calculationBasedType");
			String discountCalculate = _allActiveDiscounts.getResult(discountSeparatorPositions.get(discountNumber - 1), "discountType");
			boolean discountIncludesExtras = false;
			if (_allActiveDiscounts.getResultBool(discountSeparatorPositions.get(discountNumber - 1), "isIncludingSupplements")) {
				discountIncludesExtras = true;
			}
			double discountApplyOnMinimum = _allActiveDiscounts.getResultDouble(discountSeparatorPositions.get(discountNumber - 1), "applyMinimumRequired");
			double discountApplyOnRepeat = _allActiveDiscounts.getResultDouble(discountSeparatorPositions.get(discountNumber - 1), "applyRepeatOn");

			__testLogString("discount", (discountNumber - 1)+"\n"+
					discountName+"\n"+
					discountValue+"\n"+
					discountApplyType+"\n"+
					discountCalculationBasedType+"\n"+
					discountCalculate+"\n"+
					discountIncludesExtras+"\n"+
                    discountApplyOnMinimum+"\n"+
                    discountApplyOnRepeat+"\n");

			// Get all possible products where the discount can apply on
			List<Integer> candidateItemPositionsForApplying = _getCandidateItemPositionsForApplying(discountSeparatorPositions.get(discountNumber - 1), discountSeparatorPositions.get(discountNumber) - 1);
			
			// Get the total value or amount of all items where the discount can apply on
			double valueForCurrentDiscount = _getTotalValueForCurrentDiscount(candidateItemPositionsForApplying, discountApplyType, discountIncludesExtras);
			
			// Calculate how many times the discount can apply
			int applyDiscount = _getApplyCount(discountApplyOnMinimum, discountApplyOnRepeat, valueForCurrentDiscount);
			__testLogString("applyCount", applyDiscount+"");
			
			// applyDiscount is how often the thresholds are reached; applyRepeat counts the
			// applications after the first one.
			if (applyDiscount > 0) {
				int applyRepeat = applyDiscount - 1;
				// lastItemPosition is the index, in the candidate list, of the last unit needed
				// for all applications; it limits which units are removed below.
				int lastItemPosition = _getLastItemApply(applyDiscount, candidateItemPositionsForApplying, discountApplyOnMinimum, discountApplyOnRepeat, discountApplyType, discountIncludesExtras);
				
				// FREE_PRODUCT is tested before the apply type, so it records applyDiscount free
				// items with value 0.0 and the freeItemDescription text, whether the type is SUM
				// or AMOUNT.
				if (discountCalculate.compareTo("FREE_PRODUCT") == 0) {
					__testLogString("FREE", "START");
					ObjectDiscount newDiscount = new ObjectDiscount(discountName, applyDiscount, 0.0, _allActiveDiscounts.getResult(discountSeparatorPositions.get(discountNumber - 1), "freeItemDescription"));
					_discountItemsList.add(newDiscount);
				}
				else if (discountApplyType.compareTo("SUM") == 0) {
					__testLogString("SUM", "START");
					double priceReduction = 0;
					if (discountCalculate.compareTo("FIXED_PRICE") == 0) {
						// Each application makes a threshold amount cost discountValue: with
						// minimum 20, repeat 10, value 8 and two applications, (20-8)+(1*(10-8)) =
						// 14.
						priceReduction = ((discountApplyOnMinimum - discountValue) + (applyRepeat * (discountApplyOnRepeat - discountValue)));
					}
					else if (discountCalculate.compareTo("FIXED_REDUCTION") == 0) {
						// A fixed amount per application: 3 applications at 2.50 give 7.50.
						priceReduction = applyDiscount * discountValue;
					}
					else if (discountCalculate.compareTo("PERCENT") == 0) {
						// The percentage is taken of the threshold amounts, not of the actual cart
						// value: minimum 20, repeat 10, 10% and three applications give 2 +
						// 0.1*2*10 = 4.
						priceReduction = ((discountApplyOnMinimum * (discountValue / 100.0)) + ((discountValue / 100.0) * applyRepeat * discountApplyOnRepeat));
					}
					// A SUM discount is one entry with count 1; an unrecognised discountType
					// leaves the reduction at 0.
					ObjectDiscount newDiscount = new ObjectDiscount(discountName, 1, priceReduction, "");
					_discountItemsList.add(newDiscount);
				}
				else if (discountApplyType.compareTo("AMOUNT") == 0) {
					__testLogString("AMOUNT", "START");
					double priceReduction = 0;
					if (discountCalculate.compareTo("FIXED_PRICE") == 0) {
						// Candidate units are cut into blocks: the first covers units 0 to
						// minimum-1 and block t covers units (t-1)*repeat+minimum to
						// t*repeat+minimum-1, so minimum 3 and repeat 2 give 0-2, 3-4, 5-6; each
						// block's value minus discountValue is added.
						priceReduction = _calculateValue(candidateItemPositionsForApplying, 0, (int)Math.round(discountApplyOnMinimum - 1), discountCalculationBasedType, discountIncludesExtras) - discountValue;
						for (int t = 1; t < applyDiscount; t++) {
							priceReduction += _calculateValue(candidateItemPositionsForApplying, (int)Math.round(((t - 1) * discountApplyOnRepeat) + discountApplyOnMinimum), (int)Math.round((t * discountApplyOnRepeat) + discountApplyOnMinimum - 1), discountCalculationBasedType, discountIncludesExtras) - discountValue;
						}
						__testLogString("FIXED PRICE", "value = "+priceReduction);
					}
					else if (discountCalculate.compareTo("FIXED_REDUCTION") == 0) {
						// For a single-item base the fixed amount is given once per application.
						if ((discountCalculationBasedType.compareTo("SINGLE_LOWEST") == 0) ||
								(discountCalculationBasedType.compareTo("SINGLE_AVERAGE") == 0)) {
							priceReduction = applyDiscount * discountValue;
						}
						else if (discountCalculationBasedType.compareTo("COMPLETE") == 0) {
							// COMPLETE gives the fixed amount per unit covered: minimum 3, repeat
							// 2, value 1 and two applications give 3 + 2 = 5.
							priceReduction = (discountApplyOnMinimum * discountValue) + (applyRepeat * discountApplyOnRepeat * discountValue);
						}
						__testLogString("FIXED REDUCTION", "value = "+priceReduction);
					}
					else if (discountCalculate.compareTo("PERCENT") == 0) {
						// Uses the same blocks as FIXED_PRICE and adds discountValue percent of
						// each block's value.
						priceReduction = _calculateValue(candidateItemPositionsForApplying, 0, (int)Math.round(discountApplyOnMinimum - 1), discountCalculationBasedType, discountIncludesExtras) * (discountValue / 100.0);
						for (int t = 1; t < applyDiscount; t++) {
							priceReduction += _calculateValue(candidateItemPositionsForApplying, (int)Math.round(((t - 1) * discountApplyOnRepeat) + discountApplyOnMinimum), (int)Math.round((t * discountApplyOnRepeat) + discountApplyOnMinimum - 1), discountCalculationBasedType, discountIncludesExtras) * (discountValue / 100.0);
						}
						__testLogString("PERCENT", "value = "+priceReduction);
					}
					ObjectDiscount newDiscount = new ObjectDiscount(discountName, 1, priceReduction, "");
					_discountItemsList.add(newDiscount);
				}
				
				// A non-combined discount takes its units out of the cart, so later groups, whose
				// candidates are built from the lowered amounts, cannot apply to them; earlier
				// groups in the query order therefore win.
				if (!_allActiveDiscounts.getResultBool(discountSeparatorPositions.get(discountNumber - 1), "isCombined")) {
					_excludeProductsWhereDiscountApplied(lastItemPosition, candidateItemPositionsForApplying);
				}
			}
		}

		__testLogString("found discounts", _discountItemsList.size()+"");
	}
	
	/**
	 * Get all positions where a new discount starts
	 * 
	 */
	private List<Integer> _getDiscountSeparatorPositions() {
		// Starting at -1 makes the first row open a group; the row count added last closes the
		// final group, and an empty result gives [0], so no discount is calculated.
		List<Integer> usedDiscountPositions = new ArrayList<Integer>();
		int currentDiscountId = -1;
		for (int t = 0; t < _allActiveDiscounts.getCount(); t++) {
			int discountId = _allActiveDiscounts.getResultInt(t, "id");
			if (currentDiscountId != discountId) {
				currentDiscountId = discountId;
				usedDiscountPositions.add(t);
			}
		}
		usedDiscountPositions.add(_allActiveDiscounts.getCount());
		return usedDiscountPositions;
	}
	
	/**
	 * Get all items where the current discount can be applied on
	 * 
	 */
	private List<Integer> _getCandidateItemPositionsForApplying(int lowerLimitAllDiscounts, int upperLimitAllDiscounts) {
		List<Integer> candidateItemPositionsForApplying = new ArrayList<Integer>();

		// Adds the cart position once per unit, so a product with amount 3 appears three times;
		// order follows the discount rows and then the cart positions, and a code listed twice in
		// a group adds its units twice.
		for (int t = lowerLimitAllDiscounts; t <= upperLimitAllDiscounts; t++) {
			for (int i = 0; i < _shoppingCart.getNumberOfProducts(); i++) {
				if (_shoppingCart.getProductAtPosition(i).getCode().compareTo(_allActiveDiscounts.getResult(t, "code")) == 0) {
					for (int j = 0; j < _shoppingCart.getProductAtPosition(i).getAmount(); j++) {
						candidateItemPositionsForApplying.add(i);
					}
				}
			}
		}
		
		return candidateItemPositionsForApplying;
	}
	
	/**
	 * Get the total value or total amount of all items where the current discount can be applied on
	 * 
	 */
	private double _getTotalValueForCurrentDiscount(List<Integer> candidateItemPositionsForApplying, String discountApplyType, boolean discountIncludesExtras) {
		double totalValue = 0;
		for (int i = 0; i < candidateItemPositionsForApplying.size(); i++) {
			// AMOUNT counts units, and the other apply types add single prices, with extras when
			// the discount includes supplements.
			if (discountApplyType.compareTo("AMOUNT") == 0) {
				totalValue += 1;
			}
			else if (discountIncludesExtras) {
				totalValue += _shoppingCart.getProductAtPosition(candidateItemPositionsForApplying.get(i)).getSinglePriceWithExtras();
			}
			else {
				totalValue += _shoppingCart.getProductAtPosition(candidateItemPositionsForApplying.get(i)).getSinglePrice();
			}
		}
		
		return totalValue;
	}

	/**
	 * Get count of times a discount can apply
	 * 
	 */
	private int _getApplyCount(double applyOnMinimum, double applyOnRepeat, double currentValue) {
		int applyCount = 0;
		
		// Needs a positive minimum; a repeat of 0 allows only one application. With minimum 3,
		// repeat 2 and value 8, the remainder 5 allows two repeats, giving 3.
		if ((applyOnMinimum > 0.0) && (applyOnRepeat >= 0.0) && (currentValue >= applyOnMinimum)) {
			applyCount = 1;
			double applyCheck = currentValue - applyOnMinimum;
			if (applyOnRepeat > 0.0) {
				while (applyCheck >= applyOnRepeat) {
					applyCount++;
					applyCheck -= applyOnRepeat;
				}
			}
		}
		
		return applyCount;
	}

	/**
	 * Get last item position that can apply a discount
	 * 
	 */
	private int _getLastItemApply(int applyDiscount, List<Integer> candidateItemPositionsForApplying, double applyOnMinimum, double applyOnRepeat, String discountApplyType, boolean discountIncludesExtras) {
		// -1 makes _excludeProductsWhereDiscountApplied remove nothing.
		if (applyDiscount == 0) {
			return -1;
		}
		else {
			double currentValue = 0.0;
			// compareValue is the total that all applications consume; units are added in
			// candidate order until it is reached. AMOUNT, minimum 3, repeat 2 and 3 applications
			// give 7, so units 0-6 are used and 6 is returned.
			double compareValue = applyOnMinimum + ((applyDiscount - 1) * applyOnRepeat);
			int curPos = 0;
			
			while (currentValue < compareValue) {
				if (discountApplyType.compareTo("AMOUNT") == 0) {
					currentValue += 1;
				}
				else if (discountIncludesExtras) {
					currentValue += _shoppingCart.getProductAtPosition(candidateItemPositionsForApplying.get(curPos)).getSinglePriceWithExtras();
				}
				else {
					currentValue += _shoppingCart.getProductAtPosition(candidateItemPositionsForApplying.get(curPos)).getSinglePrice();
				}
				curPos++;
			}
			
			return curPos - 1;
		}
	}

	/**
	 * Calculate "Complete" or "Averaged" or "Lowest" value for current discount.
     * If includesExtras then include extras price.
	 * 
	 */
	private double _calculateValue(List<Integer> candidateItemPositionsForApplying, int start, int end, String discountCalculationBasedType, boolean discountIncludesExtras) {
		double resultValue = 0.0;
		
		// The range includes both ends. For prices 4, 6 and 5, SINGLE_LOWEST gives 4,
		// SINGLE_AVERAGE 5 and COMPLETE 15; a result of 0.0 counts as not yet set for the lowest,
		// and other types give 0.0.
		for (int t = start; t <= end; t++) {
			double productValue = 0.0;
			if (discountIncludesExtras) {
				productValue = _shoppingCart.getProductAtPosition(candidateItemPositionsForApplying.get(t)).getSinglePriceWithExtras();
			}
			else {
				productValue = _shoppingCart.getProductAtPosition(candidateItemPositionsForApplying.get(t)).getSinglePrice();
			}
			if (discountCalculationBasedType.compareTo("SINGLE_LOWEST") == 0) {
				if ((resultValue == 0.0) || (productValue < resultValue)) {
					resultValue = productValue;
				}
			}
			else if ((discountCalculationBasedType.compareTo("SINGLE_AVERAGE") == 0) ||
					 (discountCalculationBasedType.compareTo("COMPLETE") == 0)) {
				resultValue += productValue;
			}
		}
		
		if (discountCalculationBasedType.compareTo("SINGLE_AVERAGE") == 0) {
			resultValue = resultValue / (end - start + 1);
		}
		
		return resultValue;
	}
	
	/**
	 * Exclude items where a discount is applied on
	 * 
	 */
	private void _excludeProductsWhereDiscountApplied(int lastItemPosition, List<Integer> candidateItemPositionsForApplying) {
		// Each consumed unit lowers its product's amount by one, so a product listed three times
		// loses 3.
		for (int t = 0; t <= lastItemPosition; t++) {
			_shoppingCart.getProductAtPosition(candidateItemPositionsForApplying.get(t)).changeAmount(-1);
		}
	}
	
	
	/**
	 * Init the order time
	 * 
	 */
	private void _initOrderTime(String orderTime) {
		// Any orderTime that is not five characters is replaced by the current time padded to
		// HH:MM, so 9:05 becomes 09:05; five-character input is used as given.
		if (orderTime.length() != 5) {
			Calendar calendar = Calendar.getInstance();
			int hours = calendar.get(Calendar.HOUR_OF_DAY);
			int minutes = calendar.get(Calendar.MINUTE);
			_time = ((hours / 10) + "") + ((hours % 10) + "") + ":" + ((minutes / 10) + "") + ((minutes % 10) + "");
		}
		else {
			_time = orderTime;
		}
	}
	
	/**
	 * Init the order date
	 * 
	 */
	private void _initOrderDate() {
		int tmp = 0;
		Calendar calendar = Calendar.getInstance();
		
		// Check if hour is before 08:00AM
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		
		// Hours before 8 count toward the previous day, so the date follows the business day; it
		// uses the clock, not orderTime.
		if (hour < 8) {
			calendar.add(Calendar.DAY_OF_MONTH, -1);
		}
		
		int year = ((calendar.get(Calendar.YEAR) % 100) + tmp);
		tmp = 0;
		int month = ((calendar.get(Calendar.MONTH) + 1) + tmp);
		tmp = 0;
		int day = (calendar.get(Calendar.DAY_OF_MONTH) + tmp);
		tmp = 0;
		
		// Builds yyyy-MM-dd from a two-digit year prefixed with "20"; the month adds one to the
		// zero-based Calendar.MONTH, and month and day are padded to two digits.
		_date = "20" + (year / 10) + (year % 10) + "-" + (month / 10) + (month % 10) + "-" + (day / 10) + (day % 10);
	}
	
	
	/**
	 * Get a string
	 * 
	 */
	public String toString(String gap, int level) {
		String theString = "";
		
		// The header is indented by level copies of gap, and each discount is printed one level
		// deeper.
		for (int t = 0; t < level; t++) {
			theString += gap;
		}
		theString += "Discount price reduction :"+"\n";
		for (int t = 0; t < level; t++) {
			theString += gap;
		}
		theString += "--------------------------"+"\n";
		
		for (int t = 0; t < _discountItemsList.size(); t++) {
			theString += _discountItemsList.get(t).toString(gap, (level+1));
		}
		
		return theString;
	}
	
	public String toString() {
		return toString("", 0);
	}
}
