package com.garvator.bluesharktv.api;

/**
 * Holds one instance of each service; init must run before the getters return anything.
 */
public interface ApiFactoryInterface {

    void init(ApiConfig config);

    ApiConfig getConfig();

    WeixinService getWeixinApi();

    UserService getUserApi();

    SearchService getSearchApi();

    GameService getGameApi();

    LiveService getLiveApi();

    ImageService getImageApi();

    RechargeService getRechargeApi();

    DataService getDataApi();

    TaskService getTaskApi();

    ExtraService getExtraApi();
}
