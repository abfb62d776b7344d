/*
 * A dialog that lists video types and reports which one the user taps. showVideoTypes inflates the
 * layout, binds the list through an ArrayAdapter and sets the window to 80% of the screen width;
 * it must be called to fill the dialog. A tap closes the dialog and then passes the tapped
 * position to the listener.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mh.movie.core.R;

import java.util.List;

public class SwitchVideoTypeDialog extends Dialog {

    private VideoTypeListener listener;
    private List<VideoType> videoTypes;
    private ListView listView = null;
    private ArrayAdapter<VideoType> adapter = null;

    /**
     * Kept for inflating the layout, building the adapter and reading display metrics in
     * showVideoTypes.
     */
    private Context context;

    public SwitchVideoTypeDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showVideoTypes(List<VideoType> videoTypes, VideoTypeListener listener) {
        this.listener = listener;
        this.videoTypes = videoTypes;
        // Each call inflates and sets a new layout and adapter, so calling it again replaces the
        // previous list completely.
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.switch_video_dialog, null);
        listView = (ListView) dialogLayout.findViewById(R.id.switch_dialog_list);
        setContentView(dialogLayout);
        // ArrayAdapter fills each row of the item layout with the item's toString().
        adapter = new ArrayAdapter<VideoType>(context, R.layout.switch_video_dialog_item, videoTypes);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ItemClickHandler());

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080-pixel-wide display gives a dialog width of 864.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);
    }

    private class ItemClickHandler implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The dialog is dismissed before the listener runs. The position is an index into the
            // list passed to showVideoTypes.
            dismiss();
            listener.onTypeSelected(position);
        }
    }

    public interface VideoTypeListener {
        void onTypeSelected(int typePos);
    }
}
