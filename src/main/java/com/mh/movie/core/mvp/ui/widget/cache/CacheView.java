/*
 * Lets the user pick episodes of one video to cache offline, one at a time or by bulk selection,
 * and shows each episode's cache state. Each item carries a state: 0 not cached, 1 downloading, 2
 * finished, 3 selected for a batch. setupDownload must run first, because it builds the panel,
 * both adapters and the shared dialog. Taps pass a storage-permission check, then quota,
 * queue-room and disk-space checks, before an episode is selected or downloaded. startDownload may
 * show a network warning, then hands URL requests to the host. The host returns the answer through
 * onDownUrlResult, which queues DownloadData with CacheManager and clears the selection.
 */
package com.mh.movie.core.mvp.ui.widget.cache;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.db.TableCommodity;
import com.mh.movie.core.mvp.model.db.TableCommodity_Table;
import com.mh.movie.core.mvp.model.entity.DownloadData;
import com.mh.movie.core.mvp.model.entity.request.DownUrlRequest;
import com.mh.movie.core.mvp.model.entity.response.DetailResponse;
import com.mh.movie.core.mvp.model.entity.response.DownUrlResponse;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.ExChangeActivity;
import com.mh.movie.core.mvp.ui.activity.MyCacheActivity;
import com.mh.movie.core.mvp.ui.activity.SettingActivity;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.PartItemListener;
import com.mh.movie.core.mvp.ui.holder.PartViewHolder;
import com.mh.movie.core.mvp.ui.holder.player.PagerViewHolder;
import com.mh.movie.core.mvp.ui.utils.AppInfo;
import com.mh.movie.core.mvp.ui.utils.CommonTools;
import com.mh.movie.core.mvp.ui.utils.PermissionUtils;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.widget.badge.BadgeView;
import com.mh.movie.core.mvp.ui.widget.badge.QBadgeView;
import com.mh.movie.core.mvp.ui.widget.dialog.ClarityDialog;
import com.mh.movie.core.mvp.ui.widget.dialog.RequestPermissionDialog;
import com.raizlabs.android.dbflow.sql.language.o;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Every view, both adapters and permissionDialog are created inside setupDownload, so the other
 * public methods expect it to have run; onDownloadFinished is the only one that returns early
 * while partAdapter is still null.
 */
public class CacheView extends LinearLayout implements View.OnClickListener {

    /**
     * Horizontal row of page tabs; tapping one tells the host which page of episodes to load.
     */
    RecyclerView pagerRecyclerView;
    /**
     * Episode list or grid; the layout manager and item layout are chosen from downloadBean's type
     * when the panel is built.
     */
    RecyclerView partRecyclerView;
    /**
     * One dialog is reused for the delete-progress, Wi-Fi, mobile-data and storage-permission
     * prompts; each use resets its title, texts and listener before show, so only the last
     * configuration applies.
     */
    RequestPermissionDialog permissionDialog;

    private View popupView;

    private ItemClickListener itemClickListener;
    private DetailResponse.VideoDownloadBean downloadBean;
    private LinearLayout selectAllView;
    private LinearLayout downloadView;

    private ListAdapter partAdapter;
    private ListAdapter pagerAdapter;

    private TextView cacheTypeView;
    private TextView cacheSizeView;
    private TextView downCountView;
    private TextView showCacheView;

    private ImageView badgeImage;
    private BadgeView badgeView;
    private int restCacheNum;
    /**
     * 1-based page number, matched against VideoPageListBean.getCurrentPage when tabs are bound.
     */
    private int currentPage = 1;

    private ClarityDialog clarityDialog;
    private Drawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Set false when the user's canCacheNum is -1 or setPlayNum receives Integer.MAX_VALUE;
     * nothing sets it back to true except another setupDownload.
     */
    private boolean limitCacheCount = true;             //是否限制缓存数量
    private boolean multiSelectMode = false;            //是否进入多选模式
    /**
     * Clarity index passed to every CommonTools format and size lookup; it starts from the saved
     * default download clarity.
     */
    private int clarity = 0;
    /**
     * Counts warning dialogs shown by this view; once it is above zero, startDownload skips the
     * network checks entirely.
     */
    private int pendingWarningCount = 0;
    /**
     * Compared with item ids, not list indexes, both for highlighting and for choosing the scroll
     * target.
     */
    private int watchPosition = 0;

    /**
     * Episodes marked state 3 in multi-select mode, keyed by adapter position; its size feeds the
     * badge, the queue and quota checks, and the space estimate.
     */
    private Map<Integer, DetailResponse.VideoListBean> selectedDownloads = new HashMap<>();
    /**
     * Episodes in state 1, keyed by adapter position; filled when rows are bound or downloads are
     * queued, and added into the space estimate alongside the selection.
     */
    private Map<Integer, DetailResponse.VideoListBean> downloadingItems = new HashMap<>();
    /**
     * Episodes of the current URL request, keyed by video id; refilled by requestDownUrls and
     * emptied when a response arrives.
     */
    private Map<Integer, DetailResponse.VideoListBean> pendingRequests = new HashMap<>();
    private ClarityListener clarityListener;

    /**
     * Receives the choice made in the clarity dialog; the view itself changes clarity only when
     * the host then calls onClarityChanged.
     */
    public interface ClarityListener {
        void onClaritySelected(int i, String value);
    }

    public CacheView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both shorter constructors chain to the three-argument one, which does no setup of its own;
     * the view stays empty until setupDownload.
     */
    public CacheView(Context context) {
        this(context, null);
    }

    public CacheView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the bean and rereads the remaining quota without rebuilding anything; the layout
     * manager chosen earlier stays, while createPartHolder and bindPart read the new type on their
     * next call.
     */
    public void setDownloadBean(DetailResponse.VideoDownloadBean downloadBean) {
        this.downloadBean = downloadBean;
        restCacheNum = AppConfig.getUserInfo().getRestCacheNum();
    }

