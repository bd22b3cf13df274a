/*
 * The start command's launcher (README: mvn -B test -Pstart), playing the phone's part: the recipe
 * server stand-in is started and the app pointed at it (AppTestBase), the manifest's LAUNCHER
 * activity is launched under Robolectric, the first screen loads (network done, main looper idle),
 * then the texts on screen are printed and a screenshot of the window is written. It asserts
 * nothing: it is not a test of the app.
 */
package net.fenvilor.caipu.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import net.fenvilor.caipu.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = launch(launcher, intent);
        View window = activity.getWindow().getDecorView();
        System.out.println("recipe server: " + SERVER.baseUrl());
        System.out.println("on screen (" + launcher.getSimpleName() + "):");
        for (String text : texts(window)) {
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/start/home.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
