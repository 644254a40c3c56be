package com.braredex.foreignexchangeeye;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's run of the program (not part of the test run): starts the local server and the app from
 * its launcher, walks the first start (consent accepted, guide ended, the splash ended with no launch ad, the home
 * popup ad closed), then prints the texts of the visible screen and saves a picture of it to target/screen.png.
 *   mvn -B test -Dtest=RunTheApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunTheApp {

    @Test
    public void run() throws Exception {
        AppTestSupport.startServer();
        MainActivity main = AppStart.launchToMain();
        AppStart.finishSplash(main, false);
        AppStart.closePopupAd(main);
        AppTestSupport.settle(3000);

        View screen = main.getWindow().getDecorView();
        System.out.println("==== visible screen: " + main.getClass().getSimpleName() + " ====");
        for (String text : AppTestSupport.visibleTexts(screen)) {
            System.out.println(text);
        }
        System.out.println("==== end of screen ====");

        DisplayMetrics dm = main.getResources().getDisplayMetrics();
        int w = screen.getWidth() > 0 ? screen.getWidth() : dm.widthPixels;
        int h = screen.getHeight() > 0 ? screen.getHeight() : dm.heightPixels;
        screen.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        File out = new File("target/screen.png").getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("picture of the screen: " + out + " (" + w + "x" + h + ")");
    }
}
