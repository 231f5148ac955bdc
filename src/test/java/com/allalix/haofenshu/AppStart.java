package com.allalix.haofenshu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.allalix.haofenshu.start.activity.LauncherActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import imserver.ImServer;
import stubserver.SignIn;
import stubserver.StubServer;

/**
 * The start command (README): runs the app in its host, Robolectric, against the server and IM stand-ins, from the
 * launcher intent as Android does. Prints what each screen shows and saves it to target/screens/.
 * mvn -B test -Dtest=AppStart#signedOut (or #signedIn)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void signedOut() throws Exception {
        ImServer.start(StubServer.start());
        run();
    }

    @Test
    public void signedIn() throws Exception {
        StubServer server = StubServer.start();
        ImServer.start(server);
        SignIn.seedStudent(server);
        run();
    }

    private void run() throws Exception {
        // Resolves the launch intent from the package manager, the way a home screen would.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        show(activity, "splash");
        // Advances the looper clock by two seconds, so posts delayed up to then run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View start = activity.findViewById(R.id.tv_start);
        // A present start view means the guide page is up, and clicking it moves the flow on.
        if (start != null) {
            show(activity, "guide");
            start.performClick();
        }
        for (int step = 0; step < 5; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // getNextStartedActivity consumes the intent. A null result means nothing new was
            // started, which ends the walk early.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // The real sleep lets background threads finish before the looper is idled.
            Thread.sleep(1500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The short class name keeps a leading dot when the class is inside the package, so
            // ".homepage.MainActivity" is saved as "_homepage_MainActivity.png".
            show(activity, next.getComponent().getShortClassName());
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + name + " (" + activity.getClass().getSimpleName() + ") ===");
        System.out.print(Screens.texts(root));
        // A width of 0 means the window was never laid out. Bitmap.createBitmap rejects zero
        // sizes, so only the texts are printed.
        if (root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode on the class makes this draw real pixels.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Dots in the name become underscores before it is used as the file name.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name.replace('.', '_') + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