    public void setClarityDialogListener(ClarityListener clarityListener) {
        this.clarityListener = clarityListener;
    }

    /**
     * The fields are assigned before initPopupView because it reads downloadBean's type,
     * limitCacheCount, restCacheNum and clarity while building the lists and texts.
     */
    public void setupDownload(DetailResponse.VideoDownloadBean videoDownloadBean, int watchPosition) {
        this.downloadBean = videoDownloadBean;
        this.watchPosition = watchPosition;
        permissionDialog = new RequestPermissionDialog(getContext(), 1);
        limitCacheCount = AppConfig.getUserInfo().getCanCacheNum() != -1;
        restCacheNum = AppConfig.getUserInfo().getRestCacheNum();
        clarity = AppConfig.settings.getDownloadDefaultClarity();
        initPopupView();
    }


    public void setWatchPosition(int watchPosition) {
        this.watchPosition = watchPosition;
    }


    /**
     * Inflates the panel into this layout, looks up its views, builds both adapters and wires the
     * clarity, close and select/download controls.
     */
    private void initPopupView() {
        popupView = inflate(getContext(), R.layout.popup_window_cache, null);
        addView(popupView);
        selectAllView = popupView.findViewById(R.id.ll_select_all);
        downloadView = popupView.findViewById(R.id.ll_go_down);
        selectAllView.setOnClickListener(this);
        downloadView.setOnClickListener(this);
        popupView.findViewById(R.id.tv_down_count);
        //  tv_cache_size
        cacheSizeView = popupView.findViewById(R.id.tv_cache_size);
        // Both maps are still empty here, so the estimate reads zero and the colour depends only
        // on free space.
        updateCacheSizeText();
        downCountView = popupView.findViewById(R.id.tv_down_count);
        updateCacheCountText();
        //img_badge
        badgeImage = popupView.findViewById(R.id.img_badge);
        // The badge is bound to the image so the count overlays its top end corner.
        badgeView = new QBadgeView(getContext())
                .bindTarget(badgeImage)
                .setBadgePadding(6.0F, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP);
        showCacheView = popupView.findViewById(R.id.tv_show_cache);
        // The initial badge shows how many downloads CacheManager is running, or 0 when its list
        // is null or empty.
        if (CacheManager.getInstance().getDownloadingList() != null && CacheManager.getInstance().getDownloadingList().size() > 0) {
            badgeView.setBadgeNumber(CacheManager.getInstance().getDownloadingList().size());
        } else {
            badgeView.setBadgeNumber(0);
        }


        pagerRecyclerView = popupView.findViewById(R.id.recycler_cache_pager);
        // Must follow the lookups of selectAllView and downloadView, since the click streams are
        // built from those views.
        bindClickEvents();

        pagerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        pagerAdapter = new ListAdapter() {

            @Override
            protected void onBindItem(RecyclerView.ViewHolder holder, Object object) {
                bindPage((PagerViewHolder) holder, (DetailResponse.VideoPageListBean) object);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup) {
                return createPagerHolder(viewGroup);
            }

            public PagerViewHolder createPagerHolder(ViewGroup viewGroup) {
                return new PagerViewHolder(viewGroup, R.layout.item_cache_pager, position -> {
                    // A position of -1 is ignored, so a stale tap cannot change the page.
                    if (position == -1) return;
                    // Tab index 0 becomes page 1; notifyDataSetChanged then rebinds every tab so
                    // the highlight moves to the new page.
                    currentPage = position + 1;
                    if (itemClickListener != null) itemClickListener.onPageSelected(position);
                    this.notifyDataSetChanged();
                });
            }

            protected void bindPage(PagerViewHolder holder, DetailResponse.VideoPageListBean item) {
                holder.titleView.setText(item.getTabName());
                if (item.getCurrentPage() == currentPage) {
                    holder.titleView.setBackground(getContext().getResources().getDrawable(R.drawable.item_player_tv_part_selected));
                    holder.titleView.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    holder.titleView.setBackground(getContext().getResources().getDrawable(R.drawable.item_player_tv_part_normal));
                    holder.titleView.setTextColor(getContext().getResources().getColor(R.color.text_66));
                }
            }
        };
        pagerRecyclerView.setAdapter(pagerAdapter);


        partRecyclerView = popupView.findViewById(R.id.recycler_cache_part);
        // Type 1 gets a one-column list, type 4 a two-column grid, and any other type a
        // five-column grid; createPartHolder and bindPart branch on the same values.
        switch (downloadBean.getType()) {
            case 1:
                partRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                break;
            case 4:
                partRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                break;
            default:
                partRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
                break;
        }
        // This adapter overrides the onBindItem variant that also receives the adapter position,
        // which bindPart uses as the key into downloadingItems.
        partAdapter = new ListAdapter(true) {

            @Override
            protected void onBindItem(RecyclerView.ViewHolder holder, Object object, int position) {
                bindPart((PartViewHolder) holder, (DetailResponse.VideoListBean) object, position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup) {
                return createPartHolder(viewGroup);
            }

            public PartViewHolder createPartHolder(ViewGroup viewGroup) {
                switch (downloadBean.getType()) {
                    case 1:
                        return new PartViewHolder(viewGroup, R.layout.item_cache_movie, partClickListener);
                    case 4:
                        return new PartViewHolder(viewGroup, R.layout.item_cache_variety, partClickListener);
                    default:
                        return new PartViewHolder(viewGroup, R.layout.item_cache, partClickListener);
                }
            }

            protected void bindPart(PartViewHolder holder, DetailResponse.VideoListBean item, int position) {
                //根据视频类型显示标题、期数或集数
                switch (downloadBean.getType()) {
                    case 1:
                        holder.titleView.setText(item.getTitle() + "");
                        break;
                    case 4:
                        holder.titleView.setText(item.getPeriod() + "期");
                        break;
                    default:
                        holder.titleView.setText(item.getSortNum() + "");
                        break;
                }
                //当前正在观看的集高亮显示
                if (item.getId() == watchPosition) {
                    holder.titleView.setTextColor(getContext().getResources().getColor(R.color.themeColor));
                } else {
                    holder.titleView.setTextColor(getContext().getResources().getColor(R.color.content_h3));
                }

                //根据当前集videoState状态(1下载中，2缓存完成),显示状态图标
                if (item.getVideoState() == 1) {
                    holder.stateView.setVisibility(VISIBLE);
                    Glide.with(CacheView.this.getContext())
                            .load(ContextCompat.getDrawable(CacheView.this.getContext(), R.mipmap.cache_statr_download))
                            .into(holder.stateView);
                    //记录下载中的集位置和视频信息，用于计算预计占用空间
                    downloadingItems.put(position, item);
                } else if (item.getVideoState() == 2) {
                    holder.stateView.setVisibility(VISIBLE);
                    Glide.with(CacheView.this.getContext())
                            .load(ContextCompat.getDrawable(CacheView.this.getContext(), R.mipmap.cache_finish_download))
                            .into(holder.stateView);
                } else {
                    holder.stateView.setVisibility(INVISIBLE);
                }

                //根据当前集是否热门及formatExtra显示标签
                if (item.getTagDTO() != null) {
                    holder.labelView.setText("热门");
                    holder.labelView.setVisibility(VISIBLE);
                    holder.labelView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.clarity_label_bg_1));
                } else if (item.getFormatExtra().getFormatExtra(clarity) == null) {
                    String temp = CommonTools.autoGetFormatText(item.getFormatExtra(), clarity);
                    if (temp.equals("")) {
                        holder.labelView.setVisibility(INVISIBLE);
                        return;
                    }
                    holder.labelView.setText(temp);
                    holder.labelView.setVisibility(VISIBLE);
                    holder.labelView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.clarity_label_bg_2));
                } else {
                    holder.labelView.setVisibility(INVISIBLE);
                }

