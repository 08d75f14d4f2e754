/*
 * Wraps a single child, described as a WebView, in a ConstraintLayout with rounded, bordered
 * corners and a portrait height ratio. It implements CustomLayout through setBorder and
 * setCornerRadius, which convert dp to pixels using the screen density and call invalidate. The
 * next draw then rebuilds the clip path and the stroke from those fields. onMeasure sizes the
 * first child exactly to the ratio-derived box unless isFullBoard is set. draw clips to the
 * rounded rectangle, paints the children, then strokes the border on top.
 */
package com.linecorp.pion.promotion.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import com.linecorp.pion.promotion.Promotion;
import com.linecorp.pion.promotion.R;

/**
 * This class is for wrapping WebView.
 */

public class WebViewFrameLayout extends ConstraintLayout implements CustomLayout{

    /**
     * Stored in pixels and set by setCornerRadius; at 0 the clip and the border have square
     * corners.
     */
    private int cornerRadius = 0;

    // set default border color(the color with 100% transparency)
    private int borderColor = Color.parseColor("#00000000");
    /**
     * Stroke width in pixels. At the default of 0 the paint draws a hairline, which stays
     * invisible while the colour is transparent.
     */
    private int borderSize = 0;
    /**
     * Reset at the start of each draw and reused, so drawing allocates no new objects.
     */
    private Path borderPath = new Path();
    private Paint paint = new Paint();
    /**
     * Read once at construction; it converts the dp arguments of setBorder and setCornerRadius
     * into pixels.
     */
    private float density = getResources().getDisplayMetrics().density;
    private RectF borderRect = new RectF();

    /**
     * When true, onMeasure returns straight after super.onMeasure and keeps the ConstraintLayout
     * size.
     */
    public boolean isFullBoard = false;

    public WebViewFrameLayout(@NonNull Context context) {
        super(context);

        setSoftwareLayerTypeIfNeeded();
    }

    public WebViewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Only this two-argument constructor reads is_full_board from XML; recycle returns the
        // TypedArray after the read.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WebViewFrameLayout);
        isFullBoard = attributes.getBoolean(R.styleable.WebViewFrameLayout_is_full_board, false);
        attributes.recycle();

        setSoftwareLayerTypeIfNeeded();
    }

    public WebViewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setSoftwareLayerTypeIfNeeded();
    }

    @Override
    public void setBorder(String color, int size) {
        // An invalid colour string makes Color.parseColor throw before either field is assigned,
        // so the previous border remains.
        borderColor = Color.parseColor(color);
        // For example, size 1 at density 2.0 gives a 2 px stroke; the int cast truncates
        // fractions.
        borderSize = (int)(size * density);
        invalidate();
    }

    @Override
    public void setCornerRadius(int radius) {
        // For example, radius 5 at density 2.75 gives (int)13.75 = 13 px.
        cornerRadius = (int)(radius * density);
        invalidate();
    }

    /**
     * Before Android 4.3, some commands of Canvas do not work properly under hardware acceleration.
     * So in this case, we have to use software rendering.
     */
    private void setSoftwareLayerTypeIfNeeded(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children first; the code below then overrides the first child and
        // this view's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if(isFullBoard) {
                return;
            }
            int paddingHorizontally = getPaddingLeft() + getPaddingRight();
            int paddingVertically = getPaddingTop() + getPaddingBottom();

            int widthSize, heightSize;

            widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingHorizontally;
            heightSize = MeasureSpec.getSize(heightMeasureSpec) - paddingVertically;

            // For example, a 300 px content width gives (int)429.45 = 429 px.
            int ratioHeight = (int) (widthSize * Promotion.WIDTH_HEIGHT_RATIO);

            // keep the ratio unless it needs more than the available height
            if(ratioHeight <= heightSize || heightSize <= 0){
                // When the available height is 0, the ratio height is taken. For width 300 and
                // height 350, the 429 px ratio does not fit, so 350 stays and the aspect changes.
                heightSize = ratioHeight;
            }

            if (this.getChildCount() > 0) {
                View child = getChildAt(0);
                // Only child 0 is forced to the exact content size; other children keep the
                // measurement from super.
                child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
            }

            // Padding is added back to report the outer dimensions.
            setMeasuredDimension(widthSize + paddingHorizontally,
                    heightSize + paddingVertically);
    }

    @Override
    public void draw(Canvas canvas) {
        borderPath.reset();
        paint.reset();
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderSize);

        // The view's current size is used, so the outline follows any relayout.
        borderRect.set(0,0, getWidth(), getHeight());

        borderPath.addRoundRect(borderRect, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip is applied before super.draw so the WebView's square corners are cut to the
        // rounded shape.
        canvas.clipPath(borderPath);

        super.draw(canvas);

        // The border is painted over the children. Half of the centred stroke lies outside the
        // clip and is not drawn.
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, paint);
    }

}
