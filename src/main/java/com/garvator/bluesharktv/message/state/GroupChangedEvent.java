package com.garvator.bluesharktv.message.state;

/**
 * Event with two independent flags, member change and info change, both false until set.
 */
public class GroupChangedEvent {
    private boolean memberChanged = false;
    private boolean infoChanged = false;

    public void setInfoChanged(boolean infoChanged) {
        this.infoChanged = infoChanged;
    }

    public boolean isInfoChanged() {
        return infoChanged;
    }

    public void setMemberChanged(boolean memberChanged) {
        this.memberChanged = memberChanged;
    }

    public boolean isMemberChanged() {
        return memberChanged;
    }
}
