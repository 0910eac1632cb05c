package com.garvator.bluesharktv.chat.entity;

/**
 * Values start at 1, so a zero-initialized int matches no status, not even Default.
 */
public interface ChatMsgStatus {
    /**
     * default
     */
    int Default = 1;
    /**
     * upload
     */
    int Upload = 2;
    /**
     * upload error
     */
    int UploadError = 3;
    /**
     * send im
     */
    int SendIM = 4;
    /**
     * send im error
     */
    int SendIMError = 5;
    /**
     * complete
     */
    int Complete = 6;
    /**
     * no read
     */
    int NoRead = 7;
}
