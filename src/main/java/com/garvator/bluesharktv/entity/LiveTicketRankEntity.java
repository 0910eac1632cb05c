/*
 * Holds one leaderboard reply as four raw strings: room ID, ticket count, rank and balance, each
 * tagged with a @FieldName key of the same name. The accessors only store and return them.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * <p>聊天室排行榜</p>
 */
public class LiveTicketRankEntity extends BaseEntity {
    @FieldName(fieldName = "roomId")
    private String roomId;

    /**
     * Kept as text with no numeric getter, unlike the parsed getTicketNum in LiveRoomInfoEntity.
     * Any number handling is left to the caller.
     */
    @FieldName(fieldName = "ticketNum")
    private String ticketNum;

    @FieldName(fieldName = "rank")
    private String rank;

    @FieldName(fieldName = "balance")
    private String balance;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
