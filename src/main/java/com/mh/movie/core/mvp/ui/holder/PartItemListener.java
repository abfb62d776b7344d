/*
 * Holds only the tap callback type PartViewHolder uses; the class has no state.
 */
package com.mh.movie.core.mvp.ui.holder;

/** Listener types of the cached-episode rows. */
public class PartItemListener {
    /** Reports the adapter position of the tapped episode row. */
    public interface OnPartItemClickListener {
        void onPartItemClick(int position);
    }
}
