/*
 * Tests the portrait and landscape frame layouts under Robolectric. They cover height measurement
 * from an exact width, drawing with a border and rounded corners, a software layer on old API
 * levels, and rejection of bad border colours. Static helpers add a full-size blue child, build
 * measure specs, and build attribute sets with or without is_full_board. The drawing tests share
 * one render helper and one set of pixel checks.
 */
package com.linecorp.pion.promotion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.linecorp.pion.promotion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebViewFrameLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A MATCH_PARENT blue child shows the size the layout hands down, and lets child pixels be
     * told apart from the border or the cut corners.
     */
    private static View withChild(ViewGroup layout) {
        View child = new View(layout.getContext());
        child.setBackgroundColor(Color.BLUE);
        layout.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return child;
    }

    /**
     * Width is always EXACTLY and only the height mode varies, because the layouts derive height
     * from width.
     */
    private static void measure(View view, int width, int heightMode, int height) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, heightMode));
    }

    /**
     * Leaving the attribute out, rather than setting it false, matches a layout XML that omits it.
     */
    private AttributeSet fullBoard(boolean on) {
        Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        if (on) {
            builder.addAttribute(R.attr.is_full_board, "true");
        }
        return builder.build();
    }

    @Test
    public void portraitHeightFollowsRatioUnlessItNeedsMoreThanAvailable() {
        WebViewFrameLayout layout = new WebViewFrameLayout(context);
        View child = withChild(layout);

        // A 300 px width asks for 429 px. AT_MOST 500 allows that, so both the layout and the
        // child get 429.
        measure(layout, 300, MeasureSpec.AT_MOST, 500);
        assertEquals(300, layout.getMeasuredWidth());
        assertEquals(429, layout.getMeasuredHeight());
        assertEquals(300, child.getMeasuredWidth());
        assertEquals(429, child.getMeasuredHeight());

        // AT_MOST 400 is below 429, so the height is capped at 400 and the child shrinks to match.
        measure(layout, 300, MeasureSpec.AT_MOST, 400);
        assertEquals(400, layout.getMeasuredHeight());
        assertEquals(400, child.getMeasuredHeight());

        // UNSPECIFIED ignores the size value, so nothing caps the height taken from the ratio.
        measure(layout, 300, MeasureSpec.UNSPECIFIED, 0);
        assertEquals(429, layout.getMeasuredHeight());
    }

    @Test
    public void paddingIsLeftOutOfTheChildAndAddedToTheView() {
        WebViewFrameLayout layout = new WebViewFrameLayout(context);
        View child = withChild(layout);
        layout.setPadding(10, 20, 10, 20);

        // Padding comes off first: 320 - 20 leaves a 300 px child, which gets 429 px. The view
        // then adds 40 px of vertical padding, for 469.
        measure(layout, 320, MeasureSpec.AT_MOST, 1000);
        assertEquals(300, child.getMeasuredWidth());
        assertEquals(429, child.getMeasuredHeight());
        assertEquals(320, layout.getMeasuredWidth());
        assertEquals(469, layout.getMeasuredHeight());
    }

    @Test
    public void landscapeHeightFollowsItsOwnRatio() {
        LandscapeWebViewFrameLayout layout = new LandscapeWebViewFrameLayout(context);
        View child = withChild(layout);

        // The landscape ratio turns 300 px into 525 px, which fits within the 600 px limit.
        measure(layout, 300, MeasureSpec.AT_MOST, 600);
        assertEquals(525, layout.getMeasuredHeight());
        assertEquals(525, child.getMeasuredHeight());

        measure(layout, 300, MeasureSpec.AT_MOST, 400);
        assertEquals(400, layout.getMeasuredHeight());
    }

    @Test
    public void fullBoardFromXmlKeepsConstraintLayoutMeasurement() {
        View[] fullBoards = {new WebViewFrameLayout(context, fullBoard(true)),
                new LandscapeWebViewFrameLayout(context, fullBoard(true))};
        for (View view : fullBoards) {
            // With is_full_board true, the ratio is skipped and the exact 800 px height passes
            // through.
            measure(view, 300, MeasureSpec.EXACTLY, 800);
            assertEquals(800, view.getMeasuredHeight());
        }

        WebViewFrameLayout portrait = new WebViewFrameLayout(context, fullBoard(false));
        LandscapeWebViewFrameLayout landscape = new LandscapeWebViewFrameLayout(context, fullBoard(false));
        assertFalse(portrait.isFullBoard);
        assertFalse(landscape.isFullBoard);
        // Without the flag, the ratio overrides even an EXACTLY height, giving 525 rather than
        // 800.
        measure(landscape, 300, MeasureSpec.EXACTLY, 800);
        assertEquals(525, landscape.getMeasuredHeight());
    }

    /** Draws a 100 x 143 px view at density 2 with a 2 dp red border and 10 dp corners. */
    private static Bitmap drawBordered(ViewGroup layout) {
        withChild(layout);
        ((CustomLayout) layout).setBorder("#FF0000", 2);
        ((CustomLayout) layout).setCornerRadius(10);
        measure(layout, 100, MeasureSpec.AT_MOST, 1000);
        // The view is never attached, so layout must be run by hand to give it bounds before draw.
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        // The bitmap matches the portrait size. Every checked pixel lies in the top 71 rows, so
        // the same bitmap also serves the taller landscape view.
        Bitmap bitmap = Bitmap.createBitmap(100, 143, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void assertRoundedAndBordered(Bitmap bitmap) {
        // 10 dp = 20 px corners cut (4, 4); 10 px would not.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(4, 4));
        // 2 dp = 4 px stroke on the edge, of which the inner 2 px show.
        assertEquals(Color.RED, bitmap.getPixel(50, 0));
        assertEquals(Color.RED, bitmap.getPixel(50, 1));
        assertEquals(Color.BLUE, bitmap.getPixel(50, 2));
        assertEquals(Color.BLUE, bitmap.getPixel(50, 70));
    }

    /**
     * NATIVE graphics make Robolectric rasterize real pixels, which the pixel checks need. The
     * xhdpi qualifier supplies density 2.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void portraitClipsToRoundedCornersUnderBorder() {
        assertRoundedAndBordered(drawBordered(new WebViewFrameLayout(context)));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void landscapeClipsToRoundedCornersUnderItsOwnBorder() {
        assertRoundedAndBordered(drawBordered(new LandscapeWebViewFrameLayout(context)));
    }

    @Test
    public void codeCreatedViewsRenderInSoftwareBelowApi18() {
        int sdk = Build.VERSION.SDK_INT;
        // Setting SDK_INT through reflection makes the constructors see API 17. The finally block
        // restores it so later tests in the same JVM run at the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 17);
        try {
            assertEquals(View.LAYER_TYPE_SOFTWARE, new WebViewFrameLayout(context).getLayerType());
            assertEquals(View.LAYER_TYPE_SOFTWARE,
                    new LandscapeWebViewFrameLayout(context).getLayerType());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void borderColorThatIsNoColorThrows() {
        // The test expects the exception to propagate out of setBorder to the caller.
        new WebViewFrameLayout(context).setBorder("not a colour", 2);
    }
}
