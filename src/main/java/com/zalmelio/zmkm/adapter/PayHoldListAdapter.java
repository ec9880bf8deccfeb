/*
 * Lists drawable resource ids as full-width images. getView reuses each row's holder through the
 * view tag. The holder loads its drawable with Picasso, and once the load succeeds it resizes the
 * image view to the screen width. The height is scaled to keep the picture's aspect ratio.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import la.zmkm.lib.activity.ZMSimpleAdapter;
import la.zmkm.lib.utils.DensityUtil;

public class PayHoldListAdapter extends ZMSimpleAdapter<Integer>
{


    public PayHoldListAdapter(Context context, List<Integer> drawables) {
        super(context);
        // The given list is stored directly as the adapter's backing list.
        this.list=drawables;
    }

    @Override
    public View getView(int position, Integer data, View convertView) {
        ViewHolder holder;
        // A new row creates its holder, which inflates the layout, and stores it in the view's
        // tag. Recycled rows get their holder back from that tag.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = holder.convertView;
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        holder.setData(data);
        return convertView;
    }

    public class ViewHolder{
        @InjectView(R.id.imageView)
        ImageView imageView;

        /**
         * Field initializers run before the constructor body, so convertView already exists when
         * inject runs.
         */
        View convertView = LayoutInflater.from(context).inflate(R.layout.view_payhold_item,null);

        public ViewHolder(){
            ButterKnife.inject(this,convertView);
        }

        public void setData(final Integer dawableId){
            // The sizing runs in onSuccess because the drawable's intrinsic size is known only
            // after the image has loaded.
            Picasso.with(context).load(dawableId).into(imageView,new Callback.EmptyCallback(){
                @Override
                public void onSuccess() {
                    // This cast requires the image view's parent in the layout to be a
                    // LinearLayout.
                    LinearLayout.LayoutParams params= (LinearLayout.LayoutParams)imageView.getLayoutParams();
                    int width = DensityUtil.screenWidthInPx(context);
                    int picWidth = imageView.getDrawable().getIntrinsicWidth();
                    int picHeight=imageView.getDrawable().getIntrinsicHeight();
                    // The height keeps the picture's aspect ratio at full screen width. A 1080 px
                    // screen and a 540×300 drawable give 1080*300/540 = 600 px. Multiplying first
                    // keeps the integer division from rounding the ratio down to 0 or 1.
                    int height = width*picHeight/picWidth;
                    params.width=width;
                    params.height=height;
                    imageView.setLayoutParams(params);
                }
            });
        }
    }
}
