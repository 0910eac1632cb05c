/*
 * Drives posting from the Dynamics tab end to end under Robolectric against the app's API. A fake
 * MediaStore provider serves two PNGs written in setup, and a fixed network location feeds the
 * nearby-place search. Each test logs in, opens the main activity and taps through the release
 * page. The first test checks the new post at the head of the feed and compares the server's image
 * bytes with the app's cached copies; two tests check the toasts for a post missing pictures or
 * text. The last test seeds an unsent post in preferences and runs DynamicReleaseService by hand;
 * ids of posts that reach the server are collected and deleted after each test.
 */
package com.garvator.bluesharktv.social;

import static com.garvator.bluesharktv.social.DynamicFeedActionsTest.adapter;
import static com.garvator.bluesharktv.social.DynamicFeedActionsTest.feed;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.social.activity.DynamicNearbyActivity;
import com.garvator.bluesharktv.social.activity.DynamicReleaseActivity;
import com.garvator.bluesharktv.social.entity.DynamicEntities;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.social.entity.DynamicImageEntity;
import com.garvator.bluesharktv.social.imageselector.ImageSelectorActivity;
import com.garvator.bluesharktv.social.service.DynamicReleaseService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Posting from the Dynamics tab: text, two pictures from the gallery and a nearby place; the code's refusals. */
@RunWith(RobolectricTestRunner.class)
public class DynamicPostTest extends AppTestBase {

    /** The gallery: MediaStore's pictures are the files of this list (the start command puts one there too). */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so it outlives each test; galleryAndPlace clears and refills it, after which it
         * holds the two files written there, red then blue.
         */
        public static final List<String> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One column, the DATA path column; projection, selection and order are ignored, so
            // any image query gets every path in list order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : pictures) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports PNG, matching the files written in setup.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives no uri, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void galleryAndPlace() throws Exception {
        // Grants storage, location and phone-state permissions up front, so the app's runtime
        // checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // Cleared first because the static list would otherwise keep paths from earlier tests.
        Gallery.pictures.clear();
        int[] colours = {Color.RED, Color.BLUE};
        for (int i = 0; i < colours.length; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + i + ".png");
            // A solid 40x30 bitmap per colour; PNG is lossless, so the quality argument of 100
            // does not change the bytes written.
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colours[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Gallery.pictures.add(file.getPath());
        }
        // Registers Gallery under MediaStore.AUTHORITY, so the app's media queries are answered by
        // Gallery.query.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.2741); // by 武林广场
        here.setLongitude(120.1637);
        here.setTime(System.currentTimeMillis());
        // The network provider is enabled and given a last-known fix stamped with the current
        // time, so a location lookup gets this point at once.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /** Posts a test made, deleted after it through the app's API so the feed is as the seed has it. */
    private final List<String> posted = new ArrayList<>();

    @After
    public void deletePosts() throws InterruptedException {
        // Deletes each collected id in turn, waiting for its callback; an error is stored rather
        // than thrown, so one failed delete does not stop the rest.
        for (String id : posted) {
            AtomicReference<Object> done = new AtomicReference<>();
            ApiClient.getInstance().deleteDynamic(id, new ResultListener<Boolean>() {
                @Override
                public void onSuccess(Boolean ok) {
                    done.set(ok);
                }

                @Override
                public void onError(Throwable t) {
                    done.set(t);
                }
            });
            await(() -> done.get() != null);
        }
    }

    /**
     * Taps the release button on the main screen and returns the DynamicReleaseActivity that
     * started would give for the intent main fired.
     */
    private static DynamicReleaseActivity openRelease(MainFragmentActivity main) throws InterruptedException {
        main.findViewById(R.id.dynamicRelease).performClick();
        return started(main, DynamicReleaseActivity.class);
    }

