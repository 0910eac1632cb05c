/*
 * Runnable that sends the captured text to the live chat after EmojiParser has converted its
 * emoji. The activity serves as the parser's context.
 */
package com.garvator.bluesharktv.live.activity;

import com.garvator.bluesharktv.view.toolbar.EmojiParser;

class LiveShowActivity$17
    implements Runnable {

    @Override
    public void run() {
        activity.liveChatControl.sendMessage(EmojiParser.getInstance(activity).parseEmoji(content));
    }

    final LiveShowActivity activity;
    final String content;

    LiveShowActivity$17(LiveShowActivity outer, String text) {
        activity = outer;
        content = text;
    }
}
