package com.garvator.bluesharktv.live.view.gifteffect;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

/**
 * The queue of big gift effects in the live room (LiveShowActivity adds 1 for a fish gift, 2 for a pirate ship).
 */
public class GiftListUtilTest {

    @Test
    public void playsQueuedEffectsInOrderOneAtATime() throws Exception {
        GiftListUtil util = new GiftListUtil();
        List<String> shown = new CopyOnWriteArrayList<>();
        try {
            util.addItem(2);
            util.addItem(3);
            util.addItem(1);
            // like LiveMermaidView: an effect marks the queue busy while it plays
            util.showGiftWhile(new GiftListUtil.PlayBack() {
                @Override
                public void doShowNewMermaid() {
                    util.setGiftPlaying(true);
                    shown.add("mermaid");
                }

                @Override
                public void doShowPirate() {
                    util.setGiftPlaying(true);
                    shown.add("pirate");
                }
            });
            waitUntil(() -> !shown.isEmpty(), 3000);
            Thread.sleep(2500);
            assertEquals(Collections.singletonList("pirate"), shown);

            // when the effect ends, the next known kind plays (3 is no effect)
            util.setGiftPlaying(false);
            waitUntil(() -> shown.size() > 1, 4000);
            assertEquals(Arrays.asList("pirate", "mermaid"), shown);
        } finally {
            util.destory();
        }
    }

    private static void waitUntil(java.util.function.BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }
}
