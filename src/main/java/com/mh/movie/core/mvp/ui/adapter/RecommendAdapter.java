/*
 * Holds home-page sections for one video type and maps each one to a row. An optional header view
 * takes adapter position 0, and every later position maps to dataList at that position minus
 * headerCount(). A HomePageResponse of type 5 gets the inflated four-entry QueryHolder layout;
 * anything else gets a full-width MovieCardView in a BannerHolder. At bind, each banner row gets a
 * fresh card listener that opens MoreActivity, starts the player, or advances this section's
 * counter in nextPages and passes the request to OnItemClickListener. The subclass then fills the
 * views through bindBanner or bindQuery.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.db.WatchFromEvent;
import com.mh.movie.core.mvp.model.entity.response.HomePageResponse;
import com.mh.movie.core.mvp.presenter.player.PlayerPresenter;
import com.mh.movie.core.mvp.ui.activity.MoreActivity;
import com.mh.movie.core.mvp.ui.widget.MovieCardView;

/**
 * Home-feed sections of one video type: an optional header view on top, then one row per
 * section. A section of type 5 (four round entries) is shown by a QueryHolder, every other one by
 * a BannerHolder (a MovieCardView). The subclass fills the holders; "change" on a section asks
 * the item listener for the next page of that section, "more" opens the section in MoreActivity.
 */
public abstract class RecommendAdapter<T> extends BaseRecyclerAdapter<T> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_BANNER = 2;
    private static final int TYPE_QUERY = 3;
    /**
     * Nothing in this class reads it except getVideoType.
     */
    private final int videoType;
    private View headerView;
    private OnItemClickListener listener;
    /** Next page number to ask for, per section position. */
    private final SparseIntArray nextPages = new SparseIntArray();

    public RecommendAdapter(int videoType) {
        this.videoType = videoType;
    }

    public abstract void bindBanner(BannerHolder holder, T item);

    public abstract void bindQuery(QueryHolder holder, T item);

    public int getVideoType() {
        return videoType;
    }

    public View getHeaderView() {
        return headerView;
    }

    /** Sets or (with null) removes the header row. */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the section at position (a data index) with item. */
    public void setItem(int position, T item) {
        // Out-of-range indexes are ignored. The notify adds headerCount() because RecyclerView
        // counts the header row: with a header, data index 3 refreshes adapter position 4.
        if (position < 0 || position >= dataList.size()) return;
        dataList.set(position, item);
        notifyItemChanged(position + headerCount());
    }

    /** The data index shown by holder. */
    public int getHolderPosition(RecyclerView.ViewHolder holder) {
        // Gives -1 for the header row, and NO_POSITION minus headerCount() for a holder no longer
        // laid out. Callers must reject negative results, as onOperaChange does.
        return holder.getAdapterPosition() - headerCount();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return dataList.size() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Sections that are not HomePageResponse always count as banners.
        if (position < headerCount()) return TYPE_HEADER;
        T item = dataList.get(position - headerCount());
        return item instanceof HomePageResponse && ((HomePageResponse) item).getType() == 5 ? TYPE_QUERY : TYPE_BANNER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Only reached while headerView is set, since TYPE_HEADER is returned only then. It is
            // the same instance each time, so it is removed from any earlier parent before
            // RecyclerView attaches it again.
            if (headerView.getParent() instanceof ViewGroup) ((ViewGroup) headerView.getParent()).removeView(headerView);
            return new BaseViewHolder(headerView);
        }
        if (viewType == TYPE_QUERY) {
            return new QueryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_query, parent, false));
        }
        MovieCardView card = new MovieCardView(parent.getContext());
        // The card is built in code, so it needs RecyclerView layout params: full width, with
        // height taken from its content.
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BannerHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerHolder) {
            BannerHolder banner = (BannerHolder) holder;
            // A new listener is set on every bind. It captures the holder rather than the
            // position, so the section index is worked out again at tap time.
            banner.bannerView.setMcvClickListener(new MovieCardView.ClickListener() {
                // Sends the section's title, id and isLandscape value, plus the watchFrom value
                // supplied by the card, as card_ extras.
                @Override
                public void onMoreClick(HomePageResponse page, int watchFrom) {
                    // The grid takes the card's shape: isLandscape 2 is the three-column one in both.
                    holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), MoreActivity.class)
                            .putExtra("card_title", page.getTitle()).putExtra("card_column", watchFrom)
                            .putExtra("card_columnid", page.getId()).putExtra("card_type", page.getIsLandscape()));
                }

                @Override
                public void onOperaChange(int firstVideoInfoId) {
                    int index = getHolderPosition(holder);
                    // A negative index means the header row or a holder already off the list. In
                    // that case, or with no listener, the page counter stays as it is.
                    if (index < 0 || listener == null) return;
                    T item = dataList.get(index);
                    // Sections that are not HomePageResponse report section id 0.
                    int pageId = item instanceof HomePageResponse ? ((HomePageResponse) item).getId() : 0;
                    // The first change on a section asks for page 2, the next for 3, and so on.
                    // The counter is kept per data index, and setItem does not touch it.
                    int page = nextPages.get(index, 2);
                    nextPages.put(index, page + 1);
                    listener.onItemClick(index, pageId, page, firstVideoInfoId);
                }

                @Override
                public void onItemClick(int index, int videoInfoId) {
                    // Starts playback of the tapped video id with watch source
                    // FROM_RECOMMEND_INFO; the card's index argument is not used.
                    PlayerPresenter.startPlayer(holder.itemView.getContext(), 0, videoInfoId, WatchFromEvent.FROM_RECOMMEND_INFO);
                }
            });
            // The subclass fills the card after its listener is set, using the data index with the
            // header skipped.
            bindBanner(banner, dataList.get(position - headerCount()));
        } else if (holder instanceof QueryHolder) {
            // Query rows get no click handling here; any taps are left to bindQuery.
            bindQuery((QueryHolder) holder, dataList.get(position - headerCount()));
        }
    }

    /** "Change" tapped on a section: its data index, section id, page wanted and first video. */
    public interface OnItemClickListener {
        void onItemClick(int needChangePosition, int parentPosition, int rowIndex, int columnIndex);
    }

    /** A section shown as a movie card block. */
    public static class BannerHolder extends RecyclerView.ViewHolder {
        /**
         * The same object as itemView, kept with its own type so bind code needs no cast.
         */
        public final MovieCardView bannerView;

        public BannerHolder(MovieCardView itemView) {
            super(itemView);
            bannerView = itemView;
        }
    }

    /** A section of four round entries, each an image with a title. */
    public static class QueryHolder extends RecyclerView.ViewHolder {
        public final ImageView image1;
        public final ImageView image2;
        public final ImageView image3;
        public final ImageView image4;
        public final TextView title1;
        public final TextView title2;
        public final TextView title3;
        public final TextView title4;

        public QueryHolder(View itemView) {
            super(itemView);
            // The four slots are looked up by id in item_recommend_query; an id missing from that
            // layout leaves its field null.
            image1 = itemView.findViewById(R.id.iv_query_1);
            image2 = itemView.findViewById(R.id.iv_query_2);
            image3 = itemView.findViewById(R.id.iv_query_3);
            image4 = itemView.findViewById(R.id.iv_query_4);
            title1 = itemView.findViewById(R.id.tv_query_1);
            title2 = itemView.findViewById(R.id.tv_query_2);
            title3 = itemView.findViewById(R.id.tv_query_3);
            title4 = itemView.findViewById(R.id.tv_query_4);
        }
    }
}
