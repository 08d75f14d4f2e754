/*
 * Renders a portrait and a landscape promotion view side by side under Robolectric. Each view
 * wraps a WebView and gets its own background, a blue border and rounded corners. The row is
 * measured, laid out and drawn by hand into a bitmap, which is saved as a PNG. The measured sizes
 * are printed so the picture can be checked against them.
 */
package com.linecorp.pion.promotion;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.linecorp.pion.promotion.ui.LandscapeWebViewFrameLayout;
import com.linecorp.pion.promotion.ui.WebViewFrameLayout;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's part, with Robolectric as the Android host: two promotion views side by side, each
 * wrapping a WebView, on a 1080 x 1920 px phone screen, drawn into target/example.png. Run it with `mvn -q test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As a layout XML gives it, with is_full_board left out.
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        // Both views get the same empty attribute set, so neither is a full board, and each sizes
        // its height from its width.
        WebViewFrameLayout portrait = new WebViewFrameLayout(activity, attrs);
        LandscapeWebViewFrameLayout landscape = new LandscapeWebViewFrameLayout(activity, attrs);

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        WebViewFrameLayout[] views = {portrait, landscape};
        int[] backgrounds = {Color.rgb(200, 230, 255), Color.rgb(255, 240, 200)};
        for (int i = 0; i < views.length; i++) {
            views[i].addView(new WebView(activity));
            views[i].setBackgroundColor(backgrounds[i]);
            views[i].setBorder("#1E88E5", 2);
            views[i].setCornerRadius(Promotion.RADIUS_IN_DP);
            // Width 0 with weight 1 splits the row evenly: 1080 px less four 20 px margins leaves
            // 1000 px, which is 500 px per view.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(20, 20, 20, 20);
            row.addView(views[i], params);
        }

        // The row is never attached to a window, so measure and layout must be called directly
        // before draw. AT_MOST lets the views set the height.
        row.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(row.getMeasuredWidth(), row.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painting white first makes the areas cut off by the rounded corners show as white in the
        // PNG.
        canvas.drawColor(Color.WHITE);
        row.draw(canvas);
        // The relative path resolves against the working directory, which must contain a target
        // folder. The stream is closed even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/example.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println(Promotion.SDK_RROJECT_VERSION);
        System.out.println("portrait:  " + portrait.getMeasuredWidth() + " x " + portrait.getMeasuredHeight());
        System.out.println("landscape: " + landscape.getMeasuredWidth() + " x " + landscape.getMeasuredHeight());
        System.out.println("wrote target/example.png");
    }
}
