package com.teltedor.ijiajia.view;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class AdPauseTouchListener implements View.OnTouchListener{
        final AdView adView;

        AdPauseTouchListener(AdView adView){
            this.adView=adView;
        }
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            // A touch down removes the queued auto-advance, so the pager stays put while pressed;
            // a tap's release or a drag's cancel queues it again.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                adView.handler.removeMessages(0);
            } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                adView.handler.sendEmptyMessageDelayed(0, adView.delayMillis);
            }
            if (e.getAction() != MotionEvent.ACTION_MOVE) {
                Log.w("", "---->imageView.onTouch:" + e.getAction());
            }
            // Returns false so the view's click handling still runs after the pause logic.
            return false;
        }
    }
