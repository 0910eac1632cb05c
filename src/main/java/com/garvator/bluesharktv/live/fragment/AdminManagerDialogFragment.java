/*
 * Shows a titleless, transparent dialog that lists a room's managers in a grid, lets the user add
 * a manager by numeric ID, and acts on the manager selected in the grid. initView builds the
 * adapter and the selection listener, initData loads the list, and handleClick sends add, mute or
 * delete requests through LiveRoomApi. mUserId holds the current selection and is cleared by grid
 * action 3, by every successful list reload and after a successful delete. The add, mute and
 * delete paths check mRoomId first, but the initial query passes it unchecked, so setRoomId has to
 * be called before initData runs.
 */
package com.garvator.bluesharktv.live.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.fragment.BaseDialogFragment;
import com.garvator.bluesharktv.common.network.entity.AdminManagerEntity;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.live.adapter.ManagerGridAdapter;
import com.garvator.bluesharktv.live.api.LiveRoomApi;

public class AdminManagerDialogFragment extends BaseDialogFragment {

    @BindView(R.id.et_input_id)
    EditText mEtInputId;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.grid_manager_grid)
    GridView mManagerGrid;
    @BindView(R.id.tv_ban_talk)
    TextView mTvBanTalk;
    @BindView(R.id.tv_cancel_manager)
    TextView mTvCancelManager;

    /**
     * Created in initView; refreshManagerList replaces its whole list on each successful query.
     */
    ManagerGridAdapter mAdapter;
    /**
     * User ID of the grid item last picked; the mute and delete actions refuse to run while it is
     * null or empty.
     */
    String mUserId;
    private String mRoomId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, so this runs ahead of
        // super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //dialog透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_admin_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new ManagerGridAdapter(getContext());
        mManagerGrid.setAdapter(mAdapter);
        // Keeps mUserId in step with the grid: action 3 drops the selection, and any other action
        // selects the item at the given position.
        mAdapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View childView, int position, int action, Object obj) {
                if (action == 3) {
                    mUserId = null;
                } else {
                    AdminManagerEntity.ListBean bean = (AdminManagerEntity.ListBean) mAdapter.getItem(position);
                    mUserId = bean.getUserId();
                }
            }
        });
        // The mute button is hidden, which leaves the cancel button alone on its row, so it takes
        // the single-button background.
        mTvBanTalk.setVisibility(View.GONE);
        mTvCancelManager.setBackgroundResource(R.drawable.dialog_btn_single);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        refreshManagerList();
    }

    public void setRoomId(String roomId) {
        mRoomId = roomId;
    }

    @OnClick({R.id.tv_add, R.id.tv_ban_talk, R.id.tv_cancel_manager, R.id.btn_close})
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add://添加管理员
                // -1 marks a bad entry: empty or non-numeric text fails to parse and leaves -1, so
                // "abc" gets a toast, while "0" passes the id > -1 check.
                int id = -1;
                try {
                    id = Integer.parseInt(mEtInputId.getText().toString());
                } catch (NumberFormatException ex) {
                }
                if (id > -1 && !TextUtils.isEmpty(mRoomId)) {
                    LiveRoomApi.addManager(id, mRoomId, new ResultCallback() {
                        @Override
                        public void onSuccess(Object object, int statusCode) {
                            // Reloads from the server so the new manager appears in the grid.
                            refreshManagerList();
                        }

                        @Override
                        public void onFail(RequestError error, int statusCode) {
                            showToast(error.getMessage());
                        }
                    });
                } else {
                    showToast("请输入正确ID");
                }
                break;
            case R.id.tv_ban_talk://禁言
                // Needs both a selected manager and a room; otherwise it only shows a toast.
                if (TextUtils.isEmpty(mUserId) || TextUtils.isEmpty(mRoomId)) {
                    showToast("请选择被操作的管理员");
                } else {
                    LiveRoomApi.muzzleUser(mUserId,mRoomId, new ResultCallback() {
                        @Override
                        public void onSuccess(Object object, int statusCode) {
                        }

                        @Override
                        public void onFail(RequestError error, int statusCode) {
                            showToast(error.getMessage());
                        }
                    });
                }

                break;
            case R.id.tv_cancel_manager://取消主播管理员
                if (TextUtils.isEmpty(mUserId) || TextUtils.isEmpty(mRoomId)) {
                    showToast("请选择被操作的管理员");
                } else {
                    LiveRoomApi.deleteManager(mUserId, mRoomId, new ResultCallback() {
                        @Override
                        public void onSuccess(Object object, int statusCode) {
                            // The reload also clears mUserId when it succeeds, and the direct
                            // clear drops the selection of the manager that was just removed.
                            refreshManagerList();
                            mUserId = null;
                        }

                        @Override
                        public void onFail(RequestError error, int statusCode) {
                            showToast(error.getMessage());
                        }
                    });
                }

                break;
            case R.id.btn_close:
                dismiss();
                break;
        }
    }

    final void refreshManagerList() {
        // On success the grid gets the server's list and the selection is cleared, because the old
        // position may now point at a different manager; on failure the grid and selection stay
        // unchanged.
        LiveRoomApi.queryManagers(mRoomId, new ResultCallback<AdminManagerEntity>() {
            @Override
            public void onSuccess(AdminManagerEntity result, int statusCode) {
                mAdapter.setList(result.getList());
                mAdapter.notifyDataSetChanged();
                mUserId = null;
            }

            @Override
            public void onFail(RequestError error, int statusCode) {

            }
        });
    }

    /**
     * Short toast on the hosting activity, used for validation messages and server error text.
     */
    final void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

}
