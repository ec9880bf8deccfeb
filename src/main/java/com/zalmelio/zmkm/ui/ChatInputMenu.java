/*
 * Chat input bar built around an EditText, a toggleable more-menu, a stock suggestion list and a
 * hint taken from chatbot questions. Each text change sends a search request, and its results fill
 * the list below. Picking a row writes the stock's name plus code back into the field. The send or
 * done key hands the text, or the hint when the field is empty, to the InputMenuListener. The four
 * menu items report a ChatAction to the same listener.
 */
package com.zalmelio.zmkm.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.adapter.ChatInputListAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.db.DB_Local;
import com.zalmelio.zmkm.model.chat.StickMessage;
import com.zalmelio.zmkm.model.stock.Stock;

import java.util.List;
import java.util.Random;

import la.zmkm.lib.volley.ZMCallback;

public class ChatInputMenu extends LinearLayout {
    /**
     * hideKeyboard casts this to Activity, so it must be an Activity for that method to work.
     */
    Context context;
    /**
     * May stay null. Sends are then dropped and the field is not cleared, while menu items still
     * close the menu.
     */
    InputMenuListener listener;
    @InjectView(R.id.iv_menu)
    ImageView ivMenu;
    @InjectView(R.id.ll_moremenu)
    LinearLayout llMoremenu;
    @InjectView(R.id.et_input)
    EditText etInput;
    /**
     * Set true on focus gain and false only in hideKeyboard. It is not updated when the keyboard
     * is dismissed by other means.
     */
    boolean keyBoardShow = false;
    View rootView;
    @InjectView(R.id.inputHolder)
    View inputHolder;
    @InjectView(R.id.stocklist)
    ListView stocklist;
    ChatInputListAdapter adapter;
    @InjectView(R.id.ll_moreguide)
    LinearLayout llMoreGuide;
    public void setInputMenuListener(InputMenuListener listener){
        this.listener = listener;
    }
    public ChatInputMenu(Context context) {
        super(context);
        initView(context);
    }

