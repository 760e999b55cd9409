package com.alsania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsania.view.activities.ActivitySplash;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import schoolservice.SchoolService;

/**
 * Does for the app under Robolectric what the phone and its network do. The school web service is
 * the stand-in of stubs/school-service, on the host and port of the app's base_url setting, and the
 * https downloads reach it there too; MediaStore's Downloads is DownloadsStore. It also starts
 * activities as the launcher does, and reads what the screen shows.
 */
public final class Phone {

    private static final Duration FRAME = Duration.ofMillis(16);

    /** What the app's threads threw and left uncaught since connect(): each would end the app on the phone. */
    public static final List<Throwable> CRASHES = new CopyOnWriteArrayList<>();

    private Phone() {
    }

    /** Connects the app to the stand-in service and gives it a Downloads store, which it returns. */
    public static DownloadsStore connect() throws IOException {
        Uri service = Uri.parse(app().getString(R.string.base_url));
        CRASHES.clear();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> CRASHES.add(e));
        // One stand-in and one URL handler serve the whole JVM, whichever test sandbox came first.
        if (System.getProperty("phone.connected") == null) {
            try {
                SchoolService.start(service.getPort(), Path.of("stubs/school-service/school-data.txt"));
            } catch (BindException alreadyRunning) {
                // a stand-in started by hand answers there already
            }
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", service.getHost(), service.getPort(), url.getFile()).openConnection();
                }
            });
            System.setProperty("phone.connected", "yes");
        }
        return Robolectric.setupContentProvider(DownloadsStore.class, MediaStore.AUTHORITY);
    }

    /** Saves the signed-in school, student and class as the app keeps them. */
    public static void signIn(String school, String student, String classId) {
        app().getSharedPreferences(ActivitySplash.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(ActivitySplash.PREF_SCHOOL_CODE, school)
                .putString(ActivitySplash.PREF_STUDENT_ID, student)
                .putString(ActivitySplash.PREF_CLASS_ID, classId)
                .commit();
    }

    /**
     * Signs in the ids given and starts the app as its launcher does, with the page key when one is
     * given; returns the activity that it ends on.
     */
    public static Activity start(String school, String student, String classId, Integer page) {
        signIn(school, student, classId);
        Intent launcher = Intent.makeMainActivity(new ComponentName(app(), ActivitySplash.class));
        if (page != null) {
            launcher.putExtra("key", page);
        }
        return launch(launcher);
    }

    /** The bytes of the finished download of that name in the Downloads store, or null. */
    public static byte[] download(String name) throws IOException {
        Uri downloads = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        try (Cursor cursor = app().getContentResolver().query(downloads, null, null, null, null)) {
            while (cursor.moveToNext()) {
                if (name.equals(cursor.getString(1)) && cursor.getInt(3) == 0) {
                    try (InputStream in = app().getContentResolver().openInputStream(ContentUris.withAppendedId(downloads, cursor.getLong(0)))) {
                        return in.readAllBytes();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Does OneSignal's part when the user opens a push notification: builds the opened result from
     * the payload's additional data (null when it has none), with the action button's id when one
     * was pressed, and hands it to the handler that the app registered.
     */
    public static void openNotification(String additionalData, String actionId) throws JSONException {
        JSONObject data = additionalData == null ? null : new JSONObject(additionalData);
        OSNotification notification = new OSNotification() {
            @Override
            public JSONObject getAdditionalData() {
                return data;
            }
        };
        OSNotificationAction action = new OSNotificationAction(actionId == null ? OSNotificationAction.ActionType.Opened
                : OSNotificationAction.ActionType.ActionTaken, actionId);
        OneSignal.OSNotificationOpenedHandler handler = ReflectionHelpers.getStaticField(OneSignal.class, "notificationOpenedHandler");
        handler.notificationOpened(new OSNotificationOpenedResult(notification, action));
    }

    /** Builds the activity that the app started from outside an activity, and those it starts; null if none. */
    public static Activity followApp() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : launch(next);
    }

    /** The stand-in service's answer to a call, such as "getNotificationStatus?SchoolCode=X&Studentid=1". */
    public static String ask(String call) throws IOException {
        try (InputStream in = new URL(app().getString(R.string.base_url) + call).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Starts ActivitySplash with the intent, follows the activities it starts, and returns the last. */
    public static Activity launch(Intent intent) {
        return follow(Robolectric.buildActivity(ActivitySplash.class, intent).setup().get());
    }

    /** Builds each app activity that the given one starts, in turn, and returns the last. */
    public static Activity follow(Activity activity) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return activity;
    }

    /**
     * Runs the main looper, a frame (16 ms of its clock) at a time while other threads answer, until
     * the condition holds (10 s at most).
     */
    public static void settle(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not settle");
            }
            sleep();
        }
    }

    /**
     * Runs the main looper until what the screen shows stays the same for half a second, then lets
     * half a second pass on the looper's clock so that animations end.
     */
    public static void settle(Activity activity) {
        String shown = screen(activity);
        long still = System.currentTimeMillis();
        while (System.currentTimeMillis() - still < 500) {
            sleep();
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            String now = screen(activity);
            if (!now.equals(shown)) {
                shown = now;
                still = System.currentTimeMillis();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The texts of the visible views, in order: the activity, then each dialog shown, then the last toast. */
    public static String screen(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : shownDialogs()) {
            texts.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        if (ShadowToast.getLatestToast() != null) {
            texts.add("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        return String.join("\n", texts);
    }

    /** The texts of the visible views in the view given, in order. */
    public static String screen(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return String.join("\n", texts);
    }

    /** Writes a PNG of the activity's window with each dialog shown drawn over its middle. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A first draw starts the layout animations, which have ended a second later on the
        // looper's clock; each draw takes its time from the window, as the phone's frames do.
        draw(root, canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bitmap.eraseColor(0);
        draw(root, canvas);
        for (Dialog dialog : shownDialogs()) {
            View view = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - view.getWidth()) / 2f, (root.getHeight() - view.getHeight()) / 2f);
            draw(view, canvas);
            canvas.restore();
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void draw(View root, Canvas canvas) {
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        root.draw(canvas);
    }

    public static List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
