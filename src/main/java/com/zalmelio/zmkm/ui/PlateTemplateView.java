/*
 * Holds the eleven plate tiles of a template layout and opens a plate's detail screen when a tile
 * is tapped. Each tile has a container, a text view and a network image view, which the matching
 * injector fills. A click reads the tapped container's tag as an index into plates and starts
 * PlateDetailActivity with that plate's id and name. The tags must therefore hold list positions,
 * and plates must be assigned before a tile is tapped.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.toolbox.NetworkImageView;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.stock.PlateDetailActivity;
import com.zalmelio.zmkm.model.stock.Plate;

import java.util.List;

public class PlateTemplateView {

    @InjectView(R.id.rl_plate0)
    RelativeLayout plate0;
    @InjectView(R.id.rl_plate0_text)
    TextView plate0Text;
    @InjectView(R.id.rl_plate0_icon)
    NetworkImageView plate0Icon;

    @InjectView(R.id.rl_plate1)
    RelativeLayout plate1;
    @InjectView(R.id.rl_plate1_text)
    TextView plate1Text;
    @InjectView(R.id.rl_plate1_icon)
    NetworkImageView plate1Icon;

    @InjectView(R.id.rl_plate2)
    RelativeLayout plate2;
    @InjectView(R.id.rl_plate2_text)
    TextView plate2Text;
    @InjectView(R.id.rl_plate2_icon)
    NetworkImageView plate2Icon;

    @InjectView(R.id.rl_plate3)
    RelativeLayout plate3;
    @InjectView(R.id.rl_plate3_text)
    TextView plate3Text;
    @InjectView(R.id.rl_plate3_icon)
    NetworkImageView plate3Icon;

    @InjectView(R.id.rl_plate4)
    RelativeLayout plate4;
    @InjectView(R.id.rl_plate4_text)
    TextView plate4Text;
    @InjectView(R.id.rl_plate4_icon)
    NetworkImageView plate4Icon;

    @InjectView(R.id.rl_plate5)
    RelativeLayout plate5;
    @InjectView(R.id.rl_plate5_text)
    TextView plate5Text;
    @InjectView(R.id.rl_plate5_icon)
    NetworkImageView plate5Icon;

    @InjectView(R.id.rl_plate6)
    RelativeLayout plate6;
    @InjectView(R.id.rl_plate6_text)
    TextView plate6Text;
    @InjectView(R.id.rl_plate6_icon)
    NetworkImageView plate6Icon;

    @InjectView(R.id.rl_plate7)
    RelativeLayout plate7;
    @InjectView(R.id.rl_plate7_text)
    TextView plate7Text;
    @InjectView(R.id.rl_plate7_icon)
    NetworkImageView plate7Icon;

    @InjectView(R.id.rl_plate8)
    RelativeLayout plate8;
    @InjectView(R.id.rl_plate8_text)
    TextView plate8Text;
    @InjectView(R.id.rl_plate8_icon)
    NetworkImageView plate8Icon;

    @InjectView(R.id.rl_plate9)
    RelativeLayout plate9;
    @InjectView(R.id.rl_plate9_text)
    TextView plate9Text;
    @InjectView(R.id.rl_plate9_icon)
    NetworkImageView plate9Icon;

    @InjectView(R.id.rl_plate10)
    RelativeLayout plate10;
    @InjectView(R.id.rl_plate10_text)
    TextView plate10Text;
    @InjectView(R.id.rl_plate10_icon)
    NetworkImageView plate10Icon;

    private Context context;
    /**
     * Indexed by the number stored in each tile's tag, not by the tile's field number.
     */
    private List<Plate> plates;

    /**
     * All eleven container ids route here, so one handler serves every tile and relies only on the
     * tapped view's tag.
     */
    @OnClick({R.id.rl_plate0,R.id.rl_plate1,R.id.rl_plate2,R.id.rl_plate3,R.id.rl_plate4,R.id.rl_plate5,R.id.rl_plate6,R.id.rl_plate7,R.id.rl_plate8,R.id.rl_plate9,R.id.rl_plate10}) public void onClick(RelativeLayout relativeLayout){
        // The tag's string form is parsed as an int, so a tag of 3 or "3" gives index 3. A null
        // tag throws NullPointerException, and a non-numeric tag throws NumberFormatException.
        Integer tag = Integer.valueOf(relativeLayout.getTag().toString());
        // An index outside the size of plates throws IndexOutOfBoundsException.
        Plate plate = plates.get(tag);
        PlateDetailActivity.start(context,plate.getId(),plate.getName());
    }

}
