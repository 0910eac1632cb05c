/*
 * Holds the chat server address parts as four strings tagged with @FieldName keys. It is the base
 * that LiveRoomInfoEntity extends.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class MultiChatSerEntity extends BaseEntity {

    @FieldName(fieldName = "imConference")
    private String imConference;

    @FieldName(fieldName = "imPort")
    private String imPort;

    @FieldName(fieldName = "imRoom")
    private String imRoom;

    @FieldName(fieldName = "imUrl")
    private String imUrl;

    public String getImConference() {
        return imConference;
    }

    public void setImConference(String imConference) {
        this.imConference = imConference;
    }

    public String getImPort() {
        return imPort;
    }

    public void setImPort(String imPort) {
        this.imPort = imPort;
    }

    public String getImRoom() {
        return imRoom;
    }

    public void setImRoom(String imRoom) {
        this.imRoom = imRoom;
    }

    public String getImUrl() {
        return imUrl;
    }

    public void setImUrl(String imUrl) {
        this.imUrl = imUrl;
    }

    /**
     * Builds the room address by joining imRoom and imConference with "@", for example "1001" and
     * "conf" give "1001@conf". A null part appears as the text "null", following Java string
     * concatenation.
     */
    public String getMultiRoom() {
        return imRoom + "@" + imConference;
    }
}
