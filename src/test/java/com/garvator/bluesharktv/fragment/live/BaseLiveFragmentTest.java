package com.garvator.bluesharktv.fragment.live;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garvator.bluesharktv.live.constants.RoomRoles;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The room's chat tab lays out its bottom bar by the user's role. PublicChatFragment, the tab the app adds, cannot
 * be inflated here (its binder needs views the placeholder layout fragment_live_chat lacks), so the role rule of
 * its base class is run through a subclass that adds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLiveFragmentTest {

    /** Visibility of: gift button, flower, switch camera, beauty, input bar, gift ticker, playback controls. */
    // (PLAYBACK is not run: its branch needs the chat list inside a RelativeLayout, and the placeholder layout has a
    // LinearLayout.)
    private static List<Integer> bar(RoomRoles.Role role) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatTab fragment = new ChatTab();
        fragment.setViewMode(role);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "chat").commitNow();
        return Arrays.asList(fragment.btn_gift.getVisibility(), fragment.imv_flower.getVisibility(),
                fragment.btn_switch_camera.getVisibility(), fragment.btn_beauty.getVisibility(),
                fragment.inputToolBar.getVisibility(), fragment.left_gift.getVisibility(),
                fragment.mOEZPlayCtrl.getVisibility());
    }

    public static class ChatTab extends BaseLiveFragment {
        @Override
        public void showCombosSendView(int btn_id) {
        }

        @Override
        public void hideGift() {
        }
    }

    @Test
    public void onlyViewersGetGiftsAndOnlyTheHostGetsCameraControls() {
        int v = View.VISIBLE, g = View.GONE;
        // the host sends no gifts or flowers to his own room, and steers the camera
        assertEquals(Arrays.asList(g, g, v, v, v, v, g), bar(RoomRoles.Role.HOST));
        // every other role in a live room may send gifts and flowers
        for (RoomRoles.Role viewer : new RoomRoles.Role[]{RoomRoles.Role.AUDIENCE, RoomRoles.Role.ADMINISTRATOR,
                RoomRoles.Role.SUPER_MANAGER, RoomRoles.Role.OFFICIAL}) {
            assertEquals(viewer.name(), Arrays.asList(v, v, g, g, v, v, g), bar(viewer));
        }
    }
}
