/*
 * The constructor adds one equal-width TextView per name, tags it with its index and makes this
 * view its click handler. onClick reads the tag back, paints only that face with colorYellow,
 * stores it in selectedSmiley and calls whichever of the two listeners are set, passing each the
 * same reselected flag. Tapping the selected face again reports it once more with reselected true,
 * and nothing clears the selection.
 */
package com.teldatro.mobilenumbertracker.Ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatro.mobilenumbertracker.R;

/**
 * A plain row of five faces, Terrible to Great. A tap selects one and reports it twice: as a
 * smiley (0 terrible to 4 great; -1 is none) and as a rating level (1 to 5).
 */
public class SmileRating extends LinearLayout implements View.OnClickListener {
    /**
     * FACES and NAMES pair by index; the loop runs over NAMES.length, so FACES needs at least as
     * many entries.
     */
    private static final String[] FACES = {"X(", ":(", ":|", ":)", ":D"};
    private static final String[] NAMES = {"Terrible", "Bad", "Okay", "Good", "Great"};
    /**
     * Starting below every tag keeps reselected false on the first tap.
     */
    private int selectedSmiley = -1;
    private OnSmileySelectionListener smileySelectionListener;
    private OnRatingSelectedListener ratingSelectedListener;

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    public interface OnRatingSelectedListener {
        void onRatingSelected(int level, boolean reselected);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NAMES.length; i++) {
            TextView face = new TextView(context);
            face.setText(FACES[i] + "\n" + NAMES[i]);
            face.setTextColor(Color.BLACK);
            face.setGravity(Gravity.CENTER);
            face.setPadding(0, 24, 0, 24);
            face.setTag(i);
            face.setOnClickListener(this);
            // Width 0 with weight 1 splits the row into five equal columns.
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        smileySelectionListener = listener;
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener listener) {
        ratingSelectedListener = listener;
    }

    @Override
    public void onClick(View face) {
        int smiley = (Integer) face.getTag();
        // Compared before selectedSmiley is overwritten; swapping these two lines would make
        // reselected always true.
        boolean reselected = smiley == selectedSmiley;
        selectedSmiley = smiley;
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is repainted, so the previously chosen face loses its highlight.
            getChildAt(i).setBackgroundColor(i == smiley ? getResources().getColor(R.color.colorYellow) : Color.TRANSPARENT);
        }
        if (smileySelectionListener != null) {
            smileySelectionListener.onSmileySelected(smiley, reselected);
        }
        if (ratingSelectedListener != null) {
            // The level is the tag plus one: tapping Okay, tag 2, reports level 3.
            ratingSelectedListener.onRatingSelected(smiley + 1, reselected);
        }
    }
}
