package net.soltalix.prismaoffline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * Starts the app in its host, Robolectric, from the manifest's launcher activity, and builds each
 * screen from the intent that the one before started, printing every screen it reaches. With
 * -Dphoto=FILE it also picks that photo from Rainbow's gallery button.
 * Run: mvn -q test -Dtest=StartApp [-Dphoto=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Screens of other apps (no component here, such as the gallery) are not built.
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> screenClass =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
            System.out.println("== " + screenClass.getSimpleName());
            print((ViewGroup) screen.findViewById(android.R.id.content), "  ");
            intent = next(screen);
        }
    }

    /** Does the host's and the user's part on a screen; returns the intent of the next screen. */
    private Intent next(Activity screen) throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        String photo = System.getProperty("photo");
        if (screen instanceof Rainbow && photo != null) {
            screen.findViewById(R.id.gallry).performClick();
            Gallery.answer(screen, shadow.getNextStartedActivityForResult().intent,
                    new File(photo).getAbsoluteFile());
        }
        // Splash opens Rainbow from its own thread once its wait has passed.
        for (int waited = 0; screen instanceof Splash && !screen.isFinishing() && waited < 5000; waited += 100) {
            Thread.sleep(100);
        }
        return shadow.getNextStartedActivity();
    }

    /** Prints each view below the group that has an id or a text, then its own views. */
    private void print(ViewGroup group, String indent) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view.getId() != View.NO_ID || view instanceof TextView) {
                print(view, indent);
            }
            if (view instanceof ViewGroup) {
                print((ViewGroup) view, indent + "  ");
            }
        }
    }

    private void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName() + " "
                + (view.getId() == View.NO_ID ? "(no id)" : view.getResources().getResourceEntryName(view.getId()));
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        Drawable image = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        if (image != null) {
            line += " image " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight();
        }
        System.out.println(line);
    }
}
