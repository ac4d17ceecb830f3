package nl.veldadex.kid_194;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nl.veldadex.kid_194.Text.TextPushMessage;

// Takes a message from the push service (com.google.android.c2dm.intent.RECEIVE) and shows it in PushMessageView.
public class GcmBroadcastReceiver extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// The texts come from the database, also when the app itself isn't running.
		Helper.setContext(context.getApplicationContext());
		
		Intent i = new Intent(context, PushMessageView.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra(PushMessageView.PUSH_MESSAGE_TITLE_KEY, TextPushMessage.title());
		i.putExtra(PushMessageView.PUSH_MESSAGE_CONTENT_KEY, TextPushMessage.content(intent.getStringExtra("message")));
		i.putExtra(PushMessageView.CLOSE_BUTTON_TEXT_KEY, TextPushMessage.buttonClose());
		context.startActivity(i);
	}
}
