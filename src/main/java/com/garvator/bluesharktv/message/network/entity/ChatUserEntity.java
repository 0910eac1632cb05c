package com.garvator.bluesharktv.message.network.entity;

import android.text.SpannableStringBuilder;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A user in the chat lists (group members, friends to invite, search results). Passed between
 * the member screens as a Serializable extra; two entries are the same user when their ids match.
 */
public class ChatUserEntity extends BaseEntity {

    @FieldName(fieldName = "id")
    private String id;
    @FieldName(fieldName = "nickname")
    private String nickname;
    @FieldName(fieldName = "headpic")
    private String headpic;
    @FieldName(fieldName = "sign")
    private String sign;
    /** Role in the group: "1" member, "2" admin, "3" owner. */
    @FieldName(fieldName = "role")
    private String role;

    /** Row kind in the member list: 0 a section title (text in nickname), 1 a user. */
    private int type;
    /** The sign with its emoji, built once by the list. */
    private transient SpannableStringBuilder cacheContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SpannableStringBuilder getCacheContent() {
        return cacheContent;
    }

    public void setCacheContent(SpannableStringBuilder cacheContent) {
        this.cacheContent = cacheContent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatUserEntity)) {
            return false;
        }
        String otherId = ((ChatUserEntity) o).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
