/*
 * Click listener that asks the user to confirm resending one message. It starts AlertDialog with
 * the confirm text, title, a cancel flag and the row position, using a request code chosen by the
 * message type, so the activity's result handler knows what to resend.
 */
package com.zalmelio.zmkm.im.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.im.activity.AlertDialog;

class MessageAdapter$2 implements View.OnClickListener {
	final MessageAdapter adapter;
	/**
	 * Passed as an extra so the result points back to this row.
	 */
	final int position;
	final EMMessage message;

	MessageAdapter$2(MessageAdapter adapter, int position, EMMessage message) {
		this.adapter = adapter;
		this.position = position;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, AlertDialog.class);
		intent.putExtra("msg", adapter.activity.getString(R.string.confirm_resend));
		intent.putExtra("title", adapter.activity.getString(R.string.resend));
		intent.putExtra("cancel", true);
		intent.putExtra("position", position);
		// Types not tested below start no dialog, so the click does nothing for them.
		if (message.getType() == Type.TXT)
			adapter.activity.startActivityForResult(intent, 5);
		else if(message.getType() == Type.VOICE)
			adapter.activity.startActivityForResult(intent, 6);
		else if(message.getType() == Type.IMAGE)
			adapter.activity.startActivityForResult(intent, 7);
		else if(message.getType() == Type.LOCATION)
			adapter.activity.startActivityForResult(intent, 8);
		else if(message.getType() == Type.FILE)
			adapter.activity.startActivityForResult(intent, 10);
		else if(message.getType() == Type.VIDEO)
			adapter.activity.startActivityForResult(intent, 14);
	}

}
