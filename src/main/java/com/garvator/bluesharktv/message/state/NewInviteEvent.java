/*
 * Event object carrying a single new-invite flag, which is false until set.
 */
package com.garvator.bluesharktv.message.state;

public class NewInviteEvent {
    private boolean newInvite = false;

    public void setNewInvite(boolean newInvite) {
        this.newInvite = newInvite;
    }

    public boolean isNewInvite() {
        return newInvite;
    }
}
