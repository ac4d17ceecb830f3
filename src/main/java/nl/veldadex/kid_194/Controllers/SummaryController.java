/*
 * Drives the order summary screen. It keeps the chosen delivery method, payment method, order
 * time, day and comment, turns them into button and price texts, and writes the finished order as
 * a flat XML fragment or a JSON string. Most choices live in static fields, so every instance
 * reads and writes the same selection; the day choice, the cached lists and the open-now flag
 * belong to one instance. Opening hours, payment costs and delivery prices come from SQLite
 * queries through DatabaseManager, and order times are worked out as minutes since the start of a
 * Sunday-based week. Each button getter first runs _checkDeliveryMethod, _checkPaymentMethod and
 * _checkOrderTime in that order, because the allowed payments and times depend on the delivery
 * method.
 */
package nl.veldadex.kid_194.Controllers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.MD5Hashing;
import nl.veldadex.kid_194.VeldaDex;
import nl.veldadex.kid_194.NetworkConnection;
import nl.veldadex.kid_194.Objects.ObjectAllDiscounts;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectPaymentMethodsPerLocation;
import nl.veldadex.kid_194.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectPushSettings;
import nl.veldadex.kid_194.Objects.ObjectSettingsCms;
import nl.veldadex.kid_194.Objects.ObjectShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectUserSettings;
import nl.veldadex.kid_194.Objects.ObjectZipCode;
import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextSummary;

import org.json.JSONArray;
import org.json.JSONObject;

public class SummaryController {
	/**
	 * True for take-away, false for delivery. It selects the take-away or delivery columns,
	 * payment lists, prices and texts throughout. Because it is static, every instance shares it.
	 */
	public static boolean _deliveryMethodIsTakeAway = false;
	/**
	 * Holds a payment code such as cash_more or iDEAL, not the displayed name. setPaymentMethod
	 * maps a name to a code, and _getPaymentMethodName maps it back.
	 */
	public static String _paymentMethod = "";
	/**
	 * Cash amount the customer pays with. _checkPaymentMethod clears it whenever the stored method
	 * is still valid and is not cash_more. A non-empty value switches the payment button to the
	 * larger-amount title.
	 */
	private static String _paymentAmount = "";
	/**
	 * Holds a formatted HH:MM time, the ASAP text from TextSummary, a text built by
	 * TextSummary.deliveryTimeCustom or from an opening range, or empty when no time is possible.
	 */
	public static String _orderTime = "";
	/**
	 * Sent unchanged as the bezorgdatum tag by createXML.
	 */
	public static String orderDate = "";

	/**
	 * Chosen day as a dagNummer value, which counts from 1 for the day SQLite's strftime('%w')
	 * reports as 0 (Sunday). Zero or less, or a value equal to orderDayTodayNumber, means today
	 * and makes getPossibleOrderTimes build today's list.
	 */
	public int orderDayNumber = -1;
	/**
	 * Set by getPossibleOrderDayNames to the dagNummer of the row flagged as today. It stays -1
	 * until that method has run.
	 */
	public int orderDayTodayNumber = -1;
	public String orderDayName = "";

	/**
	 * Free-text order comment, sent as the opmerking tag in XML and as comment in JSON.
	 */
	public static String _comment = "";

	/**
	 * Each entry becomes an XML tag named by its key, holding 1 for true and 0 for false.
	 */
	public static HashMap<String, Boolean> checkboxesValues = new HashMap<String, Boolean>();
	public static HashMap<String, Boolean> checkboxesValuesUnallowed = new HashMap<String, Boolean>();
	public static HashMap<String, String> checkboxesTextUnallowed = new HashMap<String, String>();

	private ObjectUserSettings _user;
	ObjectShoppingCart _cart;
	ObjectAllDiscounts _discounts;

	/**
	 * Settings_CMS type under which every opening-time setting in _settingsCMS is read.
	 */
	private static String _OPENING_TIMES = "OpeningTimes";
	/**
	 * 1440 minutes, used to push a closing time past midnight after its opening.
	 */
	private static int _MINUTES_IN_DAY = 1 * 24 * 60;
	/**
	 * 10080 minutes, used to move an opening into the week around the current time.
	 */
	private static int _MINUTES_IN_WEEK = 7 * 24 * 60;
	private static int _TIME_INTERVAL_MINUTES = 15; // default, CMS setting: TimeInterval
	/**
	 * When the location is open now, decides whether the first time entry is the ASAP text (true)
	 * or the first concrete HH:MM time (false).
	 */
	private static boolean _TIME_ASAP_VISIBLE = true;
	/**
	 * When true, getPossibleOrderTimesForFutureDay starts each opening after the order preparation
	 * time.
	 */
	private static boolean _OPENING_TIME_WITH_PREPARATION_TIME = true;
	public static boolean _DAY_IN_WEEK_CHOICE_VISIBLE = false;
	/**
	 * When true, getPossibleOrderTimes replaces its list with one entry per weekly opening.
	 */
	public static boolean _SINGLE_TIME_PER_OPENING_IN_WEEK = false;
	/**
	 * Static cache flag: the CMS settings are read once and kept until _settingsCMSForceReload
	 * clears it.
	 */
	private static boolean _SETTINGS_CMS_CHECKED = false;

	/**
	 * Set true by getPossibleOrderTimes when the current time falls inside an opening, or by its
	 * single-time branch. Once set it stays true for this instance. It decides between
	 * isOrderTimeInAdvance and isOrderTimePossibleNow.
	 */
	public boolean _isOpenNow = false;

	/**
	 * Cached day lists, parallel to _possibleOrderDayNumbers so that the same index means the same
	 * day. Null means they must be rebuilt.
	 */
	ArrayList<String> _possibleOrderDayNames = null;
	ArrayList<Integer> _possibleOrderDayNumbers = null;

	/**
	 * Last list of order times built for today by getPossibleOrderTimes.
	 */
	ArrayList<String> _times = null;

	public SummaryController() {
		ObjectExceptionCustomers.is_Franchise();

		// Settings must be loaded before _checkOrderTime builds the time list, since interval and
		// ASAP visibility shape it.
		_settingsCMS();
		_cart = new ObjectShoppingCart();
		// Discounts are built from the order time and delivery method, so they are rebuilt
		// whenever either of those changes.
		_discounts = new ObjectAllDiscounts(_orderTime, _deliveryMethodIsTakeAway);

		VeldaDex.setCurrentTabPosition(2);
		VeldaDex.setAnimation(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);

		// Delivery method first, because the payment codes and the possible times both depend on
		// it.
		_checkDeliveryMethod();
		_checkPaymentMethod();
		_checkOrderTime();
	}

	/**
	 * Each setting is read only if its record exists, so a missing record keeps the current value;
	 * for TimeInterval that is the 15-minute default. The ASAP rules apply in order: the general
	 * ASAPVisible record first, then the take-away or delivery record for the current method
	 * overrides it. For example, with ASAPVisible true and ASAPVisible_Takeaway false, take-away
	 * ends up false. Because the flag is static, this runs only once until it is reset.
	 */
	private void _settingsCMS() {
		if (_SETTINGS_CMS_CHECKED == false) {
			if (ObjectSettingsCms.existRecord(_OPENING_TIMES, "ASAPVisible")) {
				_TIME_ASAP_VISIBLE = ObjectSettingsCms.getValue1Booelan(
						_OPENING_TIMES, "ASAPVisible");
			}
			if (ObjectSettingsCms
					.existRecord(_OPENING_TIMES, "ASAPVisible_Takeaway")
					&& _deliveryMethodIsTakeAway) {
				_TIME_ASAP_VISIBLE = ObjectSettingsCms.getValue1Booelan(
						_OPENING_TIMES, "ASAPVisible_Takeaway");
			}
			if (ObjectSettingsCms
					.existRecord(_OPENING_TIMES, "ASAPVisible_Delivery")
					&& _deliveryMethodIsTakeAway == false) {
				_TIME_ASAP_VISIBLE = ObjectSettingsCms.getValue1Booelan(
						_OPENING_TIMES, "ASAPVisible_Delivery");
			}
			if (ObjectSettingsCms.existRecord(_OPENING_TIMES, "TimeInterval")) {
				// The current interval is passed as fallback, so an unreadable value keeps the
				// previous or default interval.
				_TIME_INTERVAL_MINUTES = ObjectSettingsCms.getValue1Int(_OPENING_TIMES,
						"TimeInterval", _TIME_INTERVAL_MINUTES);
			}
			if (ObjectSettingsCms.existRecord(_OPENING_TIMES,
					"DayInWeekChoiceVisible")) {
				_DAY_IN_WEEK_CHOICE_VISIBLE = ObjectSettingsCms
						.getValue1Booelan(_OPENING_TIMES, "DayInWeekChoiceVisible");
			}
			if (ObjectSettingsCms.existRecord(_OPENING_TIMES,
					"OpeningTimeAfterPrepareTime")) {
				_OPENING_TIME_WITH_PREPARATION_TIME = ObjectSettingsCms
						.getValue1Booelan(_OPENING_TIMES, "OpeningTimeAfterPrepareTime");
			}
			if (ObjectSettingsCms.existRecord(_OPENING_TIMES,
					"SingleTimePerOpeningInWeek")) {
				_SINGLE_TIME_PER_OPENING_IN_WEEK = ObjectSettingsCms.getValue1Booelan(
						_OPENING_TIMES, "SingleTimePerOpeningInWeek");
			}
			_SETTINGS_CMS_CHECKED = true;
		}
	}

	/**
	 * setDeliveryMethod calls this so that the ASAP visibility matches the newly chosen method.
	 * Without any ASAP record, the value from before stays.
	 */
	private void _settingsCMSForceReload() {
		_SETTINGS_CMS_CHECKED = false; // force reload check on ASAP times, for take away vs delivery
		_settingsCMS();
	}

	/**
	 * Case-insensitive match against the ASAP text. The length check keeps an empty order time
	 * from counting as ASAP, even when that text is itself empty.
	 */
	public static boolean isASAP() {
		return _orderTime.length() > 0
				&& _orderTime.compareToIgnoreCase(TextSummary.deliveryTimeAsSoonAsPossible()) == 0;
	}

	public static boolean isDayInWeekChoiceVisible() {
		return _DAY_IN_WEEK_CHOICE_VISIBLE;
	}

	/**
	 * Forces the method only when exactly one of the two is allowed. When both or neither are
	 * allowed, the current choice is kept. Whenever the result is delivery, the delivery location
	 * pick runs afterwards.
	 */
	private void _checkDeliveryMethod() {
		if (DatabaseManager.isDeliveryMethodDeliveryAllowed()
				&& !DatabaseManager.isDeliveryMethodTakeAwayAllowed()) {
			_deliveryMethodIsTakeAway = false;
		} else if (!DatabaseManager.isDeliveryMethodDeliveryAllowed()
				&& DatabaseManager.isDeliveryMethodTakeAwayAllowed()) {
			_deliveryMethodIsTakeAway = true;
		}
		if (_deliveryMethodIsTakeAway == false) {
			_pickDeliveryLocationForSushiKings(); // Select lowest location id
		}
	}

