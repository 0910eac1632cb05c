package com.garvator.bluesharktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.ReplyServer;
import com.garvator.bluesharktv.common.util.TimerManager;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.message.chat.list.ChatServiceProxy;
import com.garvator.bluesharktv.session.UserObserverBase;
import com.garvator.bluesharktv.session.UserSession;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared start-up of the job tests: the stand-in API server, a fresh app state, a signed-in seed user,
 * the main screen and its tabs, and a main looper run until the app has answered.
 */
public abstract class AppTestBase {

    /** The main screen's tabs, in the order of its bottom bar (the record button sits in the middle). */
    protected static final int TAB_HOME = 0, TAB_DYNAMICS = 1, TAB_MESSAGES = 3, TAB_MY = 4;

    @BeforeClass
    public static void server() {
        ReplyServer.startStandIn();
    }

    @Before
    public void freshProcess() throws ReflectiveOperationException {
        // activities of an earlier test stay in the app's static stack, as if the main screen were running
        BlueSharkApplication.activityStack.clear();
        TimerManager.getInstance().removeTimer("TASK_APP_START");
        // and the chat service proxy stays bound to an earlier test's app, whose preferences hold no user
        ChatServiceProxy.getInstance().release();
        ChatServiceProxy.getInstance().bind(RuntimeEnvironment.getApplication());
        // and the user session still tells the screens of earlier tests' apps (a screen that never
        // unregisters lives as long as its process)
        dropScreenListeners();
    }

    /** UserSession's listeners but this test's app: the screens' (those of closed screens live on). */
    private static void dropScreenListeners() throws ReflectiveOperationException {
        Field listeners = UserObserverBase.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(UserSession.getInstance())).removeIf(l -> l != RuntimeEnvironment.getApplication());
        // and the one shared toast belongs to an earlier test's app
        Field toast = ToastUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    /** The activities a test opened, closed after it as Android would, so none keeps listening. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAndSignOut() throws InterruptedException, ReflectiveOperationException {
        // replies still on their way reach this test's screens, not the next test's
        landReplies();
        for (int i = opened.size() - 1; i >= 0; i--) {
            Activity activity = opened.get(i).get();
            if (activity != null && !activity.isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        opened.clear();
        // what closing sent is awaited but its answers are not run: their screens are gone (so is a room
        // event that came in while the room closed), and Robolectric drops the main looper's messages
        await(AppTestBase::callsAnswered);
        // closed screens that never remove their login listener (the feed, a post's detail, a
        // video) must not reload on the sign-out below, their replies landing in the next test
        dropScreenListeners();
        if (UserSession.getInstance().isLoggedIn()) {
            UserSession.getInstance().logout();
        }
    }

    /** Runs the main looper until the app's HTTP calls have all answered. */
    protected static void landReplies() throws InterruptedException {
        do {
            await(AppTestBase::callsAnswered);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!callsAnswered());
    }

    /** Whether the app's HTTP calls have all answered (what they answered may still wait on the main looper). */
    private static boolean callsAnswered() {
        Dispatcher calls = HttpClient.getInstance().getClient().dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
    }

    /** Another app's call to the stand-in server: the data of its reply. */
    protected static com.alibaba.fastjson.JSONObject call(String path, String query) throws Exception {
        java.net.URL url = new java.net.URL("http://api.service.example" + path + "?" + query);
        try (java.io.InputStream in = url.openStream()) {
            String reply = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(reply);
            assertEquals(reply, "1", json.getString("status"));
            return json.getJSONObject("data");
        }
    }

