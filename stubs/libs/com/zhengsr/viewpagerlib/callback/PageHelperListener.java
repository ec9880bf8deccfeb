// Stand-in for zhengsr ViewPagerHelper (com.zhengsr.viewpagerlib.callback.PageHelperListener), written from
// the app's callers (ui/SimpleHotStockView, used with ui/viewpage/MBannerViewPager.setPageListener):
// the pager inflates one item layout per data item and hands the view and its data item to this listener.
package com.zhengsr.viewpagerlib.callback;

import android.view.View;

public interface PageHelperListener {
    void getItemView(View convertView, Object data);
}
