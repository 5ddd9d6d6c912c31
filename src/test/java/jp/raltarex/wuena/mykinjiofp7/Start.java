package jp.raltarex.wuena.mykinjiofp7;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: Robolectric is the host. Run as {@code mvn -q test -Dtest=Start -Dtaps=N}.
 * Launches MainActivity, plays the display (draws the window while the view asks for frames, up to
 * -Dframes a time), delivers N taps, saves target/screen.png and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w540dp-h960dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Indexed by view.flag in tap order; a flag outside 0–2 would make the final print throw.
     */
    private static final String[] STATES = {"reset", "automatic", "stopped"};

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        MyKinjiofp7 view = (MyKinjiofp7) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Native graphics mode is what gives this bitmap real pixels to save.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        // In the automatic state the view is still dirty after a frame, so this cap is what ends
        // each tap's loop.
        int frames = Integer.getInteger("frames", 50);
        // Drawing once up front lets the saved PNG show the start screen even with no taps.
        decor.draw(canvas);
        for (int tap = Integer.getInteger("taps", 0); tap > 0; tap--) {
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                long now = SystemClock.uptimeMillis();
                activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, decor.getWidth() / 2f, decor.getHeight() / 2f, 0));
            }
            for (int frame = 0; frame < frames && view.isDirty(); frame++) {
                decor.draw(canvas);
            }
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("touch state " + view.flag + " (" + STATES[view.flag] + "), terms " + view.ct + ", π = " + view.pai);
    }
}
