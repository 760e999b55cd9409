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
 * With -Dnotification (a push notification's additional data) it then opens that notification, as
 * OneSignal would, with the action button -Daction when given, and follows where it leads.
 * <p>
 * mvn -q test -Dtest=AppStart -Dschool=SCMSS -Dstudent=1001 -Dclass=12 [-Dpage=0|1|2] [-Dscreenshot=target/screen.png]
 * [-Dnotification='{"PageId":"0","Notificationid":"501","Studentid":"1002"}' [-Daction=ActionOne]]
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
        String notification = System.getProperty("notification");
        if (notification != null) {
            System.out.println("---- " + activity.getClass().getSimpleName() + "\n" + Phone.screen(activity) + "\n---- opening the notification");
            Phone.openNotification(notification, System.getProperty("action"));
            Activity opened = Phone.followApp();
            activity = opened == null ? activity : opened;
            Phone.settle(activity);
            System.out.println("stand-in records: " + Phone.ask("getNotificationStatus?SchoolCode=" + System.getProperty("school", "")
                    + "&Studentid=" + System.getProperty("student", "")));
        }
        System.out.println("---- " + activity.getClass().getSimpleName() + "\n" + Phone.screen(activity) + "\n----");
        File png = new File(System.getProperty("screenshot", "target/screen.png"));
        Phone.screenshot(activity, png);
        System.out.println("screenshot: " + png);
    }
}
