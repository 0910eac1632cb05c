/*
 * Declares the requests of the dynamics feed, reached through ApiFactoryInterface.getExtraApi:
 * listing, reading, posting, praising, commenting on, reporting and deleting dynamics, plus the
 * video and nearby feeds. Each method returns void and delivers its outcome to a ResultListener.
 * Feeds arrive as a List of their entity type, and several actions take a ResultListener<Boolean>.
 */
package com.garvator.bluesharktv.api;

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

import java.util.List;

/**
 * The dynamics (news feed) requests.
 */
public interface ExtraService {

    /**
     * A page is chosen by a single int pageIndex, with no page size argument.
     */
    void getDynamics(int pageIndex, ResultListener<List<DynamicEntity>> listener);

    void getDynamicById(String infoId, ResultListener<DynamicEntity> listener);

    void saveDynamic(String id, String content, String location, List<String> filePaths,
                     ResultListener<DynamicEntity> listener);

    void praiseDynamic(String infoId, int type, ResultListener<Boolean> listener);

    void getDynamicComments(String newsId, int pageIndex, ResultListener<List<DynamicCommentEntity>> listener);

    /**
     * The listener gets the new comment's id.
     */
    void addComment(String id, DynamicCommentEntity commentEntity, ResultListener<String> listener);

    void deleteComment(String commentId, ResultListener<Boolean> listener);

    void getMyDynamics(int pageIndex, ResultListener<List<MyDynamicEntity>> listener);

    void getDynamicReplies(int pageIndex, ResultListener<List<DynamicReplyEntity>> listener);

    void getReportTypes(String type, ResultListener<List<DynamicReportEntity>> listener);

    void reportDynamic(String tacit, String type, String typeContent, String newsuId, ResultListener<Boolean> listener);

    void deleteDynamic(String dynamicId, ResultListener<Boolean> listener);

    void getDynamicPraises(String id, int pageIndex, ResultListener<List<DynamicPraiseEntity>> listener);

    void getLastDynamicTime(ResultListener<LastDynamicTimeEntity> listener);

    void getVideoDynamics(int pageIndex, ResultListener<List<VideoDynamicEntity>> listener);

    /**
     * Latitude and longitude travel as strings, not numbers.
     */
    void getNearbyDynamics(int pageIndex, String latitude, String longitude,
                           ResultListener<List<DynamicLocationEntity>> listener);

    /**
     * thirdId is a long here, while DataService.sendComment takes its thirdId as a String; type
     * and commentType are ints.
     */
    void saveComment(long thirdId, String note, int type, int commentType, ResultListener<Boolean> listener);

    /**
     * The result is a DynamicExistsEntity rather than a Boolean, unlike the delete and report
     * calls.
     */
    void checkDynamicExists(String id, ResultListener<DynamicExistsEntity> listener);
}
