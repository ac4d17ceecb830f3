/*
 * Hides the on-screen keyboard for a given text field through the system input method service,
 * which is fetched once when the object is built.
 */
package nl.veldadex.kid_194.UIInterface;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class VirtualKeyboardControl
{
	private InputMethodManager _virtualKeyboard = null;

	public VirtualKeyboardControl(FragmentActivity activity)
	{
		_virtualKeyboard = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
	}

	/**
	 * Supply the edittext used for the keyboard
	 */
	public void close(EditText field)
	{
		// Does nothing when the service or the field is null; the flags value 0 asks for no
		// special hide behavior.
		if ( _virtualKeyboard != null && field != null )
			_virtualKeyboard.hideSoftInputFromWindow(field.getWindowToken(), 0);
	}
}
