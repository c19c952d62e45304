/*
 * Horizontal strip of up to six overlapping circular avatars. init sizes six square AvatarView
 * children from the XML layout_height and starts them hidden. setImageData then shows one child
 * per URL and loads each image through ImageLoader. It flags the sixth child as last only when
 * there are more than six URLs. Each AvatarView draws itself in onDraw: a bitmap is clipped into a
 * circle with a white ring, and the flagged child also gets a dark cover with an ellipsis.
 */
package com.telnoren.campus.campus_dynamic.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnoren.campus.framework.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @包名: com.telnoren.campus.campus_dynamic.widget
 * @描述: 头像列表控件
 */
public class MoreAvatarView extends LinearLayout {
    private final int MAX_COUNT = 6;
    private final int AVATAR_BG = Color.WHITE;
    /**
     * The ring thickness is in raw pixels and is not converted, unlike TEXTSIZE, which goes
     * through dp2px.
     */
    private final int STROKEWIDTH = 4;
    private final int TEXTSIZE = 30;
    /**
     * Black at alpha 180 of 255 (about 70% opaque), painted over the last avatar.
     */
    private final int COVERCOLOR = Color.argb(180, 0, 0, 0);
    private List<ImageView> avatarList = null;

    /**
     * Avatar side length in pixels after init; each child is a square of this size.
     */
    private int containerHeight = 0;

    public MoreAvatarView(Context context) {
        super(context);
        init(null);
    }

