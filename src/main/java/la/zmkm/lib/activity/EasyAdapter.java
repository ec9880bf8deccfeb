/*
 * Base for ListView adapters that use the view-holder pattern. A subclass supplies a holder per
 * view type. Each holder inflates its own layout, binds its fields with ButterKnife and fills them
 * from one item. getView creates a holder only when there is no view to recycle, stores it in the
 * view's tag, and takes it back from the tag on reuse.
 */
package la.zmkm.lib.activity;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>详细描述 : 简单列表适配器，每一行由 EasyHolder 负责</p>
 */
public abstract class EasyAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * Null until data is set. Every read in this class checks for null, so an adapter with no data
     * shows no rows.
     */
    protected List<T> list = null;

    public EasyAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> result) {
        // Keeps the caller's list object itself, so a later addData changes that same list.
        list = result;
        notifyDataSetChanged();
    }

    public void addData(List<T> result) {
        // A null or empty batch is ignored, and no redraw is triggered.
        if (result == null || result.isEmpty()) {
            return;
        }
        if (list == null) {
            list = new ArrayList<T>();
        }
        list.addAll(result);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (list == null) ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return (list == null) ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (list == null) ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EasyHolder holder = null;
        if (convertView == null) {
            // Uses getItemViewType, which returns 0 unless a subclass overrides it. One holder
            // type then serves every row.
            holder = getHolder(getItemViewType(position));
            convertView = holder.convertView;
            // The holder lives in the tag, so reused views skip inflation and binding.
            convertView.setTag(holder);
        } else {
            holder = (EasyHolder) convertView.getTag();
        }
        holder.setData(getItem(position));
        return convertView;
    }

    public abstract EasyAdapter<T>.EasyHolder getHolder(int type);

    public abstract class EasyHolder {
        public View convertView = null;

        public EasyHolder(Context context) {
            // Inflated with no parent, so the layout stands alone as the row's view. ButterKnife
            // then binds the holder's fields to that view.
            convertView = LayoutInflater.from(context).inflate(getLayout(), null);
            ButterKnife.inject(this, convertView);
        }

        @LayoutRes
        public abstract int getLayout();

        public abstract void setData(final T data);
    }
}