	/**
	 * Keeps a stored code that appears, ignoring case, among the codes for the current delivery
	 * method. Otherwise it switches to the first listed code; with an empty list the old code
	 * stays. With no stored code it takes the first code for the method. For example, a stored
	 * pinnen that is still allowed stays and clears any amount, while an allowed cash_more keeps
	 * its amount.
	 */
	private void _checkPaymentMethod() {

		ArrayList<String> payments;
		if (_paymentMethod.length() != 0) {
			if (_deliveryMethodIsTakeAway) {
				payments = new ObjectPaymentMethodsPerLocation()
				.getAllCodesForTakeAway();
			} else {
				payments = new ObjectPaymentMethodsPerLocation()
				.getAllCodesForDelivery();
			}
			for (int i = 0; i < payments.size(); i++) {
				if (payments.get(i).compareToIgnoreCase(_paymentMethod) == 0) {
					// Only cash_more carries a pay-with amount. For any other method that is kept,
					// a leftover amount is cleared so that the payment button drops it.
					if (_paymentMethod.compareToIgnoreCase("cash_more") != 0) {
						_paymentAmount = "";
					}

					return;
				}
			}
			if (payments.size() > 0) {
				_paymentMethod = payments.get(0);
			}
		} else {
			if (_deliveryMethodIsTakeAway) {
				_paymentMethod = new ObjectPaymentMethodsPerLocation()
				.getFirstCodeForTakeAway();
			} else {
				_paymentMethod = new ObjectPaymentMethodsPerLocation()
				.getFirstCodeForDelivery();
			}
		}
	}

	/**
	 * Keeps the current order time if it is still in the freshly built list. Otherwise it falls
	 * back to the first possible time, or to empty when the location offers none. The comparison
	 * ignores case, so the ASAP text matches in any case.
	 */
	private void _checkOrderTime() {
		ArrayList<String> times = getPossibleOrderTimes();
		if (_orderTime.length() > 0) {
			for (int i = 0; i < times.size(); i++) {
				if (times.get(i).compareToIgnoreCase(_orderTime) == 0) {
					return;
				}
			}
		}
		if (times.size() > 0) {
			_orderTime = times.get(0);
		} else {
			_orderTime = "";
		}
	}

	/**
	 * Turns a payment code into the text shown to the user. Turkey and Spain read nameDelivery for
	 * the selected location whatever the method is. Netherlands and Belgium read nameTakeAway or
	 * nameDelivery to suit the method. Other countries map the six known codes to TextSummary
	 * texts for take-away or delivery; any other code gives an empty name.
	 */
	private String _getPaymentMethodName(String paymentCode) {
		String paymentName = "";
		if (ObjectExceptionCustomers.is_Turkey()
				|| ObjectExceptionCustomers.is_Spain()) {
			String sql = "SELECT nameDelivery\n";
			sql = sql + "FROM paymentMethods\n";
			sql = sql + "WHERE locationId = " + ObjectLocation.getSelectedLocationId()
					+ "\n";
			// Single quotes in the code are doubled so that the value stays inside the SQL string
			// literal.
			sql = sql + "      AND code = '" + _escapeSqlString(paymentCode) + "'";
			paymentName = DatabaseManager.SELECTSQLiteQuery(sql).getResult(0, 0);
		} else if (ObjectExceptionCustomers.is_Netherlands() ||
				ObjectExceptionCustomers.is_Belgium()) {
			String columnName;
			if (_deliveryMethodIsTakeAway) {
				columnName = "nameTakeAway";
			} else {
				columnName = "nameDelivery";
			}
			String sql = "SELECT " + columnName + "\n";
			sql = sql + "FROM paymentMethods\n";
			sql = sql + "WHERE locationId = " + ObjectLocation.getSelectedLocationId()
					+ "\n";
			sql = sql + "      AND code = '" + _escapeSqlString(paymentCode) + "'";
			paymentName = DatabaseManager.SELECTSQLiteQuery(sql).getResult(0, 0);
		} else {
			if (paymentCode.compareToIgnoreCase("cash_exact") == 0) {
				if (_deliveryMethodIsTakeAway) {
					paymentName = TextSummary.paymentMethodTakeAwayCashExact();
				} else {
					paymentName = TextSummary.paymentMethodDeliveryCashExact();
				}
			} else
				if (paymentCode.compareToIgnoreCase("cash_more") == 0) {
					if (_deliveryMethodIsTakeAway) {
						paymentName = TextSummary.paymentMethodTakeAwayCashMore();
					} else {
						paymentName = TextSummary.paymentMethodDeliveryCashMore();
					}
				} else
					if (paymentCode.compareToIgnoreCase("iDEAL") == 0) {
						if (_deliveryMethodIsTakeAway) {
							paymentName = TextSummary.paymentMethodTakeAwayIDEAL();
						} else {
							paymentName = TextSummary.paymentMethodDeliveryIDEAL();
						}
					} else
						if (paymentCode.compareToIgnoreCase("paypal") == 0) {
							if (_deliveryMethodIsTakeAway) {
								paymentName = TextSummary.paymentMethodTakeAwayPayPal();
							} else {
								paymentName = TextSummary.paymentMethodDeliveryPayPal();
							}
						} else
							if (paymentCode.compareToIgnoreCase("pinnen") == 0) {
								if (_deliveryMethodIsTakeAway) {
									paymentName = TextSummary.paymentMethodTakeAwayDebitCard();
								} else {
									paymentName = TextSummary.paymentMethodDeliveryDebitCard();
								}
							} else
								if (paymentCode.compareToIgnoreCase("mister_cash") == 0) {
									if (_deliveryMethodIsTakeAway) {
										paymentName = TextSummary.paymentMethodTakeAwayMisterCash();
									} else {
										paymentName = TextSummary.paymentMethodDeliveryMisterCash();
									}
								}
		}
		return paymentName;
	}

	/**
	 * Inverse of _getPaymentMethodName. The database branches wrap the name in double quotes, with
	 * any inner double quote doubled. Netherlands and Belgium accept either the delivery or the
	 * take-away name. Other countries compare the name against both texts of each known method.
	 */
	private String _getPaymentMethodCode(String paymentName) {
		String paymentCode = "";
		if (ObjectExceptionCustomers.is_Turkey()
				|| ObjectExceptionCustomers.is_Spain())
		{
			String sql = "SELECT code\n";
			sql = sql + "FROM paymentMethods\n";
			sql = sql + "WHERE locationId = " + ObjectLocation.getSelectedLocationId()
					+ "\n";
			sql = sql + "      AND nameDelivery = "
					+ "\"" + paymentName.replace("\"", "\"\"") + "\"";
			paymentCode = DatabaseManager.SELECTSQLiteQuery(sql).getResult(0, 0);
		} else if (ObjectExceptionCustomers.is_Netherlands() ||
				ObjectExceptionCustomers.is_Belgium()) {
			String sql = "SELECT code\n";
			sql = sql + "FROM paymentMethods\n";
			sql = sql + "WHERE locationId = " + ObjectLocation.getSelectedLocationId()
					+ "\n";
			sql = sql + "      AND ( nameDelivery = "
					+ "\"" + paymentName.replace("\"", "\"\"") + "\"\n";
			sql = sql + "            OR nameTakeAway = "
					+ "\"" + paymentName.replace("\"", "\"\"") + "\" )";
			paymentCode = DatabaseManager.SELECTSQLiteQuery(sql).getResult(0, 0);
		} else {
			// An unmatched name is stored as the code unchanged.
			paymentCode = paymentName;
			if (paymentName.compareToIgnoreCase(TextSummary
					.paymentMethodTakeAwayCashExact()) == 0
					|| paymentName.compareToIgnoreCase(TextSummary
							.paymentMethodDeliveryCashExact()) == 0) {
				paymentCode = "cash_exact";
			} else
				if (paymentName.compareToIgnoreCase(TextSummary
						.paymentMethodTakeAwayCashMore()) == 0
						|| paymentName.compareToIgnoreCase(TextSummary
								.paymentMethodDeliveryCashMore()) == 0) {
					paymentCode = "cash_more";
				} else
					if (paymentName.compareToIgnoreCase(TextSummary
							.paymentMethodTakeAwayIDEAL()) == 0
							|| paymentName.compareToIgnoreCase(TextSummary
									.paymentMethodDeliveryIDEAL()) == 0) {
						paymentCode = "iDEAL";
					} else
						if (paymentName.compareToIgnoreCase(TextSummary
								.paymentMethodTakeAwayPayPal()) == 0
								|| paymentName.compareToIgnoreCase(TextSummary
										.paymentMethodDeliveryPayPal()) == 0) {
							paymentCode = "paypal";
						} else
							if (paymentName.compareToIgnoreCase(TextSummary
									.paymentMethodTakeAwayDebitCard()) == 0
									|| paymentName.compareToIgnoreCase(TextSummary
											.paymentMethodDeliveryDebitCard()) == 0) {
								paymentCode = "pinnen";
							} else
								if (paymentName.compareToIgnoreCase(TextSummary
										.paymentMethodTakeAwayMisterCash()) == 0
										|| paymentName.compareToIgnoreCase(TextSummary
												.paymentMethodDeliveryMisterCash()) == 0)
								{
									paymentCode = "mister_cash";
								}
		}
		return paymentCode;
	}

	/**
	 * Lists delivered before take-away. When is_Nl69_SushiKings() holds, both are offered whatever
	 * the database allows; otherwise the list is empty when neither method is allowed.
	 */
	public ArrayList<String> getAllDeliveryMethods() {
		ArrayList<String> deliveryMethods = new ArrayList<String>();
		if (DatabaseManager.isDeliveryMethodDeliveryAllowed()
				|| ObjectExceptionCustomers.is_Nl69_SushiKings()) {
			deliveryMethods.add(TextSummary.deliveryMethodDelivered());
		}
		if (DatabaseManager.isDeliveryMethodTakeAwayAllowed()
				|| ObjectExceptionCustomers.is_Nl69_SushiKings()) {
			deliveryMethods.add(TextSummary.deliveryMethodTakeAway());
		}
		return deliveryMethods;
	}

	/**
	 * Reads the adres column of every row in vestigingen, with no filter or ordering.
	 */
	public ArrayList<String> getSushiKingsTakeAwayLocationNames() {
		ArrayList<String> locations = new ArrayList<String>();
		String sql = "SELECT adres\n";
		sql = sql + "FROM vestigingen";
		DBResult result = DatabaseManager.SELECTSQLiteQuery(sql);
		for (int i = 0; i < result.getCount(); i++) {
			locations.add(result.getResult(i, 0));
		}
		return locations;
	}

