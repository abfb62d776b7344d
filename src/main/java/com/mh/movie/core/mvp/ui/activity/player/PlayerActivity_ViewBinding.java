/*
 * Connects PlayerActivity's fields to the views of its inflated layout, and sends taps on sixteen
 * of those views to the activity's single onViewClicked(View) handler. The constructor walks the
 * layout once. For each id it finds the view under a source view, casts it to the field's declared
 * type and stores it on the target. For clickable views it also keeps its own reference and
 * attaches a debounced listener. unbind() reverses this: it drops the target, nulls every field it
 * set and detaches the listeners through the kept references, and it may run only once.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.player.view.PlayerDialogFrameLayout;
import com.mh.movie.core.mvp.ui.widget.ControlScrollViewPager;
import com.mh.movie.core.mvp.ui.widget.LabelsView;
import com.mh.movie.core.mvp.ui.widget.MovieCardView;
import com.mh.movie.core.mvp.ui.widget.PlayerToolbar;
import com.mh.movie.core.mvp.ui.widget.banner.Banner;

/**
 * Implements ButterKnife's Unbinder so the owner can hold this object after binding and call
 * unbind() when the views go away. The sixteen View fields below exist so unbind() can still reach
 * the clickable views after the activity's own fields have been nulled.
 */
public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind(), which treats null here as
   * the already-unbound marker.
   */
  private PlayerActivity target;

  /**
   * Each of these View fields mirrors one activity field that also has a click listener. It is
   * assigned right after the cast in the constructor and is the handle unbind() uses to clear that
   * listener.
   */
  private View rlPlayerIntroduceView;

  private View tvPlayerDetailScoreView;

  private View tvPlayerDetailDescriptionView;

  private View llPlayerDetailIntroView;

  private View llPlayerDetailCommentView;

  private View llPlayerDetailUpView;

  private View llPlayerDetailDownView;

  private View llPlayerDetailShareView;

  private View llPlayerDetailFeedbackView;

  private View sortInfoView;

  private View ivPlayerDetailMovieGoView;

  private View tvPlayerDetailUpSourceView;

  private View llPlayerDetailCommendAllView;

  private View llPlayerDetailCommendNewView;

  private View rlPlayerVideoScreenLockView;

  private View tvIntroduceView;

  /**
   * Must run on the main thread, since it installs listeners and reads the view tree. Every lookup
   * is required. If an id is absent under source, or the view found is not of the expected class,
   * ButterKnife throws IllegalStateException with the quoted description, and any bindings and
   * listeners made before that point stay in place.
   */
  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    // Stored first so unbind() can find the activity. The listeners below capture the constructor
    // parameter rather than this field, so they keep calling the activity until unbind() removes
    // them.
    this.target = target;

    // Scratch variable reused for each clickable view. It carries the uncast View from the lookup
    // to the cast, the kept field and the setOnClickListener call.
    View view;
    // findRequiredView is used instead of findRequiredViewAsType when the view also gets a
    // listener. The listener and the kept reference use the plain View, while the activity field
    // gets the cast type. The description names both the field and the method, so the error for a
    // missing id points at both uses.
    view = Utils.findRequiredView(source, R.id.rl_player_introduce, "field 'rlPlayerIntroduce' and method 'onViewClicked'");
    target.rlPlayerIntroduce = Utils.castView(view, R.id.rl_player_introduce, "field 'rlPlayerIntroduce'", RelativeLayout.class);
    rlPlayerIntroduceView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-arms it on
    // the next main-thread pass. A quick double tap, or taps on two different bound views at the
    // same moment, therefore deliver only the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All sixteen listeners forward to the same method and pass the clicked view. That view,
        // whose id is one of the sixteen ids bound here, is the only thing telling the handler
        // which control was tapped.
        target.onViewClicked(v);
      }
    });
    // Views needed only as fields use findRequiredViewAsType, which does the lookup and the cast
    // in one call and attaches no listener.
    target.mhVideoPlayer = Utils.findRequiredViewAsType(source, R.id.mh_video_player, "field 'mhVideoPlayer'", MHPlayerLogicView.class);
    target.pvProjectionControl = Utils.findRequiredViewAsType(source, R.id.pv_projection_control, "field 'pvProjectionControl'", ProjectionView.class);
    target.rlPlayerVideoAsking = Utils.findRequiredViewAsType(source, R.id.rl_player_video_asking, "field 'rlPlayerVideoAsking'", LinearLayout.class);
    // Field and id names need not match: this line ties inputCommetn to R.id.input_comment. The
    // same holds for llDetailLabel, llCollect, llCacheDownload, movieCardView and others further
    // down. Renaming a field means editing both its assignment here and its null-out in unbind().
    target.inputCommetn = Utils.findRequiredViewAsType(source, R.id.input_comment, "field 'inputCommetn'", LinearLayout.class);
    target.tvPlayerDetailName = Utils.findRequiredViewAsType(source, R.id.tv_player_detail_name, "field 'tvPlayerDetailName'", TextView.class);
    target.ivPlayerIconGo = Utils.findRequiredViewAsType(source, R.id.iv_player_icon_go, "field 'ivPlayerIconGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_player_detail_score, "field 'tvPlayerDetailScore' and method 'onViewClicked'");
    target.tvPlayerDetailScore = Utils.castView(view, R.id.tv_player_detail_score, "field 'tvPlayerDetailScore'", TextView.class);
    tvPlayerDetailScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bindings run in the order written, so a missing view later in the list surfaces only after
    // the earlier ones have succeeded. The exception's description names the field that failed.
    view = Utils.findRequiredView(source, R.id.tv_player_detail_description, "field 'tvPlayerDetailDescription' and method 'onViewClicked'");
    target.tvPlayerDetailDescription = Utils.castView(view, R.id.tv_player_detail_description, "field 'tvPlayerDetailDescription'", TextView.class);
    tvPlayerDetailDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_player_detail_intro, "field 'llPlayerDetailIntro' and method 'onViewClicked'");
    target.llPlayerDetailIntro = Utils.castView(view, R.id.ll_player_detail_intro, "field 'llPlayerDetailIntro'", LinearLayout.class);
    llPlayerDetailIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPlayerDetailCommentIcon = Utils.findRequiredViewAsType(source, R.id.iv_player_detail_comment_icon, "field 'ivPlayerDetailCommentIcon'", ImageView.class);
    target.tvPlayerDetailCommentInfo = Utils.findRequiredViewAsType(source, R.id.tv_player_detail_comment_info, "field 'tvPlayerDetailCommentInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_player_detail_comment, "field 'llPlayerDetailComment' and method 'onViewClicked'");
    target.llPlayerDetailComment = Utils.castView(view, R.id.ll_player_detail_comment, "field 'llPlayerDetailComment'", LinearLayout.class);
    llPlayerDetailCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPlayerDetailUpIcon = Utils.findRequiredViewAsType(source, R.id.iv_player_detail_up_icon, "field 'ivPlayerDetailUpIcon'", ImageView.class);
    target.tvPlayerDetailUpInfo = Utils.findRequiredViewAsType(source, R.id.tv_player_detail_up_info, "field 'tvPlayerDetailUpInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_player_detail_up, "field 'llPlayerDetailUp' and method 'onViewClicked'");
    target.llPlayerDetailUp = Utils.castView(view, R.id.ll_player_detail_up, "field 'llPlayerDetailUp'", LinearLayout.class);
    llPlayerDetailUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPlayerDetailDownIcon = Utils.findRequiredViewAsType(source, R.id.iv_player_detail_down_icon, "field 'ivPlayerDetailDownIcon'", ImageView.class);
    target.tvPlayerDetailDownInfo = Utils.findRequiredViewAsType(source, R.id.tv_player_detail_down_info, "field 'tvPlayerDetailDownInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_player_detail_down, "field 'llPlayerDetailDown' and method 'onViewClicked'");
    target.llPlayerDetailDown = Utils.castView(view, R.id.ll_player_detail_down, "field 'llPlayerDetailDown'", LinearLayout.class);
    llPlayerDetailDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPlayerDetailShareIcon = Utils.findRequiredViewAsType(source, R.id.iv_player_detail_share_icon, "field 'ivPlayerDetailShareIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_player_detail_share, "field 'llPlayerDetailShare' and method 'onViewClicked'");
    target.llPlayerDetailShare = Utils.castView(view, R.id.ll_player_detail_share, "field 'llPlayerDetailShare'", LinearLayout.class);
    llPlayerDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_player_detail_feedback, "field 'llPlayerDetailFeedback' and method 'onViewClicked'");
    target.llPlayerDetailFeedback = Utils.castView(view, R.id.ll_player_detail_feedback, "field 'llPlayerDetailFeedback'", LinearLayout.class);
    llPlayerDetailFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // sortInfo is cast to RelativeLayout, so the layout must declare sort_info as a RelativeLayout
    // or a subclass, otherwise castView throws during binding.
    view = Utils.findRequiredView(source, R.id.sort_info, "field 'sortInfo' and method 'onViewClicked'");
    target.sortInfo = Utils.castView(view, R.id.sort_info, "field 'sortInfo'", RelativeLayout.class);
    sortInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlayerDetailTvPart = Utils.findRequiredViewAsType(source, R.id.tv_player_detail_tv_part, "field 'tvPlayerDetailTvPart'", TextView.class);
    target.ivPlayerDetailTvGo = Utils.findRequiredViewAsType(source, R.id.iv_player_detail_tv_go, "field 'ivPlayerDetailTvGo'", ImageView.class);
    target.rvPlayerDetailTv = Utils.findRequiredViewAsType(source, R.id.rv_player_detail_tv, "field 'rvPlayerDetailTv'", RecyclerView.class);
    target.llPlayerDetailTv = Utils.findRequiredViewAsType(source, R.id.ll_player_detail_tv, "field 'llPlayerDetailTv'", LinearLayout.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.iv_player_detail_movie_go, "field 'ivPlayerDetailMovieGo' and method 'onViewClicked'");
    target.ivPlayerDetailMovieGo = Utils.castView(view, R.id.iv_player_detail_movie_go, "field 'ivPlayerDetailMovieGo'", ImageView.class);
    ivPlayerDetailMovieGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_player_detail_up_source, "field 'tvPlayerDetailUpSource' and method 'onViewClicked'");
    target.tvPlayerDetailUpSource = Utils.castView(view, R.id.tv_player_detail_up_source, "field 'tvPlayerDetailUpSource'", TextView.class);
    tvPlayerDetailUpSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPlayerDetailGuessLikeGo = Utils.findRequiredViewAsType(source, R.id.iv_player_detail_guess_like_go, "field 'ivPlayerDetailGuessLikeGo'", ImageView.class);
    target.rvPlayerDetailGuessLike = Utils.findRequiredViewAsType(source, R.id.rv_player_detail_guess_like, "field 'rvPlayerDetailGuessLike'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_player_detail_commend_all, "field 'llPlayerDetailCommendAll' and method 'onViewClicked'");
    target.llPlayerDetailCommendAll = Utils.castView(view, R.id.ll_player_detail_commend_all, "field 'llPlayerDetailCommendAll'", LinearLayout.class);
    llPlayerDetailCommendAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_player_detail_commend_new, "field 'llPlayerDetailCommendNew' and method 'onViewClicked'");
    target.llPlayerDetailCommendNew = Utils.castView(view, R.id.ll_player_detail_commend_new, "field 'llPlayerDetailCommendNew'", LinearLayout.class);
    llPlayerDetailCommendNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDetailLabel = Utils.findRequiredViewAsType(source, R.id.ll_detail_tag, "field 'llDetailLabel'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ControlScrollViewPager.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.commend_collect, "field 'llCollect'", LinearLayout.class);
    target.llHotComment = Utils.findRequiredViewAsType(source, R.id.ll_hot_comment, "field 'llHotComment'", LinearLayout.class);
    target.llCacheDownload = Utils.findRequiredViewAsType(source, R.id.ll_player_detail_download_cache, "field 'llCacheDownload'", LinearLayout.class);
    target.rlPlayerLike = Utils.findRequiredViewAsType(source, R.id.rl_player_like, "field 'rlPlayerLike'", RelativeLayout.class);
    target.postDetailNestedScroll = Utils.findRequiredViewAsType(source, R.id.post_detail_nested_scroll, "field 'postDetailNestedScroll'", NestedScrollView.class);
    target.movieCardView = Utils.findRequiredViewAsType(source, R.id.mcv_player_detail_guess_like, "field 'movieCardView'", MovieCardView.class);
    target.bannerAdList = Utils.findRequiredViewAsType(source, R.id.banner_adlist, "field 'bannerAdList'", Banner.class);
    target.tvPlayerDetailCommendAll = Utils.findRequiredViewAsType(source, R.id.tv_player_detail_commend_all, "field 'tvPlayerDetailCommendAll'", TextView.class);
    // Bound with findRequiredView and no cast, so this field is a plain View and any widget type
    // under that id is accepted. The same applies to vPlayerDetailCommendNewLine two lines below.
    target.vPlayerDetailCommendAllLine = Utils.findRequiredView(source, R.id.v_player_detail_commend_all_line, "field 'vPlayerDetailCommendAllLine'");
    target.tvPlayerDetailCommendNew = Utils.findRequiredViewAsType(source, R.id.tv_player_detail_commend_new, "field 'tvPlayerDetailCommendNew'", TextView.class);
    target.vPlayerDetailCommendNewLine = Utils.findRequiredView(source, R.id.v_player_detail_commend_new_line, "field 'vPlayerDetailCommendNewLine'");
    target.relativeEditText = Utils.findRequiredViewAsType(source, R.id.relative_edit_text, "field 'relativeEditText'", LinearLayout.class);
    // The id and field start with rl but the cast is to LinearLayout. The cast type, not the name,
    // decides what the layout element must be, and a mismatch throws as soon as the activity is
    // bound.
    view = Utils.findRequiredView(source, R.id.rl_player_video_screen_lock, "field 'rlPlayerVideoScreenLock' and method 'onViewClicked'");
    target.rlPlayerVideoScreenLock = Utils.castView(view, R.id.rl_player_video_screen_lock, "field 'rlPlayerVideoScreenLock'", LinearLayout.class);
    rlPlayerVideoScreenLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPlayerVideoRotation = Utils.findRequiredViewAsType(source, R.id.iv_player_video_rotation, "field 'ivPlayerVideoRotation'", ImageView.class);
    target.tvPlayerRotation = Utils.findRequiredViewAsType(source, R.id.tv_player_video_rotation, "field 'tvPlayerRotation'", TextView.class);
    target.linearOption = Utils.findRequiredViewAsType(source, R.id.linear_commend_option, "field 'linearOption'", LinearLayout.class);
    target.tvMsgSend = Utils.findRequiredViewAsType(source, R.id.tv_commend_input_send, "field 'tvMsgSend'", TextView.class);
    // tvIntroduce and rlPlayerIntroduce, bound first, both route to onViewClicked, so the handler
    // receives two distinct ids for these two introduce controls.
    view = Utils.findRequiredView(source, R.id.tv_player_introduce, "field 'tvIntroduce' and method 'onViewClicked'");
    target.tvIntroduce = Utils.castView(view, R.id.tv_player_introduce, "field 'tvIntroduce'", TextView.class);
    tvIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listeners are attached from here to the end. A failure in these lookups still leaves all
    // sixteen click listeners installed, and no Unbinder is returned to remove them.
    target.flPlayerVideo = Utils.findRequiredViewAsType(source, R.id.fl_player_video, "field 'flPlayerVideo'", FrameLayout.class);
    target.toolbarPlayer = Utils.findRequiredViewAsType(source, R.id.toolbar_player, "field 'toolbarPlayer'", PlayerToolbar.class);
    target.tvPlayerLabel = Utils.findRequiredViewAsType(source, R.id.tv_player_label, "field 'tvPlayerLabel'", TextView.class);
    target.playerDialogFrameLayout = Utils.findRequiredViewAsType(source, R.id.fdfl_player_dialog_full, "field 'playerDialogFrameLayout'", PlayerDialogFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the nulling below still reaches the
    // activity while this binder already reports itself as unbound.
    PlayerActivity target = this.target;
    // A second unbind() fails fast here instead of silently nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field assigned in the constructor is set back to null here, including those
    // without listeners. After this, calls through the activity's view fields would throw
    // NullPointerException.
    target.rlPlayerIntroduce = null;
    target.mhVideoPlayer = null;
    target.pvProjectionControl = null;
    target.rlPlayerVideoAsking = null;
    target.inputCommetn = null;
    target.tvPlayerDetailName = null;
    target.ivPlayerIconGo = null;
    target.tvPlayerDetailScore = null;
    target.tvPlayerDetailDescription = null;
    target.llPlayerDetailIntro = null;
    target.ivPlayerDetailCommentIcon = null;
    target.tvPlayerDetailCommentInfo = null;
    target.llPlayerDetailComment = null;
    target.ivPlayerDetailUpIcon = null;
    target.tvPlayerDetailUpInfo = null;
    target.llPlayerDetailUp = null;
    target.ivPlayerDetailDownIcon = null;
    target.tvPlayerDetailDownInfo = null;
    target.llPlayerDetailDown = null;
    target.ivPlayerDetailShareIcon = null;
    target.llPlayerDetailShare = null;
    target.llPlayerDetailFeedback = null;
    target.sortInfo = null;
    target.tvPlayerDetailTvPart = null;
    target.ivPlayerDetailTvGo = null;
    target.rvPlayerDetailTv = null;
    target.llPlayerDetailTv = null;
    target.labels = null;
    target.ivPlayerDetailMovieGo = null;
    target.tvPlayerDetailUpSource = null;
    target.ivPlayerDetailGuessLikeGo = null;
    target.rvPlayerDetailGuessLike = null;
    target.llPlayerDetailCommendAll = null;
    target.llPlayerDetailCommendNew = null;
    target.llDetailLabel = null;
    target.viewPager = null;
    target.llCollect = null;
    target.llHotComment = null;
    target.llCacheDownload = null;
    target.rlPlayerLike = null;
    target.postDetailNestedScroll = null;
    target.movieCardView = null;
    target.bannerAdList = null;
    target.tvPlayerDetailCommendAll = null;
    target.vPlayerDetailCommendAllLine = null;
    target.tvPlayerDetailCommendNew = null;
    target.vPlayerDetailCommendNewLine = null;
    target.relativeEditText = null;
    target.rlPlayerVideoScreenLock = null;
    target.ivPlayerVideoRotation = null;
    target.tvPlayerRotation = null;
    target.linearOption = null;
    target.tvMsgSend = null;
    target.tvIntroduce = null;
    target.flPlayerVideo = null;
    target.toolbarPlayer = null;
    target.tvPlayerLabel = null;
    target.playerDialogFrameLayout = null;

    // Clearing the listener drops the anonymous class that captured the activity. A view that
    // outlives this call then no longer keeps the activity reachable or forwards clicks to it, and
    // nulling the kept field releases the view from this binder.
    rlPlayerIntroduceView.setOnClickListener(null);
    rlPlayerIntroduceView = null;
    tvPlayerDetailScoreView.setOnClickListener(null);
    tvPlayerDetailScoreView = null;
    tvPlayerDetailDescriptionView.setOnClickListener(null);
    tvPlayerDetailDescriptionView = null;
    llPlayerDetailIntroView.setOnClickListener(null);
    llPlayerDetailIntroView = null;
    llPlayerDetailCommentView.setOnClickListener(null);
    llPlayerDetailCommentView = null;
    llPlayerDetailUpView.setOnClickListener(null);
    llPlayerDetailUpView = null;
    llPlayerDetailDownView.setOnClickListener(null);
    llPlayerDetailDownView = null;
    llPlayerDetailShareView.setOnClickListener(null);
    llPlayerDetailShareView = null;
    llPlayerDetailFeedbackView.setOnClickListener(null);
    llPlayerDetailFeedbackView = null;
    sortInfoView.setOnClickListener(null);
    sortInfoView = null;
    ivPlayerDetailMovieGoView.setOnClickListener(null);
    ivPlayerDetailMovieGoView = null;
    tvPlayerDetailUpSourceView.setOnClickListener(null);
    tvPlayerDetailUpSourceView = null;
    llPlayerDetailCommendAllView.setOnClickListener(null);
    llPlayerDetailCommendAllView = null;
    llPlayerDetailCommendNewView.setOnClickListener(null);
    llPlayerDetailCommendNewView = null;
    rlPlayerVideoScreenLockView.setOnClickListener(null);
    rlPlayerVideoScreenLockView = null;
    // Last of the sixteen clear-and-null pairs. A clickable binding added to the constructor needs
    // a matching pair here, or its listener stays attached after unbind().
    tvIntroduceView.setOnClickListener(null);
    tvIntroduceView = null;
  }
}
