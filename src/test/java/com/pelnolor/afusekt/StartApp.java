package com.pelnolor.afusekt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.servers.AccountServer;

/**
 * The start command (README): starts the app as Android starts it, the manifest's launcher activity in the
 * manifest's Application, follows the activities it opens, and leaves what the screen shows in
 * target/screen.png and target/screen.txt. Run by `mvn -B test -Pstart`; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class StartApp {

    /** Launches the manifest's launcher activity and each activity it starts in turn; returns the last. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = null;
        for (int i = 0; intent != null && i < 6; i++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            top = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            intent = nextActivity(shadowOf(top).getNextStartedActivity(), shadowOf(app).getNextStartedActivity());
        }
        return top;
    }

    /** The first of the started intents that names an activity of this app. */
    private static Intent nextActivity(Intent... started) {
        for (Intent intent : started) if (intent != null && intent.getComponent() != null) return intent;
        return null;
    }

    @Test
    public void start() throws Exception {
        // the maker's account server's stand-in, with the accounts file given as -Daccounts=FILE (none by default)
        File accounts = File.createTempFile("accounts", ".json");
        Files.write(accounts.toPath(), "{\"accounts\":[]}".getBytes(StandardCharsets.UTF_8));
        String given = System.getProperty("accounts");
        AccountServer server = new AccountServer(given != null ? new File(given) : accounts).start();
        System.setProperty("afusekt.host.media-api", server.getBaseUrl());
        Activity top = launch();
        View root = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder(top.getClass().getName()).append('\n');
        visibleText(root, text);
        Files.write(new File("target/screen.txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        System.out.print(text);
    }

    private static void visibleText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) visibleText(group.getChildAt(i), out);
        }
    }
}
