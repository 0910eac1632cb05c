/*
 * Queues integer gift codes and plays them one at a time on a background thread. Callers enqueue
 * codes with addItem, start the polling thread once with showGiftWhile, and set giftPlaying around
 * each animation. Each second the thread checks the flag, takes the next code when idle, and
 * passes it to the PlayBack callback.
 */
package com.garvator.bluesharktv.live.view.gifteffect;

import android.os.AsyncTask;

import com.garvator.bluesharktv.live.view.LiveMermaidView;

import java.util.ArrayList;
import java.util.List;

public class GiftListUtil {

    /**
     * Both addItem and getItem lock on the LiveMermaidView class object, so they share one
     * monitor.
     */
    private List<Integer> giftLists = new ArrayList<>();
    boolean giftPlaying= false;
    private AsyncTask<Object, Integer, Boolean> asyncTask;
    private boolean hasStart = false;
    PlayBack playBack;
    volatile boolean whileFlag=true;
    int type=0;
    /**
     * 出队列
     */
    final int getItem() {
        // Zero is returned for an empty queue, and the polling loop treats zero as nothing to
        // play.
        int obj = 0;
        synchronized (LiveMermaidView.class) {
            if (!giftLists.isEmpty()) {
                obj = giftLists.get(0);
                giftLists.remove(0);
            }
        }
        return obj;
    }

    /**
     * 入队列
     */
    public void addItem(int obj) {

        synchronized (LiveMermaidView.class) {
            giftLists.add(obj);
        }

    }


    /**
     * 启动礼物播放轮询线程
     */
    public void showGiftWhile(PlayBack playBack) {
        // Only the first call starts a thread; later calls return without replacing the callback.
        if (!hasStart) {
            hasStart = true;
            this.playBack = playBack;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (whileFlag) {
                        // While giftPlaying is true nothing is taken from the queue, so codes wait
                        // until the caller sets it back to false.
                        if (!giftPlaying) {
                            type = getItem();
                            // type == 0 防止刚开始type=0出现异常播放
                            if(type==1){
                                if(GiftListUtil.this.playBack!=null){
                                GiftListUtil.this.playBack.doShowNewMermaid();
                                }
                            }else if(type==2){
                                if(GiftListUtil.this.playBack!=null) {
                                    GiftListUtil.this.playBack.doShowPirate();
                                }
                            }

                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    public void destory(){
        // Ends the polling loop after its current sleep; because hasStart stays true,
        // showGiftWhile cannot start the thread again.
        whileFlag=false;
        if(asyncTask!=null){
            asyncTask.cancel(true);
        }
    }

    public boolean isGiftPlaying() {
        return giftPlaying;
    }

    public void setGiftPlaying(boolean giftPlaying) {
        this.giftPlaying = giftPlaying;
    }

    public interface PlayBack {
        void doShowNewMermaid();

        void doShowPirate();
    }
}
