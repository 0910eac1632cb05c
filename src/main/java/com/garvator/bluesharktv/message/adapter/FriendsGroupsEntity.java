/*
 * Holds a list of friends and a list of groups on top of BaseEntity; the setters store the lists
 * as given, with no copy or null check.
 */
package com.garvator.bluesharktv.message.adapter;

import com.garvator.bluesharktv.base.entity.BaseEntity;
import com.garvator.bluesharktv.message.network.entity.FriendEntity;
import com.garvator.bluesharktv.message.network.entity.GroupEntity;

import java.util.List;

public class FriendsGroupsEntity extends BaseEntity {


    private List<FriendEntity> friends;
    private List<GroupEntity> groups;

    public void setFriends(List<FriendEntity> friends) {
        this.friends = friends;
    }

    public void setGroups(List<GroupEntity> groups) {
        this.groups = groups;
    }
}
