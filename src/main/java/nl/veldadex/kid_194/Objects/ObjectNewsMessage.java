/*
 * Immutable holder for one news message. A location id of 0 marks a message that applies to all
 * locations, and the timestamp can be shortened to drop its seconds.
 */
package nl.veldadex.kid_194.Objects;

public class ObjectNewsMessage
{
	// private variables
	private String _name        = "";
	private String _description = "";
	private String _timestamp   = "";
	/**
	 * 0 means the message is general; isGeneralLocationId and toString (which prints ALL) depend
	 * on this value.
	 */
	private int    _locationId   = 0;


	// public methods
	public ObjectNewsMessage(String name, String description, String timestamp, int locationId)
	{
		this._name        = name;
		this._description = description;
		this._timestamp   = timestamp;
		this._locationId  = locationId;
	}


	public String getName()
	{
		return this._name;
	}


	public String getDescription()
	{
		return this._description;
	}


	public String getTimestamp()
	{
		return this._timestamp;
	}


	public String getTimestampNoSeconds()
	{
		// Keeps characters 0–9 and 11–15, joined by ", "; character 10 and anything from index 16
		// are dropped. A timestamp shorter than 16 characters throws
		// StringIndexOutOfBoundsException.
		return ( this._timestamp.substring( 0,10) + ", " + this._timestamp.substring(11,16) );
	}


	public int getLocatonId()
	{
		return this._locationId;
	}


	public boolean isGeneralLocationId()
	{
		return (this._locationId == 0);
	}


	public String toString(String _tab, int _tabs)
	{
		// create tabs
		String tabs = "";
		for (int index = 0; index < _tabs; ++index)
			tabs = tabs + _tab;

		// create ToString
		String str = "";
		str = str + tabs + "News message:" + "\n";
		str = str + tabs + "-------------"  + "\n";

		str = str + tabs + " * name: "        + this._name + "\n";
		str = str + tabs + " * description: " + this._description + "\n";
		str = str + tabs + " * timestamp: "   + this._timestamp + "\n";
		// General messages print ALL instead of the numeric id.
		str = str + tabs + " * location id: " + (this.isGeneralLocationId() ? "ALL" : _locationId) + "\n";

		// return string
		return str;
	}


	@Override
	public String toString()
	{
		return this.toString("", 0);
	}
}
