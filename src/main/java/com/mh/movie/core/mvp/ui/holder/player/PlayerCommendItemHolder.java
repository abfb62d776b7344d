/*
 * Fills one comment row with a circle-cropped avatar, the author name, the time string, the reply
 * count, the like count with a liked or not-liked icon, and the comment text. setData loads the
 * avatar with Glide directly. onRelease looks up the app's ImageLoader only at release time to
 * clear that avatar request, then drops the avatar view and loader references.
 */
package com.mh.movie.core.mvp.ui.holder.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.CommentResponse;

public class PlayerCommendItemHolder extends BaseHolder<CommentResponse> {

    @BindView(R.id.iv_player_commend_item_avatar)
    ImageView ivPlayerCommendItemAvatar;
    @BindView(R.id.iv_player_commend_item_name)
    TextView ivPlayerCommendItemName;
    @BindView(R.id.iv_player_commend_item_time)
    TextView ivPlayerCommendItemTime;
    @BindView(R.id.iv_player_detail_comment_icon)
    ImageView ivPlayerDetailCommentIcon;
    @BindView(R.id.tv_player_detail_comment_info)
    TextView tvPlayerDetailCommentInfo;
    @BindView(R.id.ll_player_commend_item_commend)
    LinearLayout llPlayerCommendItemCommend;
    @BindView(R.id.iv_player_commend_item_up_icon)
    ImageView ivPlayerCommendItemUpIcon;
    @BindView(R.id.iv_player_commend_item_up_info)
    TextView ivPlayerCommendItemUpInfo;
    @BindView(R.id.ll_player_commend_item_up)
    LinearLayout llPlayerCommendItemUp;
    @BindView(R.id.tv_player_commend_item_info)
    TextView tvPlayerCommendItemInfo;


    private AppComponent appComponent;
    private ImageLoader imageLoader;

    public PlayerCommendItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(CommentResponse entity, int position) {
        // circleCrop is set on this fresh options object, so both a real avatar and the fallback
        // resource are drawn as a circle.
        RequestOptions options = new RequestOptions();
        //圆形加载
        options.circleCrop();
        // Typed as Object so load accepts either the URL value or a drawable resource id; only
        // null falls back, while an empty URL is passed on unchanged.
        Object avatarUrl = entity.getAvatarUrl();
        if(null == avatarUrl){
            avatarUrl = R.mipmap.header_img;
        }
        // A new into on the same image view replaces any load still running for a recycled row.
        Glide.with(itemView)
                .load(avatarUrl)
                .apply(options)
                .into(ivPlayerCommendItemAvatar);
        ivPlayerCommendItemName.setText(entity.getIssueUserName());
        ivPlayerCommendItemTime.setText(entity.getIssueTimeStr());
        // Appending an empty string turns the count into text for setText, so for example 12 shows
        // as "12".
        tvPlayerDetailCommentInfo.setText(entity.getChildNum()+"");

        ivPlayerCommendItemUpInfo.setText(entity.getApproveNum()+"");
        // Only the value 1 shows the liked icon. Any other value shows the not-liked icon.
        if(entity.getIsApprove() == 1){
            ivPlayerCommendItemUpIcon.setImageResource(R.mipmap.icon_video_like_do);
        }else{
            ivPlayerCommendItemUpIcon.setImageResource(R.mipmap.icon_video_like);
        }
        tvPlayerCommendItemInfo.setText(entity.getContent());

    }

    @Override
    protected void onRelease() {
        // The component and loader are fetched here rather than in the constructor. The clear
        // stops any pending avatar load into the view before the reference is dropped.
        this.appComponent = ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
        this.imageLoader = appComponent.imageLoader();
        this.imageLoader.clear(appComponent.application(), ImageConfigImpl.builder()
                .imageViews(ivPlayerCommendItemAvatar)
                .build());
        this.ivPlayerCommendItemAvatar = null;
        this.appComponent = null;
        this.imageLoader = null;
    }
}
