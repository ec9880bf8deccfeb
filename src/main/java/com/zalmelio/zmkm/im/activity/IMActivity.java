/*
 * Shows the user's chat conversations, newest-first by ConversationComparator, and lets the user
 * open or delete them. loadConversations reads every conversation from EMChatManager, keeps
 * non-empty ones whose user is known to IMManager, sorts them and returns them.
 * onCreateViewCompleted builds the list view, adapter and listeners, and logs in to the chat
 * service if IMSession is not logged in. The conversations field is the list the adapter holds, so
 * refreshConversations, which onResume calls, clears and refills it in place.
 */
package com.zalmelio.zmkm.im.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.db.InviteMessgeDao;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.CommonActivity;
import com.zalmelio.zmkm.config.AppConfig;
import com.zalmelio.zmkm.im.IMManager;
import com.zalmelio.zmkm.im.IMSession;
import com.zalmelio.zmkm.im.adapter.ConversationAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class IMActivity extends CommonActivity {
	private ListView conversationList;
	ConversationAdapter conversationAdapter;
	/**
	 * The adapter holds this same list object, so it must be changed in place and never
	 * reassigned.
	 */
	List<EMConversation> conversations = new ArrayList();
	private InputMethodManager inputMethodManager;
	public RelativeLayout errorItemLayout;
	public TextView errorMessageView;
	/**
	 * If neither the app login nor the IM session is active, logout runs first; the activity is
	 * opened in both cases.
	 */
	public static void launch(Context ctx){
		if(ZMApplication.login()||IMSession.getInstance().isLogined()){
			ZMApplication.openActivity(ctx, IMActivity.class);
		}else{
			ZMApplication.getInstance().logout(ctx);
			ZMApplication.openActivity(ctx, IMActivity.class);
		}
	}
	private void openChat(String hisUid,String logo,String myLogo,boolean isTask){
		if(!isTask){
			ChatActivity.launch(this, hisUid);
		}
	}
	/**
	 * Sorts the list in place; each pair's first value is the last message time, used by the
	 * comparator.
	 */
	private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
		Collections.sort(conversationList, new ConversationComparator(this));
	}
	final List<EMConversation> loadConversations(){
		// get all conversations
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		// Hashtable methods lock on the table itself, so holding its lock while iterating keeps
		// other threads from changing it mid-loop.
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				// only non-empty conversations with a known user are listed
				if (conversation.getAllMessages().size() != 0
						&& IMManager.getInstance().getUserMap().get(conversation.getUserName()) != null){
					// The size check above means getLastMessage has a message to return here.
					sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
				}
			}
		}
		// If sorting throws, the exception is logged and the conversations keep the Hashtable's
		// iteration order.
		try {
			sortConversations(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}
	private void login(){
		String easeId = AppConfig.getUser().getEaseId();
		String easePwd = AppConfig.getUser().getEasePwd();
	    EMChatManager.getInstance().login(easeId,easePwd,new LoginListener(this,easeId,easePwd));
	}
	/**
	 * Does nothing when the soft input mode is already hidden or when no view has focus.
	 */
	void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(IMActivity.this
                    .getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }
	@Override
	protected int getContentView() {
		return R.layout.fragment_conversation_history;
	}
	@Override
	protected void onCreateViewCompleted() {
		setTitle("问股列表");
		// Must be set before hideKeyboard can run.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        errorItemLayout = (RelativeLayout) findViewById(R.id.rl_error_item);
        errorMessageView = (TextView) errorItemLayout.findViewById(R.id.tv_connect_errormsg);
		String cantChatWithYourself = getResources().getString(R.string.Cant_chat_with_yourself);
		// Fills the shared list before the adapter is built, so the first draw already shows the
		// conversations.
		conversations.addAll(loadConversations());
		conversationList = (ListView) findViewById(R.id.list);
		conversationAdapter = new ConversationAdapter(this, 1, conversations);
		// 设置adapter
		conversationList.setAdapter(conversationAdapter);
		conversationList.setOnItemClickListener(new ItemClickListener(this,cantChatWithYourself));
		registerForContextMenu(conversationList); 
		conversationList.setOnTouchListener(new TouchListener(this));
		// The login is started only when no IM session exists.
		if(!IMSession.getInstance().isLogined()){
			login();
		}
	}
	public void refreshConversations(){
		conversations.clear();
		conversations.addAll(loadConversations());
		// Guards against a call made before onCreateViewCompleted has built the adapter.
		if(conversationAdapter != null){
			conversationAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// handled is true only for the two delete items, and any other item falls through to super
		// on return.
		boolean handled = false ;
		boolean deleteMessages = false;
		if (item.getItemId() == R.id.delete_message) {
			deleteMessages = true;
			handled = true ;
		} else if (item.getItemId() == R.id.delete_conversation) {
			deleteMessages = false;
			handled = true ;
		}
		// The context menu position is the index in the adapter; for example, a long press on the
		// third row gives position 2.
		EMConversation tobeDeleteCons = conversationAdapter.getItem(((AdapterView.AdapterContextMenuInfo)item.getMenuInfo()).position);
		// 删除此会话
		EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(), deleteMessages);
		InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(this);
		inviteMessgeDao.deleteMessage(tobeDeleteCons.getUserName());
		// The row is removed from the adapter as well, so it disappears without a reload.
		conversationAdapter.remove(tobeDeleteCons);
		conversationAdapter.notifyDataSetChanged();
		
		return handled ? true : super.onContextItemSelected(item);
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(R.menu.delete_message, menu);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume so that messages sent or received elsewhere reorder the list.
		refreshConversations();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
}
