/*
 * Sends the video-on-demand requests: detail, comment listing and posting, flowers, adding,
 * cancelling, listing and deleting collections, and the history list. Each method builds a fresh
 * map and passes it with the listener to checkParams. It then joins NetworkConfig.getServerUrl()
 * with a path and sends through requestEntity for a typed entity, or through postForString when
 * the reply goes to the listener as a raw string. The detail and comment-list calls pass false and
 * are sent whatever checkParams returns; every other call passes true and is sent only when it
 * returns true.
 */
package com.garvator.bluesharktv.api.impl;

import com.garvator.bluesharktv.api.DataService;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.entity.CommentEntity;
import com.garvator.bluesharktv.entity.CommentListEntity;
import com.garvator.bluesharktv.entity.VideoEntity;
import com.garvator.bluesharktv.entity.VideoGiftEntity;
import com.garvator.bluesharktv.entity.VideoListEntity;
import com.garvator.bluesharktv.listener.ResultListener;

import java.util.HashMap;

/**
 * Video-on-demand requests under /lansha-rest, like the video search of SearchApi.
 */
public class VideoApi extends BaseApi implements DataService {

    String detailPath = "/lansha-rest/video/detail.html";
    /**
     * Shared with DynamicApi.saveComment; commentType 1 marks a video comment.
     */
    String saveCommentPath = "/lansha-rest/comment/save.html";
    String commentListPath = "/lansha-rest/comment/list.html";
    String flowerPath = "/lansha-rest/video/flower.html";
    String collectPath = "/lansha-rest/collection/save.html";
    String cancelCollectPath = "/lansha-rest/collection/cancel.html";
    String collectionListPath = "/lansha-rest/collection/list.html";
    String deleteCollectionsPath = "/lansha-rest/collection/delete.html";
    /**
     * Backs getVideoList, so that method returns the history list, not a general video list.
     */
    String historyPath = "/lansha-rest/history/list.html";

    @Override
    public void getVideoDetail(String videoId, String type, ResultListener<VideoEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("type", type);
        checkParams(params, false, listener);
        requestEntity(NetworkConfig.getServerUrl() + detailPath, params, VideoEntity.class, listener);
    }

    @Override
    public void getCommentList(String videoId, String pageNum, String pageSize, ResultListener<CommentListEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The video id goes under thirdId, the key sendComment also uses; commentType here is the
        // Integer 1, where sendComment passes the caller's String.
        params.put("thirdId", videoId);
        params.put("commentType", 1);
        // Page values go out as given; no default or range is applied here.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        checkParams(params, false, listener);
        requestEntity(NetworkConfig.getServerUrl() + commentListPath, params, CommentListEntity.class, listener);
    }

    @Override
    public void sendComment(String thirdId, String content, String pId, String commentType,
                            ResultListener<CommentEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("thirdId", thirdId);
        // The text is sent under the key comment; pId and commentType pass through unchanged, so
        // the caller picks the comment kind.
        params.put("comment", content);
        params.put("pId", pId);
        params.put("commentType", commentType);
        if (checkParams(params, true, listener))
            requestEntity(NetworkConfig.getServerUrl() + saveCommentPath, params, CommentEntity.class, listener);
    }

    @Override
    public void sendFlower(String videoId, ResultListener<VideoGiftEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // Only the video id is sent; the reply is read as a VideoGiftEntity.
        params.put("videoId", videoId);
        if (checkParams(params, true, listener))
            requestEntity(NetworkConfig.getServerUrl() + flowerPath, params, VideoGiftEntity.class, listener);
    }

    @Override
    public void collectVideo(String videoId, ResultListener<String> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // Collect and cancel send only videoId and hand the server's reply to the listener as a
        // string, left for the caller to read.
        params.put("videoId", videoId);
        if (checkParams(params, true, listener))
            postForString(NetworkConfig.getServerUrl() + collectPath, params, listener);
    }

    @Override
    public void cancelCollectVideo(String videoId, ResultListener<String> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        if (checkParams(params, true, listener))
            postForString(NetworkConfig.getServerUrl() + cancelCollectPath, params, listener);
    }

    @Override
    public void getCollectionVideos(String pageNum, String pageSize, ResultListener<VideoListEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        if (checkParams(params, true, listener))
            requestEntity(NetworkConfig.getServerUrl() + collectionListPath, params, VideoListEntity.class, listener);
    }

    @Override
    public void deleteCollections(String ids, ResultListener<String> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // ids is one string, so removing several collections in one request depends on the caller
        // packing them into it.
        params.put("ids", ids);
        if (checkParams(params, true, listener))
            postForString(NetworkConfig.getServerUrl() + deleteCollectionsPath, params, listener);
    }

    @Override
    public void getVideoList(String pageNum, String pageSize, ResultListener<VideoListEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // History paging uses the same pageNum and pageSize keys as the collection list.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        if (checkParams(params, true, listener))
            requestEntity(NetworkConfig.getServerUrl() + historyPath, params, VideoListEntity.class, listener);
    }
}
