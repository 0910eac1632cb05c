package com.garvator.bluesharktv.common.util;

import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns grid rows (search results, watch history) into the RoomInfoEntity that RoomItemAdapter
 * shows and ActivityNavigator.openRoom opens.
 */
public class RoomInfoConverter {

    /** A null list gives an empty one; null rows are skipped. */
    public static List<RoomInfoEntity> toRoomInfoList(List<DefaultGridItemEntity> items) {
        List<RoomInfoEntity> rooms = new ArrayList<>();
        if (items == null) {
            return rooms;
        }
        for (DefaultGridItemEntity item : items) {
            if (item != null) {
                rooms.add(toRoomInfo(item));
            }
        }
        return rooms;
    }

    private static RoomInfoEntity toRoomInfo(DefaultGridItemEntity item) {
        RoomInfoEntity room = new RoomInfoEntity();
        room.setRoomId(item.getId());
        room.setRoomName(item.getName());
        room.setLiveImg(item.getImg());
        room.setAnchorName(item.getNickName());
        room.setAnchorHeadPic(item.getHeadImg());
        room.setOnlineNumber(item.getNumber());
        room.setIsLiving(item.getOnline());
        room.setRoomType(item.getRoomType());
        room.setRtmpHd(item.getRtmpHd());
        room.setOnP2p(item.getOnP2p());
        return room;
    }
}
