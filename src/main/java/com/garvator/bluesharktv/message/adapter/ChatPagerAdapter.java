/*
 * Supplies the three message-tab fragments by position: 0 chat, 1 friends, 2 groups. Titles, and
 * so the page count, come from outside through setTitles. When the pager destroys the friends or
 * groups page, destroyItem copies that fragment's current list into a new FriendsGroupsEntity. It
 * stores that entity in fragmentCache under the page position before handing the page to the base
 * class.
 */
package com.garvator.bluesharktv.message.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.garvator.bluesharktv.fragment.base.BasePullFragment;
import com.garvator.bluesharktv.message.fragment.ChatFragment;
import com.garvator.bluesharktv.message.fragment.FriendFragment;
import com.garvator.bluesharktv.message.fragment.GroupFragment;

import java.util.List;

public class ChatPagerAdapter extends BaseChatPageAdapter<FriendsGroupsEntity> {

    public ChatPagerAdapter(FragmentManager fm) {
        super(fm, new FriendsGroupsEntity());
    }

    @Override
    public void init() {
        super.init();
    }

    public void setTitles(List<String> titles){
        // getCount reads this list, so the page count follows its size and is zero while it is
        // null.
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int pos) {
        BasePullFragment bpf = null;
        switch (pos) {
            case 0:
                bpf = new ChatFragment();
                break;
            case 1:
                bpf = new FriendFragment();
                break;
            case 2:
                bpf = new GroupFragment();
                break;
            default:
                break;
        }
        return bpf;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The casts rely on getItem placing a FriendFragment at page 1 and a GroupFragment at page
        // 2. Each destroy replaces the earlier cache entry for that position.
        switch (position) {
            case 1:
                FriendsGroupsEntity friendsGroupsEntity = new FriendsGroupsEntity();
                friendsGroupsEntity.setFriends(((FriendFragment) object).getFriends());
                fragmentCache.put(position, friendsGroupsEntity);
                break;
            case 2:
                FriendsGroupsEntity friendsGroupsEntity1 = new FriendsGroupsEntity();
                friendsGroupsEntity1.setGroups(((GroupFragment) object).getGroups());
                fragmentCache.put(position, friendsGroupsEntity1);
                break;
            default:
                break;
        }
        // The list snapshot is taken before super.destroyItem detaches the fragment.
        super.destroyItem(container, position, object);
    }
}
