/*
 * Puts one label string into a CheckBox's text on each bind; the checked state is not touched
 * here, so a reused row keeps whatever state it had.
 */
package com.mh.movie.core.mvp.ui.holder.player;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.jess.arms.base.BaseHolder;
import com.mh.movie.core.R;

public class TVPartItemHolder extends BaseHolder<String> {

    @BindView(R.id.cb_player_tv_part_item)
    CheckBox tvPlayerTvPartItem;

    public TVPartItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(String entity, int position) {
        tvPlayerTvPartItem.setText(entity);
    }
}
