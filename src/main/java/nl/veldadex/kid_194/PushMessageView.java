/*
 * Shows a push message as a separate activity. The title, body and close-button label are read
 * from the launching Intent's extras under the three public keys, so the sender must supply all
 * three strings. onCreate sets the layout, then applies one customer's colours wherever that
 * customer check matches. Closing uses normal back handling when FragmentStack has entries;
 * otherwise it starts the main VeldaDex activity and finishes this one.
 */
package nl.veldadex.kid_194;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;

public class PushMessageView extends SherlockFragmentActivity 
{	
	/**
	 * All three keys are read through getIntent().getExtras(), which returns null when the Intent
	 * carries no extras, so a launch without extras fails in _initTitle.
	 */
	public static final String PUSH_MESSAGE_TITLE_KEY = "pushMessageTitle";					// The push message title key.
	public static final String PUSH_MESSAGE_CONTENT_KEY = "pushMessageContent";				// The push message content key.
	public static final String CLOSE_BUTTON_TEXT_KEY = "closeButton";						// The close button text key.				
	
	// On create.
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.push_message_view);
		
		_initMain();
		_initTitle();
		_initContent();
		_initButtonClose();
	}

	// Init main background color.
	private void _initMain()
	{
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) 
		{
			ScrollView sv = (ScrollView)findViewById(R.id.PushMessageMain);
			sv.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
		}
	}
	
	// Init push message title text.
	private void _initTitle()
	{
		TextView tv = (TextView)findViewById(R.id.PushMessageTitle);
		tv.setText(getIntent().getExtras().getString(PUSH_MESSAGE_TITLE_KEY));
		
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) 
		{
			tv.setTextColor(ObjectExceptionCustomers.mainColor(1));
		}
	}
	
	// Init push message content text.
	private void _initContent()
	{
		TextView tv = (TextView)findViewById(R.id.PushMessageContent);
		tv.setText(getIntent().getExtras().getString(PUSH_MESSAGE_CONTENT_KEY));
		
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) 
		{	
			tv.setTextColor(ObjectExceptionCustomers.mainColor(1));
		}
	}
	
	// Init button close.
	private void _initButtonClose()
	{
		Button closeButton = (Button)findViewById(R.id.PushMessageClose);
		closeButton.setText(getIntent().getExtras().getString(CLOSE_BUTTON_TEXT_KEY));
		
		closeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// An empty FragmentStack means no fragment screen is left to return to, so the
				// main activity is started and this one finished; otherwise the platform back
				// handling runs.
				if (FragmentStack.isEmpty())
				{
					Intent i = new Intent(PushMessageView.this, VeldaDex.class);
					startActivity(i);
					
					PushMessageView.this.finish();
				} else
				{
					onBackPressed();
				}
			}
		});
		
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) 
		{
			// For that one customer the button background becomes the gradient shape from
			// CustomGradientDrawable, assigned through BackgroundDrawable.
			CustomGradientDrawable cgd = new CustomGradientDrawable();
			BackgroundDrawable.assign(closeButton, cgd.getShape());
			
			closeButton.setTextColor(ObjectExceptionCustomers.mainColor(0));
		}
	}
}
