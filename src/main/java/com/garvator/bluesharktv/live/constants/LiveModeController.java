package com.garvator.bluesharktv.live.constants;

/**
 * Holds the role of the current user in the live room that is open, set by the room screens
 * when they start and whenever the room info reports another role.
 */
public class LiveModeController {

    private static final LiveModeController INSTANCE = new LiveModeController();

    private RoomRoles.Role mode = RoomRoles.Role.AUDIENCE;

    private LiveModeController() {
    }

    public static LiveModeController getInstance() {
        return INSTANCE;
    }

    /**
     * A null role (no "view_mode" extra) is kept as AUDIENCE.
     */
    public void setMode(RoomRoles.Role mode) {
        this.mode = mode == null ? RoomRoles.Role.AUDIENCE : mode;
    }
}
