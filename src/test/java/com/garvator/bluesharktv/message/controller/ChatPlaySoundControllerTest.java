/*
 * Builds a ChatPlaySoundController on the Robolectric application. Its listener records every
 * message reported as playing and answers onSoundNext with the second message after the first, and
 * null after any other. The controller is wired with initView, then the listener, then
 * initListener. The test writes no file at the two cache paths. It checks only that starting the
 * first message and advancing with nextPlaying reports the first and then the second to
 * onSoundPlay.
 */
package com.garvator.bluesharktv.message.controller;

import static org.junit.Assert.assertEquals;

import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Voice messages of a chat play one after another, each from its file or after its download. */
@RunWith(RobolectricTestRunner.class)
public class ChatPlaySoundControllerTest {

    @Test
    public void theNextVoiceMessageHeldOnThePhonePlaysFromItsFile() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        PrivateChatMsg first = voice(new File(cache, "first.amr"));
        PrivateChatMsg second = voice(new File(cache, "second.amr"));
        List<PrivateChatMsg> played = new ArrayList<>();
        ChatPlaySoundController<PrivateChatMsg> controller =
                new ChatPlaySoundController<>(RuntimeEnvironment.getApplication());
        controller.initView();
        controller.setOnChatPlaySoundControllerListener(
                new ChatPlaySoundController.ChatPlaySoundControllerListener<PrivateChatMsg>() {
            @Override
            public void onSoundPlay(PrivateChatMsg msg) {
                played.add(msg);
            }

            @Override
            public void onSoundStop(PrivateChatMsg msg) {
            }

            @Override
            public PrivateChatMsg onSoundNext(PrivateChatMsg msg) {
                // An identity comparison: only the exact first object leads on to second, and null
                // ends the chain.
                return msg == first ? second : null;
            }

            @Override
            public void onError(Throwable t) {
            }
        });
        controller.initListener();

        controller.startPlaying(first);
        controller.nextPlaying(); // as when the first finishes
        assertEquals(Arrays.asList(first, second), played);
    }

    private static PrivateChatMsg voice(File file) {
        PrivateChatMsg msg = new PrivateChatMsg();
        // The content field holds the local file path the controller plays from.
        msg.setContent(file.getAbsolutePath());
        return msg;
    }
}
