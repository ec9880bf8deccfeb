/*
 * Click listener that opens ShowBigImage for an image message. If the local file exists, its Uri
 * is passed; otherwise the body's secret and the remote path are passed. A received,
 * unacknowledged message outside a group chat also gets a read receipt first.
 */
package com.zalmelio.zmkm.im.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.activity.ShowBigImage;

import java.io.File;

class MessageAdapter$9 implements View.OnClickListener {
	final MessageAdapter adapter;
	final String path;
	final EMMessage message;
	final String remotePath;

	MessageAdapter$9(MessageAdapter adapter, String path, EMMessage message, String remotePath) {
		this.adapter = adapter;
		this.path = path;
		this.message = message;
		this.remotePath = remotePath;
	}

	@Override
	public void onClick(View v) {
		System.err.println("image view on click");
		Intent intent = new Intent(adapter.activity, ShowBigImage.class);
		File file = new File(path);
		if (file.exists()) {
			Uri uri = Uri.fromFile(file);
			intent.putExtra("uri", uri);
			System.err.println("here need to check why download everytime");
		} else {
			intent.putExtra("secret",((ImageMessageBody)message.getBody()).getSecret());
			intent.putExtra("remotepath", remotePath);
		}
		// Group chats are skipped, and isAcked makes sure the receipt is sent at most once.
		if(message != null && message.direct == Direct.RECEIVE && !message.isAcked && message.getChatType() != ChatType.GroupChat){
			// 设置消息为已读
			try {
				EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
				// 以前已经成功发送，则不再发送回执
				message.isAcked = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		adapter.activity.startActivity(intent);
		
	}

}
