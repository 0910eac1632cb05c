/*
 * Shows one user's space page: a pull-to-refresh list whose header holds the profile, with a posts
 * tab (type 1) and a videos tab (type 2) below it. Both tabs are fed by MyApi.loadAnchorSpace.
 * requestDynamic fills the header on its first page and creates both adapters. requestVideo pages
 * only the video list, so the posts request must have succeeded before the video tab is used. The
 * two page counters, isHeaderAdded and spaceEntity are shared across callbacks; the follow,
 * unfollow, chat and add-friend actions read the owner's id from spaceEntity and open the login
 * dialog first when nobody is logged in.
 */
package com.garvator.bluesharktv.my.activity;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.live.api.LiveRoomApi;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.message.activity.PrivateChatActivity;
import com.garvator.bluesharktv.message.network.GroupApi;
import com.garvator.bluesharktv.my.adapter.MyVideoAdapter;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.my.network.entity.AnchorSpaceEntity;
import com.garvator.bluesharktv.my.network.entity.MyVideoEntity;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.adapter.MyDynamicAdapter;
import com.garvator.bluesharktv.social.entity.MyDynamicEntity;
import com.garvator.bluesharktv.view.RoundImageView;
import com.garvator.bluesharktv.view.dialog.LoginDialog;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;

import java.util.List;

/**
 * Relies on inherited listView, layout (the pull-to-refresh container), loadingUtil, isAutoRefresh
 * and pullFinish, and handles its own header and bottom-bar clicks.
 */
public class MySpaceActivity extends BasePullListViewActivity implements View.OnClickListener {
    /**
     * header is inflated once and stays the list's first header; emptyView is attached as a second
     * header only while the shown tab has no items.
     */
    private LinearLayout header, emptyView;
    private TextView tvOnline, tvLast, nickname, baseInfo, tvSign, tvRelation, tvFans, tvNotice, tvDongtai, tvVideo;
    private RoundImageView ivHead;
    private ImageView ivVip, ivDongtai, ivVideo;
    private LinearLayout llNotice, llDongtai, llVideo;
    /**
     * Id of the space's owner, taken from the launching intent; it is compared with the logged-in
     * user's id and sent with every space request.
     */
    private String anchorIdInt;
    @Override
    public BaseListAdapter getAdapter() {
        // No adapter is supplied here; updateListview and requestDynamic set the posts or video
        // adapter on the list directly.
        return null;
    }
    @BindView(R.id.myspace_rootView)
    ViewGroup rootView;

    /**
     * Although marked nullable, these views are dereferenced without checks in initListener and
     * the callbacks, so activity_myspace must provide each of them.
     */
    @Nullable
    @BindView(R.id.iv_myspace_relation)
    ImageView ivRelation;
    @Nullable
    @BindView(R.id.rl_myspace_dorelation)
    RelativeLayout rlRelation;
    @Nullable
    @BindView(R.id.rl_myspace_friend)
    RelativeLayout rlFriend;
    @BindView(R.id.tv_myspace_dorelation)
    TextView tvDorelation;

    @Nullable
    @BindView(R.id.ll_myspace_chat)
    LinearLayout llChat;
    @Nullable
    @BindView(R.id.ll_myspace_bottom)
    LinearLayout llBottom;

    /**
     * isRelation is refreshed from every posts response and flipped by follow/unfollow, so the
     * same button toggles; isHeaderAdded records whether emptyView is attached so it is never
     * added or removed twice.
     */
    boolean isRelation, isHeaderAdded;
    /**
     * 1 动态  显示  2 视频
     */
    private int type;
    /**
     * 动态页码
     */
    int dtPageNo;
    /**
     * 视频页码
     */
    int videoPageNo;

    /**
     * 主播空间实体
     */
    AnchorSpaceEntity spaceEntity;
    /**
     * 动态适配器
     */
    MyDynamicAdapter dynamicAdapter;
    /**
     * 视频适配器
     */
    MyVideoAdapter videoAdapter;
    /**
     * 分页大小
     */
    private String pageSize;

