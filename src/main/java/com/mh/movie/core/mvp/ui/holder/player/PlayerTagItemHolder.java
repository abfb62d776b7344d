/*
 * Shows one tag string as a list row by putting it into a single text view on each bind; the
 * position is ignored.
 */
package com.mh.movie.core.mvp.ui.holder.player;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseHolder;
import com.mh.movie.core.R;

public class PlayerTagItemHolder extends BaseHolder<String> {

    @BindView(R.id.tv_player_item_tag)
    TextView tvPlayerItemTag;

    public PlayerTagItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(String entity, int position) {
        tvPlayerItemTag.setText(entity);
    }
}
