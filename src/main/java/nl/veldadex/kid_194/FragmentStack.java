/*
 * Keeps a separate stack of fragments for each tab name, in static state shared across the app.
 * All methods except isEmpty need init to have run, since the map starts null. The tab helpers
 * address tabs by fixed positions in VeldaDex.TAB_NAMES.
 */
package nl.veldadex.kid_194;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Stack;

public class FragmentStack
{
	public static HashMap<String, Stack<Fragment>> customBackStack = null;

	private static Toast _toast = null;

	
	/**
	 * Replaces any previous map, so all earlier stacks are dropped.
	 */
	public static void init(String[] tabNames) 
	{
		customBackStack = new HashMap<String, Stack<Fragment>>();
		
		for(int i = 0; i < tabNames.length; i++)
		{
			Stack<Fragment> hashStack = new Stack<Fragment>();
			customBackStack.put(tabNames[i], hashStack);
		}
	}


	public static void inMemory() 
	{
	    String message = "";
	    
		message = message + "Tab stack size: " + customBackStack.size();
		for(int i = 0; i < customBackStack.size(); i++)
		{
		    Stack<Fragment> stack = customBackStack.get(VeldaDex.TAB_NAMES[i]);
		    
		    message = message + "\n" + " * " + VeldaDex.TAB_NAMES[i] + ": " + stack.size();
		}
		
		if (_toast != null)
		{
			_toast.cancel();
		}
	}


	public static boolean isEmpty() 
	{
		// True when init has not run or no tabs are registered; it does not check whether the
		// stacks themselves hold fragments.
		return (customBackStack == null || customBackStack.size() == 0);
	}


	public static void clear() 
	{
		customBackStack.clear();
	}


	public static void emptyMenuTab() 
	{
		Stack<Fragment> emptyHashStack = new Stack<Fragment>();
		customBackStack.put(VeldaDex.TAB_NAMES[1], emptyHashStack);
	}
	
	
	public static void emptyShoppingCartTab() 
	{
		Stack<Fragment> emptyHashStack = new Stack<Fragment>();
		customBackStack.put(VeldaDex.TAB_NAMES[2], emptyHashStack);
	}

	
	/**
	 * Pops the top fragment only when the menu tab holds exactly three; it throws if that tab has
	 * no stack.
	 */
	public static void removeSupplementsView() 
	{
		if (customBackStack.get(VeldaDex.TAB_NAMES[1]).size() == 3)
		{
			customBackStack.get(VeldaDex.TAB_NAMES[1]).pop();
		}
	}

}
