/*
 * Holds the outcome of one database query: a success flag with an optional description, or a table
 * of text values with column names. Cells are read by row and by column index or name, and the
 * typed getters parse the text. Every out-of-range or unknown access is logged and yields an empty
 * string, 0 or false instead of throwing. toString renders an aligned text table, and
 * mergeDBResult appends another result that has the same columns.
 */
package nl.veldadex.kid_194;

import java.lang.reflect.Array;

public class DBResult
{
	private boolean _executeResult     = false;
	private String  _executeDescription = "";
	
	private int       _columnCount  = 0;
	private String[]  _columnNames  = { "-" };
	private int       _count        = 0;
	/**
	 * _results[row][column] holds every value as text; rows run 0.._count-1 and columns
	 * 0.._columnCount-1.
	 */
	private String[][] _results      = null;
	
	
	/**
	 * Both flag-only constructors leave _columnCount at 0, so every cell getter on such an object
	 * logs and returns an empty or zero value.
	 */
	public DBResult(boolean executeResult)
	{
		_executeResult = executeResult;
	}
	
	
	public DBResult(boolean executeResult, String executeDescription)
	{
		_executeResult      = executeResult;
		_executeDescription = executeDescription;
	}
	
	
	/**
	 * Marks the result as successful. The counts must match the array sizes, because the getters
	 * check bounds only against the counts.
	 */
	public DBResult(String[] columnNames, int columnCount, String[][] results, int count)
	{
		_columnCount = columnCount;
		_columnNames = columnNames;
		_results     = results;
		_count       = count;
		
		_executeResult = true;
	}
	
	
	public boolean getExecuteResult()
	{
		return _executeResult;
	}
	
	
	public String getExecuteDescription()
	{
		return _executeDescription;
	}
	
	
	public void setExecuteDescription(String executeDescription)
	{
		_executeDescription = executeDescription;
	}
	
	
	public int getColumnCount()
	{
		return _columnCount;
	}
	
	
	public String[] getColumnNames()
	{
		return _columnNames;
	}
	
	
	public String getColumnName(int position)
	{
		if ((position >= 0) && (position < _columnCount))
		{
			return _columnNames[position];
		}
		
		Helper.logError("Column index " + position + " is out of bounds!");
		
		return "";
	}
	
	
	/**
	 * Exact, case-sensitive match that returns the first index found. A miss gives -1, which makes
	 * getResult log and return an empty string.
	 */
	public int getColumnPosition(String name)
	{
		for (int count = 0;count < _columnCount;count++)
		{
			if (_columnNames[count].compareTo(name) == 0)
			{
				return count;
			}
		}
		
		Helper.logError("Column name '" + name + "' not found!");
		
		return -1;
	}
	
	
	public int getCount()
	{
		return _count;
	}
	
	
	public String[][] getResults()
	{
		return _results;
	}
	
	
	public String[] getResult(int position)
	{
		String logMessage = "";
		
		// An out-of-range row yields a new array of empty strings of column width, not null.
		if ((position < 0) || (position >= _count))
		{
			String[] values = new String[_columnCount];
			
			for (int count = 0;count < _columnCount;count++)
			{
				values[count] = "";
			}
			
			logMessage = "Row index " + position + " is out of bounds!";
			
			// Log message
			Helper.logError(logMessage);
			
			return values;
		}
		
		return _results[position];
	}
	
	
	public String getResult(int row, int column)
	{
		String logMessage = "";
		
		if ((row >= 0) && (row < _count) && (column >= 0) && (column < _columnCount))
		{
			return _results[row][column];
		}
		
		logMessage = "Element index [row=" + row + "][column=" + column + "] is out of bounds!";
		
		// Log message
		Helper.logError(logMessage);
		
		return "";
	}
	
	
	/**
	 * Maps '1', 'true', 'yes' and 'ja' to true, and '0', 'false', 'no' and 'nee' to false,
	 * ignoring case for the words. Any other text becomes 'unknown', which Boolean.valueOf turns
	 * into false without throwing, so the catch never logs it.
	 */
	public boolean getResultBool(int row, int column)
	{
		boolean ret = false;
		String logMessage = "";
		
		try
		{
			String value = getResult(row, column);
			
			if ((value.compareTo("1") == 0) || (value.compareToIgnoreCase("true") == 0) || (value.compareToIgnoreCase("yes") == 0) || (value.compareToIgnoreCase("ja") == 0))
			{
				value = "true";
			}
			else if ((value.compareTo("0") == 0) || (value.compareToIgnoreCase("false") == 0) || (value.compareToIgnoreCase("no") == 0) || (value.compareToIgnoreCase("nee") == 0))
			{
				value = "false";
			}
			else
			{
				value = "unknown";
			}
			
			ret = Boolean.valueOf(value);
		}
		catch (Throwable t)
		{
			logMessage = "Element [row=" + row + "][column=" + column + "] is not of boolean type!";
			
			// Log message
			Helper.logError(logMessage);
			
			ret = false;
		}
		
		return ret;
	}

	
	public int getResultInt(int row, int column)
	{
		int ret = 0;
		String logMessage = "";
		
		try
		{
			String value = getResult(row, column);
			
			// An empty or non-numeric value, including the empty string from an out-of-range cell,
			// makes valueOf throw; the catch logs and returns 0.
			ret = Integer.valueOf(value);
		}
		catch (Throwable t)
		{
			logMessage = "Element [row=" + row + "][column=" + column + "] is not of integer type!";
			
			// Log message
			Helper.logError(logMessage);
			
			ret = 0;
		}
		
		return ret;
	}
	
	
	public double getResultDouble(int row, int column)
	{
		double ret = 0.0;
		String logMessage = "";
		
		try
		{
			String value = getResult(row, column);
			
			ret = Double.valueOf(value);
		}
		catch (Throwable t)
		{
			logMessage = "Element [row=" + row + "][column=" + column + "] is not of double type!";
			
			// Write message to log
			Helper.logError(logMessage);
			
			ret = 0.0;
		}
		
		return ret;
	}
	
	
	/**
	 * The name overloads resolve the column first, so an unknown name logs twice: once for the
	 * name and once for index -1.
	 */
	public String getResult(int row, String columnName)
	{
		return getResult(row, getColumnPosition(columnName));
	}
	
	
	public boolean getResultBool(int row, String columnName)
	{
		return getResultBool(row, getColumnPosition(columnName));
	}
	
	
	public int getResultInt(int row, String columnName)
	{
		return getResultInt(row, getColumnPosition(columnName));
	}
	
	
	public double getResultDouble(int row, String columnName)
	{
		return getResultDouble(row, getColumnPosition(columnName));
	}
	
	
	@Override
	public String toString()
	{
		String output = "";
		
		if (_executeResult)
		{
			int count    = 0;
			
			// Determine the maximum width of all columns
			int[]  maxColumnWith     = new int[_columnCount];
			// Each column starts at its header width and widens to its longest value.
			for (int column = 0;column < _columnCount;column++)
			{
				maxColumnWith[column] = _columnNames[column].length();
			}
			
			int row      = 0;
			int column   = 0;
			int rowCount = _count;
			
			for (row = 0;row < _count;row++)
			{
				for (column = 0;column < _columnCount;column++)
				{
					if (_results[row][column].length() > maxColumnWith[column])
					{
						maxColumnWith[column] = _results[row][column].length();
					}
				}
			}
			
			// Get number of characters required for the row index
			int rowNumberCharacters = 1;
			// Gives the digits of _count plus one, e.g. 12 rows goes 12 to 1 to 0 for 3; 0 rows
			// gives 1.
			while (rowCount > 0)
			{
				rowCount /= 10;
				
				rowNumberCharacters++;
			}
			
			// Create a line containing column names
			output = stringWithWidth("#", rowNumberCharacters, _Align.RIGHT);
			for (column = 0;column < _columnCount;column++)
			{
				output = output + " | " + stringWithWidth(_columnNames[column], maxColumnWith[column], _Align.LEFT);
			}
			
			// Add break line
			output = output + "\n";
			// Adds one dash for each character already in output, which here is the header line
			// plus its newline.
			for (count = output.length();count > 0;count--)
			{
				output = output + "-";
			}
			
			// Add line with column values
			output = output + "\n";
			for (row = 0;row < _count;row++)
			{
				output = output + stringWithWidth(row + "", rowNumberCharacters, _Align.RIGHT);
				
				for (column = 0;column < _columnCount;column++)
				{
					output = output + " | " + stringWithWidth(_results[row][column], maxColumnWith[column], _Align.LEFT);
				}
				
				output = output + "\n";
			}
		}
		else
		{
			output = "Query failed!";
			if (_executeDescription != "")
			{
				output = output + " Reason: " + _executeDescription;
			}
		}
		
		return output;
	}
	
	
	private String stringWithWidth(String value, int length, _Align align)
	{
		int count = 0;
		
		if (align == _Align.LEFT)
		{
			for (count = value.length();count < length;count++)
			{
				value = value + " ";
			}
		}
		else if (align == _Align.MIDDLE)
		{
			// Pads on the right first, then on the left, so odd padding lands on the right: 'ab'
			// at width 5 becomes ' ab  '.
			while (value.length() < length)
			{
				value = value + " ";
				
				if (value.length() < length)
				{
					value = " " + value;
				}
			}
		}
		else if (align == _Align.RIGHT)
		{
			for (count = value.length();count < length;count++)
			{
				value = " " + value;
			}
		}
		
		return value;
	}
	
	
	/**
	 * Appends the other result's rows below this one only when both succeeded and have the same
	 * column names in the same order. On any mismatch it logs and returns false, leaving this
	 * object unchanged.
	 */
	public boolean mergeDBResult(DBResult dbResult)
	{
		boolean ret = false;
		// Check if current DBResult object is valid
		if ((_executeResult) && (_columnCount >= 1))
		{
			// Check if specified DBResult object is valid
			if ((dbResult != null) && (dbResult.getExecuteResult()) && (dbResult.getColumnCount() == _columnCount))
			{
				// Check if the column names match
				for (int column = 0;column < _columnCount;column++)
				{
					if (_columnNames[column].compareTo(dbResult.getColumnName(column)) != 0)
					{
						// Column name is not equal
						Helper.logError("Merge failed!");
						
						return ret;
					}
				}
				
				// Both DBResult objects have the same columns
				int[]     dimensions = new int[] { _count + dbResult.getCount(), _columnCount };
				// Builds a new String[_count + other count][_columnCount] array and fills it
				// column by column, this object's rows first and then the other's.
				String[][] results    = (String[][])Array.newInstance(String.class, dimensions);
				
				// Merge results into a single object
				int column = 0;
				int row    = 0;
				
				for (column = 0;column < _columnCount;column++)
				{
					for (row = 0;row < _count;row++)
					{
						results[row][column] = _results[row][column];
					}
					
					for (row = 0;row < dbResult.getCount();row++)
					{
						results[_count + row][column] = dbResult.getResult(row, column);
					}
				}
				
				// Store merged result
				_count   += dbResult.getCount();
				_results  = results;
				
				ret = true;
			}
			else
			{
				// Specified object contains issues
				Helper.logError("Merge failed!");
			}
		}
		else
		{
			// Current object contains issues
			Helper.logError("Merge failed!");
		}
		
		return ret;
	}
	
	
	private enum _Align
	{
		LEFT, MIDDLE, RIGHT
	}
}