    public MoreAvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MoreAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public MoreAvatarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        avatarList = new ArrayList<>();
        if (attrs != null) {
            String value = null;
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Matches layout_height by resource id rather than by name, then strips the dip
                // suffix from the raw value, so "36.0dip" gives 36 before conversion to pixels.
                if (attrs.getAttributeNameResource(i) == android.R.attr.layout_height) {
                    value = attrs.getAttributeValue(i);
                    break;
                }
            }
            containerHeight = (int) Float.parseFloat(value.replace("dip", ""));
        }
        // With no attrs, containerHeight stays 0 and the children are laid out at zero size.
        containerHeight = dp2px(containerHeight);
        for (int i = 0; i < MAX_COUNT; i++) {
            AvatarView iv = new AvatarView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams(containerHeight, containerHeight);
            iv.setLayoutParams(lp);
            // A negative right margin of one third of the height makes the avatars overlap. For
            // 120px avatars, each later child is drawn over the right 40px of the one before it.
            // lp is the same object already set on the view, so this later change still takes
            // effect.
            lp.rightMargin = -(containerHeight / 3);
            avatarList.add(iv);
            iv.setVisibility(GONE);
            addView(iv);
        }
    }


    /**
     * Loops over the existing children, not over the URLs, so URLs past the sixth are not shown.
     * With eight URLs, slots 0 to 5 are shown and slot 5 is marked last; with exactly six URLs, no
     * slot is marked.
     */
    public void setImageData(List<String> urls) {
        for (int i = 0; i < this.getChildCount(); i++) {
            AvatarView iv = (AvatarView) this.getChildAt(i);
            if (i < urls.size()) {
                iv.setVisibility(VISIBLE);
                ImageLoader.loadAvatar(getContext(), urls.get(i), iv);
                if (i + 1 == this.getChildCount() && urls.size() > this.getChildCount()) {
                    iv.setLast(true);
                }else {
                    // The flag is reset on every call because views are reused, so a view marked
                    // last earlier does not keep its cover.
                    iv.setLast(false);
                }
            } else {
                iv.setVisibility(GONE);
            }
        }
    }

    /**
     * With density 2.0, 36dp gives 36*2+0.5 = 72.5, which the cast turns into 72.
     */
    private int dp2px(float dpValue) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * ImageView that paints its drawable as a circle of radius height/2-2 instead of the usual
     * rectangle. It uses the height for both axes, so it relies on the view being square.
     */
    class AvatarView extends ImageView {
        private boolean isLast = false;

        public AvatarView(Context context) {
            super(context);
        }

        public AvatarView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public AvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @TargetApi(21)
        public AvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        private void setLast(boolean last) {
            isLast = last;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (getDrawable() != null) {
                // A GradientDrawable is switched to radial type and its corners are rounded to the
                // circle radius, then it is drawn. After drawing, it is set to sweep type with
                // zero corner radius. If any exception occurs on this path, the plain ImageView
                // draw is used instead.
                if (getDrawable() instanceof GradientDrawable) {
                    try{
                        final GradientDrawable gr = (GradientDrawable) getDrawable();
                        gr.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                        gr.setCornerRadius(getHeight() / 2 - 2);
                        gr.setFilterBitmap(true);
                        gr.draw(canvas);
                        gr.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                        gr.setCornerRadius(0);
                    }catch (Exception e){
                        super.onDraw(canvas);
                    }
                } else {
                    // Any other drawable is treated as a BitmapDrawable.
                    Bitmap bmp = ((BitmapDrawable) getDrawable()).getBitmap();
                    if (bmp != null) {
                        final BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        // The shader is scaled so the bitmap's short side matches the view height.
                        // For example, a 200×300 bitmap in a 120px view gets scale 0.6 and becomes
                        // 120×180. The centered circle then covers the top-left 120px square of
                        // the scaled bitmap.
                        int shortSide = Math.min(bmp.getWidth(), bmp.getHeight());
                        float scale = (float) getHeight() / shortSide;
                        final Matrix m = new Matrix();
                        m.postScale(scale, scale);
                        shader.setLocalMatrix(m);
                        final Paint paintCircle = new Paint();
                        paintCircle.setAntiAlias(true);
                        paintCircle.setFilterBitmap(true);
                        paintCircle.setShader(shader);

                        final Paint paintSide = new Paint();
                        paintSide.setAntiAlias(true);
                        paintSide.setFilterBitmap(true);
                        paintSide.setStyle(Paint.Style.STROKE);
                        paintSide.setStrokeWidth(STROKEWIDTH);
                        paintSide.setColor(AVATAR_BG);
                        // The same circle is drawn twice: first filled with the bitmap, then
                        // stroked in white. This frames each avatar with a ring STROKEWIDTH pixels
                        // wide and separates overlapping avatars.
                        canvas.drawCircle(getHeight() / 2, getHeight() / 2, getHeight() / 2 - 2, paintCircle);
                        canvas.drawCircle(getHeight() / 2, getHeight() / 2, getHeight() / 2 - 2, paintSide);
                        // Only the flagged sixth avatar gets the translucent cover and the
                        // centered ellipsis.
                        if (isLast) {
                            final Paint paintCover = new Paint();
                            paintCover.setAntiAlias(true);
                            paintCover.setFilterBitmap(true);
                            paintCover.setStyle(Paint.Style.FILL);
                            paintCover.setColor(COVERCOLOR);
                            canvas.drawCircle(getHeight() / 2, getHeight() / 2, getHeight() / 2 - 2, paintCover);

                            Paint paintText = new Paint();
                            paintText.setAntiAlias(true);
                            paintText.setFilterBitmap(true);
                            paintText.setColor(AVATAR_BG);
                            paintText.setTextSize(dp2px(TEXTSIZE));
                            paintText.setTextAlign(Paint.Align.CENTER);
                            paintText.setFakeBoldText(true);
                            // The baseline is moved below the center by half of the font's bottom
                            // metric, so the dots sit roughly in the middle of the circle.
                            canvas.drawText("...", getHeight() / 2, getHeight() / 2 + Math.abs(paintText.getFontMetrics().bottom) / 2, paintText);
                        }
                    } else {
                        // A BitmapDrawable that holds no bitmap falls back to the default
                        // ImageView drawing.
                        super.onDraw(canvas);
                    }
                }
            } else {
                super.onDraw(canvas);
            }
        }
    }
}
