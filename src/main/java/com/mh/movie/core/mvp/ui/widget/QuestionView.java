/*
 * Shows one quiz question as a vertical list: a title row inflated once at construction, then a
 * group of selectable options and a thin divider built from a list of strings. Callers set the
 * header with bindQuestionHeader before setData, because buildOptions reads singleChoice to choose
 * radio buttons or check boxes. Each option's listener adds or removes that option's 1-based
 * position, as a string, in one shared set. getCheckedList hands that set back as the current
 * answer.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jess.arms.utils.DeviceUtils;
import com.mh.movie.core.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 题目component
 */

public class QuestionView extends LinearLayout {

    private TextView numberText;
    private TextView typeText;
    private TextView titleText;
    /**
     * textColor, groupPadding and itemSpacing are set to defaults in initViews and read only while
     * buildOptions runs, so changing them after setData leaves existing options unchanged.
     */
    public int textColor;
    /**
     * Picks radio buttons (true) or check boxes (false) only at the moment options are built.
     */
    public boolean singleChoice = true;
    private List<String> options;
    public int groupPadding = 0;
    public int itemSpacing = 0;
    private Drawable selectorDrawable;
    private View titleView;
    /**
     * Holds answers as 1-based option numbers in string form, e.g. the third option checked gives
     * "3".
     */
    private Set<String> checkedSet;

    public QuestionView(Context context) {
        this(context, null);
    }

    public QuestionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public QuestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        titleView = View.inflate(getContext(), R.layout.question_title, null);
        addView(titleView);
        textColor = ContextCompat.getColor(getContext(), R.color.text_66);
        // 25dp is both the group's left indent and the gap below each option; 10dp is the space
        // between each option's selector image and its text.
        groupPadding = (int)DeviceUtils.dpToPixel(getContext(), 25.0F);
        itemSpacing = (int)DeviceUtils.dpToPixel(getContext(), 10.0F);
        selectorDrawable = ContextCompat.getDrawable(getContext(), R.drawable.question_selector);
        numberText = titleView.findViewById(R.id.tv_qv_number);
        typeText = titleView.findViewById(R.id.tv_qv_type);
        titleText = titleView.findViewById(R.id.tv_qv_title);
        checkedSet = new HashSet<String>();
    }

    /**
     * 设置options
     */
    public void setData(List<String> options) {
        this.options = options;
        // Each call appends another option group and divider below whatever is already there.
        buildOptions();
    }

    /**
     * 绑定题目信息
     */
    public void bindQuestionHeader(int no, boolean single, String title) {
        // Only stored here, so it must come before setData for the choice type to apply.
        singleChoice = single;
        this.titleText.setText(title);
        numberText.setText(no+".");
        typeText.setText(singleChoice?"[单选]":"[多选] ");
    }

    /**
     * 初始化options的ui
     */
    public void buildOptions() {
        // RadioGroup keeps only RadioButton children mutually exclusive, so in multiple-choice
        // mode the check boxes inside it toggle on their own.
        RadioGroup radioGroup = new RadioGroup(getContext());
        radioGroup.setPadding(groupPadding,0,0,0);
        for (int i = 0; i < options.size(); i++) {
            String option = options.get(i);
            final int index = i;
            if (singleChoice) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setText(option);
                radioButton.setTextColor(textColor);
                radioGroup.addView(radioButton);
                // Read back after addView, which gives the button the group's default params.
                // Those are LinearLayout params, so the cast holds and the bottom margin can be
                // set.
                LinearLayout.LayoutParams layoutParams = (LayoutParams) radioButton.getLayoutParams();
                layoutParams.setMargins(0,0,0,groupPadding);
                radioButton.setLayoutParams(layoutParams);
                // Fetched anew for each button so each button has its own Drawable instance, whose
                // checked state follows only that button.
                selectorDrawable = ContextCompat.getDrawable(getContext(), R.drawable.question_selector);
                radioButton.setCompoundDrawablesWithIntrinsicBounds(selectorDrawable,null,null,null);
                radioButton.setCompoundDrawablePadding(itemSpacing);
                // Removes the default indicator so the selector image on the left is the only
                // mark.
                radioButton.setButtonDrawable(null);
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // When another radio button is checked, the group unchecks the old one and
                        // this fires with false, so single-choice mode keeps at most one entry.
                        if (isChecked) {
                            checkedSet.add(""+(index+1));
                        }else {
                            checkedSet.remove(""+(index+1));
                        }
                    }
                });
            }else {
                CheckBox checkBox = new CheckBox(getContext());
                checkBox.setText(option);
                checkBox.setTextColor(textColor);
                radioGroup.addView(checkBox);
                LinearLayout.LayoutParams layoutParams = (LayoutParams) checkBox.getLayoutParams();
                layoutParams.setMargins(0,0,0,groupPadding);
                checkBox.setLayoutParams(layoutParams);
                selectorDrawable = ContextCompat.getDrawable(getContext(), R.drawable.question_selector);
                checkBox.setCompoundDrawablesWithIntrinsicBounds(selectorDrawable,null,null,null);
                checkBox.setCompoundDrawablePadding(itemSpacing);
                checkBox.setButtonDrawable(null);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            checkedSet.add(""+(index+1));
                        }else {
                            checkedSet.remove(""+(index+1));
                        }
                    }
                });
            }

        }
        addView(radioGroup);
        // Divider under the options: full width, 2 pixels high, with a 10dp gap below it.
        View view = new View(getContext());
        addView(view);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 2);
        layoutParams.setMargins(0,0,0,itemSpacing);
        view.setBackgroundResource(R.color.grey_e8);
        view.setLayoutParams(layoutParams);
    }

    /**
     *  获取选中的答案
     */
    public Set<String> getCheckedList() {
        // Returns the same set the listeners keep changing, not a copy, so later checks show up in
        // a reference the caller holds.
        return checkedSet;
    }
}
