/*
 * A custom view that draws a framed panel with an image, titles and a running approximation of π
 * from the series 1/1² + 1/2² + … = π²/6. The count ct, the sum s and the result pai persist
 * across draws, and each onDraw pass adds one term unless the view is stopped. Touches cycle flag
 * through 0, 1 and 2. At 1, onDraw schedules the next redraw itself, so terms are added
 * continuously. At 2 no terms are added. Returning to 0 clears the sum and the count.
 */
package jp.raltarex.wuena.mykinjiofp7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyKinjiofp7 extends View {

    //画像用フィールド変数
    private Bitmap bitmap1 = null;


    /**
     * Touch-cycled mode: at 0 a term is added only when the view happens to be redrawn, at 1
     * redrawing repeats, and at 2 the sum is frozen.
     */
    int flag = 0;

    //ループカウント用フィールド変数（今何回目のループか）
    int ct = 0;


    //sは結果の和
    double s;

    int count;

    //結果の円周率
    double pai;







    public MyKinjiofp7(Context context) {
        super(context);
        init(context);
    }

    public MyKinjiofp7(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyKinjiofp7(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The bitmap is decoded once here and reused by every onDraw.
     */
    private void init(Context context) {
        //イメージファイルの読み込み
        bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.euler);


    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Positions are fixed pixel offsets from the view centre, mostly from the point (width/2 −
        // 240, height/2 − 343). The layout stays centred but does not scale with screen size.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setAlpha(50);
        //画面中央に四角を描画〈その２〉
        canvas.drawRect(getWidth() / 2 - 230, getHeight() / 2 - 333, getWidth() / 2 + 230, getHeight() / 2 + 332, paint);

        paint.setAlpha(10000);
        //パレットの色を再設定
        paint.setColor(Color.BLUE);
        //線の太さ
        for (int i = 0; i < 3; i++) {
            //左線　上から下
            canvas.drawLine(getWidth() / 2 - 240 + 10 + i, getHeight() / 2 - 343 + 10 + i, getWidth() / 2 - 240 + 10 + i, getHeight() / 2 - 343 + 675 - i, paint);

            //下線 左から右
            canvas.drawLine(getWidth() / 2 - 240 + 10 + i, getHeight() / 2 - 343 + 675 - i, getWidth() / 2 - 240 + 470 - i, getHeight() / 2 - 343 + 675 - i, paint);

            //右線　下から上
            canvas.drawLine(getWidth() / 2 - 240 + 470 - i, getHeight() / 2 - 343 + 675 - i, getWidth() / 2 - 240 + 470 - i, getHeight() / 2 - 343 + 10 + i, paint);


            //上線 右から左
            canvas.drawLine(getWidth() / 2 - 240 + 470 - i, getHeight() / 2 - 343 + 10 + i, getWidth() / 2 - 240 + 10 + i, getHeight() / 2 - 343 + 10 + i, paint);

        }

        // The scale defaults to 1 when the density is unknown. At 448 dpi it is 224/448 = 0.5,
        // which halves the image. At 224 dpi it is 1.
        float scalex = 1;
        float scaley = 1;
        //eulerの大きさ比率を決める。
        if (MainActivity.ritsu != 0) {
           scalex = (float) (224.0 / MainActivity.ritsu);
           scaley = (float) (224.0 / MainActivity.ritsu);
        }
        //Matrixは幅と高さの倍率を設定
        Matrix matrix = new Matrix();
        matrix.postScale(scalex, scaley);

        //Matrixで拡大縮小した画像を作成
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);
        if (resizeBitmap != null) {
            canvas.drawBitmap(resizeBitmap, getWidth() / 2 - 240 + 180 - 10, getHeight() / 2 - 343 + 130, paint);

        }

        //画面上部に文字列を描画
        paint.setTextSize(25);
        canvas.drawText("【無限級数によるπの近似７】", getWidth() / 2 - 240 + 110 - 40 + 13, getHeight() / 2 - 343 + 80, paint);
        paint.setTextSize(25);
        canvas.drawText("（πの近似値を求める）", getWidth() / 2 - 240 + 120, getHeight() / 2 - 343 + 110, paint);


        //画面下部に著作権ロゴを描画
        paint.setColor(Color.BLUE);
        paint.setTextSize(19);
        canvas.drawText("Copyright(C) T.Yamada 2019.11.24", getWidth() / 2 - 240 + 100, getHeight() / 2 -343 + 600, paint);


        //次の項を和に加える
        if (flag != 2) {
            // ct is incremented before it is used, so the first term is 1/1² and never a division
            // by zero.
            ct += 1;
            // Each draw adds one term 1/ct² of the series for π²/6, except while stopped. Casting to
            // double before multiplying keeps ct*ct from overflowing int for large ct. For example,
            // after two terms s = 1 + 0.25 = 1.25, so pai = √7.5 ≈ 2.7386.
            s = s + 1.0 / ((double) ct * ct);
            //Math.sqrt ⇦平方根
            pai = Math.sqrt(6 * s);
        }


        //画面に何項までの計算を行ったのかを表示
        paint.setColor(Color.BLACK);
        paint.setTextSize(23);
        canvas.drawText("項数 ＝ " + ct + " のとき", getWidth() / 2 - 240 + 40, getHeight() / 2 - 343 + 310, paint);

        //文字列を表示
        canvas.drawText("円周率π", getWidth() / 2 - 240 + 40, getHeight() / 2 - 343 + 350, paint);
        canvas.drawText("＝√6(1/1^2+1/2^2+1/3^2+1/4^2 ･･･)", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 400, paint);
        // This bar over the series text, together with the short stroke drawn next at its left
        // end, forms the square-root sign.
        canvas.drawLine(getWidth() / 2 - 240 + 88, getHeight() / 2 - 343 + 375, getWidth() / 2 - 240 + 440, getHeight() / 2 - 343 + 375, paint);
        canvas.drawLine(getWidth() / 2 - 240 + 88, getHeight() / 2 - 343 + 375, getWidth() / 2 - 240 + 85, getHeight() / 2 - 343 + 383, paint);


        paint.setColor(Color.BLUE);
        // pai is shown in Double's default string form, with no rounding.
        canvas.drawText("＝" + pai, getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 430, paint);
        paint.setColor(Color.BLACK);


        paint.setTextSize(18);
        canvas.drawText("※ 画面をタッチすると自動になります。", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 470, paint);
        canvas.drawText("※ 画面をタッチすると自動が止まります。", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 500, paint);
        canvas.drawText("※ 更に画面をタッチすると初期化されます。", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 530, paint);
        canvas.drawText("※ 画面が暗くなったらタイトルバーをタッチ！", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 560, paint);



        // Requesting another draw at the end of each pass makes onDraw run again and again, adding
        // one term per frame until a touch changes flag.
        if (flag == 1) {
            invalidate();
        }


    }



    //onTouchEvent(MotionEvent event) タッチイベントが発生したときに呼び出される(親クラスから継承)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each tap advances 0 → 1 → 2 → 0.
        flag += 1;
        flag = flag % 3;

        // After the reset, the redraw requested below still runs with flag 0, so it adds the first
        // term at once: ct = 1, s = 1, pai = √6 ≈ 2.449.
        if (flag == 0) {
            ct = 0;
            s = 0;

        }
        invalidate();
        // Returning false means the view does not claim the gesture, so later events of the same
        // touch are not delivered here. Each tap therefore advances flag once.
        return false;
    }
}