	/**
	 * Reads vID of every row in vestigingen. _pickTakeAwayLocationForSushiKings takes the first
	 * one.
	 */
	public ArrayList<Integer> getSushiKingsTakeAwayLocationIds() {
		ArrayList<Integer> locations = new ArrayList<Integer>();
		String sql = "SELECT vID\n";
		sql = sql + "FROM vestigingen";
		DBResult result = DatabaseManager.SELECTSQLiteQuery(sql);
		for (int i = 0; i < result.getCount(); i++) {
			locations.add(result.getResultInt(i, 0));
		}
		return locations;
	}

	/**
	 * Returns displayed names, not codes; setPaymentMethod turns a picked name back into its code.
	 */
	public ArrayList<String> getAllPaymentMethods() {
		ArrayList<String> paymentMethods;
		if (_deliveryMethodIsTakeAway == false) {
			paymentMethods = DatabaseManager.getPaymentMethodNamesForDelivery();
		} else {
			paymentMethods = DatabaseManager.getPaymentMethodNamesForTakeAway();
		}
		return paymentMethods;
	}

	public String getButtonTextDeliveryMethod() {
		// Validates delivery, payment and time first, in that order, so the title reflects a
		// corrected state. The same sequence opens the payment and order-time button getters.
		_checkDeliveryMethod();
		_checkPaymentMethod();
		_checkOrderTime();

		if (_deliveryMethodIsTakeAway) {
			return TextSummary.titleDeliveryMethod(TextSummary.deliveryMethodTakeAway());
		} else {
			return TextSummary.titleDeliveryMethod(TextSummary.deliveryMethodDelivered());
		}
	}

	public String getButtonTextTakeAwayLocation() {
		String buttonText;
		// An id above zero means a location was chosen, and its address follows the fixed prefix.
		int locationId = ObjectLocation.getSelectedLocationId();
		if (locationId > 0) {
			ObjectLocation location = new ObjectLocation(locationId);
			buttonText = "Afhalen: " + location.getAddress();
		} else {
			buttonText = "Afhalen vestiging kiezen";
		}
		return buttonText;
	}

	public String getButtonTextPaymentMethod() {
		String result = "";
		_checkDeliveryMethod();
		_checkPaymentMethod();
		_checkOrderTime();

		// The larger-amount title is used only when a cash amount is stored; _checkPaymentMethod
		// has cleared it for any method other than cash_more.
		if (_paymentAmount.length() == 0) {
			result = TextSummary.titlePaymentMethod(_getPaymentMethodName(_paymentMethod));
		} else {
			result = TextSummary.titlePaymentMethodLargerAmount(_getPaymentMethodName(_paymentMethod), _paymentAmount);
		}
		return result;
	}

	public String getDialogTitlePrepareTime() {
		if (_deliveryMethodIsTakeAway) {
			return TextSummary.dialogTitleTakeAwayTime();
		} else {
			return TextSummary.dialogTitleDeliveryTime();
		}
	}

	public String getButtonTextOrderTime() {
		String orderTime;
		_checkDeliveryMethod();
		_checkPaymentMethod();
		_checkOrderTime();

		orderTime = _orderTime;
		// An empty time after _checkOrderTime means no time is possible, and the location-closed
		// alert is shown inside the title instead.
		if (orderTime == "") {
			orderTime = TextSummary.alertTextLocationIsClosed();
		}

		if (_deliveryMethodIsTakeAway) {
			return TextSummary.titleTakeAwayTime(orderTime);
		} else {
			return TextSummary.titleDeliveryTime(orderTime);
		}
	}

	public String getButtonTextOrderDayNumber() {
		// No day chosen yet means today.
		String text = orderDayName;
		if (text.length() == 0) {
			text = TextGeneral.dayNameToday();
		}
		return TextSummary.titleOrderDayChoice(text);
	}

	public String getButtonTextComment() {
		String result = "";

		if (_comment.length() == 0) {
			result = TextSummary.commentNotEntered();
		} else {
			// Newlines and tabs become spaces so that the comment reads as one line, then
			// TextGeneral.compactText shortens it with 20 as the limit.
			String commentBuildInText = _comment.replace("\n", " ");
			commentBuildInText = commentBuildInText.replace("\t", " ");
			result = TextSummary.commentEntered(TextGeneral
					.compactText(commentBuildInText, 20));
		}
		return result;
	}

	public String getButtonTextAddress() {
		String text;
		ObjectUserSettings user = new ObjectUserSettings();
		if (user.hasValue()
				&& (_deliveryMethodIsTakeAway || (!_deliveryMethodIsTakeAway && user
				.hasDeliveryValue()))) {
			String line1 = "";
			String line2 = "";
			if (user.hasDeliveryValue()) {

				line1 = user.getStreetName() + " " + user.getStreetNumber();
				if (!ObjectExceptionCustomers.is_Turkey()) {
					// Street info with the values HISTORY_ONLY or TEST_ONLY is left out of the
					// line.
					if (user.getStreetInfo().length() > 0
							&& user.getStreetInfo().compareTo("HISTORY_ONLY") != 0
							&& user.getStreetInfo().compareTo("TEST_ONLY") != 0) {
						line1 = line1 + " " + user.getStreetInfo();
					}
					line2 = user.getZipCode() + " " + user.getPlace();
				} else {
					line1 = line1 + " " + user.getAddressTypeName();
					if (user.getAddressDescription().length() > 0
							&& user.getAddressDescription().compareTo("HISTORY_ONLY") != 0
							&& user.getAddressDescription().compareTo("TEST_ONLY") != 0) {
						line1 = line1 + " " + user.getAddressDescription();
					}
					line2 = user.getArea1() + " > " + user.getArea2() + " > "
							+ user.getArea3();
				}
			} else {
				// Take-away without delivery data shows name and contact details instead of an
				// address.
				line1 = user.getName() + " " + user.getLastName();
				line2 = user.getTelephone() + ", " + user.getEmail();
			}
			text = TextSummary.addressEntered(TextSummary.compactText(line1.trim(), 30)
					+ "\n"
					+ TextSummary.compactText(line2.trim(), 35));
		} else {
			text = TextSummary.addressNotEntered();
		}

		return text;
	}

	public String getTextTitleSummary() {
		return TextSummary.titleOrderProperties();
	}

	public String getTextSubTotalPrice() {
		return TextSummary.titleSubTotal(_cart.getAllItemsPrice());
	}

	public String getTextTotalDiscountValue() {
		// Zero or a negative total gives an empty string.
		double value = _discounts.getTotalDiscountValue();
		if (value > 0) {
			return TextSummary.titleDiscountValue(value);
		}
		return "";
	}

	public String getTextFreeItems() {
		// One line per free product, such as "2x" followed by its name, separated by newlines.
		if (_discounts.getCountFreeProducts() != 0) {
			String freeItems = "";
			for (int i = 0; i < _discounts.getCountFreeProducts(); i++) {
				if (i > 0)
					freeItems = freeItems + "\n";
				freeItems = freeItems
						+ _discounts.getFreeProductAtPosition(i).getAmount()
						+ "x "
						+ _discounts.getFreeProductAtPosition(i).getFreeProductName();
			}
			return TextSummary.titleFreeItems(freeItems);
		}
		return "";
	}

	/**
	 * Empty for take-away. Turkey checks in order: a missing address, no area minimum, then the
	 * cheapest price for the order value, where a negative price means the area minimum was not
	 * met. Other countries check a missing or invalid zip code, then the delivery row for items
	 * priced for delivery minus discounts. No row means no delivery for the zip code, delivers = 0
	 * shows minOrderPrice as the unmet minimum, and otherwise deliveryCost is shown.
	 */
	public String getTextDeliveryCost() {
		String result = "";
		if (_deliveryMethodIsTakeAway) {
			result = "";
		} else {
			if (ObjectExceptionCustomers.is_Turkey()) {
				ObjectUserSettings user = new ObjectUserSettings();
				if (user.hasDeliveryValue() == false) {
					result = TextSummary.checkAddressNotFilledIn();
				}
				else
					if (!_hasDeliveryMinValueTurkey()) {
						result = TextSummary.titleDeliveryCostNoDeliveryForPostcode();
					} else {
						double resultValue = _getDeliveryPriceTurkey(_cart
								.getAllItemsPriceCalculatedForDelivery()
								- _discounts.getTotalDiscountValue());
						if (resultValue >= 0) {
							result = TextSummary.titleDeliveryCost(resultValue);
						} else {
							double minValue = _getDeliveryMinValueTurkey();
							result = TextSummary.titleDeliveryCostMinimumNotReached(minValue);
						}
					}
			} else {
				DBResult user = DatabaseManager.getEntryGebruikerGegevens();
				if (user.getCount() == 0
						|| ObjectZipCode.isZipCodeCorrect(user.getResult(0, "postcode")) == false) {
					result = TextSummary.checkAddressNotFilledIn();
				} else {
					DBResult dbResultDeliveryPrice = DatabaseManager
							.getDeliveryPrice(_cart
									.getAllItemsPriceCalculatedForDelivery()
									- _discounts.getTotalDiscountValue());

					if (dbResultDeliveryPrice.getCount() == 0) {
						result = TextSummary.titleDeliveryCostNoDeliveryForPostcode();
					} else
						if (dbResultDeliveryPrice.getResultInt(0, "delivers") == 0) {
							result = TextSummary
									.titleDeliveryCostMinimumNotReached(dbResultDeliveryPrice
											.getResultDouble(0, "minOrderPrice"));
						} else {
							double resultValue = dbResultDeliveryPrice.getResultDouble(0,
									"deliveryCost");
							result = TextSummary.titleDeliveryCost(resultValue);
						}
				}
			}
		}
		return result;
	}

	public String getTextPaymentCost() {
		// The cost line appears only when the chosen method costs something.
		double paymentCost = _getPaymentPrice();
		if (paymentCost > 0) {
			return TextSummary.titlePaymentCost(_getPaymentMethodName(_paymentMethod),
					paymentCost);
		}
		return "";
	}

	/**
	 * Items minus the discount rounded to cents, plus payment and delivery cost. For example,
	 * items 30.00, a discount of 2.499 rounded to 2.50, delivery 1.50 and payment 0.35 give 29.35.
	 * Outside Turkey, an unmet delivery minimum makes the delivery price negative, and then
	 * neither cost is added. Turkey turns its -1 no-price result into 0.
	 */
	public String getTextTotalPrice() {
		double value = _cart.getAllItemsPrice()
				- (Math.round(_discounts.getTotalDiscountValue()*100.0)/100.0);
		double deliveryPrice;

		double finalPrice = value;

		if(ObjectExceptionCustomers.is_Turkey()){
			deliveryPrice = _getDeliveryPriceTurkey(value);
			if(deliveryPrice < 0){
				deliveryPrice = 0;
			}
		}else{
			deliveryPrice = _getDeliveryPrice();
		}


		if(deliveryPrice >= 0){ // negative means the minimum order value is not reached
			finalPrice += _getPaymentPrice();
			finalPrice += deliveryPrice;
		}


		return TextSummary.titleFinalCost(finalPrice);
	}