                //当前集处于选中状态(3)时修改其背景
                if (item.getVideoState() == 3) {
                    holder.titleView.setBackgroundResource(R.drawable.item_player_tv_part_blue);
                } else {
                    holder.titleView.setBackgroundResource(R.drawable.item_player_tv_part_normal);
                }
            }

        };
        partRecyclerView.setAdapter(partAdapter);


        cacheTypeView = popupView.findViewById(R.id.tv_cache_type);
        if (queryCommodity(9).hasFlag != 1 && clarity == 3) {
            cacheTypeView.setText(CommonTools.getClarityText(clarity - 1));
        }
        cacheTypeView.setText(CommonTools.getClarityText(clarity));
        // The dialog is created once, with the clarity current at first open; updateRadioChecks
        // re-syncs its radio buttons before each later show.
        cacheTypeView.setOnClickListener(view -> {
            if (clarityDialog == null) {
                clarityDialog = new ClarityDialog(getContext(), clarity);
                // The choice is only forwarded here; clarity, the label and the saved setting
                // change when onClarityChanged is called.
                clarityDialog.setListener((clarity, value) -> {
                    if (clarityListener != null) {
                        clarityListener.onClaritySelected(clarity, value);
                    }
                });
            }
            clarityDialog.updateRadioChecks(clarity);
            clarityDialog.show();
        });


        updateBadge();
        // Closing only hides the view; selection, mode and maps are kept, so showing it again
        // restores the same state.
        popupView.findViewById(R.id.iv_part_close).setOnClickListener(view -> {
            setVisibility(GONE);
        });
        //延迟刷新缓存大小显示
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateCacheSizeText();
            }
        }, 1000);
    }


    /**
     * Reads the TableCommodity row whose authId equals the argument through DBFlow; querySingle
     * yields at most one row.
     */
    public TableCommodity queryCommodity(int authId) {
        return (TableCommodity) new Select().from(TableCommodity.class)
                .where(new o[]{TableCommodity_Table.authId.eq(Integer.valueOf(authId))}).querySingle();
    }

    /**
     * Applies a clarity choice: it syncs and closes the dialog, shows the new name, and stores the
     * index as the default download clarity in saved settings.
     */
    public void onClarityChanged(int i, String value) {
        if (clarityDialog != null) {
            clarityDialog.selectClarity(i);
            clarityDialog.dismiss();
        }
        cacheTypeView.setText(value);
        clarity = i;
        AppConfig.settings.setDownloadDefaultClarity(clarity);
        AppConfig.saveSettings(getContext());
        //切换分辨率修改部分对应视频分辨率显示值
        partAdapter.notifyDataSetChanged();
        updateCacheSizeText();
    }


    /**
     * throttleFirst keeps only the first click in each one-second window, so a double tap cannot
     * toggle selection or start a batch twice.
     */
    public void bindClickEvents() {
        com.jakewharton.rxbinding.view.RxView.clicks(selectAllView).throttleFirst(1L, TimeUnit.SECONDS).subscribe((rx.functions.Action1<Void>) aVoid -> {
            requestStoragePermission(new PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    if (!granted) {
                        showStoragePermissionDialog();
                        return;
                    }
                    // Selection is toggled only when CacheManager reports usable storage;
                    // otherwise CacheManager handles the unavailable case itself.
                    if (CacheManager.getInstance().isStorageAvailable()) {
                        toggleSelectAll();
                    } else {
                        CacheManager.getInstance().handleStorageUnavailable();
                    }
                }
            });
        });
        com.jakewharton.rxbinding.view.RxView.clicks(downloadView).throttleFirst(1L, TimeUnit.SECONDS).subscribe((rx.functions.Action1<Void>) aVoid -> {
            //跳转缓存页面或者开始下载
            if (multiSelectMode) {
                //已进入多选模式，直接进行下载操作
                startDownload(true, 0, null);
            } else {
                //跳转查看缓存
                requestStoragePermission(new PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (!granted) {
                            showStoragePermissionDialog();
                            return;
                        }
                        Intent intent = new Intent(getContext(), MyCacheActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MyCacheActivity in the task
                        // instead of stacking another one on top of it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getContext().startActivity(intent);
                    }
                });
            }
        });

    }

    /**
     * Handles a tap on the episode at the given adapter position, after the storage checks in
     * partClickListener. The hot-tag and finished checks apply in both modes, before the mode
     * decides between selecting and downloading.
     */
    public void onPartClicked(final int position) {
        DetailResponse.VideoListBean video = (DetailResponse.VideoListBean) partAdapter.getData().get(position);
        //热门不可下载
        if (video.getTagDTO() != null) {
            T.showShort(getContext(), "抱歉，热门影片无法下载");
            return;
        }

        //已下载完成
        if (video.getVideoState() == 2) {
            T.showShort(getContext(), "该视频已缓存完成");
            return;
        }

        // Multi-select mode is entered only through toggleSelectAll; here a tap adds a state-0
        // episode to the selection or removes a state-3 one.
        if (multiSelectMode) {
            //进入多选模式更改视频状态，批量下载时使用
            if (video.getVideoState() == 1) {
                T.showShort(getContext(), "该视频已在缓存队列中");
                return;
            } else if (video.getVideoState() == 0) {
                //未缓存状态的集标记为选中
                //检查当前分辨率视频链接是否存在
                if (CommonTools.autoGetExtraBean(video.getFormatExtra(), clarity) == null) {
                    T.showShort(getContext(), "无当前分辨率，请切换分辨率");
                    return;
                }

                //判断缓存队列是否还有空位
                if (CacheManager.getInstance().getFreeQueueSize() - selectedDownloads.size() <= 0) {
                    T.showShort(getContext(), "缓存队列已满请缓存完成后继续添加");
                    return;
                }

                //是否限制缓存数量且缓存数量已满
                if (limitCacheCount && selectedDownloads.size() >= restCacheNum) {
                    showExchangeDialog(getContext());
                    return;
                }

                //空间是否足够
                if (hasEnoughSpace(video)) {
                    T.showShort(getContext(), "空间缓存不足");
                    return;
                }
                // Keyed by adapter position, so deselecting the same row removes exactly this
                // entry.
                selectedDownloads.put(position, video);
                video.setVideoState(3);
                badgeView.setBadgeNumber(selectedDownloads.size());

            } else if (video.getVideoState() == 3) {
                //取消选中，已无选中项时退出多选模式
                selectedDownloads.remove(position);
                video.setVideoState(0);
                badgeView.setBadgeNumber(selectedDownloads.size());

                // Removing the last selection leaves multi-select mode and restores the "全选" and
                // "查看缓存" labels and the download badge.
                if (selectedDownloads.size() == 0) {
                    multiSelectMode = false;
                    updateSelectAllView();
                }
            }
            // Only reached when no check above returned early, so refused taps do not rebind the
            // row.
            partAdapter.notifyItemChanged(position);
        } else {
            //单个集视频缓存下载时使用
            if (video.getVideoState() == 1) {
                // The task key is the video info id and the episode id joined by "_", the same key
                // setCacheList and refreshCacheState use.
                int percent = CacheManager.getInstance().getProgress(downloadBean.getVideoInfoId() + "_" + video.getId());
                //根据已缓存百分比提醒是否要删除缓存信息
                if (percent > 0) {
                    permissionDialog.setDialogTitle("温馨提示");
                    permissionDialog.setMessage("该视频已缓存" + percent + "%,确定删除已缓存？");
                    permissionDialog.setOkText("确定");
                    permissionDialog.setCancelText("取消");
                    permissionDialog.setListener(new RequestPermissionDialog.PermissionListener() {
                        @Override
                        public void onConfirm() {
                            //删除已缓存视频并更新该集状态
                            CacheManager.getInstance().delete(downloadBean.getVideoInfoId() + "_" + video.getId());
                            video.setVideoState(0);
                            partAdapter.notifyItemChanged(position);
                            permissionDialog.dismiss();
                            // Dropping the entry takes its size out of the estimate, so the size
                            // text is refreshed only when the map actually changed.
                            if (downloadingItems.containsKey(position)) {
                                downloadingItems.remove(position);
                                updateCacheSizeText();
                            }
                            updateBadge();

                        }

                        @Override
                        public void onCancel() {
                            permissionDialog.dismiss();
                        }
                    });
                    permissionDialog.show();
                } else {
                    //删除已缓存视频并更新该集状态
                    CacheManager.getInstance().delete(downloadBean.getVideoInfoId() + "_" + video.getId());
                    video.setVideoState(0);
                    partAdapter.notifyItemChanged(position);
                    if (downloadingItems.containsKey(position)) {
                        downloadingItems.remove(position);
                        updateCacheSizeText();
                    }
                }
                // Runs right after the dialog is shown, before the user answers, so a confirmed
                // delete refreshes the badge again inside onConfirm.
                updateBadge();
            } else if (video.getVideoState() == 0) {
                //检查当前分辨率视频链接是否存在
                if (CommonTools.autoGetExtraBean(video.getFormatExtra(), clarity) == null) {
                    T.showShort(getContext(), "无当前分辨率，请切换分辨率");
                    return;
                }

                //检查是否限制可以缓存的集数，且可缓存页数不足
                if (limitCacheCount && restCacheNum <= 0) {
                    showExchangeDialog(getContext());
                    return;
                }

                //检查剩余缓存空间是否可用
                if (hasEnoughSpace(video)) {
                    T.showShort(getContext(), "空间缓存不足");
                    return;
                }

                //检查缓存队列是否可用
                if (CacheManager.getInstance().getFreeQueueSize() <= 0) {
                    T.showShort(getContext(), "缓存队列已满请缓存完成后继续添加");
                    return;
                }

                //单个视频开始下载
                startDownload(false, position, video);
            }
        }
    }

    /**
     * In multi-select mode, cancels every selection and leaves the mode; otherwise selects, from
     * the start of the list, as many state-0 episodes as quota, queue room and disk space allow,
     * and enters the mode if at least one was selected.
     */
    public void toggleSelectAll() {
        if (multiSelectMode) {
            //变更视频状态值及对应显示背景色
            int remaining = selectedDownloads.size();
            for (int i = 0; i < partAdapter.getData().size(); i++) {
                DetailResponse.VideoListBean item = (DetailResponse.VideoListBean) partAdapter.getData().get(i);
                if (item.getVideoState() == 3) {
                    item.setVideoState(0);
                    remaining--;
                }
                if (remaining <= 0) break;
            }
            selectedDownloads.clear();
            multiSelectMode = false;
            updateSelectAllView();
            partAdapter.notifyDataSetChanged();
        } else {
            //检查是否限制可以缓存的集数，且可缓存页数不足
            if (limitCacheCount && restCacheNum <= 0) {
                showExchangeDialog(getContext());
                return;
            }

            //检查缓存队列是否已满
            if (CacheManager.getInstance().getFreeQueueSize() <= 0) {
                T.showShort(getContext(), "缓存队列已满,请缓存完成后继续添加");
                return;
            }

            boolean spaceInsufficient = false;
            boolean hasItems = true;
            int count = 0;
            int i = 0;
            while (i < partAdapter.getData().size()) {
                DetailResponse.VideoListBean item = (DetailResponse.VideoListBean) partAdapter.getData().get(i);
                // Items already downloading, finished or selected are skipped, so only state-0
                // episodes are considered.
                if (item.getVideoState() != 0) {
                    i++;
                    continue;
                }
                //热门资源不可下载
                if (item.getTagDTO() != null) {
                    T.showShort(getContext(), "抱歉，热门影片无法下载，已为您自动过滤");
                    // A filtered episode has already shown its own message, so hasItems false
                    // keeps "没有可选项" from appearing as well.
                    hasItems = false;
                    i++;
                    continue;
                }
                //检查当前分辨率视频链接是否存在
                if (CommonTools.autoGetExtraBean(item.getFormatExtra(), clarity) == null) {
                    T.showShort(getContext(), "分辨率不存在，已为您自动过滤，请重新选择该视频分辨率");
                    hasItems = false;
                    i++;
                    continue;
                }
                //可缓存集数不足时停止选择
                if (limitCacheCount && restCacheNum <= selectedDownloads.size()) {
                    break;
                }
                //剩余空间不足时停止选择
                if (hasEnoughSpace(item)) {
                    spaceInsufficient = true;
                    break;
                }
                //缓存队列已满时停止选择
                if (count >= CacheManager.getInstance().getFreeQueueSize()) {
                    break;
                }
                selectedDownloads.put(i, item);
                item.setVideoState(3);
                count++;
                i++;
            }
            //根据count(创建的选择任务数量)值判断是否进入多选模式
            if (count > 0) {
                multiSelectMode = true;
                updateSelectAllView();
                partAdapter.notifyDataSetChanged();
            } else if (spaceInsufficient) {
                T.showShort(getContext(), "空间缓存不足");
            } else if (hasItems) {
                T.showShort(getContext(), "没有可选项");
            }
        }
        // Runs after either branch so the estimate reflects the new selection or its removal.
        updateCacheSizeText();
    }


    /**
     * Integer.MAX_VALUE switches off the quota limit; any value rereads the remaining count and
     * refreshes its text.
     */
    public void setPlayNum(int playNum) {
        if (playNum == Integer.MAX_VALUE) {
            limitCacheCount = false;
        }
        restCacheNum = AppConfig.getUserInfo().getRestCacheNum();
        updateCacheCountText();

    }

    /**
     * The page flagged isShow 1 becomes the current page; when none is flagged, currentPage keeps
     * its previous value.
     */
    public void onPagesLoaded(List<DetailResponse.VideoPageListBean> list, List<DetailResponse.VideoListBean> videoList) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsShow() == 1) {
                currentPage = list.get(i).getCurrentPage();
                break;
            }
        }
        pagerAdapter.setData(list);
        // Tabs are 1-based pages in a 0-based list, so page 3 scrolls to index 2.
        pagerRecyclerView.scrollToPosition(currentPage - 1);
        setCacheList(videoList);
    }

    /**
     * Marks each episode downloading or finished from CacheManager before showing the list, then
     * scrolls to the watched episode, or to index 0 when no id matches.
     */
    public void setCacheList(List<DetailResponse.VideoListBean> cacheList) {
        int targetIndex = 0;
        for (int i = 0; i < cacheList.size(); i++) {
            DetailResponse.VideoListBean item = cacheList.get(i);
            String key = downloadBean.getVideoInfoId() + "_" + item.getId();
            if (CacheManager.getInstance().isDownloading(key)) {
                item.setVideoState(1);
            }
            // Checked after the downloading test, so an episode reported as both ends up in state
            // 2.
            if (CacheManager.getInstance().isDownloaded(downloadBean.getVideoInfoId(), item.getId())) {
                item.setVideoState(2);
            }
            if (item.getId() == watchPosition) {
                targetIndex = i;
            }
        }
        partAdapter.setData(cacheList);
        partRecyclerView.scrollToPosition(targetIndex);
    }

    /**
     * No warning shown yet and on Wi-Fi: request now. Not on Wi-Fi but mobile downloads allowed:
     * mobile-data warning. Not on Wi-Fi and not allowed: Wi-Fi warning. After any warning has been
     * shown, later calls request straight away.
     */
    public void startDownload(boolean isMultiSelect, int position, DetailResponse.VideoListBean bean) {
        if (pendingWarningCount > 0) {
            requestDownUrls(isMultiSelect, bean);
        } else if (CacheManager.getInstance().getNetworkType() == ConnectivityManager.TYPE_WIFI || AppConfig.settings.isDownloadWithoutWifi()) {
            if (CacheManager.getInstance().getNetworkType() != ConnectivityManager.TYPE_WIFI && AppConfig.settings.isDownloadWithoutWifi()) {

                showMobileWarning(isMultiSelect, bean);
            } else {
                requestDownUrls(isMultiSelect, bean);
            }
        } else {
            showWifiWarning(isMultiSelect, bean);
        }
    }

    /**
     * Entry point for the host to deliver the answer to the requests sent through
     * onDownUrlRequest.
     */
    public void onDownUrlResult(DownUrlResponse downUrlResponse) {
        handleDownUrlResponse(downUrlResponse);
    }

    /**
     * Builds one DownUrlRequest per episode, with the format id for the current clarity, and hands
     * the list to the host; without an ItemClickListener nothing is sent and the selection stays
     * as it is.
     */
    public void requestDownUrls(boolean isMultiSelect, DetailResponse.VideoListBean bean) {
        pendingRequests.clear();
        List<DownUrlRequest> requestList = new ArrayList<>();
        if (isMultiSelect) {
            // HashMap iteration follows no particular order, so batch requests do not follow list
            // order.
            for (DetailResponse.VideoListBean item : selectedDownloads.values()) {
                pendingRequests.put(item.getId(), item);
                DownUrlRequest req = new DownUrlRequest();
                req.setFormat(CommonTools.autoGetFormatId(item.getFormatExtra(), clarity));
                req.setVideoId(item.getId());
                requestList.add(req);
            }
        } else {
            pendingRequests.put(bean.getId(), bean);
            DownUrlRequest req = new DownUrlRequest();
            req.setFormat(CommonTools.autoGetFormatId(bean.getFormatExtra(), clarity));
            req.setVideoId(bean.getId());
            requestList.add(req);
        }
        if (itemClickListener != null) {
            itemClickListener.onDownUrlRequest(requestList);
        }
    }

    /**
     * Turns returned URLs into queued downloads, then clears the selection and refreshes every
     * indicator; an empty or null list clears the same way and shows "请求失败".
     */
    public void handleDownUrlResponse(DownUrlResponse downUrlResponse) {
        if (downUrlResponse.getList() != null && downUrlResponse.getList().size() > 0) {
            long ts = new Date().getTime();
            List<DownloadData> downloadList = new ArrayList<>();
            for (DownUrlResponse.DownUrlBean urlBean : downUrlResponse.getList()) {
                // Each returned id is matched to its row by a linear scan, so ids with no row in
                // the current page are skipped.
                for (int i = 0; i < partAdapter.getData().size(); i++) {
                    DetailResponse.VideoListBean bean = (DetailResponse.VideoListBean) partAdapter.getData().get(i);
                    if (bean.getId() == urlBean.getId()) {
                        // The download URL is the play URL with the format suffix appended.
                        String url = urlBean.getM3u8PlayUrl() + urlBean.getM3u8Format();
                        DownloadData downloadData = buildDownloadData(bean, url, ts);
                        downloadList.add(downloadData);
                        downloadingItems.put(i, bean);
                        bean.setVideoState(1);
                        // Each download gets its own timestamp: three matches starting at t get t,
                        // t+1 and t+2.
                        ts++;
                        break;
                    }
                }
            }
            CacheManager.getInstance().addDownloads(downloadList);
            if (limitCacheCount) {
                // With a quota, the remaining count comes from the server's cacheNum rather than
                // being decremented locally.
                restCacheNum = downUrlResponse.getCacheNum();
            }
            pendingRequests.clear();
            // Must run before selectedDownloads.clear, since it walks that map; episodes just set
            // to state 1 stay, and selected ones with no URL go back to 0.
            resetSelectedStates();
            selectedDownloads.clear();
            multiSelectMode = false;
            updateSelectAllView();
            updateCacheCountText();
            updateBadge();
            updateCacheSizeText();
            partAdapter.notifyDataSetChanged();
        } else {
            pendingRequests.clear();
            resetSelectedStates();
            selectedDownloads.clear();
            multiSelectMode = false;
            updateSelectAllView();
            updateCacheCountText();
            updateBadge();
            updateCacheSizeText();
            partAdapter.notifyDataSetChanged();
            T.showShort(getContext(), "请求失败");
        }
    }

    /**
     * Only state-3 items are reset, so episodes already marked downloading keep their state.
     */
    private void resetSelectedStates() {
        for (DetailResponse.VideoListBean item : selectedDownloads.values()) {
            if (item.getVideoState() == 3) item.setVideoState(0);
        }
    }

    /**
     * Shown when not on Wi-Fi and downloads without Wi-Fi are disabled; confirming still requests
     * the URLs, and the other button opens the settings screen.
     */
    public void showWifiWarning(boolean isMultiSelect, DetailResponse.VideoListBean bean) {
        permissionDialog.setDialogTitle("温馨提示");
        permissionDialog.setMessage("已成功添加，当前运营商网络下已为您暂停，恢复Wi-Fi网路时将自动继续缓存。如仍需缓存请在\"设置\"中更改");
        permissionDialog.setOkText("仅Wi-Fi下缓存");
        permissionDialog.setCancelText("更改设置");
        permissionDialog.setListener(new RequestPermissionDialog.PermissionListener() {
            @Override
            public void onConfirm() {
                requestDownUrls(isMultiSelect, bean);
                permissionDialog.dismiss();
            }

            @Override
            public void onCancel() {
                Intent intent = new Intent(getContext(), SettingActivity.class);
                getContext().startActivity(intent);
                permissionDialog.dismiss();
            }
        });

        // Counted when the dialog is shown, whichever button is then pressed.
        ++pendingWarningCount;
        permissionDialog.show();
    }

    /**
     * Shown when on mobile data with downloads allowed there; confirming requests the URLs and the
     * other button opens settings.
     */
    public void showMobileWarning(boolean isMultiSelect, DetailResponse.VideoListBean bean) {
        permissionDialog.setDialogTitle("温馨提示");
        permissionDialog.setMessage("您已设置允许2G/3G/4G网路下缓存视频，可能产生超额流量费，是否继续缓存？");
        permissionDialog.setOkText("继续缓存");
        permissionDialog.setCancelText("更改设置");
        permissionDialog.setListener(new RequestPermissionDialog.PermissionListener() {
            @Override
            public void onConfirm() {
                requestDownUrls(isMultiSelect, bean);
                permissionDialog.dismiss();
            }

            @Override
            public void onCancel() {
                Intent intent = new Intent(getContext(), SettingActivity.class);
                getContext().startActivity(intent);
                permissionDialog.dismiss();
            }
        });
        ++pendingWarningCount;
        permissionDialog.show();
    }

    /**
     * Syncs the select-all label and icon, the download button text and the badge with
     * multiSelectMode; the first child of selectAllView must be a TextView.
     */
    public void updateSelectAllView() {
        TextView selectAllText = (TextView) selectAllView.getChildAt(0);
        selectAllText.setText(multiSelectMode ? "取消" : "全选");
        Drawable drawableStart = ContextCompat.getDrawable(getContext(), R.mipmap.cache_select_all0);
        // setCompoundDrawables does not size its drawables, so bounds are set here from each
        // drawable's minimum size.
        drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
        Drawable drawableEnd = ContextCompat.getDrawable(getContext(), R.mipmap.cache_select_all);
        drawableEnd.setBounds(0, 0, drawableEnd.getMinimumWidth(), drawableEnd.getMinimumHeight());
        ((TextView) selectAllView.getChildAt(0)).setCompoundDrawables(multiSelectMode ? drawableStart : drawableEnd, null, null, null);
        showCacheView.setText(multiSelectMode ? "确定缓存" : "查看缓存");
        // In multi-select mode the badge counts selected episodes; otherwise it counts
        // CacheManager's active downloads.
        if (multiSelectMode) {
            badgeView.setBadgeNumber(selectedDownloads.size());
        } else {
            updateBadge();
        }
    }

    /**
     * Shows the length of CacheManager's downloading list, or 0 when the list is null or empty.
     */
    public void updateBadge() {
        if (CacheManager.getInstance().getDownloadingList() != null && CacheManager.getInstance().getDownloadingList().size() > 0) {
            badgeView.setBadgeNumber(CacheManager.getInstance().getDownloadingList().size());
        } else {
            badgeView.setBadgeNumber(0);
        }
    }

    /**
     * With a quota the text reads remaining over total, for example 3/5; without one it shows the
     * unlimited text.
     */
    public void updateCacheCountText() {
        downCountView.setText(limitCacheCount ?
                "今日剩余缓存次数：" + restCacheNum + "/" + AppConfig.getUserInfo().getCanCacheNum() :
                "今日剩余缓存次数：无限次数");

    }

    /**
     * Shows the predicted usage of selected plus downloading episodes next to free space, in red
     * when what would remain is at or below CacheManager.minFreeSpaceMb converted to bytes.
     */
    public void updateCacheSizeText() {
        double freeSpace = AppInfo.getFreeDiskStorage();
        long selectedSize = 0L;
        for (DetailResponse.VideoListBean item : selectedDownloads.values()) {
            DetailResponse.VideoListBean.FormatExtraBean.ExtraBean extra = CommonTools.autoGetExtraBean(item.getFormatExtra(), clarity);
            if (extra != null) selectedSize += (long) extra.getSize();
        }
        for (DetailResponse.VideoListBean item : downloadingItems.values()) {
            DetailResponse.VideoListBean.FormatExtraBean.ExtraBean extra = CommonTools.autoGetExtraBean(item.getFormatExtra(), clarity);
            if (extra != null) selectedSize += (long) extra.getSize();
        }
        // Summed sizes are multiplied by 1024 before they are compared with and subtracted from
        // the free-space figure.
        selectedSize *= 1024;

        // If minFreeSpaceMb were 500, the threshold would be 500 * 1024 * 1024 = 524,288,000
        // bytes.
        if (freeSpace - selectedSize <= CacheManager.minFreeSpaceMb * 1024 * 1024) {
            cacheSizeView.setTextColor(getContext().getResources().getColor(R.color.red_ff));
        } else {
            cacheSizeView.setTextColor(getContext().getResources().getColor(R.color.white));
        }
        // Both figures are converted with CommonTools.Byte2Gigabyte before being placed in the
        // text.
        String freeSpaceText = Float.toString(CommonTools.Byte2Gigabyte((long) freeSpace));
        String selectedSizeText = Float.toString(CommonTools.Byte2Gigabyte(selectedSize));
        cacheSizeView.setText("预计占用内存 " + selectedSizeText + "GB/可用空间 " + freeSpaceText + "GB");
    }

    /**
     * Returns true when free space minus the scaled total of this episode, the selection and the
     * downloads would be at or below 1073741824 (1024 * 1024 * 1024) bytes, so callers read true
     * as not enough space.
     */
    public boolean hasEnoughSpace(DetailResponse.VideoListBean bean) {
        double freeSpace = AppInfo.getFreeDiskStorage();
        long requiredSpace = 0L;
        DetailResponse.VideoListBean.FormatExtraBean.ExtraBean currentExtra = CommonTools.autoGetExtraBean(bean.getFormatExtra(), clarity);
        if (currentExtra != null) requiredSpace += currentExtra.getSize();
        for (DetailResponse.VideoListBean item : selectedDownloads.values()) {
            DetailResponse.VideoListBean.FormatExtraBean.ExtraBean itemExtra = CommonTools.autoGetExtraBean(item.getFormatExtra(), clarity);
            if (itemExtra != null) requiredSpace += itemExtra.getSize();
        }
        for (DetailResponse.VideoListBean item : downloadingItems.values()) {
            DetailResponse.VideoListBean.FormatExtraBean.ExtraBean itemExtra = CommonTools.autoGetExtraBean(item.getFormatExtra(), clarity);
            if (itemExtra != null) requiredSpace += itemExtra.getSize();
        }
        requiredSpace *= 1024;
        // Example: free 3,000,000,000, candidate 800,000 plus one selected 900,000 gives 1,700,000
        // * 1024 = 1,740,800,000; the remainder 1,259,200,000 is above the threshold, so the
        // result is false.
        return freeSpace - requiredSpace <= 1073741824;
    }

    /**
     * Size falls back to 1 when the episode has no format for the current clarity; the timestamp
     * comes from handleDownUrlResponse.
     */
    public DownloadData buildDownloadData(DetailResponse.VideoListBean bean, String url, long timestamp) {
        DetailResponse.VideoListBean.FormatExtraBean.ExtraBean extra = CommonTools.autoGetExtraBean(bean.getFormatExtra(), clarity);
        long size = 1L;
        if (extra != null) size = extra.getSize();
        return new DownloadData(downloadBean, bean, url, size, timestamp);
    }

    /**
     * Marks the finished episode, looked up by the bundle's long "videoId", as state 2 and drops
     * it from downloadingItems; rows outside the current list are ignored.
     */
    public void onDownloadFinished(final Bundle bundle) {
        if (partAdapter == null) return;

        for (int i = 0; i < partAdapter.getData().size(); i++) {
            DetailResponse.VideoListBean bean = (DetailResponse.VideoListBean) partAdapter.getData().get(i);
            if (bean.getId() == bundle.getLong("videoId")) {
                bean.setVideoState(2);
                // downloadingItems is keyed by position, so removing i takes the finished episode
                // out of the space estimate.
                downloadingItems.remove(i);
                partAdapter.notifyItemChanged(i);
                break;
            }
        }
        updateBadge();
    }


    /**
     * Rebuilds every episode's state and downloadingItems from CacheManager, discarding any
     * state-3 marks, then refreshes the badge and the size text.
     */
    public void refreshCacheState(final String state) {
        downloadingItems.clear();
        if (partAdapter != null) {
            for (int i = 0; i < partAdapter.getData().size(); i++) {
                DetailResponse.VideoListBean item = (DetailResponse.VideoListBean) partAdapter.getData().get(i);
                String key = downloadBean.getVideoInfoId() + "_" + item.getId();
                // Resetting to 0 first means an episode no longer known to CacheManager drops back
                // to not cached.
                item.setVideoState(0);
                if (CacheManager.getInstance().isDownloading(key)) {
                    item.setVideoState(1);
                    downloadingItems.put(i, item);
                }
                if (CacheManager.getInstance().isDownloaded(downloadBean.getVideoInfoId(), item.getId())) {
                    item.setVideoState(2);
                }
            }
            partAdapter.notifyDataSetChanged();
            updateBadge();
        }
        updateCacheSizeText();
    }

    /**
     * Shared by every episode holder: a tap needs storage permission and usable storage before
     * onPartClicked runs.
     */
    public PartItemListener.OnPartItemClickListener partClickListener = (position) -> {
        requestStoragePermission(new PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (!granted) {
                    showStoragePermissionDialog();
                    return;
                }
                //验证SD卡状态
                if (CacheManager.getInstance().isStorageAvailable()) {
                    onPartClicked(position);
                } else {
                    CacheManager.getInstance().handleStorageUnavailable();
                }
            }
        });
    };

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    /**
     * Adapts PermissionUtils' success and failure callbacks to a single boolean result.
     */
    private void requestStoragePermission(PermissionCallback callback) {
        PermissionUtils.externalStorage(this.getContext(), new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                callback.onResult(true);
            }

            @Override
            public void onRequestPermissionFailure(List<String> list) {
                callback.onResult(false);
            }
        });
    }

    /**
     * Explains that caching needs storage permission; confirming calls DeviceUtils.g with this
     * view's context, and either button closes the dialog.
     */
    private void showStoragePermissionDialog() {
        permissionDialog.setDialogTitle("温馨提示");
        permissionDialog.setMessage("存储权限缺失，无法缓存视频");
        permissionDialog.setOkText("立即设置");
        permissionDialog.setCancelText("以后再说");
        permissionDialog.setListener(new RequestPermissionDialog.PermissionListener() {
            @Override
            public void onConfirm() {
                com.jess.arms.utils.DeviceUtils.g(CacheView.this.getContext());
                permissionDialog.dismiss();
            }

            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }
        });
        permissionDialog.show();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Host callbacks: the 0-based index of a tapped page tab, and the URL requests the host must
     * send before calling onDownUrlResult.
     */
    public interface ItemClickListener {
        void onPageSelected(int position);

        void onDownUrlRequest(List<DownUrlRequest> list);
    }

    /**
     * Builds a new dialog each time rather than reusing permissionDialog; its cancel callback, not
     * confirm, opens ExChangeActivity using the context passed in.
     */
    public void showExchangeDialog(Context context) {
        RequestPermissionDialog mRequestPermissionDialog = new RequestPermissionDialog(getContext(), 4, 2);
        mRequestPermissionDialog.setDialogTitle("提醒");
        mRequestPermissionDialog.setMessage("今日缓存剩余次数不足，请前往兑换中心兑换？");
        mRequestPermissionDialog.setListener(new RequestPermissionDialog.PermissionListener() {
            @Override
            public void onConfirm() {
                mRequestPermissionDialog.dismiss();
            }

            @Override
            public void onCancel() {
                mRequestPermissionDialog.dismiss();
                context.startActivity(new Intent(context, ExChangeActivity.class));
            }
        });
        mRequestPermissionDialog.show();
    }


    /**
     * Rereads the remaining quota from the user info and refreshes both texts.
     */
    public void refreshCacheNum() {
        restCacheNum = AppConfig.getUserInfo().getRestCacheNum();
        updateCacheSizeText();
        updateCacheCountText();
    }

    /**
     * Writes the local count, which handleDownUrlResponse may have taken from the server, back
     * into the user info.
     */
    public void saveCacheNum() {
        AppConfig.getUserInfo().setRestCacheNum(restCacheNum);
    }


}
