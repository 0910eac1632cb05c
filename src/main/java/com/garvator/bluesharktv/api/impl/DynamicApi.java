/*
 * Client for the news-feed server endpoints. Each method builds a parameter map, appends a fixed
 * path to NetworkConfig.getServerUrl(), and hands the request to a BaseApi helper (requestEntity,
 * requestList, postForBoolean or sendPost), which reports to the caller's ResultListener. Each
 * call that passes true to checkParams sends only if it returns true. A few reads pass false and
 * ignore the result, and some never call it. getDynamics skips the helpers and drives HttpClient
 * directly with a DynamicListCallback, while saveDynamic and addComment supply their own callbacks
 * so the raw response becomes an entity or an id.
 */
package com.garvator.bluesharktv.api.impl;

import android.text.TextUtils;

import com.garvator.bluesharktv.api.ExtraService;
import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.social.entity.DynamicCommentEntity;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.social.entity.DynamicExistsEntity;
import com.garvator.bluesharktv.social.entity.DynamicLocationEntity;
import com.garvator.bluesharktv.social.entity.DynamicPraiseEntity;
import com.garvator.bluesharktv.social.entity.DynamicReplyEntity;
import com.garvator.bluesharktv.social.entity.DynamicReportEntity;
import com.garvator.bluesharktv.social.entity.LastDynamicTimeEntity;
import com.garvator.bluesharktv.social.entity.MyDynamicEntity;
import com.garvator.bluesharktv.social.video.VideoDynamicEntity;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class DynamicApi extends BaseApi implements ExtraService {

    /**
     * Endpoint paths are relative to NetworkConfig.getServerUrl(). They are non-final package
     * fields, so each request reads whatever value the field holds at call time.
     */
    String indexPath = "/mobile/news/index.html";
    String detailPath = "/mobile/news/newsDetail.html";
    String commentMorePath = "/mobile/news/commentMore.html";
    String praisePath = "/mobile/news/dopraise.html";
    String addCommentPath = "/mobile/news/docomment.html";
    String deleteCommentPath = "/mobile/news/deleteComment.html";
    String deleteDynamicPath = "/mobile/news/deleteNews.html";
    String saveDynamicPath = "/mobile/news/saveNews.html";
    String existsPath = "/mobile/news/existedNews.html";
    String messagePath = "/mobile/news/message.html";
    String userDynamicPath = "/mobile/news/userNews.html";
    String myDynamicPath = "/mobile/news/myNews.html";
    String commentsPath = "/mobile/news/comments.html";
    String reportTypePath = "/mobile/news/reportType.html";
    String reportPath = "/mobile/news/report.html";
    String praiseMorePath = "/mobile/news/praiseMore.html";
    String lastDynamicTimePath = "/mobile/news/lastDynamicTime.html";
    /**
     * saveCommentPath and videoPath sit outside the /mobile/news prefix that the other endpoints
     * share.
     */
    String saveCommentPath = "/lansha-rest/comment/save.html";
    String videoPath = "/m/index/video.html";
    String nearbyPath = "/mobile/news/nearby.html";


    String userIndexPath = "/m/anchor/userIndex.html";

    /**
     * Builds the request by hand instead of through requestList, and no checkParams call is made.
     * DynamicEntity.class tells the HTTP layer what to parse, and DynamicListCallback delivers the
     * list or reports a failure as ERROR_REQUEST.
     */
    @Override
    public void getDynamics(int pageIndex, final ResultListener<List<DynamicEntity>> listener) {
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + indexPath).newRequest()
                .addParam("pageIndex", pageIndex).build().execute(DynamicEntity.class, new DynamicListCallback(this, listener));
    }

    /**
     * checkParams runs with false and its return value is not checked, so the detail request is
     * sent whatever it returns.
     */
    @Override
    public void getDynamicById(String infoId, ResultListener<DynamicEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", infoId);
        checkParams(params,false,listener);
        requestEntity(NetworkConfig.getServerUrl() + detailPath, params, DynamicEntity.class, listener);
    }

    /**
     * Unlike the other methods, checkParams here sees the map while it is still empty. id, note,
     * location and the files are put in only after it returns true.
     */
    @Override
    public void saveDynamic(String id, String content, String location, List<String> filePaths, ResultListener<DynamicEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        if (checkParams(params, true, listener)) {
            params.put("id", id);
            params.put("note", content);
            params.put("location", location);
            // A null filePaths skips the loop, and blank paths are skipped but keep their index.
            // For example, ["a.jpg", "", "c.jpg"] yields uploadFiles0 and uploadFiles2, with no
            // uploadFiles1.
            for (int i = 0; filePaths != null && i < filePaths.size(); i++) {
                if (!TextUtils.isEmpty(filePaths.get(i)))
                    params.put("uploadFiles" + i, new File(filePaths.get(i)));
            }
            // DynamicObjectCallback parses the response JSON into a DynamicEntity for the
            // listener. The listener is also passed to sendPost on its own.
            sendPost(NetworkConfig.getServerUrl() + saveDynamicPath, params, new DynamicObjectCallback(this, listener), listener);
        }
    }

    /**
     * type is forwarded unchanged as "type", and turning the reply into a Boolean is left to
     * postForBoolean.
     */
    @Override
    public void praiseDynamic(String infoId, int type, ResultListener<Boolean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", infoId);
        params.put("type", type);
        if (checkParams(params, true, listener))
        postForBoolean(NetworkConfig.getServerUrl() + praisePath, params, listener);
    }

    /**
     * No checkParams call: the page of comments for newsId is requested directly with pageIndex as
     * given.
     */
    @Override
    public void getDynamicComments(String newsId, int pageIndex, ResultListener<List<DynamicCommentEntity>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", newsId);
        params.put("pageIndex", pageIndex);
        requestList(NetworkConfig.getServerUrl() + commentMorePath, params, DynamicCommentEntity.class, listener);
    }

    /**
     * commentEntity must be non-null, since its note and reply id are read directly, and "type" is
     * always 1. replyUid is added only for a non-zero reply id, so a reply id of 0 sends just id,
     * type and note.
     */
    @Override
    public void addComment(String id, DynamicCommentEntity commentEntity, ResultListener<String> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", 1);
        params.put("note", commentEntity.getNote());
        if (commentEntity.getReplyId() != 0)
        params.put("replyUid", commentEntity.getReplyId());
        if (checkParams(params, true, listener))
        sendPost(NetworkConfig.getServerUrl() + addCommentPath, params, new DynamicIdCallback(this, listener), listener);
    }

    @Override
    public void deleteComment(String commentId, ResultListener<Boolean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", commentId);
        if (checkParams(params, true, listener))
            postForBoolean(NetworkConfig.getServerUrl() + deleteCommentPath, params, listener);
    }

    /**
     * Only pageIndex is put here. Sending depends on checkParams with true, like the other
     * per-user lists below.
     */
    @Override
    public void getMyDynamics(int pageIndex, ResultListener<List<MyDynamicEntity>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        if (checkParams(params, true, listener))
        requestList(NetworkConfig.getServerUrl() + myDynamicPath, params, MyDynamicEntity.class, listener);
    }

    @Override
    public void getDynamicReplies(int pageIndex, ResultListener<List<DynamicReplyEntity>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        if (checkParams(params, true, listener))
        requestList(NetworkConfig.getServerUrl() + commentsPath, params, DynamicReplyEntity.class, listener);
    }

    @Override
    public void getReportTypes(String type, ResultListener<List<DynamicReportEntity>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        if (checkParams(params, true, listener))
        requestList(NetworkConfig.getServerUrl() + reportTypePath, params, DynamicReportEntity.class, listener);
    }

    /**
     * Argument names differ from the form keys: tacit goes out as "note", typeContent as "id" and
     * newsuId as "typeId". Only type keeps its own name.
     */
    @Override
    public void reportDynamic(String tacit, String type, String typeContent, String newsuId, ResultListener<Boolean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("note", tacit);
        params.put("type", type);
        params.put("id", typeContent);
        params.put("typeId", newsuId);
        if (checkParams(params, true, listener))
        postForBoolean(NetworkConfig.getServerUrl() + reportPath, params, listener);
    }

    @Override
    public void deleteDynamic(String dynamicId, ResultListener<Boolean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", dynamicId);
        if (checkParams(params, true, listener))
        postForBoolean(NetworkConfig.getServerUrl() + deleteDynamicPath, params, listener);
    }

    /**
     * Like getDynamicComments, this is sent without any checkParams call.
     */
    @Override
    public void getDynamicPraises(String id, int pageIndex, ResultListener<List<DynamicPraiseEntity>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("pageIndex", pageIndex);
        requestList(NetworkConfig.getServerUrl() + praiseMorePath, params, DynamicPraiseEntity.class, listener);
    }

    /**
     * No parameters are put here. checkParams runs with false and its result is ignored before
     * requestEntity sends the map.
     */
    @Override
    public void getLastDynamicTime(ResultListener<LastDynamicTimeEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        checkParams(params, false, listener);
        requestEntity(NetworkConfig.getServerUrl() + lastDynamicTimePath, params, LastDynamicTimeEntity.class, listener);
    }

    /**
     * Uses videoPath under /m/ rather than /mobile/news. As in getDynamicById, the checkParams
     * result does not gate the request.
     */
    @Override
    public void getVideoDynamics(int pageIndex, ResultListener<List<VideoDynamicEntity>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        checkParams(params, false, listener);
        requestList(NetworkConfig.getServerUrl() + videoPath, params, VideoDynamicEntity.class, listener);
    }

    /**
     * latitude and longitude are sent as strings exactly as given. Nothing here checks their
     * format.
     */
    @Override
    public void getNearbyDynamics(int pageIndex, String latitude, String longitude, ResultListener<List<DynamicLocationEntity>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        if (checkParams(params, true, listener))
        requestList(NetworkConfig.getServerUrl() + nearbyPath, params, DynamicLocationEntity.class, listener);
    }

    /**
     * Posts to saveCommentPath. note is sent as "comment", type as "pId", and thirdId keeps its
     * long value.
     */
    @Override
    public void saveComment(long thirdId, String note, int type, int commentType, ResultListener<Boolean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("thirdId", thirdId);
        params.put("comment", note);
        params.put("pId", type);
        params.put("commentType", commentType);
        if (checkParams(params, true, listener))
        postForBoolean(NetworkConfig.getServerUrl() + saveCommentPath, params, listener);
    }

    /**
     * The reply is parsed by requestEntity into a single DynamicExistsEntity.
     */
    @Override
    public void checkDynamicExists(String id, ResultListener<DynamicExistsEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (checkParams(params, true, listener))
        requestEntity(NetworkConfig.getServerUrl() + existsPath, params, DynamicExistsEntity.class, listener);
    }

}