    @Override
    protected int getContentView() {
        return R.layout.activity_myspace;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("");
        // Inflated with no parent and added as a header before any adapter is set; the view
        // lookups below all search inside this header.
        header = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_myspace_header,null);
        listView.addHeaderView(header);

        tvOnline = (TextView) header.findViewById(R.id.tv_myspace_online);
        tvLast = (TextView) header.findViewById(R.id.tv_myspace_last);
        ivHead = (RoundImageView) header.findViewById(R.id.iv_myspace_head);
        ivVip = (ImageView) header.findViewById(R.id.iv_myspace_head_vip);
        nickname = (TextView) header.findViewById(R.id.tv_myspace_nickname);
        baseInfo = (TextView) header.findViewById(R.id.tv_myspace_baseinfo);
        tvSign = (TextView) header.findViewById(R.id.tv_myspace_sign);
        tvRelation = (TextView) header.findViewById(R.id.tv_myspace_relation);
        tvFans = (TextView) header.findViewById(R.id.tv_myspace_fans);
        llNotice = (LinearLayout) header.findViewById(R.id.ll_notice);
        tvNotice = (TextView) header.findViewById(R.id.tv_myspace_notice);
        llDongtai =(LinearLayout) header.findViewById(R.id.ll_dongtai);
        ivDongtai =(ImageView) header.findViewById(R.id.iv_dongtai);
        tvDongtai = (TextView) header.findViewById(R.id.tv_dongtai);
        llVideo =(LinearLayout) header.findViewById(R.id.ll_video);
        ivVideo = (ImageView) header.findViewById(R.id.iv_video);
        tvVideo = (TextView) header.findViewById(R.id.tv_video);

