/*
 * Base ListView adapter over a list that may be null. It shows no rows while the list is null and
 * passes each row to an abstract getView that takes the item instead of the parent.
 */
package la.zmkm.lib.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * <p>详细描述 : 简单列表适配器，子类只需实现 getView(position, item, convertView)</p>
 */
public abstract class ZMSimpleAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list = null;

    public ZMSimpleAdapter(Context context) {
        this.context = context;
    }

    public ZMSimpleAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<T> list) {
        // Stores the caller's list by reference and redraws at once.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (list == null) ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null only while no list has been set, and getCount is then 0.
        return (list == null) ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent is not passed on, so subclasses inflate rows without it.
        return getView(position, getItem(position), convertView);
    }

    public abstract View getView(int position, T item, View convertView);
}
