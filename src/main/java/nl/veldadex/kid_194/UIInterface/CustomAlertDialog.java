/*
 * Builds and at once shows a platform AlertDialog from a title, a middle part that is either
 * message text or a custom View, up to three button labels, and one click listener shared by all
 * buttons. Every public constructor funnels into completeConstructor, which also tidies up empty
 * titles and labels. Creating the object is what displays the dialog.
 */
package nl.veldadex.kid_194.UIInterface;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class CustomAlertDialog {
	
	/**
	 * These match the platform's DialogInterface button codes (negative -2, positive -1, neutral
	 * -3), so a listener can compare its which argument against them.
	 */
	public static final int BUTTON_LEFT = -2;
	public static final int BUTTON_RIGHT = -1;
	public static final int BUTTON_CENTER = -3;
    public static final int BUTTON_MIDDLE = BUTTON_CENTER;

	
	private String _buttonMiddle = null;
	private String _buttonLeft = null;
	private String _buttonRight = null;

	private AlertDialog.Builder _alertDialog = null;
	private DialogInterface.OnClickListener clickListener = null;
	
	/**
	 * Used when no listener is given. It does nothing, and the platform still dismisses the dialog
	 * after the button click.
	 */
	private DialogInterface.OnClickListener defaultOnClickListener() {
		return new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    	
		    }
		  };
	}

    public CustomAlertDialog(Context activity, String title,  Object middle, String buttonMiddle) {
        completeConstructor(activity, title, middle,null, buttonMiddle, null, null);
    }


    public CustomAlertDialog(Context activity, String title,  Object middle, String buttonMiddle, DialogInterface.OnClickListener click) {
        completeConstructor(activity, title, middle,null, buttonMiddle, null, click);
    }


    public CustomAlertDialog(Context activity, String title, Object middle, String buttonLeft, String buttonRight) {
        completeConstructor(activity, title, middle, buttonLeft, null, buttonRight, null);
    }

    public CustomAlertDialog(Context activity, String title, Object middle, String buttonLeft, String buttonRight, DialogInterface.OnClickListener click) {
        completeConstructor(activity, title, middle, buttonLeft,  null, buttonRight, click);
    }


	public CustomAlertDialog(Context activity, String title, Object middle, String buttonLeft, String buttonMiddle, String buttonRight) {
		completeConstructor(activity, title, middle, buttonLeft, buttonMiddle, buttonRight, null);
	}
	

	public CustomAlertDialog(Context activity, String title, Object middle, String buttonLeft, String buttonMiddle, String buttonRight, DialogInterface.OnClickListener buttonClickListener) {
        completeConstructor(activity, title, middle, buttonLeft, buttonMiddle, buttonRight, buttonClickListener);
	}
	
	private void completeConstructor( Context activity, String title, Object middle, String buttonLeft, String buttonMiddle, String buttonRight, DialogInterface.OnClickListener buttonClickListener) {
		
		_alertDialog = new AlertDialog.Builder(activity);

        String message = null;
        View middleView = null;
        // Only an exact String becomes the message; any other non-null object is cast to View and
        // throws ClassCastException if it is not one.
        if (middle != null) {
            if (middle.getClass() == String.class)
                message = (String) middle;
            else
                middleView = (View) middle;
        }

        // A title with no message is moved into the message. For example, title "Saved" with
        // middle null shows "Saved" as the body and sets no title.
        if (title != null && title.compareTo("") != 0 && (message == null || message.compareTo("") == 0)){
            message = title;
            title = null;
        }

        if (title != null && title.compareTo("") != 0)
            _alertDialog.setTitle(title);

        if (message != null && message.compareTo("") != 0)
            _alertDialog.setMessage(message);

        if (middleView != null)
            _alertDialog.setView(middleView);


		// Null and empty labels are both stored as "".
		if (buttonLeft == null || buttonLeft.compareTo("") == 0)
			this._buttonLeft = "";
        else
			this._buttonLeft = buttonLeft;
		
		if (buttonMiddle == null || buttonMiddle.compareTo("") == 0)
			this._buttonMiddle = "";
        else
			this._buttonMiddle = buttonMiddle;
		
		if (buttonRight == null || buttonRight.compareTo("") == 0)
			this._buttonRight = "";
        else
			this._buttonRight = buttonRight;
		
		if (buttonClickListener == null)
			clickListener = defaultOnClickListener();
        else
			clickListener = buttonClickListener;
		
		// Left maps to the negative button, middle to neutral and right to positive, and all three
		// share clickListener.
		if (this._buttonLeft != null)
			_alertDialog.setNegativeButton(this._buttonLeft, clickListener);
		
		if (this._buttonMiddle != null)
			_alertDialog.setNeutralButton(this._buttonMiddle, clickListener);
		
		if (this._buttonRight != null)
			_alertDialog.setPositiveButton(this._buttonRight, clickListener);
		
		_alertDialog.create();
		_alertDialog.show();
	}
}
