/*
 * Base for tab fragments: keeps one root view across view recreation, inflating the subclass's
 * layout once and calling onFrameCreated once after it. It also reports page start and end to
 * analytics on resume and pause, naming the page by getDisplayTitle or, when that is empty, the
 * class name.
 */
package com.zalmelio.zmkm.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

/**
 * 主页各tab的Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mContext;
    protected View rootView;
    /**
     * Created with the fragment, on the thread that constructs it.
     */
    protected Handler handler = new Handler();

    /**
     * 框架布局
     */
    protected abstract int getFrameLayout();

    /**
     * 框架布局加载完成
     */
    protected void onFrameCreated() {
    }

    /**
     * 页面统计名称
     */
    protected String getDisplayTitle() {
        return "";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls reuse rootView, so onFrameCreated runs once
        // per fragment instance.
        if (rootView == null) {
            mContext = getActivity();
            rootView = inflater.inflate(getFrameLayout(), container, false);
            onFrameCreated();
        }

        // A reused root view may still sit in the old container; it must be detached, because
        // adding a view that has a parent throws.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    private String getPageName() {
        String title = getDisplayTitle();
        // Null or empty title falls back to the simple class name, e.g. a subclass named
        // HomeFragment reports as "HomeFragment".
        return TextUtils.isEmpty(title) ? getClass().getSimpleName() : title;
    }
}