    public ChatInputMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_chat_inputmenu,this);
        // Must follow inflate; every @InjectView field is null before this call.
        ButterKnife.inject(this);
        inputHolder.setVisibility(GONE);
        etInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus closes the more-menu, so the menu and the keyboard are not open
                // together.
                if(hasFocus) {
                    keyBoardShow = true;
                    hideMoreMenu();
                }
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (listener != null) {
                        String text = etInput.getText().toString();
                        // An empty field sends the current hint instead, for example the chatbot
                        // question chosen by loadPlaceHolder.
                        if(TextUtils.isEmpty(text)){
                            text = etInput.getHint().toString();
                        }
                        listener.onSendMessage(text);
                        etInput.setText("");
                    }
                }
                // Returning true consumes every editor action, including those other than send and
                // done.
                return true;
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Runs on every change, including the programmatic setText after a pick and the
                // empty setText after sending. Picking a row therefore starts a new search for
                // name plus code.
                loadStock(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        stocklist.setAdapter(adapter = new ChatInputListAdapter(context));
        stocklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Stock stock = adapter.getItem(position);
                // For example, name A and code 600000 gives A600000, and the cursor is then placed
                // at the end.
                String content = stock.getName()+stock.getCode();
                etInput.setText(content);
                etInput.setSelection(content.length());
                // The list is emptied and hidden, but the setText above has already started
                // another search, which can show the list again.
                adapter.clear();
                stocklist.setVisibility(GONE);
            }
        });
        loadPlaceHolder();
    }
    private void loadStock(String keyworld){
        // Calls searchAndSort with "code" as its second argument. A non-empty result replaces the
        // adapter data and shows the list; an empty one clears and hides it.
        Api.searchAndSort(keyworld, "code", new ZMCallback<Stock>(context, Stock.class) {
            @Override
            public void onSuccesss(List<Stock> items, int total) {
                super.onSuccesss(items, total);
                if(items.size()>0){
                    adapter.setData(items);
                    stocklist.setVisibility(VISIBLE);
                }else{
                    adapter.clear();
                    stocklist.setVisibility(GONE);
                }

            }
        });
    }
    private void loadPlaceHolder(){
        Api.chatbotQuestion(new ZMCallback<StickMessage>(context, StickMessage.class) {
            @Override
            public void onSuccesss(List<StickMessage> items, int total) {
                if(items!=null && !items.isEmpty()){
                    int sise = items.size();
                    Random random = new Random();
                    // nextInt(sise) returns 0 to sise-1, so with 5 questions it picks one of
                    // indices 0 to 4. The empty check above keeps nextInt from getting 0, which
                    // would throw.
                    int position = random.nextInt(sise);
                    etInput.setHint(items.get(position).getQuestion());
                }
            }
        });
    }
    @OnClick(R.id.inputHolder)
    public void holderClick(){

    }
    /**
     * Stores false through setInputTips, then hides the holder.
     */
    public void setHolderGone(){
        DB_Local.getInstance(context).setInputTips(false);
        inputHolder.setVisibility(GONE);
    }
    @OnClick(R.id.iv_menu)
    public void menuClick(){
        // The menu is closed, so open it, first hiding the keyboard if focus had opened it.
        if(llMoremenu.getVisibility() == GONE){
            etInput.clearFocus();
            if(keyBoardShow){
                hideKeyboard();
                // Waits 380 ms after hideKeyboard before showing the menu.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showMoreMenu();
                    }
                },380);
            }else{
                showMoreMenu();
            }
        }else{
            hideMoreMenu();
        }
    }
    @OnClick({R.id.tvMenuZhengu, R.id.tvMenuCaopan, R.id.tvMenuZixuan, R.id.tvMenuLongtou})
    public void actionMenu(View view){
        // Stays null only for an id outside the four cases, and the binding passes none.
        ChatAction action = null;
        switch (view.getId()){
            case R.id.tvMenuZhengu:
                action = ChatAction.ACTION_ZHENGU;
                break;
            case R.id.tvMenuCaopan:
                action = ChatAction.ACTION_CAOPAN;
                break;
            case R.id.tvMenuZixuan:
                action = ChatAction.ACTION_ZIXUAN;
                break;
            case R.id.tvMenuLongtou:
                action = ChatAction.ACTION_LONGTOU;
                break;
        }
        if(listener!=null)
            listener.onMenuAction(action);
        hideMoreMenu();
    }

    public void hideMoreMenu(){
        llMoremenu.setVisibility(GONE);
    }
    public void showMoreMenu(){
        // Showing the menu also clears and hides the stock suggestions, so the two panels are
        // never shown together.
        adapter.clear();
        stocklist.setVisibility(GONE);
        llMoremenu.setVisibility(VISIBLE);
    }
    /**
     * Hides the holder and stores false via setInputTips. After 100 ms it focuses the field and
     * asks for the keyboard.
     */
    public void hideDialogShowKeyboard(){
        inputHolder.setVisibility(GONE);
        DB_Local.getInstance(context).setInputTips(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        },100);
    }
    public void hideKeyboard() {
        keyBoardShow = false;
        etInput.clearFocus();
        InputMethodManager imManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The cast requires context to be an Activity and throws ClassCastException otherwise.
        // Without a focused view no window token is available, so nothing is hidden.
        if (imManager != null && ((Activity) context).getCurrentFocus() != null) {
            imManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // If the field was not focused, requestFocus fires the focus listener, which sets
            // keyBoardShow and closes the more-menu.
            etInput.requestFocus();
            imm.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    /**
     * Values reported through InputMenuListener.onMenuAction.
     */
    public enum ChatAction{
        ACTION_CAOPAN,ACTION_JINSAN,ACTION_ZHENGU,ACTION_LONGTOU,ACTION_ZIXUAN,
        ACTION_BANKUAILUNDONG,
    }
    public interface InputMenuListener{
        void onSendMessage(String content);
        void onMenuAction(ChatAction action);
    }
}
