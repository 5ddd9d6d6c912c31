/*
 * Sets up the main screen and stores the display density in dots per inch in the static ritsu,
 * which the drawing view reads to scale its image.
 */
package jp.raltarex.wuena.mykinjiofp7;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    static int ritsu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //取得
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        String msg = "";
        msg += "densityDpi（ドット数／インチ）：" + String.valueOf(metrics.densityDpi) + "\n";
        // ritsu stays 0 until this runs, and the view then draws the image unscaled.
        ritsu = metrics.densityDpi;
    }
}
