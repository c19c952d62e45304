/*
 * Draws index letters in equal-height cells down the view and turns touches into a selected index.
 * onTouchEvent maps the touch height to a cell, marks it through setSelectItem and reports that
 * letter to the listener. onDraw paints a round mark behind the selected cell.
 */
package com.telnoren.campus.relationship.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar of index letters; touching a letter selects it and reports it.
 */
public class BladeView extends View {

    public interface OnItemClickListener {
        void onItemClick(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null, because setLetter turns null into an empty array; drawing and touch handling
     * therefore only check the length.
     */
    private String[] letters = new String[0];
    /**
     * -1 selects nothing; any index outside the letters draws no mark.
     */
    private int selected = -1;
    private int letterColor = Color.parseColor("#666666");
    private int selectedColor = Color.parseColor("#FFA119");
    private OnItemClickListener listener;

    public BladeView(Context context) {
        this(context, null);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default size is 12sp; it needs getResources, so it runs after the super constructor.
        setLetterTextSize(12);
    }

    public void setLetter(String[] letters) {
        this.letters = letters == null ? new String[0] : letters;
        invalidate();
    }

    public void setSelectItem(int section) {
        selected = section;
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Letter colour and the colour of the round mark behind the selected letter.
     */
    public void setLetterColor(String color, String selectedBg) {
        letterColor = Color.parseColor(color);
        selectedColor = Color.parseColor(selectedBg);
        invalidate();
    }

    /**
     * Text size in sp.
     */
    public void setLetterTextSize(int size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // Each letter gets height / letters.length; a 260px view with 26 letters gives 10px cells,
        // with letter 0 centred at y 5.
        float cell = (float) getHeight() / letters.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < letters.length; i++) {
            float y = cell * i + cell / 2;
            if (i == selected) {
                paint.setColor(selectedColor);
                // The mark fits the smaller of cell height and view width, less 1px, and the
                // letter over it is drawn in white.
                canvas.drawCircle(x, y, Math.min(cell, getWidth()) / 2 - 1, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(letterColor);
            }
            // Centres the text by moving it left by half its width and moving the baseline down by
            // half of ascent plus descent, since ascent is negative.
            canvas.drawText(letters[i], x - paint.measureText(letters[i]) / 2, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (letters.length > 0 && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            // y 125 in a 260px view with 26 letters gives 12.5, which truncates to 12.
            int index = (int) (event.getY() / getHeight() * letters.length);
            // Clamped because a move can go past the top or bottom and give a negative or
            // too-large index.
            index = Math.max(0, Math.min(letters.length - 1, index));
            // A down always reports, even on the letter already selected; a move reports only when
            // the letter changes.
            if (index != selected || action == MotionEvent.ACTION_DOWN) {
                setSelectItem(index);
                if (listener != null) {
                    listener.onItemClick(letters[index]);
                }
            }
        }
        // Consumes every event so moves keep arriving; lifting the finger leaves the selection as
        // it is.
        return true;
    }
}
