/*
 * Declares the video-on-demand requests, reached through ApiFactoryInterface.getDataApi once init
 * has run. Each method returns nothing and reports its outcome to a ResultListener, whose type
 * parameter names what a success carries: an entity, a String, or a page of videos as
 * VideoListEntity.
 */
package com.garvator.bluesharktv.api;

import com.garvator.bluesharktv.entity.CommentEntity;
import com.garvator.bluesharktv.entity.CommentListEntity;
import com.garvator.bluesharktv.entity.VideoEntity;
import com.garvator.bluesharktv.entity.VideoGiftEntity;
import com.garvator.bluesharktv.entity.VideoListEntity;
import com.garvator.bluesharktv.listener.ResultListener;

/**
 * Video on demand: detail, comments, flowers, collection and watch history.
 */
public interface DataService {

    void getVideoDetail(String videoId, String type, ResultListener<VideoEntity> listener);

    void getCommentList(String videoId, String pageNum, String pageSize, ResultListener<CommentListEntity> listener);

    void sendComment(String thirdId, String content, String pId, String commentType,
                     ResultListener<CommentEntity> listener);

    void sendFlower(String videoId, ResultListener<VideoGiftEntity> listener);

    void collectVideo(String videoId, ResultListener<String> listener);

    void cancelCollectVideo(String videoId, ResultListener<String> listener);

    /**
     * Paging arguments are strings here, while ExtraService takes an int pageIndex.
     */
    void getCollectionVideos(String pageNum, String pageSize, ResultListener<VideoListEntity> listener);

    /**
     * ids is a comma separated list of video ids.
     */
    void deleteCollections(String ids, ResultListener<String> listener);

    /**
     * The watch history.
     */
    void getVideoList(String pageNum, String pageSize, ResultListener<VideoListEntity> listener);
}
