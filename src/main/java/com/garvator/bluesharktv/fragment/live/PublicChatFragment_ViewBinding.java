/*
 * Wires PublicChatFragment's views and click handlers to a layout after the base live-fragment
 * binding has run, and undoes that wiring in unbind. The constructor looks up each id in source
 * and stores the view on the target's field. Every button click goes to the target's single
 * onClick(View), which must tell the buttons apart by id. The private View fields keep the
 * clickable views so that unbind can detach their listeners, after the base class has cleared its
 * own part.
 */
package com.garvator.bluesharktv.fragment.live;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.view.live.CombosSendView;
import com.garvator.bluesharktv.view.live.LiveFishView;
import com.garvator.bluesharktv.view.live.LiveLightView;

public class PublicChatFragment_ViewBinding<T extends PublicChatFragment>
        extends BaseLiveFragment_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the click listener; the flower, gift, camera, beauty and
     * message buttons get no target field and are reachable only here.
     */
    private View btnBeauty;
    private View btnGift;
    private View btnMessage;
    private View btnShare;
    private View btnSwitchCamera;
    private View csvLiveChatSend;
    private View imvFlower;

    @UiThread
    public PublicChatFragment_ViewBinding(final T target, View source)
    {
        // The base bindings run first, so the parent fragment's fields are set before this class
        // adds its own.
        super(target, source);
        // Optional lookup: a layout without rl_time leaves the field null instead of failing, so
        // the fragment must null-check it.
        target.rl_time = Utils.findOptionalViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
        // Required lookup: binding throws if the layout lacks this id, and the error text names
        // the onClick method.
        View view = Utils.findRequiredView(source, R.id.csv_live_chat_send, "method 'onClick'");
        target.csvSend = Utils.castView(view, R.id.csv_live_chat_send, "field 'csvSend'", CombosSendView.class);
        this.csvLiveChatSend = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap on send reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.live_light_view = Utils.findOptionalViewAsType(source, R.id.live_light_view, "field 'live_light_view'", LiveLightView.class);
        // The lookup uses the id live_fish_view2, not live_fish_view, so the layout must use that
        // id for the field to be filled.
        target.live_fish_view = Utils.findOptionalViewAsType(source, R.id.live_fish_view2, "field 'live_fish_view'", LiveFishView.class);
        target.ll_light_notice = Utils.findOptionalViewAsType(source, R.id.ll_light_notice, "field 'll_light_notice'", LinearLayout.class);
        target.tv_light_notice = Utils.findOptionalViewAsType(source, R.id.tv_light_notice, "field 'tv_light_notice'", TextView.class);
        // Unlike the optional views around it, the red point is required, so a layout missing
        // msg_red_point fails at bind time.
        target.mRedPoint = Utils.findRequiredViewAsType(source, R.id.msg_red_point, "field 'mRedPoint'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
        target.btn_share = Utils.castView(view, R.id.btn_share, "field 'btn_share'", IconTextView.class);
        this.btnShare = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // No target field is assigned; the fragment sees this view only as the argument passed to
        // onClick.
        view = Utils.findRequiredView(source, R.id.imv_flower, "method 'onClick'");
        this.imvFlower = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gift, "method 'onClick'");
        this.btnGift = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_switch_camera, "method 'onClick'");
        this.btnSwitchCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_beauty, "method 'onClick'");
        this.btnBeauty = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_message, "method 'onClick'");
        this.btnMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        // The target is copied and cast before super.unbind(), so the nulling below still has it
        // whatever the base class does with its own reference.
        PublicChatFragment target = (PublicChatFragment)this.target;
        super.unbind();
        target.rl_time = null;
        target.csvSend = null;
        target.live_light_view = null;
        target.live_fish_view = null;
        target.ll_light_notice = null;
        target.tv_light_notice = null;
        target.mRedPoint = null;
        target.btn_share = null;
        // Each listener is removed before its view reference is dropped, because the anonymous
        // listeners hold the target and would otherwise keep the fragment reachable from the view
        // tree.
        this.csvLiveChatSend.setOnClickListener(null);
        this.csvLiveChatSend = null;
        this.btnShare.setOnClickListener(null);
        this.btnShare = null;
        this.imvFlower.setOnClickListener(null);
        this.imvFlower = null;
        this.btnGift.setOnClickListener(null);
        this.btnGift = null;
        this.btnSwitchCamera.setOnClickListener(null);
        this.btnSwitchCamera = null;
        this.btnBeauty.setOnClickListener(null);
        this.btnBeauty = null;
        this.btnMessage.setOnClickListener(null);
        this.btnMessage = null;
    }
}
