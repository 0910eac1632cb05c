package com.garvator.bluesharktv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.common.network.ReplyServer;
import com.garvator.bluesharktv.common.util.TimerManager;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.session.UserSession;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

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
    public void freshProcess() {
        // activities of an earlier test stay in the app's static stack, as if the main screen were running
        BlueSharkApplication.activityStack.clear();
        TimerManager.getInstance().removeTimer("TASK_APP_START");
    }

    @After
    public void signOut() {
        if (UserSession.getInstance().isLoggedIn()) {
            UserSession.getInstance().logout();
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
        return Robolectric.buildActivity(MainFragmentActivity.class).setup().visible().get();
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
        return Robolectric.buildActivity(cls, next.get()).setup().visible().get();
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
