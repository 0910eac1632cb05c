package com.garvator.bluesharktv.my.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.session.UserSession;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The My tab shows the signed-in user's card with the counts the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void showsTheSignedInUsersCardAndCounts() throws Exception {
        StubServer.startOnce();
        BlueSharkApplication.activityStack.clear();
        AtomicReference<UserEntity> user = new AtomicReference<>();
        ApiFactory.getInstance().getUserApi().login("demo", "demo123", "", "", "", new ResultListener<UserEntity>() {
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

        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        MainFragmentActivity main = controller.get();
        Thread.sleep(400); // the tab bar ignores a tap within 350 ms of the last
        ((ViewGroup) main.findViewById(R.id.bottom_container)).getChildAt(4).performClick();
        await(() -> main.findViewById(R.id.tv_my_id) != null
                && ((TextView) main.findViewById(R.id.tv_my_id)).getText().toString().startsWith("ID"));
        assertEquals("ID: 1001", ((TextView) main.findViewById(R.id.tv_my_id)).getText().toString());
        assertEquals("蓝鲨观众", ((TextView) main.findViewById(R.id.tv_my_nickname)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_my_relation)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_my_fans)).getText().toString());
        controller.pause().stop().destroy();
        UserSession.getInstance().logout();
    }
}
