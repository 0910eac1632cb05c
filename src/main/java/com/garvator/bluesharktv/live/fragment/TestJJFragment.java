/*
 * A test screen whose text11 label starts a live room. A signed-out user gets the login dialog,
 * and a signed-in user is sent to LiveGameActivity with a fixed room id and stream address.
 * nextLiveActivity packs the room id, stream address, cover and peer-to-peer address into the
 * intent as string extras.
 */
package com.garvator.bluesharktv.live.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment;
import com.garvator.bluesharktv.live.activity.LiveGameActivity;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.dialog.LoginDialog;

public class TestJJFragment extends BaseTitleFragment {

    @BindView(R.id.text11)
    TextView text11;

    @BindView(R.id.testimg)
    ImageView testimg;

    @BindView(R.id.my_image_view)
    SimpleDraweeView my_image_view;

    @Override
    protected int getLayoutID() {
        return R.layout.fg_testjj;
    }

    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            my_image_view.setVisibility(View.GONE);
            my_image_view.setController(null);
        }
    };

    @Override
    protected void initData() {
        super.initData();
        text11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is checked on each click, so signing in while this screen is open
                // takes effect on the next tap.
                if (!UserSession.getInstance().isLoggedIn()) {
                    LoginDialog.create(getActivity());
                } else {
                    nextLiveActivity(getActivity(),
                            "1DF427C455CA42148C1D348DFCC15DE2",
                            "http://v3.cztv.com/cztv/vod/2016/03/15/f71522061dc84e10bc012c5243585e0f/h264_1500k_mp4.mp4",
                            "", "");
                }
            }
        });
    }

    @Override
    public void toFirst() {

    }


    /**
     * LiveGameActivity must read the same four extra keys; the cover and peer address may be empty
     * strings, as in the call above.
     */
    public static void nextLiveActivity(Context context, String roomid, String rtmpUrl, String cover, String p2pUrl) {
        Intent intent = new Intent(context, LiveGameActivity.class);
        intent.putExtra("LIVE_ID", roomid);
        intent.putExtra("LIVE_RTMP", rtmpUrl);
        intent.putExtra("LIVE_COVER", cover);
        intent.putExtra("LIVE_P2P", p2pUrl);
        // Callers pass an Activity context, since the intent carries no new-task flag.
        context.startActivity(intent);
    }


}
