/*
 * Base for fragments made of a title bar above a content area. onFrameCreated looks up the title
 * bar, error area and container in the frame layout. It then inflates the subclass's
 * getContentView layout, injects its views, puts it into the container and finally calls the
 * onViewCreated hook. The public helpers pass title, menu and click settings through to the
 * ZMTitleBar built here.
 */
package com.zalmelio.zmkm.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.TitleBarMenuItem;
import com.zalmelio.zmkm.ui.ZMTitleBar;

import la.zmkm.lib.gson.GsonUtils;

public abstract class NativeFragment extends BaseFragment {

    LinearLayout container;
    LinearLayout errorLayout;
    ZMTitleBar titleBar;
    View titleBarRootView;

    @Override
    protected int getFrameLayout() {
        return R.layout.fragment_native;
    }

    @Override
    protected void onFrameCreated() {
        super.onFrameCreated();
        initFrameLayout();
        int viewId = getContentView();
        // A layout id of 0 means no content view, but onViewCreated is still called.
        if (viewId != 0) {
            View view = View.inflate(mContext, viewId, null);
            // Injection happens before onViewCreated, so subclasses can use their fields there.
            ButterKnife.inject(this, view);
            setView(view);
        }
        onViewCreated();
    }

    private void initFrameLayout() {
        // Any exception ends the remaining lookups silently, leaving those fields null for the
        // helpers below.
        try {
            titleBarRootView = rootView.findViewById(R.id.title_bar);
            errorLayout = (LinearLayout) rootView.findViewById(R.id.rl_error);
            container = (LinearLayout) rootView.findViewById(R.id.ll_container);
            titleBar = new ZMTitleBar(getActivity(), rootView);
        } catch (Exception e) {
            //donothing
        }
    }

    /**
     * 左面文字
     */
    public void setLeftText(String text) {
        titleBar.setLeftText(text);
    }

    /**
     * 隐藏标题
     */
    public void setTitleBarDisEnable() {
        titleBarRootView.setVisibility(View.GONE);
    }

    /**
     * 标题
     */
    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    /**
     * 设置右侧menu
     */
    public void setTitleBarMenu(String info) {
        // info must be JSON that Gson can map onto TitleBarMenuItem.
        TitleBarMenuItem item = GsonUtils.create().fromJson(info, TitleBarMenuItem.class);
        titleBar.setTitleMenuItem(item);
    }
  
  /* title Btn listeners start */

    public void setRightBtn(int id) {
        titleBar.setRightBtn(id);
    }

    public void setOnTitleBarRightClick(View.OnClickListener onRightClickListener) {
        titleBar.setOnRightClickListener(onRightClickListener);
    }

    public void setOnTitleBarLeftClick(View.OnClickListener onLeftClickListener) {
        titleBar.setOnLeftClickListener(onLeftClickListener);
    }

    private void setView(View view) {
        ViewGroup.LayoutParams LAYOUT_PARAMS = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Clearing the container first makes the new view its only child, stretched to fill it.
        container.removeAllViews();
        container.addView(view, LAYOUT_PARAMS);
    }


    protected abstract int getContentView();

    protected void onViewCreated() {

    }

}