	/**
	 * For SushiKings, delivery orders always use the location with the lowest id.
	 */
	private void _pickDeliveryLocationForSushiKings() {
		// Takes the smallest vID in vestigingPostcodes and stores it as the selected location.
		if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
			String sql = "SELECT MIN(vID) AS vID\n";
			sql = sql + "FROM vestigingPostcodes";
			DBResult result = DatabaseManager.SELECTSQLiteQuery(sql);
			ObjectLocation.writeSelectedLocationIdToDb(result.getResultInt(0, 0));
		}
	}

	private void _pickTakeAwayLocationForSushiKings() {
		// Stores the first vID from vestigingen. With an empty table, get(0) throws
		// IndexOutOfBoundsException.
		if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
			ObjectLocation.writeSelectedLocationIdToDb(getSushiKingsTakeAwayLocationIds()
					.get(0));
		}
	}

	/**
	 * 1 selects take-away and 0 delivery; any other value re-derives the method through
	 * _checkDeliveryMethod. Afterwards the settings are reloaded, the cached day lists are
	 * dropped, and the cart and discounts are rebuilt, because all of them depend on the method.
	 */
	public void setDeliveryMethod(int method) {
		if (method == 1) {
			_deliveryMethodIsTakeAway = true;
			_pickTakeAwayLocationForSushiKings();
		} else if (method == 0) {
			_deliveryMethodIsTakeAway = false;
			_pickDeliveryLocationForSushiKings();
		} else {
			_checkDeliveryMethod();
		}
		_settingsCMSForceReload();
		_resetPossibleOrderDays();
		_cart = new ObjectShoppingCart();
		_discounts = new ObjectAllDiscounts(_orderTime, _deliveryMethodIsTakeAway);
	}

	public boolean isDeliveryMethodTakeAway() {
		return _deliveryMethodIsTakeAway;
	}

	public void setPaymentMethod(String paymentText) {
		// Expects a displayed name as returned by getAllPaymentMethods and stores its code.
		_paymentMethod = _getPaymentMethodCode(paymentText);
	}

	public void setPaymentAmountMore(String amount) {
		_paymentAmount = amount;
	}

	public void setOrderTime(String orderTime) {
		// Cart and discounts are rebuilt because discounts are created from the order time.
		_orderTime = orderTime;
		_cart = new ObjectShoppingCart();
		_discounts = new ObjectAllDiscounts(_orderTime, _deliveryMethodIsTakeAway);
	}

	public void setComment(String comment) {
		_comment = comment;
	}

	public String getComment() {
		return _comment;
	}

	/*
	 * Check whether customer has chosen to pay with iDeal
	 */
	public boolean isPaidWithIDEAL() {
		return (_paymentMethod.compareToIgnoreCase("iDEAL") == 0);
	}

	/*
	 * Check whether customer has chosen to pay with Mister Cash
	 */
	public boolean isPaidWithMisterCash() {
		return (_paymentMethod.compareToIgnoreCase("mister_cash") == 0);
	}

	/**
	 * Check whether customer has chosen to pay online
	 * @return
	 * 	true when customer chose to pay online
	 */
	public boolean isPaidOnline() {
		// Only Netherlands and Belgium can report online payment. Everywhere else this is false,
		// even for the same codes.
		if (ObjectExceptionCustomers.is_Netherlands()
				|| ObjectExceptionCustomers.is_Belgium()) {
			return ((_paymentMethod.compareToIgnoreCase("iDEAL") == 0)
					|| (_paymentMethod.compareToIgnoreCase("mister_cash") == 0)
					|| (_paymentMethod.compareToIgnoreCase("paypal") == 0)
					|| (_paymentMethod.compareToIgnoreCase("creditcards") == 0)
					|| (_paymentMethod.compareToIgnoreCase("visa") == 0)
					|| (_paymentMethod.compareToIgnoreCase("mastercard") == 0));
		}
		return false;
	}

	/**
	 * Check whether customer has chosen to pay with MangoPay
	 */
	public boolean isPaidWithMangoPay() {
		return ObjectExceptionCustomers.is_Spain()
				&& (_paymentMethod.compareToIgnoreCase("21") == 0);
	}

	private String _checkAddressNotFilledIn() {
		// _user must have been set, as errorsPlacingOrder does, before this runs. An empty string
		// means no problem.
		if (_user.hasValue()
				&& (_deliveryMethodIsTakeAway || (!_deliveryMethodIsTakeAway && _user
				.hasDeliveryValue()))) {
			return "";
		}
		return TextSummary.checkAddressNotFilledIn();
	}

	private String _checkInternetAvailable() {
		if (NetworkConnection.networkIsReachable() == false) {
			return TextSummary.checkInternetUnavailable();
		}
		return "";
	}

	private String _checkDeliveryOnZipCode() {
		// Take-away never fails this check.
		if (_deliveryMethodIsTakeAway) {
			return "";
		}
		// Turkey checks only when delivery data exists: no area minimum means no delivery, and a
		// negative price means the minimum is not reached.
		if (ObjectExceptionCustomers.is_Turkey()) {
			ObjectUserSettings user = new ObjectUserSettings();
			if (user.hasDeliveryValue()) {
				if (_hasDeliveryMinValueTurkey() == false) {
					return TextSummary.checkNoDeliveryOnZipCode();
				}
				if (_getDeliveryPriceTurkey() < 0) {
					return TextSummary
							.titleDeliveryCostMinimumNotReached(_getDeliveryMinValueTurkey());
				}
			}
		} else {
			String sql = "SELECT postcode\n";
			sql = sql + "FROM gebruikergegevens";
			DBResult result = DatabaseManager.SELECTSQLiteQuery(sql);
			if (result.getCount() == 0) {
				// An empty user table passes this check.
				return ""; // Geen gebruiker ingevuld!
			}
			String zipCode = _escapeSqlString(result.getResult(0, 0));
			sql = "SELECT averageDeliveryTime\n";
			sql = sql + "FROM vestigingPostcodes\n";
			// Zip codes compare as text within postcodeBegin..postcodeEind, ignoring case. For
			// example, 1234AB lies between 1200AA and 1299ZZ because the third character decides.
			sql = sql + "WHERE postcodeBegin <= '" + zipCode + "'\n";
			sql = sql + "      AND postcodeEind >= '" + zipCode + "' COLLATE NOCASE";
			result = DatabaseManager.SELECTSQLiteQuery(sql);

			if (result.getCount() == 0) {
				return TextSummary.checkNoDeliveryOnZipCode();
			}
		}
		return "";
	}

	private String _checkOrderXmlCorrect() {
		// Passes when the built order string contains the closing opmerking tag.
		String xml = createXML();
		if (xml.contains("</opmerking>")) {
			return "";
		}
		return TextSummary.checkOrderXmlNotCorrect();
	}

	/**
	 * Collects one message per failed check, joined by newlines. Each step appends a newline plus
	 * the next result and trims, so a check that returns empty leaves no blank line: "A", then "",
	 * gives "A", and then "B" gives "A\nB". _user is refreshed first because
	 * _checkAddressNotFilledIn reads it. Outside Turkey, a negative _getDeliveryPrice adds the
	 * minimum-not-reached message, using its absolute value as the minimum.
	 */
	public String errorsPlacingOrder() {
		String errors = "";
		_user = new ObjectUserSettings();
		errors = _checkAddressNotFilledIn();
		errors = (errors + "\n" + _checkInternetAvailable()).trim();
		errors = (errors + "\n" + _checkDeliveryOnZipCode()).trim();
		errors = (errors + "\n" + _checkOrderXmlCorrect()).trim();

		if (!ObjectExceptionCustomers.is_Turkey()) {
			double deliveryPrice = _getDeliveryPrice();
			if (deliveryPrice < 0) {
				errors = (errors
						+ "\n" + TextSummary.titleDeliveryCostMinimumNotReached(Math.abs(deliveryPrice))).trim();
			}
		}

		return errors;
	}

	public boolean isPlacingOrderPossible() {
		// An empty error string is the only condition for placing an order.
		return errorsPlacingOrder().length() == 0;
	}

	public boolean isOrderTimeInAdvance() {
		ArrayList<String> allTimes;
		// Rebuilding the times also updates _isOpenNow. The result is true when times exist but
		// the location is not open now.
		allTimes = getPossibleOrderTimes();
		return (allTimes.size() > 0) && !_isOpenNow;
	}

	public boolean isOrderTimePossibleNow() {
		ArrayList<String> allTimes;
		allTimes = getPossibleOrderTimes();
		return (allTimes.size() > 0) && _isOpenNow;
	}

	public boolean isOrderTimeImpossible() {
		// No time at all means the location offers no opening for the current method.
		return getPossibleOrderTimes().size() == 0;
	}

	/**
	 * Drops both cached day lists so that the next call queries them again, for example after the
	 * delivery method changes.
	 */
	public void _resetPossibleOrderDays() {
		_possibleOrderDayNames = null;
		_possibleOrderDayNumbers = null;
	}

	/**
	 * Builds and caches the names and the parallel dagNummer list in one pass, starting at today
	 * and wrapping round the week. For example, on a Wednesday (dagNummer 4) with openings every
	 * day, the order is 4, 5, 6, 7, 1, 2, 3, and day 4 is labelled as today. Names come from
	 * TextGeneral.getDayName with dagNummer - 1.
	 */
	public ArrayList<String> getPossibleOrderDayNames() {
		if (_possibleOrderDayNames == null) {

			_possibleOrderDayNames = new ArrayList<String>();
			_possibleOrderDayNumbers = new ArrayList<Integer>();

			// Days from today until the end of the week first, then the rest
			String sql;
			sql = _getSelectDayNumberSubQuery(true) + "\n";
			sql = sql + "UNION\n";
			sql = sql + _getSelectDayNumberSubQuery(false) + "\n";

			// UNION already drops duplicate rows from several openings on one day, since those
			// rows share day, position and today flag. The sort puts position 1 (today onward)
			// before position 2.
			sql = sql + "GROUP BY dagNummer\n";
			sql = sql + "ORDER BY position ASC,\n";
			sql = sql + "         dagNummer ASC";

			DBResult result = DatabaseManager.SELECTSQLiteQuery(sql);
			for (int i = 0; i < result.getCount(); i++) {
				int dayNumber = result.getResultInt(i, "dayNumber");
				boolean isToday = result.getResultBool(i, "isToday");
				String dayName = TextGeneral.getDayName(dayNumber - 1);
				if (isToday) {
					dayName = TextGeneral.dayNameToday();
					orderDayTodayNumber = dayNumber;
				}
				_possibleOrderDayNames.add(dayName);
				_possibleOrderDayNumbers.add(Integer.valueOf(dayNumber));
			}
		}
		return _possibleOrderDayNames;
	}

	public ArrayList<Integer> getPossibleOrderDayNumbers() {
		// Fills both caches through getPossibleOrderDayNames when needed, so the two lists always
		// share indexes.
		if (_possibleOrderDayNumbers == null) {
			getPossibleOrderDayNames();
		}
		return _possibleOrderDayNumbers;
	}

	/**
	 * Builds the query for days on which the selected location opens, using the delivery or
	 * take-away columns. Openings whose open and close times are both '00:00:00' count as closed.
	 * With weekPart true it takes dagNummer from today (strftime('%w') + 1) onward with position
	 * 1; with false it takes the earlier days with position 2.
	 */
	private String _getSelectDayNumberSubQuery(boolean weekPart) {

		String fieldTimeOpen = "tijdOpen";
		String fieldTimeClose = "tijdSluiten";

		if (_deliveryMethodIsTakeAway) {
			fieldTimeOpen = fieldTimeOpen + "TakeAway";
			fieldTimeClose = fieldTimeClose + "TakeAway";
		}

		String sql;
		sql = "SELECT dagNummer AS dayNumber,";
		sql = sql + " " + (weekPart ? 1 : 2) + " AS position,";
		// The comparison yields 1 for today's row and 0 for the others, which are read as the
		// isToday flag.
		sql = sql
				+ " dagNummer = strftime('%w') + 1 AS isToday\n";
		sql = sql + "FROM vestigingOpeningstijden" + "\n";
		sql = sql + "WHERE vID" + " = "
				+ ObjectLocation.getSelectedLocationId() + "\n";
		sql = sql + "      AND NOT ( " + fieldTimeOpen + " = '00:00:00'\n";
		sql = sql + "                AND " + fieldTimeClose + " = '00:00:00' )\n";

		sql = sql + "      AND dagNummer "
				+ (weekPart ? ">=" : "<")
				+ " strftime('%w')" + " + 1";
		return sql;
	}

	/**
	 * Lists times for one dagNummer without looking at the current time. For example, with an
	 * opening 11:00-22:00, 20 minutes of preparation and a 15-minute interval: the start 680 is
	 * off the grid, so 11:20 is listed and the start rounds up to 690. The loop then adds 11:30
	 * through 21:45, and 22:00 is left out because 1320 is on the grid. An empty list means no
	 * opening on that day.
	 */
	public ArrayList<String> getPossibleOrderTimesForFutureDay(int dayNumber) {
		ArrayList<String> times = new ArrayList<String>();

		String fieldTimeOpen = "tijdOpen";
		String fieldTimeClose = "tijdSluiten";

		if (_deliveryMethodIsTakeAway) {
			fieldTimeOpen = fieldTimeOpen + "TakeAway";
			fieldTimeClose = fieldTimeClose + "TakeAway";
		}

		String sql;
		sql = "SELECT " + fieldTimeOpen + " AS timeOpen,\n";
		sql = sql + "       " + fieldTimeClose + " AS timeClose\n";
		sql = sql + "FROM vestigingOpeningstijden\n";
		sql = sql + "WHERE vID = " + ObjectLocation.getSelectedLocationId() + "\n";
		sql = sql + "      AND dagNummer = " + dayNumber + "\n";
		sql = sql + "ORDER BY " + fieldTimeOpen + " ASC";

		DBResult result = DatabaseManager.SELECTSQLiteQuery(sql);
		if (result.getCount() != 0) {

			int minutesAfterOpeningTime = 0;
			if (_OPENING_TIME_WITH_PREPARATION_TIME) {
				minutesAfterOpeningTime = DatabaseManager
						.getOrderPrepareTime(_deliveryMethodIsTakeAway);
			}

			for (int i = 0; i < result.getCount(); i++) {
				int startTime = _dayAndTimeInMinutesOfWeek(0,
						result.getResult(i, "timeOpen"));
				int endTime = _dayAndTimeInMinutesOfWeek(0,
						result.getResult(i, "timeClose"));
				// The start moves later by the preparation time only when the
				// OpeningTimeAfterPrepareTime setting is on.
				startTime += minutesAfterOpeningTime;

				// An opening past midnight has its close before its open; adding a day keeps the
				// close after the start, so 22:00-01:00 becomes 1320-1500.
				if (startTime > endTime) {
					endTime += _MINUTES_IN_DAY;
				}
				// An off-grid start is listed as it is and then rounded up to the next interval
				// step.
				if (startTime % _TIME_INTERVAL_MINUTES != 0) {
					times.add(_minutesInHHMM(startTime));
					startTime += (_TIME_INTERVAL_MINUTES - (startTime
							% _TIME_INTERVAL_MINUTES));
				}
				for (int j = startTime; j < endTime; j += _TIME_INTERVAL_MINUTES) {
					times.add(_minutesInHHMM(j));
				}
				// The close time is listed only when it is off the grid; a close on the grid is
				// never listed.
				if (endTime % _TIME_INTERVAL_MINUTES != 0) {
					times.add(_minutesInHHMM(endTime));
				}
			}
		}
		return times;
	}

	/**
	 * For today (no day chosen, or the chosen day is today), rebuilds _times from all weekly
	 * openings of the selected location; any other day is handed to
	 * getPossibleOrderTimesForFutureDay. Each opening becomes minutes of the week, is moved into
	 * the week around the current time, and adds times when now lies between its advance-order
	 * start and its close. Customer-specific branches at the end then change or replace the list.
	 */
	public ArrayList<String> getPossibleOrderTimes() {
		if (orderDayNumber <= 0 || orderDayNumber == orderDayTodayNumber) {
			_times = new ArrayList<String>();

			String groupByTakeAway = "";
			// For this customer's take-away, rows are grouped by take-away opening time per day,
			// so openings that share it count once.
			if (ObjectExceptionCustomers.is_Nl259_SmulFood()
					&& _deliveryMethodIsTakeAway) {
				groupByTakeAway = "GROUP BY tijdOpenTakeAway, dagNummer\n";
			}

			String sql = "SELECT *\n";
			sql = sql + "FROM vestigingOpeningstijden\n";
			sql = sql + "WHERE vID = " + ObjectLocation.getSelectedLocationId()
					+ "\n";
			sql = sql + groupByTakeAway;
			sql = sql
					+ "ORDER BY "
					+ "dagNummer" + " ASC";

			DBResult result = DatabaseManager.SELECTSQLiteQuery(sql);

			// Preparation time for the current method, in minutes, added either to now or to the
			// opening start.
			int averagePreparationTime = DatabaseManager
					.getOrderPrepareTime(_deliveryMethodIsTakeAway);

			// Sunday-based minute of the week, from the device clock.
			int today = _currentDayAndTimeInMinutesOfWeek();

			for (int i = 0; i < result.getCount(); i++) {
				// dagNummer 1 becomes day 0, matching the Sunday-based day in
				// _currentDayAndTimeInMinutesOfWeek.
				int dayNumber = result.getResultInt(i, "dagNummer") - 1;
				int startTime = _dayAndTimeInMinutesOfWeek(dayNumber, result
						.getResult(i, "tijdOpen"));
				int endTime = _dayAndTimeInMinutesOfWeek(dayNumber, result
						.getResult(i, "tijdSluiten"));

				if (_deliveryMethodIsTakeAway) {
					// Take-away columns override the general times only when they are not empty.
					if (!"".equals(result.getResult(i, "tijdOpenTakeAway"))) {
						startTime = _dayAndTimeInMinutesOfWeek(dayNumber, result
								.getResult(i, "tijdOpenTakeAway"));
					}
					if (!"".equals(result.getResult(i, "tijdSluitenTakeAway"))) {
						endTime = _dayAndTimeInMinutesOfWeek(dayNumber, result
								.getResult(i, "tijdSluitenTakeAway"));
					}
				}

				// Example: 23:00 to 01:00 on day 6 gives 10020 to 8700, and adding 1440 makes the
				// close 10140.
				if (startTime > endTime) {
					endTime += _MINUTES_IN_DAY; // PM till AM
				}

				// Move the opening to the same week as the current time
				if (today > endTime) {
					// An opening already over this week moves a week ahead. For example, a Sunday
					// 12:00-14:00 opening (720 to 840) seen on Monday at minute 2055 becomes 10800
					// to 10920.
					startTime += _MINUTES_IN_WEEK;
					endTime += _MINUTES_IN_WEEK;
				} else {
					// Example: for the Saturday 23:00-01:00 opening, on Sunday at 00:30 now is 30;
					// 10080 + 30 is below 10140, so the opening moves back a week to -60 to 60 and
					// now falls inside it.
					if (_MINUTES_IN_WEEK + today < endTime) {
						startTime -= _MINUTES_IN_WEEK;
						endTime -= _MINUTES_IN_WEEK;
					}
				}

				// orderInAdvanceInMinutes lets ordering start before the opening: with a start of
				// 1080 and 120 minutes, ordering is allowed from 960.
				int orderIsAllowedTime = startTime
						- result.getResultInt(i, "orderInAdvanceInMinutes");

				if (today >= orderIsAllowedTime && today <= endTime) {
					// Default first time, used when now plus preparation is still before the
					// opening: the opening plus preparation.
					int firstTime = startTime + averagePreparationTime;

					// Once now plus preparation reaches the opening, times count from now. If the
					// opening has already begun, the location is open now, and an ASAP entry or
					// the first concrete time is listed first; the next time then moves to the
					// following grid step.
					if (today + averagePreparationTime >= startTime) {
						firstTime = today + averagePreparationTime;
						if (today >= startTime) {
							_isOpenNow = true;
							String asapText = TextSummary.deliveryTimeAsSoonAsPossible();
							// An empty ASAP text turns the ASAP entry off. The static flag stays
							// false until _settingsCMS reads an ASAPVisible record again.
							if (asapText.length() == 0) {
								_TIME_ASAP_VISIBLE = false;
							}

							if (_TIME_ASAP_VISIBLE) {
								_times.add(asapText);
							} else {
								_times.add(_minutesInHHMM(firstTime));
							}

							if (ObjectExceptionCustomers.is_Nl259_SmulFood()
									&& !_deliveryMethodIsTakeAway) {
								// For this customer's delivery, the ASAP or first-time entry is
								// removed again, so only grid times remain.
								_times.clear();
							}
							// Continue at the next interval step
							firstTime += (_TIME_INTERVAL_MINUTES - (firstTime % _TIME_INTERVAL_MINUTES));
						}
					} else if (ObjectExceptionCustomers.is_Nl69_SushiKings()
							&& _TIME_ASAP_VISIBLE) {
						// Before the opening, this customer still shows the ASAP text ahead of
						// times that start at the opening plus preparation.
						_times.add(TextSummary.deliveryTimeAsSoonAsPossible());
						firstTime = startTime + averagePreparationTime;
					} else if (ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
						// For this customer, the list before the opening starts at the opening
						// itself, without preparation time.
						firstTime = startTime;
					}

					if (ObjectExceptionCustomers.is_Nl259_SmulFood()
							&& !_deliveryMethodIsTakeAway
							&& firstTime > endTime) {
						// For this customer's delivery, the first time is capped at the close so
						// that at least the close time is listed.
						firstTime = endTime;
					}

					int j;
					// Each step snaps to the grid, then adds one interval. Example with interval
					// 15: firstTime 1000 lists 16:40, then 1000 - 10 + 15 = 1005 lists 16:45, then
					// 17:00 and so on up to the close.
					for (j = firstTime; j <= endTime; j -= j % _TIME_INTERVAL_MINUTES, j += _TIME_INTERVAL_MINUTES) {
						_times.add(_minutesInHHMM(j));
					}
					// An off-grid close is appended. With a close of 1310, the loop stops after
					// 1305 at 1320, and since 1320 - 1310 = 10 is below 15, 21:50 is added.
					if (j - endTime < _TIME_INTERVAL_MINUTES) {
						_times.add(_minutesInHHMM(endTime));
					}
				}
			}

			// Replaces every time with one text per weekly opening from SQLite and marks the
			// location open.
			if (ObjectExceptionCustomers.is_Nl163_VitamineKraam()
					|| _SINGLE_TIME_PER_OPENING_IN_WEEK) {
				_times.clear();
				// Current local minute of the week, (weekday * 24 + hour) * 60 + minute. Monday
				// 10:15 gives (24 + 10) * 60 + 15 = 2055.
				String sqlCurrentTime = "SELECT ( strftime( '%w', 'now', 'localtime' ) * 24 + strftime( '%H', 'now', 'localtime' ) ) * 60 + strftime( '%M', 'now', 'localtime' ) AS currentTime";
				DBResult resultCurrentTime = DatabaseManager
						.SELECTSQLiteQuery(sqlCurrentTime);
				int currentTime = resultCurrentTime.getResultInt(0, 0);

				String fieldTimeOpen = "tijdOpen";
				String fieldTimeClose = "tijdSluiten";

				if (_deliveryMethodIsTakeAway) {
					fieldTimeOpen = "tijdOpenTakeAway";
					fieldTimeClose = "tijdSluitenTakeAway";
				}
				sql = "SELECT * FROM (\n";
				sql = sql + "\tSELECT dagNummer - 1 AS dayNumber, "
						+ "strftime( '%H:%M', " + fieldTimeOpen
						+ " ) AS open,  strftime( '%H:%M', "
						+ fieldTimeClose + " ) AS closed\n";
				sql = sql + "\tFROM vestigingOpeningstijden\n";
				// Order start of each opening as a minute of the week, modulo one week. dagNummer
				// 2 opening at 12:00 with 60 minutes in advance gives (8 * 24 + 12) * 60 - 60 =
				// 12180, which modulo 10080 is 2100, Monday 11:00.
				sql = sql + "\tWHERE ( ( ( dagNummer + 6 ) * 24 + strftime( '%H', "
						+ fieldTimeOpen
						+ " ) ) * 60 + strftime( '%M', "
						+ fieldTimeOpen
						+ " ) - orderInAdvanceInMinutes ) % ( 7 * 24 * 60 ) >= "
						+ currentTime + "\n";
				sql = sql + "\tORDER BY dagNummer ASC, " + fieldTimeOpen
						+ " ASC )\n";
				// The second part lists the openings whose order start lies before now, so the
				// list begins at the next upcoming opening and wraps round the week.
				sql = sql + "UNION ALL\n";
				sql = sql + "SELECT * FROM (\n";
				sql = sql + "\tSELECT dagNummer - 1 AS dayNumber, "
						+ "strftime( '%H:%M', " + fieldTimeOpen
						+ " ) AS open,  strftime( '%H:%M', "
						+ fieldTimeClose + " ) AS closed\n";
				sql = sql + "\tFROM vestigingOpeningstijden\n";
				sql = sql + "\tWHERE ( ( ( dagNummer + 6 ) * 24 + strftime( '%H', "
						+ fieldTimeOpen
						+ " ) ) * 60 + strftime( '%M', "
						+ fieldTimeOpen
						+ " ) - orderInAdvanceInMinutes ) % ( 7 * 24 * 60 ) < "
						+ currentTime + "\n";
				sql = sql + "\tORDER BY dagNummer ASC, " + fieldTimeOpen
						+ " ASC );";

				result = DatabaseManager.SELECTSQLiteQuery(sql);
				for (int i = 0; i < result.getCount(); i++) {
					String dayName = TextGeneral
							.getDayName(result.getResultInt(i, "dayNumber"));

					String timeOpen = result.getResult(i, "open");
					String timeClose = result.getResult(i, "closed");
					_times.add(TextSummary
							.deliveryTimeCustom(dayName, timeOpen, timeClose));
				}
				_isOpenNow = true;
			}// End if(ObjectExceptionCustomers.is_Nl163_VitamineKraam)
			// Changes for Broodjes (NL200):
			if (ObjectExceptionCustomers.is_Nl200_Breakfast_Broodjes()) {
				ObjectLocation location = new ObjectLocation(ObjectLocation.getSelectedLocationId());
				int orderPrepareTime = location.getAverageTakeAwayTimeInMinutes();
				_times.clear();
				String sqlCurrentTime = "SELECT\n\tstrftime( '%w', 'now', 'localtime', '+"
						+ orderPrepareTime + " minutes' ) AS currentDay,\n";
				sqlCurrentTime = sqlCurrentTime + "\tstrftime( '%H:%M:%S', 'now', 'localtime', '+"
						+ orderPrepareTime + " minutes' ) AS currentTime";
				// Adding 1 turns strftime's 0-based weekday into a dagNummer value.
				int currentDay = DatabaseManager.SELECTSQLiteQuery(sqlCurrentTime).getResultInt(0, "currentDay") + 1;
				String currentTime = DatabaseManager.SELECTSQLiteQuery(sqlCurrentTime).getResult(0, "currentTime");

				sql = "SELECT value_1 FROM Settings_CMS WHERE type_1 = 'OpeningTimes' AND type_2 = 'ClosePeriod'";
				result = DatabaseManager.SELECTSQLiteQuery(sql);
				// Minutes added to each opening time as a cut-off; zero when no ClosePeriod record
				// exists.
				int unavailbleMinutes = 0;
				if(result.getCount() > 0){
					unavailbleMinutes = result.getResultInt(0,0);
				}

				String fieldTimeOpen = "tijdOpen";
				String fieldTimeClose = "tijdSluiten";

				if (_deliveryMethodIsTakeAway) {
					fieldTimeOpen = "tijdOpenTakeAway";
					fieldTimeClose = "tijdSluitenTakeAway";
				}
				sql = "SELECT * FROM (\n";
				sql = sql + "\tSELECT dagNaam, "
						+ "strftime( '%H.%M', " + fieldTimeOpen
						+ " ) AS open,  strftime( '%H.%M', "
						+ fieldTimeClose + " ) AS closed\n";
				sql = sql + "\tFROM vestigingOpeningstijden\n";
				// First part: later days, or today's openings while the shifted now is before the
				// opening plus ClosePeriod minutes.
				sql = sql + "\tWHERE " + currentDay + " < dagNummer\n";
				sql = sql + "\t      OR ( " + currentDay
						+ " = dagNummer\n";
				sql = sql + "\t           AND '" + currentTime
						+ "' < time( " + fieldTimeOpen + ", '" + unavailbleMinutes + " minutes' ) )\n";
				sql = sql
						+ "\tORDER BY dagNummer ASC)\n";
				sql = sql
						+ "UNION ALL\n";
				sql = sql
						+ "SELECT * FROM (\n";
				sql = sql
						+ "\tSELECT dagNaam, "
						+ "strftime( '%H.%M', " + fieldTimeOpen
						+ " ) AS open,  strftime( '%H.%M', "
						+ fieldTimeClose + " ) AS closed\n";
				sql = sql
						+ "\tFROM vestigingOpeningstijden\n";
				// Second part: earlier days, or today's openings whose close has already passed.
				// An opening of today that has passed its open-plus-ClosePeriod mark but not its
				// close falls in neither part.
				sql = sql
						+ "\tWHERE " + currentDay + " > dagNummer\n";
				sql = sql + "\t      OR ( " + currentDay
						+ " = dagNummer\n";
				sql = sql + "\t           AND '" + currentTime
						+ "' > " + fieldTimeClose + " )\n";
				sql = sql
						+ "\tORDER BY dagNummer ASC );";

				result = DatabaseManager.SELECTSQLiteQuery(sql);
				for (int i = 0; i < result.getCount(); i++) {
					String day = result.getResult(i, "dagNaam");
					String timeOpen = result.getResult(i, "open");
					String timeClose = result.getResult(i, "closed");
					// Each entry reads as the day name, then open and close times with a dot
					// separator, then the fixed suffix.
					_times.add(day + " " + timeOpen + " - " + timeClose + " Uur");
				}
			}
			return _times;
		}

		// Only reached when a day other than today was chosen.
		return getPossibleOrderTimesForFutureDay(orderDayNumber);
	}

	/**
	 * Converts a day index and an "HH:MM" or "HH:MM:SS" text into minutes of the week: day 1 with
	 * "18:30:00" gives 1440 + 1080 + 30 = 2550.
	 */
	private int _dayAndTimeInMinutesOfWeek(int dayNumber, String text) {
		String[] explode = text.split(":");
		return dayNumber * 60 * 24 + Integer.valueOf(explode[0]) * 60
				+ Integer.valueOf(explode[1]); // seconds are ignored
	}

	/**
	 * Calendar's DAY_OF_WEEK is 1 for Sunday, so Sunday becomes day 0. Monday 10:15 gives 1440 +
	 * 600 + 15 = 2055. For SmulFood delivery, the averageDeliveryTime from the last matching CMS
	 * row is added.
	 */
	private int _currentDayAndTimeInMinutesOfWeek() {

		Calendar calendar = Calendar.getInstance();
		int startTime = (calendar.get(Calendar.DAY_OF_WEEK) - 1) * 60 * 24
				+ calendar.get(Calendar.HOUR_OF_DAY) * 60
				+ calendar.get(Calendar.MINUTE);

		if (ObjectExceptionCustomers.is_Nl259_SmulFood()
				&& !_deliveryMethodIsTakeAway) {

			String sql = "SELECT value_1\n";
			sql = sql + "FROM Settings_CMS\n";
			sql = sql + "     WHERE type_1 = 'zipCodes'\n";
			sql = sql + "     AND type_2 = 'averageDeliveryTime'";
			DBResult resultNl259 = DatabaseManager.SELECTSQLiteQuery(sql);

			if (resultNl259.getCount() > 0) {
				startTime = startTime
						+ resultNl259.getResultInt(resultNl259.getCount() - 1, 0);
			}
		}
		return startTime;
	}

	/**
	 * Keeps only the minute within the day and prints it as HH:MM digit by digit. Minute 2010 of
	 * the week leaves 570: the digits are 0 and 3 for the minutes, then 9 and 0 for the hour,
	 * giving "09:30".
	 */
	private String _minutesInHHMM(int minutesTimeOfWeek) {
		minutesTimeOfWeek = minutesTimeOfWeek % (60 * 24); // max 1 day
		String min = "" + minutesTimeOfWeek % 10;
		minutesTimeOfWeek /= 10;
		String min1 = "" + minutesTimeOfWeek % 6;
		minutesTimeOfWeek /= 6;
		String lHour = "" + minutesTimeOfWeek % 10;
		minutesTimeOfWeek /= 10;
		String home = "" + minutesTimeOfWeek;
		return home + lHour + ":" + min1 + min;
	}

	/**
	 * Suggests cash amounts to pay with, at or above the total. Example: 23.47 rounds up to 23.50,
	 * so whole is 23 and cents 50. The cent parts 60 and 100 give 23.60 and 24.00; whole then
	 * becomes 24, whose euro parts are 25, 30, 40 and 50 with an extra of 0. The result is 23.60,
	 * 24.00, 25.00, 30.00, 40.00, 50.00.
	 */
	public ArrayList<String> getPossibleLargerCashPayments() {
		ArrayList<String> choices = new ArrayList<String>();

		double totalPrice = _cart.getAllItemsPrice()
				+ (double) Math.abs(_getDeliveryPrice())
				+ _getPaymentPrice("cash_more")
				- _discounts.getTotalDiscountValue();

		/**
		 * Round to factors of 5 cents
		 */
		int priceCents = (int) Math.round(totalPrice * 100);
		// Rounds up to a multiple of 5 cents: 2347 becomes 2350.
		if (priceCents % 5 > 0) {
			priceCents += 5 - (priceCents % 5);
		}
		// Splits the rounded cents into euros and cents: 2350 gives 23 and 50.
		int whole = (int) Math.round((priceCents - (priceCents % 100)) / 100.0);
		int cents = priceCents % 100;

		/*
		 * SIMPLE CENT CALCULATIONS
		 */
		ArrayList<Integer> possibleCentsParts = _getPossibleCentParts(cents);
		for (int i = 0; i < possibleCentsParts.size(); i++) {
			int part = possibleCentsParts.get(i);
			String zero = "";
			if ((part % 100) < 10) {
				zero = "0";
			}
			// A part of 100 carries into the euro figure, so 100 on top of 23 prints as 24.00.
			String floor = String.valueOf((int) Math.floor(part / 100.0)
					+ whole);
			choices.add(floor + "." + zero + (part % 100));
		}

		// With cents left over, euro suggestions start from the next whole euro.
		if (cents > 0) {
			whole++;
		}

		/*
		 * EURO CALCULATIONS
		 */
		ArrayList<Integer> possibleWholeParts = _getPossibleEuroParts(whole);

		for (int i = 0; i < possibleWholeParts.size(); i++) {
			// Adds back the multiple of 50 that _getPossibleEuroParts stripped: 63 gives an extra
			// of 50.
			int extra = whole - whole % 50;
			int part = possibleWholeParts.get(i) + extra;
			choices.add(part + ".00");
		}

		return choices;
	}

	/**
	 * Returns cent targets at or above the rounded cents, where 100 means the next whole euro. The
	 * ranges overlap, so several targets can come back: 50 cents gives 60 and 100, 95 gives 100
	 * and 110, and 0 gives only 10.
	 */
	private ArrayList<Integer> _getPossibleCentParts(int cents) {
		ArrayList<Integer> possibleParts = new ArrayList<Integer>();
		if (cents <= 5) {
			possibleParts.add(10);
		}

		if (cents >= 5 && cents <= 15) {
			possibleParts.add(20);
		}

		if (cents == 25) {
			possibleParts.add(30);
		}

		if (cents >= 25 && cents <= 35) {
			possibleParts.add(40);
		}

		if (cents >= 5 && cents <= 45) {
			possibleParts.add(50);
		}

		if (cents >= 45 && cents <= 55) {
			possibleParts.add(60);
		}

		if (cents >= 55 && cents <= 65) {
			possibleParts.add(70);
		}

		if (cents >= 65 && cents <= 75) {
			possibleParts.add(80);
		}

		if (cents >= 75 && cents <= 85) {
			possibleParts.add(90);
		}

		if (cents >= 5 && cents <= 95) {
			possibleParts.add(100);
		}

		if (cents >= 95) {
			possibleParts.add(110);
		}

		return possibleParts;
	}

	/**
	 * Works on euros past the last multiple of 50 and returns higher targets within that block.
	 * Example: 63 keeps 13, which gives 14, 15, 20, then 30 from the extra option, then 50; the
	 * caller adds back 50, giving 64, 65, 70, 80 and 100.
	 */
	private ArrayList<Integer> _getPossibleEuroParts(int whole) {
		// Above 60 euros with 11 to 19 euros past a multiple of 50, an extra target of 30 past
		// that multiple is offered.
		boolean extra00Option = (whole > 60) && (whole % 50 > 10)
				&& (whole % 50 < 20);
		whole = whole % 50; // euros above the last multiple of 50
		ArrayList<Integer> possibleParts = new ArrayList<Integer>();

		if ((whole % 2 == 1)
				|| ((whole % 2 == 0) && (whole >= 4) && (whole <= 48))) {
			possibleParts.add(whole + 1);
		}

		if (((whole % 10) >= 1) && ((whole % 10) <= 3)) {
			possibleParts.add(whole - (whole % 5) + 5);
		}

		if (((whole % 20) >= 1) && ((whole % 20) <= 8) || whole == 0) {
			possibleParts.add(whole - (whole % 10) + 10);
		}

		if ((whole >= 1 && whole <= 18) || (whole >= 21 && whole <= 38)) {
			possibleParts.add(whole - (whole % 20) + 20);
		}

		if (extra00Option == true) {
			possibleParts.add(30);
		}

		if (whole >= 1 && whole <= 40) {
			possibleParts.add(50);
		}

		if (whole >= 41 && whole <= 49) {
			possibleParts.add(60);
		}
		return possibleParts;
	}

	/**
	 * Uses the items priced for delivery minus the discount rounded to cents.
	 */
	private double _getDeliveryPriceTurkey() {
		return _getDeliveryPriceTurkey(_cart.getAllItemsPriceCalculatedForDelivery()
				- (Math.round(_discounts.getTotalDiscountValue()*100.0)/100.0));
	}

	/**
	 * Picks the cheapest price among the rows for the user's three areas whose minValue is at or
	 * below the order value. Rows (min 50, price 10) and (min 100, price 0) give 0 for an order of
	 * 120, 10 for 60, and -1 for 40. It also returns -1 without delivery data.
	 */
	private double _getDeliveryPriceTurkey(double orderValue) {
		double deliveryPrice = -1;
		ObjectUserSettings user = new ObjectUserSettings();
		if (user.hasDeliveryValue()) {
			String sql = "SELECT price\n";
			sql = sql + "FROM DeliveryAreas\n";
			sql = sql + "WHERE branchID = "
					+ ObjectLocation.getSelectedLocationId() + "\n";
			sql = sql + "      AND area1 = " + "\"" + user.getArea1().replace("\"", "\"\"") + "\"" + "\n";
			sql = sql + "      AND area2 = " + "\"" + user.getArea2().replace("\"", "\"\"") + "\"" + "\n";
			sql = sql + "      AND area3 = " + "\"" + user.getArea3().replace("\"", "\"\"") + "\"" + "\n";
			sql = sql + "      AND minValue <= " + orderValue + "\n";
			sql = sql + "      ORDER BY price ASC";
			sql = sql + "\nLIMIT 1";
			DBResult result = DatabaseManager.SELECTSQLiteQuery(sql);
			if (result.getCount() != 0) {
				deliveryPrice = result.getResultDouble(0, 0);
			}
		}

		return deliveryPrice;
	}

	/**
	 * Lowest minValue across the rows for the user's areas, or -1 when there is no delivery data
	 * or no row.
	 */
	private double _getDeliveryMinValueTurkey() {
		double minimumDeliveryValue = -1;
		ObjectUserSettings user = new ObjectUserSettings();
		if (user.hasDeliveryValue()) {
			String sql = "SELECT minValue\n";
			sql = sql + "FROM DeliveryAreas\n";
			sql = sql + "WHERE branchID = "
					+ ObjectLocation.getSelectedLocationId() + "\n";
			sql = sql + "      AND area1 = " + "\"" + user.getArea1().replace("\"", "\"\"") + "\"" + "\n";
			sql = sql + "      AND area2 = " + "\"" + user.getArea2().replace("\"", "\"\"") + "\"" + "\n";
			sql = sql + "      AND area3 = " + "\"" + user.getArea3().replace("\"", "\"\"") + "\"" + "\n";
			sql = sql + "      ORDER BY minValue ASC";
			sql = sql + "\nLIMIT 1";
			DBResult result = DatabaseManager.SELECTSQLiteQuery(sql);
			if (result.getCount() != 0) {
				minimumDeliveryValue = result.getResultDouble(0, 0);
			}
		}

		return minimumDeliveryValue;
	}

	private boolean _hasDeliveryMinValueTurkey() {
		// True when at least one area row exists for the user's address.
		return _getDeliveryMinValueTurkey() >= 0;
	}

	/**
	 * A negative result is the minimum order price that has not been reached.
	 */
	private double _getDeliveryPrice() {
		// Take-away returns 0. Outside Turkey, a failed query or no row for the zip code also
		// returns 0, delivers = 0 returns minus minOrderPrice, and otherwise deliveryCost is
		// returned.
		double deliveryPrice = 0;

		if (!_deliveryMethodIsTakeAway) {
			double price = _cart.getAllItemsPriceCalculatedForDelivery()
					- (Math.round(_discounts.getTotalDiscountValue()*100.0)/100.0);

			if (ObjectExceptionCustomers.is_Turkey()) {
				deliveryPrice = _getDeliveryPriceTurkey(price);
			} else {
				DBResult dbResultDeliveryPrice = DatabaseManager
						.getDeliveryPrice(price);
				if (dbResultDeliveryPrice.getExecuteResult()) {
					checkForOutOfGrid : {
						if (dbResultDeliveryPrice.getCount() == 0) {
							// Leaving the block keeps the price at 0.
							break checkForOutOfGrid;
						}

						if (dbResultDeliveryPrice.getResultInt(0, "delivers") == 0) {
							deliveryPrice = -dbResultDeliveryPrice.getResultDouble(0,
									"minOrderPrice");
						} else {
							if (dbResultDeliveryPrice.getResultDouble(0, "deliveryCost") != 0) {
								deliveryPrice = dbResultDeliveryPrice.getResultDouble(0,
										"deliveryCost");
							}
						}
					}
				}
			}
		}

		return deliveryPrice;

	}

	private double _getPaymentPrice() {
		// Cost of the currently stored payment code.
		return _getPaymentPrice(_paymentMethod);
	}

	/**
	 * Rounds to cents: 12.3456 becomes 1234.56, rounds to 1235 and returns 12.35.
	 */
	private double _get2DecimalValue(double amount) {
		return Math.round(amount * 100) / 100.0;
	}

	/**
	 * Doubles single quotes for SQL string literals, so "it's" becomes "it''s". Null stays null.
	 */
	private String _escapeSqlString(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

	/**
	 * Fixed cost plus a percentage charged over the total including that fee. Example: fixed 0.50,
	 * 3 percent, order total 20.00: cost = 20.50, and 20.50 * 100 / 97 = 21.134, so the variable
	 * part is 21.134 - 20 - 0.50 = 0.634 and the result is 1.134. The check is 3 percent of
	 * 21.134, about 0.634.
	 */
	private double _getPaymentPrice(String paymentMethod) {
		String sql = "";
		sql = sql + "SELECT costFixed,\n";
		sql = sql + "       costPercentage\n";
		sql = sql + "FROM paymentMethods\n";
		sql = sql + "WHERE locationId = "
				+ ObjectLocation.getSelectedLocationId() + "\n";
		sql = sql + "      AND code = '" + _escapeSqlString(paymentMethod) + "'";
		DBResult result = DatabaseManager.SELECTSQLiteQuery(sql);

		double fixedPrice = result.getResultDouble(0, 0);
		double variablePrice = result.getResultDouble(0, 1);

		if (variablePrice > 0) {
			double price = _get2DecimalValue(_cart.getAllItemsPrice()
					+ _getDeliveryPrice() - _discounts.getTotalDiscountValue());
			double cost = fixedPrice + price;
			// Percentage is charged over the total including the payment cost itself
			variablePrice = cost * 100.0 / (100.0 - variablePrice);
			variablePrice = variablePrice - price;
			variablePrice = variablePrice - fixedPrice;
		}

		return fixedPrice + variablePrice;
	}

	/**
	 * Wraps a value in an opening and closing tag; null becomes empty. With checkXml on, '&', '"'
	 * and '<' are replaced so that the value cannot break the surrounding markup.
	 */
	private String createXMLTag(String tag, String value, boolean checkXml) {
		if (value == null)
			value = "";

		if (checkXml) {
			value = value.replace("&", "en");
			value = value.replace("\"", "''");
			value = value.replace("<", "{");
		}
		return "<" + tag + ">" + value + "</" + tag + ">";
	}

	private String createXMLTag(String tag, String value) {
		return createXMLTag(tag, value, true);
	}

	/**
	 * Builds the order as a sequence of tags without a root element. User fields come from the
	 * first row of the user table, and products come from the cart table.
	 */
	public String createXML() {

		DBResult userDBResult = DatabaseManager.getEntryGebruikerGegevens();

		String email = createXMLTag("email", userDBResult.getResult(0, "email"));

		String orderPrepareTime = _orderTime;

		// The ASAP choice is sent as an empty bezorgtijd.
		if (_orderTime.compareToIgnoreCase(TextSummary
				.deliveryTimeAsSoonAsPossible()) == 0) {
			orderPrepareTime = "";
		}
		orderPrepareTime = createXMLTag("bezorgtijd", orderPrepareTime);
		String orderPrepareDate = createXMLTag("bezorgdatum", orderDate);

		String orderPrepareDayNumber = "";
		// dagKeuze is sent only for a chosen day other than today.
		if (orderDayNumber > 0 && orderDayNumber != orderDayTodayNumber) {
			orderPrepareDayNumber = createXMLTag("dagKeuze", orderDayNumber + "");
		}

		String paymentMethod;
		// Both cash codes are sent as one value, iDEAL is sent with its own spelling, and any
		// other code is sent unchanged.
		if (_paymentMethod.compareToIgnoreCase("cash_exact") == 0
				|| _paymentMethod.compareToIgnoreCase("cash_more") == 0) {
			paymentMethod = createXMLTag("betaalwijze", "contant");
		} else
			if (_paymentMethod.compareToIgnoreCase("iDEAL") == 0) {
				paymentMethod = createXMLTag("betaalwijze", "iDeal");
			} else {
				paymentMethod = createXMLTag("betaalwijze", _paymentMethod);
			}

		String paymentAmount = createXMLTag("betaalbedrag", _paymentAmount);
		String deliveryMethod = createXMLTag("bezorgwijze", _deliveryMethodIsTakeAway
				? "afhalen" : "bezorgen");
		String userData = "";
		userData += createXMLTag("naam", userDBResult.getResult(0, "naam"));
		userData += createXMLTag("bedrijfsnaam", userDBResult.getResult(0, "bedrijfsnaam"));
		userData += createXMLTag("straat",
				userDBResult.getResult(0, "straat"));
		userData += createXMLTag("nummer",
				userDBResult.getResult(0, "nummer"));
		userData += createXMLTag("toevoeging",
				userDBResult.getResult(0, "toevoeging"));
		userData += createXMLTag("postcode",
				userDBResult.getResult(0, "postcode"));
		userData += createXMLTag("plaats", userDBResult.getResult(0, "plaats"));
		userData += createXMLTag("telefoon",
				userDBResult.getResult(0, "telefoon"));
		userData += createXMLTag("uid", MD5Hashing.deviceId());
		String products = "";
		DBResult shoppingCartDBResult = DatabaseManager.getWinkelwagenContent();
		for (int i = 0; i < shoppingCartDBResult.getCount(); i++) {
			String tmp = createXMLTag("aantal",
					shoppingCartDBResult.getResult(i, "aantal"));
			tmp += createXMLTag("artikelcode", shoppingCartDBResult.getResult(i, "code"));
			// The inner tags are passed with checkXml off, so their angle brackets are not
			// rewritten.
			products += createXMLTag("regel", tmp, false);
		}

		String comment = "";
		comment += createXMLTag("opmerking", _comment);

		String pushToken = "";
		pushToken += createXMLTag("pushToken", ObjectPushSettings.getToken());

		String checkboxes = "";
		for (Map.Entry<String, Boolean> entry : checkboxesValues.entrySet())
		{
			String key = entry.getKey();
			Boolean booleanValue = entry.getValue();
			int checkBoxValue;
			if (booleanValue)
				checkBoxValue = 1;
			else
				checkBoxValue = 0;
			checkboxes += createXMLTag(key, String.valueOf(checkBoxValue));
		}

		// The tag order is fixed: contact, timing, payment, delivery method, user data, products,
		// comment, then checkbox tags.
		String xmlResponse = email + pushToken + orderPrepareDate + orderPrepareTime + orderPrepareDayNumber
				+ paymentMethod + paymentAmount + deliveryMethod + userData + products + comment
				+ checkboxes;
		return xmlResponse;
	}

	/**
	 * Builds the JSON order from a freshly loaded cart and user settings. deliveryMethod is 2 for
	 * take-away and 1 for delivery, and the ASAP choice is sent as an empty timeChosen.
	 */
	public String createJSON() {
		JSONObject jsonOrder = new JSONObject();
		try {
			ObjectUserSettings user = new ObjectUserSettings();
			// This local cart hides the field of the same name, so the JSON always reflects the
			// stored cart contents.
			ObjectShoppingCart _cart = new ObjectShoppingCart();

			jsonOrder.put("typeRequest", 3);
			jsonOrder.put("bID", ObjectLocation.getSelectedLocationId());

			JSONArray shoppingCartContent = new JSONArray(); // Shopping cart

			for (int i = 0; i < _cart.getNumberOfProducts(); i++) {
				ObjectProductShoppingCart product = _cart
						.getProductAtPosition(i);
				JSONObject productContent = new JSONObject();
				productContent.put("cartProduct", product.getCode());
				productContent.put("cartProductAmount", product.getAmount());
				if (product.getSupplementsSize() > 0) {
					JSONArray cartGarnishes = new JSONArray();
					for (int j = 0; j < product.getSupplementsSize(); j++) {
						cartGarnishes.put(product.getSupplementObject(j).getCode());
					}
					productContent.put("cartGarnishes", cartGarnishes);
				}

				shoppingCartContent.put(productContent);
			}

			jsonOrder.put("cartContent", shoppingCartContent);
			jsonOrder.put("deliveryMethod", _deliveryMethodIsTakeAway ? 2
					: 1);
			String orderPrepareTime = _orderTime;

			if (_orderTime
					.compareToIgnoreCase(TextSummary.deliveryTimeAsSoonAsPossible()) == 0) {
				orderPrepareTime = "";
			}
			jsonOrder.put("timeChosen", orderPrepareTime);
			jsonOrder.put("paymentMethodMain", _paymentMethod);
			jsonOrder.put("paymentMethodSub", "");
			jsonOrder.put("userInfoName", user.getFirstName());
			jsonOrder.put("userInfoFamilyName", user.getLastName());
			jsonOrder.put("userInfoCompanyName", user.getCompanyName());
			jsonOrder.put("userAddressAddress", user.getStreetName() + " "
					+ user.getStreetNumber()); // street and house number combined
			jsonOrder.put("userAddressStreet", user.getStreetName());
			jsonOrder.put("userInfoHouseNumber", user.getStreetNumber());
			jsonOrder.put("userAddresAddressType", user.getAddressType());
			jsonOrder.put("userAddresAddressDescription", user
					.getAddressDescription());
			jsonOrder.put("userAddressArea1", user.getArea1());
			jsonOrder.put("userAddressArea2", user.getArea2());
			jsonOrder.put("userAddresArea3", user.getArea3());
			jsonOrder.put("useraddressZipCode", user.getZipCode());
			jsonOrder.put("userAddressCity", user.getPlace());
			jsonOrder.put("userInfoEmail", user.getEmail());
			jsonOrder.put("userInfoTelephone", user.getTelephone());
			jsonOrder.put("optInSMS", user.getSMS());
			jsonOrder.put("optInNewsLetter", user.getNewsletter());
			jsonOrder.put("pushToken", ObjectPushSettings.getToken());
			jsonOrder.put("comment", _comment);
		} catch (Throwable e) {}

		// If any call in the try block threw, the keys after it are left out and the object filled
		// so far is still returned.
		return jsonOrder.toString();
	}

}
