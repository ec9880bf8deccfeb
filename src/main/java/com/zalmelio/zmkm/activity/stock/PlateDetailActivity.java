/*
 * Shows the detail screen for one plate, identified by the pid and name passed in as intent
 * extras, with two fragment tabs (stocks and funds). start() packs the extras, and
 * onCreateViewCompleted() reads them back, sets the title and builds the tabs. Both tab fragments
 * cast their host to this class and read getPid(), so they only work inside this activity.
 */
package com.zalmelio.zmkm.activity.stock;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.CommonActivity;
import com.zalmelio.zmkm.activity.stock.fragment.PlateFundFragment;
import com.zalmelio.zmkm.activity.stock.fragment.PlateStockFragment;

public class PlateDetailActivity extends CommonActivity {
    private String plateName ;
    private long pid;

    private FragmentTabHost tabHost;
    private LayoutInflater inflater;

    /**
     * Parallel to tabTitles by index. The tab loop runs over this array's length and indexes
     * tabTitles, so tabTitles needs at least as many entries.
     */
    private Class[] tabFragments = new Class[]{
            PlateStockFragment.class,
            PlateFundFragment.class,
    };
    private String[] tabTitles=new String[]{"全部股票","组合投资"};

    private View createTabView(int i) {
        View view=inflater.inflate(R.layout.tab_user_collect,null);
        ((TextView)view.findViewById(R.id.textview)).setText(tabTitles[i]);
        return view;
    }

    public static void start (Context context, long pid, String name){
        Intent intent = new Intent(context,PlateDetailActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    public long getPid(){
        return pid;
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_plate_detail;
    }

    @Override
    protected void onCreateViewCompleted() {
        // Falls back to 0 when the extra is absent, for example if the activity is opened without
        // start().
        pid = getIntent().getLongExtra("pid", 0);
        plateName = getIntent().getStringExtra("name");
        setTitle(plateName);
        inflater = LayoutInflater.from(this);
        tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
        // setup() must run before any addTab() call; tab fragments are placed in the
        // realtabcontent container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        int len = tabFragments.length;
        for (int i = 0; i < len; i++) {
            // The title also serves as the tab's tag, and the indicator view is inflated from
            // tab_user_collect.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
            tabHost.addTab(tabSpec, tabFragments[i], null);
        }
    }

}
