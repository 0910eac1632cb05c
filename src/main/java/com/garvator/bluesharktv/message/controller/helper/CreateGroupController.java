/*
 * Holds the data behind the group-creation form: the portrait file path, resolved from a picked
 * Uri, and a server-provided CreateGroupDataEntity whose verify options are given display labels
 * when set. The getters fall back to empty lists, limits of 10 and 140, and an empty telephone
 * when no entity has been set or a length does not parse.
 */
package com.garvator.bluesharktv.message.controller.helper;

import android.content.Context;
import android.net.Uri;

import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.message.network.entity.CreateGroupDataEntity;
import com.garvator.bluesharktv.message.network.entity.MapEntity;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupController extends BaseController {
    private String potraitPath;// 群头像路径
    private CreateGroupDataEntity entity;

    public CreateGroupController(Context activity) {
        super(activity);
    }

    /**
     * 设置群头像
     */
    public void setPotraitUri(Uri potraitUri) {
        // The Uri is turned into a file path once, at set time, so later reads are plain field
        // access.
        this.potraitPath = FileCacheManager.getPathFromUri(context,
                potraitUri);
    }

    /**
     * 获取群头像文件路径
     */
    public String getPotraitPath() {
        return potraitPath;
    }

    public void setEntity(CreateGroupDataEntity entity) {
        // Labels for keys "1" and "2" are written in place into the entity's verify items, and
        // other keys keep their server value; entity and entity.verify must be non-null.
        for (MapEntity mapEntity : entity.verify) {
            if ("1".equals(mapEntity.key)) {
                mapEntity.value = "允许所有人加入";
            } else if ("2".equals(mapEntity.key)) {
                mapEntity.value = "需要验证";
            }
        }
        this.entity = entity;
    }

    public List<MapEntity> getVerifyList() {
        // Without an entity, each call returns a new empty list, so changes to it are not kept.
        return entity == null ? new ArrayList<MapEntity>() : entity.verify;
    }

    public List<MapEntity> getCategoryList() {
        return entity == null ? new ArrayList<MapEntity>() : entity.category;
    }

    public int getNameMaxLength() {
        int length = 10;
        if (entity != null) {
            try {
                // A non-numeric or null string throws NumberFormatException, which is caught and
                // leaves the default: "20" gives 20, "abc" gives 10.
                length = Integer.valueOf(entity.nameLength);
            } catch (NumberFormatException e) {
            }
        }
        return length;
    }

    public int getNoticeMaxLength() {
        int length = 140;
        if (entity != null) {
            try {
                // Same parsing rule as getNameMaxLength, with 140 as the fallback.
                length = Integer.valueOf(entity.notcieLength);
            } catch (NumberFormatException e) {
            }
        }
        return length;
    }

    public String getTelephone(){
        return entity == null?"":entity.telephone;
    }
}
