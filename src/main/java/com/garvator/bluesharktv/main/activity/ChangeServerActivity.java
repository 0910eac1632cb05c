/*
 * Lets the user choose which backend server the app talks to and saves that choice through
 * ServerConfig. initData fills the address box with the saved custom address, or a fixed test host
 * if none was saved, when the stored type is "customServer". changeServerOnClicked handles the
 * release, test, custom and clear buttons and the address box. changeServerCustomOnClicked turns
 * the four preset buttons into a saved custom address. Both handlers close the screen once they
 * have acted, except when the address box itself is clicked.
 */
package com.garvator.bluesharktv.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.main.server.ServerConfig;

public class ChangeServerActivity extends BaseFragmentActivity {

    /**
     * Preset test hosts for the four preset buttons; TEST_CWY_HOST is also what initData shows in
     * the box when no custom address has been saved.
     */
    private static final String TEST_CWY_HOST = "http://172.16.1.170:8080";
    private static final String TEST_HFB_HOST = "http://172.16.1.67";
    private static final String TEST_TXL_HOST = "http://172.16.1.168:80";
    private static final String TEST_ZYF_HOST = "http://172.16.1.174:8080";

    @BindView(R.id.change_server_release_btn)
    Button changeServerReleaseBtn;
    @BindView(R.id.change_server_test_btn)
    Button changeServerTestBtn;
    @BindView(R.id.change_server_custom_text)
    EditText changeServerCustomText;
    @BindView(R.id.change_server_custom_btn)
    Button changeServerCustomBtn;

    @Override
    protected int getLayoutID() {
        return R.layout.mian_activity_change_server;
    }

    @Override
    protected void initView() {
        super.initView();
        // Assigns the annotated fields and attaches the click handlers; changeServerCustomText
        // stays null until this has run.
        ButterKnife.bind(this);
        setTitle(R.string.main_ac_title_change_server);
    }

    @Override
    protected void initData() {
        super.initData();
        // 如果上次使用自定义链接，则默认链接到输入框中，如果没有链接过则使用默认测试地址
        if("customServer".equals(ServerConfig.getServerType())){
            String serverType = ServerConfig.getCustomServer();
            // Example: saved type "customServer" with an empty address gives TEST_CWY_HOST in the
            // box, but nothing is stored until a button is pressed.
            if(TextUtils.isEmpty(serverType)){
                serverType = TEST_CWY_HOST;
            }
            changeServerCustomText.setText(serverType);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * The address box is listed so that its clicks reach this method, where the early return keeps
     * the screen open.
     */
    @OnClick({R.id.change_server_release_btn, R.id.change_server_test_btn, R.id.change_server_custom_btn,R.id.change_server_clear_btn,R.id.change_server_custom_text})
    public void changeServerOnClicked(View view){
        switch (view.getId()){
            case R.id.change_server_release_btn:
                ServerConfig.setServerType("releaseServer");
                ToastUtils.showShort("切换 线上服务器 成功");
                break;
            case R.id.change_server_test_btn:
                ServerConfig.setServerType("testServer");
                ToastUtils.showShort("切换 测试服务器 成功");
                break;
            case R.id.change_server_custom_btn:
                // An empty box wipes the whole store, so getServerType reads "" afterwards rather
                // than keeping the previous type.
                if(!TextUtils.isEmpty(changeServerCustomText.getText().toString())){
                    ServerConfig.setServerType("customServer");
                    ServerConfig.setCustomServer(changeServerCustomText.getText().toString());
                    ToastUtils.showShort("切换 自定义服务器 成功");
                }else{
                    ServerConfig.clearAll();
                    ToastUtils.showShort("自定义服务器 数据有误，不能却换");
                }
                break;
            case R.id.change_server_clear_btn:
                ServerConfig.clearAll();
                ToastUtils.showShort("清除服务器信息完成");
                break;
            case R.id.change_server_custom_text:
                // 点击输入框只用于输入地址，不关闭页面
                return;
            default:
                break;
        }
        // Reached by every case except the address box, so a failed custom entry also closes the
        // screen.
        finish();
    }

    @OnClick({R.id.change_server_test_txl_btn, R.id.change_server_test_hfb_btn, R.id.change_server_test_cwy_btn, R.id.change_server_test_zyf_btn})
    public void changeServerCustomOnClicked(View view){
        // Starts empty so that only the four known button ids lead to a save.
        String serverAddr = "";
        switch (view.getId()){
            case R.id.change_server_test_txl_btn:
                serverAddr = TEST_TXL_HOST;
                break;
            case R.id.change_server_test_hfb_btn:
                serverAddr = TEST_HFB_HOST;
                break;
            case R.id.change_server_test_cwy_btn:
                serverAddr = TEST_CWY_HOST;
                break;
            case R.id.change_server_test_zyf_btn:
                serverAddr = TEST_ZYF_HOST;
                break;
            default:
                break;
        }
        // 只有点中已知的测试服务器时才保存
        if(!TextUtils.isEmpty(serverAddr)){
            ServerConfig.setServerType("customServer");
            ServerConfig.setCustomServer(serverAddr);
        }
        // The toast and finish run whether or not an address was saved.
        ToastUtils.showShort("切换 服务器 成功");
        finish();
    }
}
