package com.tortanix.ctjy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Receives IAPListener's billing messages on the main thread; a finished purchase (10001) shows its
 * text to the player.
 */
public class IAPHandler extends Handler {
	public static final int BILLING_FINISH = 10001;
	private Context context;

	public IAPHandler(Context context) {
		// Because the handler is bound to the main looper, the Toast is shown on the UI thread
		// whichever thread sends the message.
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == BILLING_FINISH) {
			// msg.obj must be a String, or this cast throws a ClassCastException.
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
