/*
 * Bottom-anchored dialog for picking one of four clarity levels, indexed 0 to 3; each level pairs
 * a RadioButton with a marker icon. The constructor stores the starting index. onCreate lays out
 * the window, initViews finds the views and marks the starting index through selectClarity, and
 * bindListeners routes row taps to onClarityClicked. onClarityClicked turns the tapped radio id
 * back into an index and reports it, with the radio's label, to the ClarityChangeListener. A pick
 * neither moves the marks nor closes the dialog here.
 */
package com.mh.movie.core.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mh.movie.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : 视频清晰度切换对话框
 * </pre>
 */

public class ClarityDialog extends Dialog implements View.OnClickListener {

    private RadioButton clarityRadio0, clarityRadio1, clarityRadio2, clarityRadio3;

    private ImageView clarityIcon0, clarityIcon1, clarityIcon2, clarityIcon3;

    private TextView cancelButton;

    private ClarityChangeListener listener;

    private Context context;

    /**
     * Starting index from the caller, 0 to 3. It is read only by initViews.
     */
    private int selectedClarity = 0;

    /**
     * Radios in index order 0 to 3, filled by initViews; updateRadioChecks depends on that order.
     */
    List<RadioButton> radioButtons = new ArrayList<>(4);

    public ClarityDialog(@NonNull Context context, int selectedClarity) {
        super(context, R.style.Dialog_FS);
        this.context = context;
        this.selectedClarity = selectedClarity;
    }

    /**
     * Must be set before any row is tapped, because onClarityClicked calls the listener directly.
     */
    public void setListener(ClarityChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clarity);
        // Order matters: initViews needs the content view, and bindListeners uses the cancelButton
        // that initViews finds.
        applyWindowLayout();
        initViews();
        bindListeners();
    }

    public void applyWindowLayout() {
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    public void initViews() {
        // All icons and radios are found before the selectClarity call at the end, which touches
        // all eight views.
        clarityIcon3 = (ImageView) findViewById(R.id.iv_clarity_3);
        clarityIcon2 = (ImageView) findViewById(R.id.iv_clarity_2);
        clarityIcon1 = (ImageView) findViewById(R.id.iv_clarity_1);
        clarityIcon0 = (ImageView) findViewById(R.id.iv_clarity_0);

        clarityRadio0 = (RadioButton) findViewById(R.id.rb_clarity_0);
        radioButtons.add(clarityRadio0);

        clarityRadio1 = (RadioButton) findViewById(R.id.rb_clarity_1);
        radioButtons.add(clarityRadio1);

        clarityRadio2 = (RadioButton) findViewById(R.id.rb_clarity_2);
        radioButtons.add(clarityRadio2);

        clarityRadio3 = (RadioButton) findViewById(R.id.rb_clarity_3);
        radioButtons.add(clarityRadio3);

        cancelButton = (TextView) findViewById(R.id.rb_clarity_cancel);
        selectClarity(selectedClarity);
    }


    /**
     * Clears every radio and icon, then checks and reveals the pair for currentClarity. For
     * example, 2 checks rb_clarity_2 and shows iv_clarity_2; a value outside 0 to 3 leaves
     * everything cleared.
     */
    public void selectClarity(int currentClarity) {
        clarityIcon3.setVisibility(View.INVISIBLE);
        clarityIcon2.setVisibility(View.INVISIBLE);
        clarityIcon1.setVisibility(View.INVISIBLE);
        clarityIcon0.setVisibility(View.INVISIBLE);

        clarityRadio0.setChecked(false);
        clarityRadio1.setChecked(false);
        clarityRadio2.setChecked(false);
        clarityRadio3.setChecked(false);

        if (currentClarity == 0) {
            clarityRadio0.setChecked(true);
            clarityIcon0.setVisibility(View.VISIBLE);
        } else if (currentClarity == 1) {
            clarityRadio1.setChecked(true);
            clarityIcon1.setVisibility(View.VISIBLE);
        } else if (currentClarity == 2) {
            clarityRadio2.setChecked(true);
            clarityIcon2.setVisibility(View.VISIBLE);
        } else if (currentClarity == 3) {
            clarityRadio3.setChecked(true);
            clarityIcon3.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        // Taps are caught on the whole row layout rather than on the radio, and are forwarded as
        // that row's radio id.
        findViewById(R.id.ll_clarity_0).setOnClickListener(v -> {
            onClarityClicked(R.id.rb_clarity_0);
        });
        findViewById(R.id.ll_clarity_1).setOnClickListener(v -> {
            onClarityClicked(R.id.rb_clarity_1);
        });
        findViewById(R.id.ll_clarity_2).setOnClickListener(v -> {
            onClarityClicked(R.id.rb_clarity_2);
        });
        findViewById(R.id.ll_clarity_3).setOnClickListener(v -> {
            onClarityClicked(R.id.rb_clarity_3);
        });

        cancelButton.setOnClickListener(v -> {
            dismiss();
        });
    }


    /**
     * Maps a radio id back to its index and label. An id that matches none of the four is ignored.
     */
    public void onClarityClicked(int porsition) {
        if (porsition == R.id.rb_clarity_0) {
            listener.onClarityChanged(0, clarityRadio0.getText().toString());
        } else if (porsition == R.id.rb_clarity_1) {
            listener.onClarityChanged(1, clarityRadio1.getText().toString());
        } else if (porsition == R.id.rb_clarity_2) {
            listener.onClarityChanged(2, clarityRadio2.getText().toString());
        } else if (porsition == R.id.rb_clarity_3) {
            listener.onClarityChanged(3, clarityRadio3.getText().toString());
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_clarity_close) {
            this.dismiss();
        }
    }


    public interface ClarityChangeListener {
        void onClarityChanged(int index,String name);
    }

    /**
     * Checks only the radio at position station and unchecks the rest, leaving the marker icons as
     * they were. A station outside 0 to 3 unchecks all four.
     */
    public void updateRadioChecks(int station){
        for(int i=0;i<radioButtons.size();i++){
            radioButtons.get(i).setChecked(i == station);
        }
    }
}
