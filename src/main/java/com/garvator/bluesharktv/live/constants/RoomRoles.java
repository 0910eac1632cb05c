package com.garvator.bluesharktv.live.constants;

/**
 * Roles a user can have in a live room. The room info's uIdentity 0..4 maps to AUDIENCE, HOST,
 * ADMINISTRATOR, SUPER_MANAGER and OFFICIAL; PLAYBACK is the viewer of a recorded show.
 * Passed between screens as the "view_mode" extra (enums are Serializable).
 */
public class RoomRoles {

    public enum Role {
        HOST,
        AUDIENCE,
        ADMINISTRATOR,
        SUPER_MANAGER,
        OFFICIAL,
        PLAYBACK
    }
}
