/*
 * Looks up the live show preparation screen's widgets in a source view and stores them in fields
 * of the target activity. It also attaches a debouncing click listener to nine of them. Every
 * listener forwards to the activity's single handleClick(View), so the activity tells clicks apart
 * by the view passed in. The constructor does all lookups and wiring in one pass, and unbind later
 * undoes it. The view fields keep each clicked view until unbind, which needs them to detach the
 * listeners, so unbind must run after construction and only once.
 */
package com.garvator.bluesharktv.live.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;
import com.garvator.bluesharktv.common.widget.SquareDraweeView;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.live.view.SocialShareHorizontalBar;

public class LiveShowPrepareActivity_ViewBinding<T extends LiveShowPrepareActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The nine view fields below each hold one clickable view, set in the constructor, so unbind can
   * clear its listener; they are nulled in unbind.
   */
  private View view2131624214;

  private View view2131624200;

  private View view2131624211;

  private View view2131624186;

  private View view2131624208;

  private View view2131624209;

  private View view2131624204;

  private View view2131624206;

  private View view2131624207;

  /**
   * Any missing id or wrong widget type makes the ButterKnife Utils lookups throw, so construction
   * either binds every widget or fails before the activity sees a partial set.
   */
  @UiThread
  public LiveShowPrepareActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, before any field of this screen is assigned.
    super(target, source);

    View view;
    // The description string is only used in the exception message if the id is absent, naming
    // both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.live_show_title, "field 'mLiveShowTitle' and method 'handleClick'");
    target.mLiveShowTitle = Utils.castView(view, R.id.live_show_title, "field 'mLiveShowTitle'", EditText.class);
    // Kept separately from mLiveShowTitle because unbind nulls the activity field but still needs
    // this reference to remove the listener.
    view2131624209 = view;
    view.setOnClickListener(new TitleClickListener(this, target));
    // findRequiredViewAsType does the lookup and the type check in one call; views bound this way
    // get no click handler and need no extra field.
    target.mCameraPreview = Utils.findRequiredViewAsType(source, R.id.push_preview, "field 'mCameraPreview'", SPSurfaceView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocation'", TextView.class);
    target.mShareBar = Utils.findRequiredViewAsType(source, R.id.social_share_bar, "field 'mShareBar'", SocialShareHorizontalBar.class);
    view = Utils.findRequiredView(source, R.id.btn_add_photo, "field 'mBtnAddPhoto' and method 'handleClick'");
    target.mBtnAddPhoto = Utils.castView(view, R.id.btn_add_photo, "field 'mBtnAddPhoto'", IconTextView.class);
    view2131624204 = view;
    view.setOnClickListener(new AddPhotoClickListener(this, target));
    target.mTvPhotoTip = Utils.findRequiredViewAsType(source, R.id.tv_photo_tip, "field 'mTvPhotoTip'", TextView.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.view_photo, "field 'mPhotoView'", SquareDraweeView.class);
    target.mImageCtrl = Utils.findRequiredViewAsType(source, R.id.img_cover_ctrl, "field 'mImageCtrl'", RelativeLayout.class);
    // Like the title and add-photo buttons, this view is both stored in the activity and given a
    // click listener, so it needs the castView step plus a saved reference.
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'mBtnTakePhoto' and method 'handleClick'");
    target.mBtnTakePhoto = Utils.castView(view, R.id.btn_take_photo, "field 'mBtnTakePhoto'", IconTextView.class);
    view2131624206 = view;
    view.setOnClickListener(new TakePhotoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_change_cover, "field 'mTvChangeCover' and method 'handleClick'");
    target.mTvChangeCover = Utils.castView(view, R.id.tv_change_cover, "field 'mTvChangeCover'", TextView.class);
    view2131624207 = view;
    view.setOnClickListener(new ChangeCoverClickListener(this, target));
    target.mVerifyState = Utils.findRequiredViewAsType(source, R.id.img_verify_state, "field 'mVerifyState'", ImageView.class);
    target.mChkRule = Utils.findRequiredViewAsType(source, R.id.chk_liveshow_rule, "field 'mChkRule'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOK' and method 'handleClick'");
    target.mBtnOK = Utils.castView(view, R.id.btn_ok, "field 'mBtnOK'", Button.class);
    view2131624211 = view;
    view.setOnClickListener(new StartLiveShowClickListener(this, target));
    // These last four views get only a click handler, so no activity field is set and the plain
    // View is enough.
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "method 'handleClick'");
    view2131624200 = view;
    view.setOnClickListener(new SwitchCameraClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'handleClick'");
    view2131624186 = view;
    view.setOnClickListener(new CloseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'handleClick'");
    view2131624208 = view;
    view.setOnClickListener(new DeleteCoverClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.blueshark_manager_rule, "method 'handleClick'");
    view2131624214 = view;
    view.setOnClickListener(new ManagerRuleClickListener(this, target));
  }

  /**
   * The view fields are not null-checked, so a second call would throw a NullPointerException on
   * the first setOnClickListener.
   */
  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, and everything below works on
    // that local reference.
    LiveShowPrepareActivity target = (LiveShowPrepareActivity) this.target;
    super.unbind();

    // Nulling the widget fields lets the activity drop its references to the view tree once
    // unbound; code reading them afterward sees null.
    target.mLiveShowTitle = null;
    target.mCameraPreview = null;
    target.mLocation = null;
    target.mShareBar = null;
    target.mBtnAddPhoto = null;
    target.mTvPhotoTip = null;
    target.mPhotoView = null;
    target.mImageCtrl = null;
    target.mBtnTakePhoto = null;
    target.mTvChangeCover = null;
    target.mVerifyState = null;
    target.mChkRule = null;
    target.mBtnOK = null;

    // Each listener holds the activity, so it is detached before the view reference is dropped;
    // the order of the nine pairs does not matter since they are independent.
    view2131624209.setOnClickListener(null);
    view2131624209 = null;
    view2131624204.setOnClickListener(null);
    view2131624204 = null;
    view2131624206.setOnClickListener(null);
    view2131624206 = null;
    view2131624207.setOnClickListener(null);
    view2131624207 = null;
    view2131624211.setOnClickListener(null);
    view2131624211 = null;
    view2131624200.setOnClickListener(null);
    view2131624200 = null;
    view2131624186.setOnClickListener(null);
    view2131624186 = null;
    view2131624208.setOnClickListener(null);
    view2131624208 = null;
    view2131624214.setOnClickListener(null);
    view2131624214 = null;
  }

  /**
   * All nine listener classes share one shape: they keep the binding and the activity and forward
   * each click to handleClick. They differ only in name. DebouncingOnClickListener from
   * ButterKnife ignores clicks that follow another too quickly, so doClick runs at most once per
   * burst.
   */
  static class TitleClickListener extends DebouncingOnClickListener {
    final LiveShowPrepareActivity_ViewBinding binding;
    final LiveShowPrepareActivity target;
    TitleClickListener(LiveShowPrepareActivity_ViewBinding binding, LiveShowPrepareActivity activity) {
      super();
      this.binding=binding;
      this.target=activity;

    }
    @Override
    public void doClick(View p0) {
      // The clicked view is passed through unchanged, which is how handleClick learns which
      // control was used.
      target.handleClick(p0);
    }
  }

  /**
   * Serves the add-photo button bound in the constructor; same forwarding as the title listener.
   */
  static class AddPhotoClickListener extends DebouncingOnClickListener {
    final LiveShowPrepareActivity_ViewBinding binding;
    final LiveShowPrepareActivity target;
    AddPhotoClickListener(LiveShowPrepareActivity_ViewBinding binding, LiveShowPrepareActivity activity) {
      super();
      this.binding=binding;
      this.target=activity;

    }
    @Override
    public void doClick(View p0) {
      target.handleClick(p0);
    }
  }

  /**
   * Serves the take-photo button.
   */
  static class TakePhotoClickListener extends DebouncingOnClickListener {
    final LiveShowPrepareActivity_ViewBinding binding;
    final LiveShowPrepareActivity target;
    TakePhotoClickListener(LiveShowPrepareActivity_ViewBinding binding, LiveShowPrepareActivity activity) {
      super();
      this.binding=binding;
      this.target=activity;

    }
    @Override
    public void doClick(View p0) {
      target.handleClick(p0);
    }
  }

  /**
   * Serves the change-cover text view.
   */
  static class ChangeCoverClickListener extends DebouncingOnClickListener {
    final LiveShowPrepareActivity_ViewBinding binding;
    final LiveShowPrepareActivity target;
    ChangeCoverClickListener(LiveShowPrepareActivity_ViewBinding binding, LiveShowPrepareActivity activity) {
      super();
      this.binding=binding;
      this.target=activity;

    }
    @Override
    public void doClick(View p0) {
      target.handleClick(p0);
    }
  }

  /**
   * Serves the OK button; whether the show can start is left entirely to handleClick, since the
   * checkbox state is not read here.
   */
  static class StartLiveShowClickListener extends DebouncingOnClickListener {
    final LiveShowPrepareActivity_ViewBinding binding;
    final LiveShowPrepareActivity target;
    StartLiveShowClickListener(LiveShowPrepareActivity_ViewBinding binding, LiveShowPrepareActivity activity) {
      super();
      this.binding=binding;
      this.target=activity;

    }
    @Override
    public void doClick(View p0) {
      target.handleClick(p0);
    }
  }

  /**
   * Serves the switch-camera button, one of the views bound without an activity field.
   */
  static class SwitchCameraClickListener extends DebouncingOnClickListener {
    final LiveShowPrepareActivity_ViewBinding binding;
    final LiveShowPrepareActivity target;
    SwitchCameraClickListener(LiveShowPrepareActivity_ViewBinding binding, LiveShowPrepareActivity activity) {
      super();
      this.binding=binding;
      this.target=activity;

    }
    @Override
    public void doClick(View p0) {
      target.handleClick(p0);
    }
  }

  /**
   * Serves the close button.
   */
  static class CloseClickListener extends DebouncingOnClickListener {
    final LiveShowPrepareActivity_ViewBinding binding;
    final LiveShowPrepareActivity target;
    CloseClickListener(LiveShowPrepareActivity_ViewBinding binding, LiveShowPrepareActivity activity) {
      super();
      this.binding=binding;
      this.target=activity;

    }
    @Override
    public void doClick(View p0) {
      target.handleClick(p0);
    }
  }

  /**
   * Serves the delete button.
   */
  static class DeleteCoverClickListener extends DebouncingOnClickListener {
    final LiveShowPrepareActivity_ViewBinding binding;
    final LiveShowPrepareActivity target;
    DeleteCoverClickListener(LiveShowPrepareActivity_ViewBinding binding, LiveShowPrepareActivity activity) {
      super();
      this.binding=binding;
      this.target=activity;

    }
    @Override
    public void doClick(View p0) {
      target.handleClick(p0);
    }
  }

  /**
   * Serves the view with id blueshark_manager_rule, the last listener attached in the constructor
   * and the last detached in unbind.
   */
  static class ManagerRuleClickListener extends DebouncingOnClickListener {
    final LiveShowPrepareActivity_ViewBinding binding;
    final LiveShowPrepareActivity target;
    ManagerRuleClickListener(LiveShowPrepareActivity_ViewBinding binding, LiveShowPrepareActivity activity) {
      super();
      this.binding=binding;
      this.target=activity;

    }
    @Override
    public void doClick(View p0) {
      target.handleClick(p0);
    }
  }
}
