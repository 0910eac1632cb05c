package com.garvator.bluesharktv.listener;

/**
 * EventBus event of the search screen. Type 1 asks SearchActivity to search keyWords (sent by the
 * hot-word and history headers); type 3 announces a search that has just started. page is the
 * result tab the keyword belongs to: 0 live rooms, 1 videos.
 */
public class SearchEvent {

    private final int type;
    private final String keyWords;
    private final int page;

    public SearchEvent(int type, String keyWords, int page) {
        this.type = type;
        this.keyWords = keyWords;
        this.page = page;
    }

    public int getType() {
        return type;
    }

    public String getKeyWords() {
        return keyWords;
    }
}
