package com.garvator.bluesharktv.message.state;

/**
 * Posted on EventBus when the friend list or the group list changed, so the message tabs reload.
 * Both flags are false until set.
 */
public class GroupChangedEvent {
    private boolean friendChanged = false;
    private boolean groupChanged = false;

    public void setFriendChanged(boolean friendChanged) {
        this.friendChanged = friendChanged;
    }

    public boolean isFriendChanged() {
        return friendChanged;
    }

    public void setGroupChanged(boolean groupChanged) {
        this.groupChanged = groupChanged;
    }

    public boolean isGroupChanged() {
        return groupChanged;
    }
}
