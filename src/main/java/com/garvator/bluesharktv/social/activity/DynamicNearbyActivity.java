/*
 * Lets the user pick a nearby place name and returns it to the caller. Location permissions are
 * requested at start, and each load starts the location service. Every usable fix triggers a
 * nearby-places request whose results fill the list. Typing in the header's search box filters the
 * places already loaded and turns off paging until the box is cleared. Tapping a row checks it and
 * records its name, tapping the header clears the choice, and the confirm button returns the
 * recorded name under "address" with result code 100.
 */
package com.garvator.bluesharktv.social.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.social.adapter.DynamicLocationAdapter;
import com.garvator.bluesharktv.social.controller.LocationServiceController;
import com.garvator.bluesharktv.social.entity.DynamicLocationEntity;
import com.garvator.bluesharktv.social.view.NearbyHeaderView;

import java.util.ArrayList;
import java.util.List;

public class DynamicNearbyActivity extends BasePullListViewActivity<DynamicLocationEntity> {


    @Nullable
    @BindView(R.id.nearHeaderView)
    protected NearbyHeaderView nearbyHeaderView;

    DynamicLocationAdapter locationAdapter;
    private String permissionInfo;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult below only defers to
     * the base class.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    /**
     * Both stay at zero until a location fix arrives, and zero is also what gets sent if a request
     * goes out before then.
     */
    double latitude = 0.0, longitude = 0;
    /**
     * An empty string means no row is chosen; the header tap and the initial state both leave it
     * empty.
     */
    String resultAddress = "";
    private LocationServiceController locationServiceController;
    /**
     * Reused filtered list: it is cleared and refilled on each keystroke, then handed to the
     * adapter.
     */
    private List<DynamicLocationEntity> searchLocationList = new ArrayList<>();
    /**
     * The full loaded list that filtering searches and that a cleared search box restores.
     */
    List<DynamicLocationEntity> locationEntityList = new ArrayList<>();

    @Override
    public BaseListAdapter<DynamicLocationEntity> getAdapter() {
        locationAdapter = new DynamicLocationAdapter(this);
        return locationAdapter;
    }

    @Override
    protected int getContentView() {
        return R.layout.ac_dynamic_location;
    }

    @Override
    protected void initView() {
        super.initView();
        // The list stays hidden until the first nearby-places result arrives in onSuccess.
        listView.setVisibility(View.INVISIBLE);
        listView.setDivider(null);
        listView.setBackgroundColor(Color.WHITE);
        rightText.setText("确定");
        rightText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("所在位置");
        // Permissions are requested before the location controller is created; the controller is
        // started later in onLoadData.
        getPersimmions();
        locationServiceController = new LocationServiceController(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        locationAdapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View view, int groupPosition, int childType, Object obj) {
                // The header's choice and every row are cleared first, so at most the tapped row
                // ends up checked.
                nearbyHeaderView.onListChecked();
                clearChecked();
                DynamicLocationEntity locationEntity = locationAdapter.getItem(groupPosition);
                resultAddress = locationEntity.getName();
                if(locationEntity != null)
                    locationEntity.setChecked(true);
                locationAdapter.notifyDataSetChanged();
            }
        });
        nearbyHeaderView.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View view, int childViewType, Object obj) {
                // Choosing the header means no specific place, so the confirm button will return
                // an empty address.
                resultAddress = "";
                clearChecked();
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result always carries the "address" extra, possibly empty, with result code
                // 100.
                Intent intent = new Intent();
                intent.putExtra("address",resultAddress);
                setResult(100, intent);
                finish();
            }
        });
        nearbyHeaderView.getLocationSearch().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Whitespace-only input counts as empty. It restores the full list and turns
                // pull-down and pull-up back on, so filtered results never mix with newly loaded
                // pages.
                String keyword = charSequence.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    layout.setPullDownEnable(true);
                    layout.setPullUpEnable(true);
                    locationAdapter.setList(locationEntityList);
                    locationAdapter.notifyDataSetChanged();
                } else {
                    layout.setPullUpEnable(false);
                    layout.setPullDownEnable(false);
                    filterNameInList(keyword);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     *  按照关键字，从已有的列表中过滤
     * @param keyword
     */
    public void filterNameInList(String keyword) {
        // Matching is a case-sensitive substring test. For names "Central Park" and "park lane",
        // the keyword "Park" keeps only "Central Park".
        searchLocationList.clear();
        for (int i = 0; i < locationEntityList.size(); i++) {
            DynamicLocationEntity industryListBean = locationEntityList.get(i);
            if (industryListBean.getName().contains(keyword)) {
                searchLocationList.add(industryListBean);
            }
        }
        locationAdapter.setList(searchLocationList);
        locationAdapter.notifyDataSetChanged();
    }
    public void clearChecked(){
        // Safe to call before the adapter has any data; it then does nothing.
        if(locationAdapter != null && locationAdapter.getList() != null) {
            for (int i = 0 ; i<locationAdapter.getList().size() ; i++){
                locationAdapter.getItem(i).setChecked(false);
            }
            locationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Refresh and load-more both restart location updates; the actual page request is sent
        // from the location listener once a fix arrives.
        locationServiceController.start();
    }

    final void getLocation(){
        // Updates stop only when both coordinates are positive. The request below is sent either
        // way, using the current pageIndex.
        if(latitude>0 && longitude > 0) {
            locationServiceController.stop();
        }
        // Coordinates are sent as Java's decimal strings of the doubles, for example "31.2" and
        // "121.4".
        ApiClient.getInstance().loadNearbyLocations(pageIndex,latitude+"",longitude+"",this);
    }

    @Override
    public void onSuccess(List<DynamicLocationEntity> result) {
        super.onSuccess(result);
        listView.setVisibility(View.VISIBLE);
        // After the base class has applied the result, the full-list snapshot points at the
        // adapter's list, so later filtering searches everything loaded so far.
        locationEntityList = locationAdapter.getList();
    }

    @TargetApi(23)
    private void getPersimmions() {
        // Runtime permission checks apply only from API 23; older devices skip the whole request.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            // 定位精确位置
            if(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if(checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // 读写权限
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            // 读取电话状态权限
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }

            // Only missing permissions are requested, and all of them in one dialog.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)){
                return true;
            }else{
                permissionsList.add(permission);
                return false;
            }

        }else{
            return true;
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation loc) {
            // 服务端定位失败
            if (null != loc && loc.getLocType() != BDLocation.TypeServerError) {
                // Each usable fix stores the coordinates and immediately requests nearby places.
                latitude = loc.getLatitude();
                longitude = loc.getLongitude();
                getLocation();

            }
        }

    };

    @Override
    public void onStart() {
        super.onStart();
        // The listener is registered here and unregistered in onStop, so fixes are delivered only
        // while the activity is started.
        locationServiceController.registerListener( mListener );
        // The "from" extra selects the option set: 0, which is also the value when the extra is
        // absent, uses the default client option, and 1 uses getOption(). Any other value leaves
        // the option unchanged.
        int from = getIntent().getIntExtra("from",0);
        if(from == 0){
            locationServiceController.setLocationOption(locationServiceController.getDefaultLocationClientOption());
        }else if(from == 1){
            locationServiceController.setLocationOption(locationServiceController.getOption());
        }
    }
    @Override
    public void onStop() {
        //取消监听 SDK
        locationServiceController.unregisterListener(mListener );
        // Stopping here ends updates even when no positive fix was ever received.
        locationServiceController.stop();
        super.onStop();
    }
}