    /**
     * Reads the whole response body of url into memory, 4 KB at a time; try-with-resources closes
     * the stream even when a read fails.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 only at end of stream; a read of 0 bytes just writes nothing and
            // loops.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void postTextWithTwoPicturesAndANearbyPlace() throws Exception {
        login("demo", "demo123");
        MainFragmentActivity main = startMain();
        ListView feed = feed(main);
        DynamicReleaseActivity release = openRelease(main);
        // A random six-character suffix makes the note unique, so the later assertion matches this
        // post and not one left by an earlier run.
        String note = "湖边散步 " + UUID.randomUUID().toString().substring(0, 6);
        ((EditText) release.findViewById(R.id.dynamicNote)).setText(note);

        // two pictures from the gallery (the camera tile comes first)
        GridView pictures = release.findViewById(R.id.gridView);
        // Tile 0 is the add tile; clicking its icon starts ImageSelectorActivity.
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.imageIcon).performClick();
        ImageSelectorActivity selector = started(release, ImageSelectorActivity.class);
        GridView gallery = selector.findViewById(R.id.grid);
        // Positions 1 and 2 are Gallery's two files in list order, red then blue; the id argument
        // just mirrors the position.
        gallery.performItemClick(null, 1, 1);
        gallery.performItemClick(null, 2, 2);
        // The title bar's confirm button sets the selector's result intent.
        selector.findViewById(R.id.rightText).performClick();
        // Robolectric does not deliver activity results on its own, so the selector's result is
        // handed to release as RESULT_OK.
        shadowOf(release).receiveResult(selector.getIntent(), Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        assertEquals(3, pictures.getAdapter().getCount()); // the add tile and the two pictures

        // the nearest place
        release.findViewById(R.id.locationView).performClick();
        DynamicNearbyActivity nearby = started(release, DynamicNearbyActivity.class);
        // The nearby list is filled asynchronously from a search around the fixed location, so the
        // test waits for a row before taking row 0.
        await(() -> nearby.adapter.getCount() > 0);
        ListView places = nearby.findViewById(R.id.listview);
        nearby.adapter.getView(0, null, places).findViewById(R.id.locationLayout).performClick();
        nearby.findViewById(R.id.rightText).performClick();
        // The nearby page's result intent is delivered with result code 100, not RESULT_OK.
        shadowOf(release).receiveResult(nearby.getIntent(), 100, shadowOf(nearby).getResultIntent());
        assertEquals("武林广场", ((TextView) release.findViewById(R.id.addressText)).getText().toString());

        release.findViewById(R.id.sendDynamic).performClick();
        // Sending uploads asynchronously; the success toast marks the upload as done, after which
        // the release page is finishing.
        await(() -> ShadowToast.showedToast("发布成功"));
        assertTrue(release.isFinishing());

        // the new post heads the feed, its pictures kept by the server
        DynamicEntity posted = (DynamicEntity) adapter(feed).getList().get(0);
        this.posted.add(posted.getId());
        assertEquals(note, posted.getNote());
        assertEquals("武林广场", posted.getLocation());
        assertEquals(2, posted.getDynamicImageList().size());
        // Cached images sit under the cache path, then the post id, then index + ".png"; for
        // example, the second picture is cache + id + "/1.png".
        String cache = FileCacheManager.getInstance().getCachePath(release, null) + "/" + posted.getId() + "/";
        for (int i = 0; i < 2; i++) {
            DynamicImageEntity image = posted.getDynamicImageList().get(i);
            // Byte-for-byte equality shows the server stored exactly what the app cached for each
            // picture.
            assertArrayEquals(Files.readAllBytes(new File(cache + i + ".png").toPath()), fetch(image.getUrl()));
        }
    }

    @Test
    public void aPostWithoutPicturesIsRefused() throws Exception {
        login("demo", "demo123");
        MainFragmentActivity main = startMain();
        feed(main);
        DynamicReleaseActivity release = openRelease(main);
        ((EditText) release.findViewById(R.id.dynamicNote)).setText("只有文字");
        release.findViewById(R.id.sendDynamic).performClick();
        // Running the queued work lets the click's toast show before it is read.
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast());
        // The page stays open so the user can still add a picture.
        assertTrue(!release.isFinishing());
    }

    @Test
    public void anEmptyPostIsRefused() throws Exception {
        login("demo", "demo123");
        MainFragmentActivity main = startMain();
        feed(main);
        DynamicReleaseActivity release = openRelease(main);
        ((EditText) release.findViewById(R.id.dynamicNote)).setText("");
        release.findViewById(R.id.sendDynamic).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostLeftUnsentIsSentByTheReleaseServiceWhenTheFeedOpens() throws Exception {
        UserEntity demo = login("demo", "demo123");
        // as DynamicReleaseController.saveLocalDynamic keeps a post it hands to DynamicReleaseService
        DynamicEntity pending = new DynamicEntity();
        // The id is the UUID's 32 hex digits without dashes.
        pending.setId(UUID.randomUUID().toString().replace("-", ""));
        pending.setNote("离线时写的动态");
        pending.setLocation("西湖");
        // releasing true marks the post as still pending; the test later waits for it to turn
        // false.
        pending.setReleasing(true);
        DynamicImageEntity picture = new DynamicImageEntity();
        // The picture's url is a local file path, as an unsent post still points at files on the
        // device.
        picture.setUrl(Gallery.pictures.get(0));
        pending.getDynamicImageList().add(picture);
        DynamicEntities entities = new DynamicEntities();
        entities.getDynamicEntities().add(pending);
        // Stored as DynamicEntities JSON under the user's uid, the key the test reads back at the
        // end.
        PrefsUtils.saveAppString(demo.getUidInt(), EntityJsonMapper.toJson(entities).toString());
        // doRelease is a static on MainFragmentActivity, so it keeps its value between tests; it
        // is set to 0 before the main activity starts.
        MainFragmentActivity.doRelease = 0;

        MainFragmentActivity main = startMain();
        ListView feed = feed(main);
        // A one-element array, because the lambda may only capture effectively final locals.
        Intent[] service = new Intent[1];
        await(() -> {
            // getNextStartedService removes each intent it returns, so other services started
            // meanwhile are passed over until the release service appears.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null && next.getComponent().getClassName().equals(DynamicReleaseService.class.getName())) {
                service[0] = next;
            }
            return service[0] != null;
        });
        // Robolectric records but does not run started services, so the service is built from the
        // recorded intent and run through onStartCommand with flags 0 and start id 1.
        DynamicReleaseService release = Robolectric.buildService(DynamicReleaseService.class, service[0]).create().startCommand(0, 1).get();
        await(() -> ShadowToast.showedToast("发布成功"));
        // Waits until the feed's head is the pending post and no longer marked releasing, which
        // happens only after the upload's result reaches the feed.
        await(() -> !adapter(feed).getList().isEmpty()
                && pending.getId().equals(((DynamicEntity) adapter(feed).getList().get(0)).getId())
                && !((DynamicEntity) adapter(feed).getList().get(0)).isReleasing());
        DynamicEntity posted = (DynamicEntity) adapter(feed).getList().get(0);
        this.posted.add(posted.getId());
        assertEquals("离线时写的动态", posted.getNote());
        assertEquals(1, posted.getDynamicImageList().size());
        // The url now points at the server's static files instead of the local path, so the
        // picture was uploaded.
        assertTrue(posted.getDynamicImageList().get(0).getUrl().startsWith("http://api.service.example/static/"));
        // The stored list must be empty; the default "" is used if the key is missing.
        DynamicEntities left = EntityJsonMapper.parseEntity(DynamicEntities.class, PrefsUtils.getAppString(demo.getUidInt(), ""));
        assertTrue(left.getDynamicEntities().isEmpty());
        // Sending its one post leaves the service nothing more to do, so it stops itself.
        assertTrue(shadowOf(release).isStoppedBySelf()); // its one post is sent
    }
}
