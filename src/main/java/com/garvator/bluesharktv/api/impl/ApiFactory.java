/*
 * Holds one shared set of service objects behind ApiFactoryInterface. getInstance lazily creates
 * the single factory. init then stores the ApiConfig and builds one object per service, and each
 * getter returns the object that init made. Callers must run init before any getter, because until
 * then every service field and the config are null.
 */
package com.garvator.bluesharktv.api.impl;

import com.garvator.bluesharktv.api.ApiConfig;
import com.garvator.bluesharktv.api.ApiFactoryInterface;
import com.garvator.bluesharktv.api.DataService;
import com.garvator.bluesharktv.api.ExtraService;
import com.garvator.bluesharktv.api.GameService;
import com.garvator.bluesharktv.api.ImageService;
import com.garvator.bluesharktv.api.LiveService;
import com.garvator.bluesharktv.api.RechargeService;
import com.garvator.bluesharktv.api.SearchService;
import com.garvator.bluesharktv.api.TaskService;
import com.garvator.bluesharktv.api.UserService;
import com.garvator.bluesharktv.api.WeixinService;

public class ApiFactory implements ApiFactoryInterface {

    /**
     * Created on the first getInstance call and kept for the life of the process; the private
     * constructor leaves no other way to make one.
     */
    private static ApiFactory instance = null;

    public static ApiFactoryInterface getInstance(){
        if(instance == null){
            instance = new ApiFactory();
        }
        return instance;
    }

    private ApiFactory(){

    }

    private ApiConfig config;

    private WeixinService weixinApi;
    private UserService userApi;
    private SearchService searchApi;
    private GameService gameApi;
    private LiveService liveApi;
    private ImageService imageApi;
    private RechargeService rechargeApi;
    private DataService dataApi;
    private TaskService taskApi;
    private ExtraService extraApi;


    @Override
    public void init(ApiConfig config) {
        this.config = config;
        weixinApi = new WeixinApi();
        userApi = new UserApi();
        searchApi = new SearchApi();
        gameApi = new GameApi();
        liveApi = new LiveApi();
        rechargeApi = new RechargeApi();
        dataApi = new VideoApi();
        taskApi = new TaskApi();
        imageApi = new ImageUploadApi();
        extraApi = new DynamicApi();
    }

    @Override
    public ApiConfig getConfig() {
        return config;
    }

    @Override
    public WeixinService getWeixinApi() {
        return weixinApi;
    }

    @Override
    public UserService getUserApi() {
        return userApi;
    }

    @Override
    public SearchService getSearchApi() {
        return searchApi;
    }

    @Override
    public GameService getGameApi() {
        return gameApi;
    }

    @Override
    public LiveService getLiveApi() {
        return liveApi;
    }

    @Override
    public ImageService getImageApi() {
        return imageApi;
    }

    @Override
    public RechargeService getRechargeApi() {
        return rechargeApi;
    }

    @Override
    public DataService getDataApi() {
        return dataApi;
    }

    @Override
    public TaskService getTaskApi() {
        return taskApi;
    }

    @Override
    public ExtraService getExtraApi() {
        return extraApi;
    }
}