        // One empty view reused by both tabs; it is shown as an extra list header rather than
        // replacing the list, so the profile header stays visible.
        emptyView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        // 去掉头部的分隔线
        listView.setHeaderDividersEnabled(false);

    }

    @Override
    protected void initData() {
        // Set before super.initData so that call already sees auto refresh turned off; loading is
        // started explicitly at the end of this method.
        isAutoRefresh = false;
        super.initData();
        anchorIdInt = getIntent().getStringExtra("SPACE_ANCHORID");
        // Starting on the posts tab with both counters at 1 makes the first onLoadData go to
        // requestDynamic, the only path that fills the header and builds the adapters.
        type = 1;
        dtPageNo = 1;
        videoPageNo = 1;
        pageSize = "";

        // The id check runs only for a logged-in user; a user viewing their own space gets the
        // bottom bar hidden. If the extra was missing, equals gets null and returns false.
        if (UserSession.getInstance().isLoggedIn()) {
            // 本人不显示底部
           if(UserSession.getInstance().getUser().getUidInt().equals(anchorIdInt)){
               llBottom.setVisibility(View.GONE);
           }
        }

        // The loader covers rootView until a success or failure callback hides it through layout.
        loadingUtil.showLoading(rootView, layout);
        onLoadData();
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Both tab rows and all three bottom-bar buttons route to onClick below, which dispatches
        // on the view id.
        llDongtai.setOnClickListener(this);
        llVideo.setOnClickListener(this);
        rlRelation.setOnClickListener(this);
        llChat.setOnClickListener(this);
        rlFriend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_myspace_dorelation:
                // One button serves both actions; the current follow state picks which request to
                // send.
                if (isRelation) {
                    doRelationCancel();
                } else {
                    doRelation();
                }
                break;
            case R.id.ll_myspace_chat:
                toChat();
                break;
            case R.id.rl_myspace_friend:
                addFriend();
                break;
            // Tab switches only swap adapters; they do not send a request.
            case R.id.ll_dongtai:
                // 动态
                updateListview(1);
                break;
            case R.id.ll_video:
                // 视频
                updateListview(2);
                break;
        }
    }

    /**
     * Switches tabs from what the adapters already hold. It attaches emptyView and disables
     * pull-up when the chosen adapter is empty, or detaches it and enables pull-up otherwise, then
     * sets the adapter and recolours the two tabs. Example: video tab with 0 videos and no empty
     * header gives pull-up off, emptyView added, isHeaderAdded true. Both adapters must already
     * exist, which only the first successful requestDynamic ensures.
     */
    private void updateListview(int type){
        this.type = type;
        if (type == 1) {
            //动态
            //设置加载无更多提示
            if (dynamicAdapter.getCount() != 0) {
                layout.setPullUpEnable(true);
                if (isHeaderAdded) {
                    listView.removeHeaderView(emptyView);
                    isHeaderAdded = false;
                }
            } else {
                layout.setPullUpEnable(false);
                if (!isHeaderAdded) {
                    listView.addHeaderView(emptyView);
                    isHeaderAdded = true;
                }
            }
            // Setting the adapter after the header changes keeps the header set consistent with
            // the list being shown.
            listView.setAdapter(dynamicAdapter);


            // Selected tab gets the blue text colour; the other tab goes grey.
            ivDongtai.setImageResource(R.mipmap.icon_myspace_dynamic);
            tvDongtai.setTextColor(getResources().getColor(R.color.cl_default_blue));
            ivVideo.setImageResource(R.mipmap.icon_myspace_video);
            tvVideo.setTextColor(getResources().getColor(R.color.fontGrey));

        } else {
            //视频
            if (videoAdapter.getCount() != 0) {
                //设置加载无更多提示
                layout.setPullUpEnable(true);
                // Same empty-view bookkeeping as the posts branch, driven by the video adapter's
                // count.
                if (isHeaderAdded) {
                    listView.removeHeaderView(emptyView);
                    isHeaderAdded = false;
                }
            } else {
                layout.setPullUpEnable(false);
                if (!isHeaderAdded) {
                    listView.addHeaderView(emptyView);
                    isHeaderAdded = true;
                }
            }
            listView.setAdapter(videoAdapter);

            ivDongtai.setImageResource(R.mipmap.icon_myspace_dynamic_unselected);
            tvDongtai.setTextColor(getResources().getColor(R.color.fontGrey));
            ivVideo.setImageResource(R.mipmap.icon_myspace_video_selected);
            tvVideo.setTextColor(getResources().getColor(R.color.cl_default_blue));

        }

    }


    /**
     * ****************************网络请求***************************
     */
    @Override
    public void onLoadData() {
        // type alone decides which request runs, both for the first load and for pull-up paging.
        super.onLoadData();
        if (type == 1) {
            requestDynamic();

        } else {
            requestVideo();

        }
    }

    /**
     * 下拉刷新
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting a counter to 1 makes its next response replace the list instead of appending.
        // On the video tab the posts counter keeps its value, and requestVideo still sends it.
        if (type == 1) {
            dtPageNo = 1;
            // the posts' first page also sets the video list again from its first page
            videoPageNo = 1;
        } else {
            videoPageNo = 1;
        }
        onLoadData();
    }

    /**
     * 主播空间
     */
    private void requestDynamic() {
        // Sends both the video page and the posts page; one response carries the profile fields,
        // the posts list and the video list.
        MyApi.loadAnchorSpace(anchorIdInt, String.valueOf(videoPageNo), pageSize,String.valueOf(dtPageNo),pageSize, new ResultCallback<AnchorSpaceEntity>() {
            @Override
            public void onSuccess(AnchorSpaceEntity entity, int tag) {
                // A response that arrives after the activity has started finishing is dropped;
                // loader and pull state are then left as they were.
                if (!MySpaceActivity.this.isFinishing()) {
                    spaceEntity = entity;
                    // A value of "1" means the viewer follows this user; the header and button
                    // read this flag below.
                    isRelation =spaceEntity.getIsRelation().equals("1");
                    //第一页情况下拉取主播固定信息
                    if (dtPageNo == 1) {
                        // The online badge is shown only for "1" and is not hidden again here
                        // otherwise. Its click reads spaceEntity at click time, so it uses the
                        // room id, stream address and room type of the latest response.
                        if(spaceEntity.getIsOnline().equals("1")){
                            tvOnline.setVisibility(View.VISIBLE);

                            tvOnline.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityNavigator.openLiveRoom(MySpaceActivity.this, spaceEntity.getRoomId(), spaceEntity.getRtmp(), "", "",spaceEntity.getRoomType(),0);
                                }
                            });
                        }
                        //显示最近开播
                        if (!TextUtils.isEmpty(entity.getLastLiveTime())) {
                            // An empty last-live time hides the row; otherwise the time is shown
                            // relative to now by AppUtils.formatTimeAgo.
                            tvLast.setText("" + AppUtils.formatTimeAgo(entity.getLastLiveTime()));
                        }else{
                            tvLast.setVisibility(View.GONE);
                        }

                        //头像
                        if (!TextUtils.isEmpty(entity.getHeadPic())) {
                            // Glide loads the avatar as a bitmap with the default header image as
                            // placeholder; with no URL the view keeps its layout image.
                            Glide.with(MySpaceActivity.this)
                                    .load(entity.getHeadPic())
                                    .asBitmap()
                                    .placeholder(R.mipmap.icon_default_header)
                                    .into(ivHead);
                        }
                        //大V
                        if (!TextUtils.isEmpty(entity.getIsVip()) && entity.getIsVip().equals("1")) {
                            ivVip.setVisibility(View.VISIBLE);
                        } else {
                            ivVip.setVisibility(View.GONE);
                        }

                        if(!TextUtils.isEmpty(entity.getNickname())){
                            nickname.setText(entity.getNickname());
                        }

                        // The info line joins a sex marker, the age followed by a space unless it
                        // is "0", and province plus city with no separator unless the province is
                        // empty. Example: age "25", province "Zhejiang", city "Hangzhou" appends
                        // "25 ZhejiangHangzhou".
                        StringBuilder builder = new StringBuilder();

                        if(entity.getSex().equals("1")){
                            builder.append("");
                        }else if(entity.getSex().equals("2")){
                            builder.append("");
                        }
                        builder.append(entity.getAge().equals("0")?"":entity.getAge()+" ");
                        builder.append(TextUtils.isEmpty(entity.getProvince())?"":entity.getProvince()+entity.getCity());

                        baseInfo.setText(builder.toString());

                        if (!TextUtils.isEmpty(entity.getUserSign())) {
                            // getDimension returns pixels as a float, cast to int, and gives the
                            // square bounds for each emoji drawn in the signature.
                            int size = (int) MySpaceActivity.this.getResources().getDimension(R.dimen.comments_face_size);
                            Rect rect = new Rect(0, 0, size, size);
                            SpannableStringBuilder builder1 = EmojiSpanHelper.buildEmojiText(MySpaceActivity.this, "" + entity.getUserSign(), rect, size);
                            tvSign.setText(builder1);
                        }else {
                            tvSign.setText("还没想好写什么签名呢~");
                        }

                        // Missing follow and fan counts fall back to "0".
                        if(!TextUtils.isEmpty(entity.getRelationNum())){
                            tvRelation.setText(entity.getRelationNum());
                        }else{
                            tvRelation.setText("0");
                        }

                        if(!TextUtils.isEmpty(entity.getFansNum())){
                            tvFans.setText(entity.getFansNum());
                        }else{
                            tvFans.setText("0");
                        }

                        if(!TextUtils.isEmpty(entity.getLiveNotic())){
                            tvNotice.setText(entity.getLiveNotic());
                        }else{
                            tvNotice.setText("欢迎来到我的直播间,喜欢记得点关注哦~");
                        }

                        //已关注
                        if(isRelation){
                            tvDorelation.setText("");
                            ivRelation.setImageResource(R.mipmap.icon_myspace_relation_2);
                        }else{
                            tvDorelation.setText("");
                            ivRelation.setImageResource(R.mipmap.icon_myspace_relation_1);
                        }

                        // Users whose type is not "1" have the live notice row hidden; it is not
                        // made visible again here.
                        if(!entity.getUserType().equals("1")){
                            //非主播
                            llNotice.setVisibility(View.GONE);
                        }

                        // The add-friend button is hidden for existing friends; addFriend hides it
                        // too after a successful request.
                        if(entity.getIsFriend().equals("1")){
                            //已是好友不显示加好友按钮
                            rlFriend.setVisibility(View.GONE);
                        }

                        //适配器初始化
                        if(dynamicAdapter==null){
                            dynamicAdapter = new MyDynamicAdapter(MySpaceActivity.this,true);
                            videoAdapter = new MyVideoAdapter(MySpaceActivity.this);
                        }
                    }

                    //动态列表
                    List<MyDynamicEntity> list = entity.getDongtaiList();
                    // A null posts list skips all list updates, but the pull and loader are still
                    // finished below.
                    if (list != null) {
                        if (dtPageNo == 1) {
                            // The first page replaces both lists from the same response, so the
                            // video tab is also reset whenever the posts tab refreshes.
                            dynamicAdapter.setList(list);
                            videoAdapter.setList(entity.getVideoList());
                            listView.setAdapter(dynamicAdapter);

                            // The listener is set again on each first page. It uses group as the
                            // index into the posts list; any exception, such as an index out of
                            // range, is printed and swallowed.
                            dynamicAdapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
                                @Override
                                public void onItemChildViewClick(View view, int group, int position, Object object) {
                                    try {
                                        if (spaceEntity != null) {
                                            MyDynamicEntity entity = dynamicAdapter.getList().get(group);
                                            if (entity != null) {
                                                ActivityNavigator.openDynamicDetail(MySpaceActivity.this, entity.getId());
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                            //设置加载无更多提示
                            if (list.size() == 0) {
                                // An empty first page shows emptyView and stops pull-up while
                                // leaving the counter at 1; a non-empty one advances it to 2 so
                                // the next pull asks for page 2.
                                if (!isHeaderAdded) {
                                    listView.addHeaderView(emptyView);
                                    isHeaderAdded = true;
                                }
                                layout.setPullUpEnable(false);
                            } else {
                                dtPageNo++;
                                if (isHeaderAdded) {
                                    listView.removeHeaderView(emptyView);
                                    isHeaderAdded = false;
                                }
                                layout.setPullUpEnable(true);
                            }
                        } else {
                            // Later pages are appended. An empty page stops pull-up without
                            // advancing the counter. Example: pages 1 and 2 loaded gives dtPageNo
                            // 3; an empty page 3 leaves it at 3.
                            dynamicAdapter.addList(entity.getDongtaiList());
                            if (entity.getDongtaiList().size() == 0) {
                                showToast("");
                                layout.setPullUpEnable(false);
                            } else {
                                dtPageNo++;
                                layout.setPullUpEnable(true);
                            }
                        }
                        dynamicAdapter.notifyDataSetChanged();
                    }

                    // Success ends the pull animation and removes the loader, whether or not the
                    // list changed.
                    pullFinish(true);
                    loadingUtil.hideLoading((View) layout);
                }
            }

            @Override
            public void onFail(RequestError e, int tag) {
                // Counters are untouched on failure, so the next pull requests the same page
                // again.
                showToast(e.toString());
                pullFinish(false);
                loadingUtil.hideLoading((View) layout);
            }
        });
    }

    /**
     * 请求视频数据
     */
    private void requestVideo() {
        // Same endpoint as requestDynamic, but only the response's video list is read; profile
        // fields and posts are ignored.
        MyApi.loadAnchorSpace(anchorIdInt, String.valueOf(videoPageNo), pageSize,String.valueOf(dtPageNo),"", new ResultCallback<AnchorSpaceEntity>() {

            @Override
            public void onSuccess(AnchorSpaceEntity entity, int tag) {
                List<MyVideoEntity> list = entity.getVideoList();
                if (list != null) {
                    // Paging mirrors the posts list: page 1 replaces the list and toggles
                    // emptyView; later pages append, and an empty page turns pull-up off without
                    // moving videoPageNo.
                    if (videoPageNo == 1) {
                        videoAdapter.setList(list);
                        //设置加载无更多提示
                        if (list.size() == 0) {
                            if (!isHeaderAdded) {
                                listView.addHeaderView(emptyView);
                                isHeaderAdded = true;
                            }
                            layout.setPullUpEnable(false);
                        } else {
                            // Example: 10 videos on page 1 move videoPageNo to 2, detach emptyView
                            // if it was attached and enable pull-up.
                            videoPageNo++;
                            if (isHeaderAdded) {
                                listView.removeHeaderView(emptyView);
                                isHeaderAdded = false;
                            }
                            layout.setPullUpEnable(true);
                        }
                    } else {
                        videoAdapter.addList(entity.getVideoList());
                        if (list.size() == 0) {
                            showToast("");
                            layout.setPullUpEnable(false);
                        } else {
                            videoPageNo++;
                            layout.setPullUpEnable(true);
                        }
                    }
                    // The adapter is notified after either branch; with a null list nothing is
                    // touched.
                    videoAdapter.notifyDataSetChanged();
                }
                pullFinish(true);
                loadingUtil.hideLoading((View) layout);
            }

            @Override
            public void onFail(RequestError e, int tag) {
                // On failure the counter keeps its value, so a retry repeats the same page.
                showToast(e.toString());
                pullFinish(false);
                loadingUtil.hideLoading((View) layout);
            }
        });
    }


    /**
     * ****************************业务请求***************************
     */
    /**
     * 加关注
     */
    private void doRelation(){
        // Without a session the login dialog is shown and nothing else happens; with no profile
        // loaded yet the tap is ignored.
        if (!UserSession.getInstance().isLoggedIn()) { LoginDialog.create(this);return; }
        if (spaceEntity != null) {
            // The button stays unclickable until either callback re-enables it, so repeated taps
            // cannot send duplicate follow requests.
            rlRelation.setClickable(false);
            // parseInt throws NumberFormatException if the owner's id is not a plain decimal int.
            LiveRoomApi.focusUser(Integer.parseInt(spaceEntity.getUserIdInt()),new ResultCallback(){
                @Override
                public void onSuccess(Object entity, int id) {
                    showToast("");
                    // Only local state changes on success; the follow count in the header is not
                    // refreshed.
                    isRelation = true;
                    ivRelation.setImageResource(R.mipmap.icon_myspace_relation_2);
                    tvDorelation.setText("");
                    rlRelation.setClickable(true);
                }

                @Override
                public void onFail(RequestError e, int id) {
                    showToast(e.toString());
                    rlRelation.setClickable(true);
                }
            });
        }
    }
    /**
     * 取消关注
     */
    private void doRelationCancel() {
        if (!UserSession.getInstance().isLoggedIn()) { LoginDialog.create(this);return; }
        if(spaceEntity!=null) {
            // Mirrors doRelation: the button is locked during the request, and the flag and icon
            // are reset only on success.
            rlRelation.setClickable(false);
            LiveRoomApi.unfocusUser(Integer.parseInt(spaceEntity.getUserIdInt()),new ResultCallback(){
                @Override
                public void onSuccess(Object result, int tag) {
                    showToast("取消关注成功");
                    isRelation = false;
                    ivRelation.setImageResource(R.mipmap.icon_myspace_relation_1);
                    tvDorelation.setText("");
                    rlRelation.setClickable(true);
                }

                @Override
                public void onFail(RequestError e, int tag) {
                    showToast(e.toString());
                    rlRelation.setClickable(true);
                }
            });
        }
    }

    /**
     * 进入聊天
     */
    private void toChat() {
        if (!UserSession.getInstance().isLoggedIn()) { LoginDialog.create(this);return; }
        if(spaceEntity!=null){
            // Opens the private chat with the owner's id and nickname; no request is sent from
            // here.
            ActivityNavigator.openChat(spaceEntity.getUserIdInt(), spaceEntity.getNickname(), PrivateChatActivity.class);
        }
    }

    /**
     * 加好友
     */
    private void addFriend(){
        if (!UserSession.getInstance().isLoggedIn()) { LoginDialog.create(this);return; }
        if(spaceEntity!=null){
            rlRelation.setClickable(false);
            // Sends the friend request for the space owner; success hides the add-friend button so
            // it cannot be sent twice from this screen.
            GroupApi.addOrDelFriends(spaceEntity.getUserIdInt(), "1", new ResultCallback() {
                @Override
                public void onSuccess(Object entity, int tag) {
                    showToast("申请已提交，等待好友验证~");
                    rlFriend.setVisibility(View.GONE);
                    rlRelation.setClickable(true);
                }

                @Override
                public void onFail(RequestError e, int tag) {
                    showToast(e.toString());
                    rlRelation.setClickable(true);
                }
            });
        }
    }

}
