// Stand-in for FlycoTabLayout (com.flyco.tablayout.CommonTabLayout), written from the app's callers
// (activity/DiscoveryActivity, fragment/FragmentDiscovery, fragment/FragmentDiscoveryV2 and their injectors):
// a tab strip of equal-width tabs (title, optional icon) with an underline indicator under the current tab.
// A tap on another tab selects it and calls onTabSelect; a tap on the current tab calls onTabReselect.
// setCurrentTab only moves the selection (no listener call).
package com.flyco.tablayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    private static final int TEXT_SELECT_COLOR = 0xFF333333;
    private static final int TEXT_UNSELECT_COLOR = 0xFF999999;
    private static final int INDICATOR_COLOR = 0xFFE84A4A;

    private final LinearLayout mTabsContainer;
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentTab = 0;
    private long mIndicatorAnimDuration = 250;
    private float mIndicatorOffset = 0f; // indicator position, in tabs
    private ValueAnimator mAnimator;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs only go to FrameLayout. Tab colours, text size and the indicator's look are fixed
     * in this stub, while FlycoTabLayout reads them from its tl_ XML attributes.
     */
    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(INDICATOR_COLOR);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        // A null or empty list just clears the tabs in this stub, whereas FlycoTabLayout throws
        // IllegalStateException for it.
        if (tabEntitys != null) {
            mTabEntitys.addAll(tabEntitys);
        }
        notifyDataSetChanged();
    }

    public void setIndicatorAnimDuration(long duration) {
        this.mIndicatorAnimDuration = duration;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || currentTab >= mTabEntitys.size()) {
            return;
        }
        int last = mCurrentTab;
        mCurrentTab = currentTab;
        updateTabSelection();
        moveIndicator(last, currentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setText(mTabEntitys.get(i).getTabTitle());
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        mIndicatorOffset = mCurrentTab;
        updateTabSelection();
        invalidate();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            CustomTabEntity entity = mTabEntitys.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            Drawable drawable = null;
            if (icon != 0) {
                drawable = getResources().getDrawable(icon);
            }
            tab.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    private void moveIndicator(int from, int to) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mIndicatorAnimDuration <= 0 || from == to) {
            mIndicatorOffset = to;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mIndicatorOffset, to);
        mAnimator.setDuration(mIndicatorAnimDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mIndicatorOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = mTabEntitys.size();
        if (count == 0 || getWidth() == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / count;
        float density = getResources().getDisplayMetrics().density;
        float indicatorWidth = Math.min(tabWidth, 40 * density);
        float indicatorHeight = 2 * density;
        float left = mIndicatorOffset * tabWidth + (tabWidth - indicatorWidth) / 2;
        canvas.drawRect(left, getHeight() - indicatorHeight, left + indicatorWidth, getHeight(), mIndicatorPaint);
    }
}
