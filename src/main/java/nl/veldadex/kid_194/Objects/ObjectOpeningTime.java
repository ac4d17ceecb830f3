/*
 * Holds one day's hours for a location: delivery open and close times, plus take-away times that
 * default to the delivery times. Open and close times pass through _convertTimeToHHMM, which keeps
 * only the first two colon-separated parts. The start-placing-order time is stored unconverted.
 * Day numbers 0 to 6 take their name from TextContactInfo, starting with Sunday; any other number
 * keeps the passed name.
 */
package nl.veldadex.kid_194.Objects;

import nl.veldadex.kid_194.Text.TextContactInfo;

public class ObjectOpeningTime
{
	// private constants
	private static final String _ZERO_TIME = "00:00";

	// private fields
	private int _dayNumber = -1;
	private String _timeOpen = "";
	private String _timeClose = "";
	private String _timeOpenTakeAway = "";
	private String _timeCloseTakeAway = "";
	private String _timeStartPlacingOrder = "";
	/**
	 * No initializer; every constructor assigns it.
	 */
	private int _locationId;
	private String _dayName = "";

	// public methods

	public ObjectOpeningTime(String _dayName,
							 int _dayNumber,
							 String _timeOpen,
							 String _timeClose,
							 String _timeStartPlacingOrder,
							 int _locationId)
	{
		this._dayNumber = _dayNumber;
		this._timeOpen  = this._convertTimeToHHMM(_timeOpen);
		this._timeClose = this._convertTimeToHHMM(_timeClose);
		// Copies the already converted delivery times, so an object built with this constructor
		// always reports isTakeawayAsDelivery as true.
		this._timeOpenTakeAway  = this._timeOpen;
		this._timeCloseTakeAway = this._timeClose;
		this._timeStartPlacingOrder = _timeStartPlacingOrder;
		this._locationId = _locationId;

		// The passed _dayName is used only when the number falls outside 0–6, for example 7 or -1.
		if (this._dayNumber == 0)
			this._dayName = TextContactInfo.textOpeningTimesDaySunday();
		else if (this._dayNumber == 1)
			this._dayName = TextContactInfo.textOpeningTimesDayMonday();
		else if (this._dayNumber == 2)
			this._dayName = TextContactInfo.textOpeningTimesDayTuesday();
		else if (this._dayNumber == 3)
			this._dayName = TextContactInfo.textOpeningTimesDayWednesday();
		else if (this._dayNumber == 4)
			this._dayName = TextContactInfo.textOpeningTimesDayThursday();
		else if (this._dayNumber == 5)
			this._dayName = TextContactInfo.textOpeningTimesDayFriday();
		else if (this._dayNumber == 6)
			this._dayName = TextContactInfo.textOpeningTimesDaySaturday();
		else
			this._dayName = _dayName;
	}

	public ObjectOpeningTime(String _dayName,
							 int _dayNumber,
							 String _timeOpen,
							 String _timeClose,
							 String _timeOpenTakeAway,
							 String _timeCloseTakeAway,
							 String _timeStartPlacingOrder,
							 int _locationId)
	{
		// Runs the full setup first, then overwrites the take-away defaults with the converted
		// take-away times.
		this(_dayName, _dayNumber, _timeOpen, _timeClose, _timeStartPlacingOrder, _locationId);
		this._timeOpenTakeAway  = this._convertTimeToHHMM(_timeOpenTakeAway);
		this._timeCloseTakeAway = this._convertTimeToHHMM(_timeCloseTakeAway);
	}


	public String getDayName()
	{
		return this._dayName;
	}


	public int getCode()
	{
		return this._dayNumber;
	}


	public boolean isOpenForDelivery()
	{
		// True only when both delivery times are exactly "00:00" after conversion, so "00:00:00"
		// as input also matches.
		return ( this._timeOpen.equals(_ZERO_TIME) && this._timeClose.equals(_ZERO_TIME) );
	}


	public String getTimeOpen()
	{
		return this._timeOpen;
	}


	public String getTimeClose()
	{
		return this._timeClose;
	}


	public boolean isTakeawayAsDelivery()
	{
		// Compares the converted strings, so "10:00:00" and "10:00" count as equal.
		return ( this._timeOpen.equals(this._timeOpenTakeAway) && this._timeClose.equals(this._timeCloseTakeAway) );
	}


	public boolean isOpenForTakeaway()
	{
		// Same rule as isOpenForDelivery, applied to the take-away times.
		return ( this._timeOpenTakeAway.equals(_ZERO_TIME) && this._timeCloseTakeAway.equals(_ZERO_TIME) );
	}


	public String getTimeOpenTakeAway()
	{
		return this._timeOpenTakeAway;
	}


	public String getTimeCloseTakeAway()
	{
		return this._timeCloseTakeAway;
	}


	public String getTimeStartPlacingOrder()
	{
		return this._timeStartPlacingOrder;
	}


	public int getLocationId()
	{
		return this._locationId;
	}





	// private methods
	private String _convertTimeToHHMM(String time)
	{
		// split time into parts
		String[] timeParts = time.split(":");

		// without a separator the time is kept as it is
		String defaultTime = time;

		// if a time was found
		if (timeParts.length != 1)
			// set new time
			defaultTime = timeParts[0] + ":" + timeParts[1];

		// "12:30:00" splits into three parts and becomes "12:30". "1230" and "" split into a
		// single part and are returned unchanged. A null time throws NullPointerException at
		// split.
		return defaultTime;
	}




	// ToString
	public String toString(String _tab, int _tabs)
	{
		// create tabs
		String tabs = "";
		// Builds the indent by repeating _tab _tabs times; 0 gives no indent.
		for (int index = 0; index < _tabs; ++index)
			tabs = tabs + _tab;

		// create ToString
		String str = "";
		str = str + tabs + "Opening Time :" + "\n";
		str = str + tabs + "--------------" + "\n";

		str = str + tabs + " - day name : "                 + this._dayName + "\n";
		str = str + tabs + " - day number : "               + this._dayNumber + "\n";
		str = str + tabs + " - opening time : "             + this._timeOpen + "\n";
		str = str + tabs + " - closing time : "             + this._timeClose + "\n";
		str = str + tabs + " - opening time takeaway : "    + this._timeOpenTakeAway + "\n";
		str = str + tabs + " - closing time takeaway : "    + this._timeCloseTakeAway + "\n";
		str = str + tabs + " - start placing order time : " + this._timeStartPlacingOrder + "\n";
		str = str + tabs + " - location id : "              + this._locationId + "\n";

		// return string
		return str;
	};



	/**
	 * Delegates with no indentation.
	 */
	@Override
	public String toString()
	{
		return this.toString("", 0);
	}
}
