/*
 * Drives MainActivity under Robolectric and checks the MyKinjiofp7 view that sits as the first
 * child of the content frame. frame() renders the view once into an offscreen canvas and records
 * the width of the bitmap it draws. tap() sends a down/up pair to the window centre. The tests
 * read ct, s, pai and isDirty() to see how frames and taps change the view.
 */
package jp.raltarex.wuena.mykinjiofp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyKinjiofp7Test {
    /**
     * JUnit makes a new instance for each test method, so every test starts with a freshly set-up
     * activity and view.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ViewGroup content = activity.findViewById(android.R.id.content);
    private final MyKinjiofp7 view = (MyKinjiofp7) content.getChildAt(0);
    private int drawnImageWidth;

    private void frame() {
        // Only this drawBitmap overload is intercepted, and it does not call super, so
        // drawnImageWidth holds the width from the last such call while that bitmap itself is not
        // drawn.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawnImageWidth = bitmap.getWidth();
            }
        });
    }

    private void tap() {
        View decor = activity.getWindow().getDecorView();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events use time 0 and the decor's centre, and go through the activity so the
            // window hierarchy routes them to whatever lies under that point.
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, decor.getWidth() / 2f, decor.getHeight() / 2f, 0));
        }
    }

    @Test
    public void startShowsTheViewFillingTheContentBelowTheActionBar() {
        assertEquals(content.getWidth(), view.getWidth());
        assertEquals(content.getHeight(), view.getHeight());
        assertEquals(activity.getResources().getDisplayMetrics().densityDpi, MainActivity.ritsu);
        int[] at = new int[2];
        content.getLocationInWindow(at);
        assertTrue(activity.getSupportActionBar().isShowing());
        assertTrue(activity.getSupportActionBar().getHeight() > 0 && at[1] >= activity.getSupportActionBar().getHeight());
    }

    @Test
    public void eachFrameAddsOneTerm() {
        frame();
        frame();
        assertEquals(2, view.ct);
        // After two frames the expected value is the square root of 7.5, which is 6 × (1 + 1/4).
        assertEquals(Math.sqrt(7.5), view.pai, 1e-12);
    }

    @Test
    public void tapsCycleAutomaticStoppedAndReset() {
        frame();
        tap();
        frame();
        assertTrue(view.isDirty());
        tap();
        frame();
        assertFalse(view.isDirty());
        tap();
        // The third tap zeroes the count and the sum, so the next frame starts over at the square
        // root of 6 × 1.
        assertEquals(0, view.ct);
        assertEquals(0, view.s, 0);
        frame();
        assertEquals(1, view.ct);
        assertEquals(Math.sqrt(6), view.pai, 1e-12);
    }

    @Test
    public void imageScalesBy224OverDensityAndByOneWithoutDensity() {
        int width = BitmapFactory.decodeResource(activity.getResources(), R.drawable.euler).getWidth();
        frame();
        // For example, a 448-pixel-wide image at 320 dpi is expected at round(448 × 224 / 320) =
        // round(313.6) = 314 pixels.
        assertEquals(Math.round(width * 224.0 / MainActivity.ritsu), drawnImageWidth);
        // With ritsu set to 0, the expected width is the decoded width itself.
        MainActivity.ritsu = 0;
        frame();
        assertEquals(width, drawnImageWidth);
    }
}
