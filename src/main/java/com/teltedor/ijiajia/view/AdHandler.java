/*
 * Runs one auto-advance step for message 0: drop any other pending 0 messages, call scrollToNext,
 * then scheduleNext with delayMillis. Other message codes are ignored.
 */
package com.teltedor.ijiajia.view;

import android.os.Handler;
import android.os.Message;

class AdHandler extends Handler{
        final AdView adView;
        AdHandler(AdView adView){
            this.adView=adView;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // With other queued 0 messages removed first, a duplicate post cannot trigger
                    // a second scrollToNext.
                    adView.handler.removeMessages(0);
                    adView.scrollToNext();
                    adView.scheduleNext(adView.delayMillis);
                    break;
            }
        }
    };