    /** Signs in through the app's user API, as LoginActivity does, and keeps the session. */
    protected static UserEntity login(String username, String password) throws InterruptedException {
        AtomicReference<UserEntity> user = new AtomicReference<>();
        ApiFactory.getInstance().getUserApi().login(username, password, "", "", "", new ResultListener<UserEntity>() {
            @Override
            public void onSuccess(UserEntity entity) {
                user.set(entity);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
        await(() -> user.get() != null);
        UserSession.getInstance().login(user.get());
        return user.get();
    }

    /** Runs the main looper (replies, timers) until done holds; fails after 10 s. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("the app did not get there in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The main screen, shown. */
    protected static MainFragmentActivity startMain() {
        return open(Robolectric.buildActivity(MainFragmentActivity.class));
    }

    /** Taps a tab of the main screen's bottom bar (it ignores a tap within 350 ms of the last). */
    protected static void openTab(MainFragmentActivity main, int tab) throws InterruptedException {
        Thread.sleep(400);
        ((ViewGroup) main.findViewById(R.id.bottom_container)).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until from starts an activity of cls and returns it created, started and shown. */
    protected static <T extends Activity> T started(Activity from, Class<T> cls) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        await(() -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                next.set(shadowOf(from).getNextStartedActivity());
            }
            return next.get() != null && next.get().getComponent().getClassName().equals(cls.getName());
        });
        assertNotNull(next.get());
        return open(Robolectric.buildActivity(cls, next.get()));
    }

    /** The window turns as a phone's does when the app asks for an orientation (Robolectric turns none). */
    protected static void turn(Activity activity, String orientation) {
        RuntimeEnvironment.setQualifiers(orientation);
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.configurationChange();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The user leaves the screen (it stops), whileAway runs once the app's calls have answered, and he comes back to it. */
    protected static void leaveAndReturn(Activity activity, Runnable whileAway) throws InterruptedException {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().stop();
                landReplies();
                whileAway.run();
                controller.restart().resume();
            }
        }
    }

    /** Creates, starts and shows the activity, and closes it after the test. */
    protected static <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().visible().get();
    }

    /** The texts of the shown TextViews under root, in layout order. */
    protected static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.isShown()) {
            if (root instanceof TextView) {
                texts.add(String.valueOf(((TextView) root).getText()));
            }
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first shown TextView under root that says text, or null. */
    protected static View shownText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shownText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the app starts an activity of cls and returns its intent, without starting it. */
    protected static Intent startedIntent(Class<? extends Activity> cls) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        await(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                next.set(intent);
            }
            return next.get() != null;
        });
        return next.get();
    }

    /** Every row of every shown list or grid under root, each made by its adapter (so rows off screen count too). */
    protected static List<View> listRows(View root) {
        List<View> rows = new ArrayList<>();
        if (root.isShown() && root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                rows.add(list.getAdapter().getView(i, null, list));
            }
        }
        for (int i = 0; root.isShown() && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            rows.addAll(listRows(((ViewGroup) root).getChildAt(i)));
        }
        return rows;
    }

    /** The texts of the visible TextViews of a row (listRows), in layout order. */
    protected static List<String> rowTexts(View row) {
        List<String> texts = new ArrayList<>();
        if (row.getVisibility() == View.VISIBLE) {
            if (row instanceof TextView) {
                texts.add(String.valueOf(((TextView) row).getText()));
            }
            for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
                texts.addAll(rowTexts(((ViewGroup) row).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of all rows of the shown lists under root. */
    protected static List<String> listedTexts(View root) {
        List<String> texts = new ArrayList<>();
        for (View row : listRows(root)) {
            texts.addAll(rowTexts(row));
        }
        return texts;
    }

    /**
     * Clicks a view and runs the main looper: ButterKnife's click listeners take no click until a
     * posted task has run, so a click left unidled would swallow the next test's clicks.
     */
    protected static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger down and up on v's centre: its window hands the touch to the view on top there. */
    protected static void touch(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        v.getGlobalVisibleRect(r);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            long now = android.os.SystemClock.uptimeMillis();
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, r.centerX(), r.centerY(), 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's click guard is static and is lifted by a post to the main looper; one left
     * down by an earlier test (whose looper is gone) would swallow every bound click: lift it.
     */
    @Before
    public void liftClickGuard() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
