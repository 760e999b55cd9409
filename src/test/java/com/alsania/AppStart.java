package com.alsania;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start under Robolectric, the phone's stand-in (not a test; see README.md): it saves the
 * signed-in ids, launches ActivitySplash as the launcher does, with the page key when one is given,
 * follows the activities it starts, then prints what the screen shows and writes a screenshot.
 * <p>
 * mvn -q test -Dtest=AppStart -Dschool=SCMSS -Dstudent=1001 -Dclass=12 [-Dpage=0|1|2] [-Dscreenshot=target/screen.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Phone.connect();
        String page = System.getProperty("page");
        Activity activity = Phone.start(System.getProperty("school", ""), System.getProperty("student", ""),
                System.getProperty("class", ""), page == null ? null : Integer.valueOf(page));
        Phone.settle(activity);
        System.out.println("---- " + activity.getClass().getSimpleName() + "\n" + Phone.screen(activity) + "\n----");
        File png = new File(System.getProperty("screenshot", "target/screen.png"));
        Phone.screenshot(activity, png);
        System.out.println("screenshot: " + png);
    }
}
