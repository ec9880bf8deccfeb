/*
 * Wraps a title bar's views and offers setters for the title, the left and right text and icons,
 * their visibility, and shared click listeners. Icons set by resource id are tinted black through
 * DrawableColorChange. setTitleMenuItem adds a Picasso-loaded network icon on one side. Tapping
 * that icon either opens a link or runs a JavaScript function in the attached ZMWebView, or it
 * shows a drop-down TitleBarMenuView of the item's children. If no web view has been set, those
 * actions do nothing.
 */
package com.zalmelio.zmkm.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.TitleBarMenuItem;
import com.zalmelio.zmkm.utils.DrawableColorChange;
import com.zalmelio.zmkm.webapp.WebviewUtils;
import com.zalmelio.zmkm.webapp.ZMWebView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ZMTitleBar {

    @InjectView(R.id.title)
    TextView titleView;

    @InjectView(R.id.next)
    TextView rightText;
    @InjectView(R.id.next_img)
    ImageView rightBtn;

    @InjectView(R.id.back)
    ImageView leftBtn;
    @InjectView(R.id.leftText)
    public TextView leftText;

    @InjectView(R.id.back_network)
    ImageView leftNetwork;
    @InjectView(R.id.next_img_network)
    ImageView rightNetwork;
    private Context context;
    protected TitleBarMenuItem leftMenuItem;
    protected TitleBarMenuItem rightMenuItem;
    protected TitleBarMenuView leftMenu;
    protected TitleBarMenuView rightMenu;
    private ZMWebView webView;
    private View root;

    /**
     * Binds the views found inside root, for a title bar that is part of an inflated layout.
     */
    public ZMTitleBar(Context context, View root) {
        this.root = root;
        this.context = context;
        ButterKnife.inject(this, root);
    }

    /**
     * Binds from the activity's content, so the activity must have set its layout first. root
     * stays null on this path.
     */
    public ZMTitleBar(Activity context) {
        this.context = context;
        ButterKnife.inject(this, context);
    }

    public void setTitle(String str) {
        titleView.setText(str);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setBackBtnIcon(int id) {
        DrawableColorChange dcc = new DrawableColorChange(context);
        leftBtn.setImageDrawable(dcc.changeColorById(id, R.color.color_black));
    }

    public void setLeftBtnVisable(boolean isvisable) {
        leftBtn.setVisibility(isvisable ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the right text and the right icon together; this method has no way to toggle
     * only one of them.
     */
    public void setRightBtnVisable(boolean isvisable) {
        rightText.setVisibility(isvisable ? View.VISIBLE : View.GONE);
        rightBtn.setVisibility(isvisable ? View.VISIBLE : View.GONE);
    }

    public void setLeftTextVisable(boolean isvisable) {
        leftText.setVisibility(isvisable ? View.VISIBLE : View.GONE);
    }

    /**
     * Setting text also makes the view visible again, even after setLeftTextVisable(false).
     */
    public void setLeftText(String str) {
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(str);
    }

    public void setRightText(String str) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(str);
    }

    public void setRightBtn(int id) {
        rightBtn.setVisibility(View.VISIBLE);
        DrawableColorChange dcc = new DrawableColorChange(context);
        rightBtn.setImageDrawable(dcc.changeColorById(id, R.color.color_black));
    }

    /**
     * The same listener goes on both the icon and the text, so a tap on either one calls it.
     */
    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftBtn.setOnClickListener(listener);
        leftText.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightBtn.setOnClickListener(listener);
        rightText.setOnClickListener(listener);
    }

    /**
     * A null item is ignored. isRight() picks the side, and a drop-down is built only when the
     * item has one or more children. With no children, that side's menu field keeps whatever value
     * it had before.
     */
    public void setTitleMenuItem(TitleBarMenuItem item) {
        if (item != null) {
            if (item.isRight()) {
                rightMenuItem = item;
                if (rightMenuItem.getChildren() != null && !rightMenuItem.getChildren().isEmpty()) {
                    rightMenu = new TitleBarMenuView(context, rightMenuItem.getChildren());
                }
                setTitleMenu(rightMenuItem, rightMenu, rightNetwork);
            } else {
                leftMenuItem = item;
                if (leftMenuItem.getChildren() != null && !leftMenuItem.getChildren().isEmpty()) {
                    leftMenu = new TitleBarMenuView(context, leftMenuItem.getChildren());
                }
                setTitleMenu(leftMenuItem, leftMenu, leftNetwork);
            }
        }
    }

    private void setTitleMenu(final TitleBarMenuItem item, final TitleBarMenuView view, final ImageView btn) {
        // The network icon is wired only when the plain icon on the same side is hidden. A visible
        // back icon on the left, or a right icon shown by setRightBtn, means the item gets no icon
        // and no listeners.
        if (item != null && ((item.isRight() && rightBtn.getVisibility() != View.VISIBLE) || (!item.isRight() && leftBtn.getVisibility() != View.VISIBLE))) {
            btn.setVisibility(View.VISIBLE);
            // The icon URL loads asynchronously. On success the loaded drawable is tinted
            // text_black; on failure the empty callback does nothing.
            Picasso.with(context).load(item.getIcon()).into(btn, new Callback.EmptyCallback() {
                        @Override
                        public void onSuccess() {
                            Drawable d = btn.getDrawable();
                            DrawableColorChange dcc = new DrawableColorChange(context);
                            btn.setImageDrawable(dcc.changeColorById(d, R.color.text_black));
                        }
                    }
            );

            // Picking a child first closes the drop-down. It then applies the same
            // link-or-function rule as a direct tap, using the child's own URL or function.
            if (view != null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        view.dismiss();
                        TitleBarMenuItem item = (TitleBarMenuItem) parent.getItemAtPosition(position);
                        if (webView != null) {
                            // A null or empty function means a link, which is passed to
                            // WebviewUtils with the page's share info. Otherwise the function text
                            // is loaded as a URL, e.g. doShare() becomes javascript:doShare().
                            if (TextUtils.isEmpty(item.getFunction())) {
                                WebviewUtils.shouldOverrideUrlLoading(webView, item.getUrl(), webView.getShareInfo());
                            } else {
                                webView.getWebView().loadUrl("javascript:" + item.getFunction());
                            }
                        }
                    }
                });
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        String url = item.getUrl();
                        // Items without children act at once. Items with children show the
                        // drop-down anchored below the icon.
                        if (item.getChildren() == null || item.getChildren().isEmpty()) {
                            if (webView != null) {
                                if (TextUtils.isEmpty(item.getFunction())) {
                                    WebviewUtils.shouldOverrideUrlLoading(webView, url, webView.getShareInfo());
                                } else {
                                    webView.getWebView().loadUrl("javascript:" + item.getFunction());
                                }
                            }
                        } else {
                            view.showAsDropDown(btn);
                        }
                    }
                }
            });
        }
    }


    /**
     * The click handlers read this field at tap time, so it can be set before or after
     * setTitleMenuItem.
     */
    public void setWebView(ZMWebView webView) {
        this.webView = webView;
    }
}
