/*
 * Queues message 0 on the owning AdView's handler after delayMillis when a touch is released or
 * cancelled, and logs every non-move action. Returning false leaves the event to the touched
 * view's own handling.
 */
package com.teltedor.ijiajia.view;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class AdTouchListener implements View.OnTouchListener{
    final AdView adView;

    AdTouchListener(AdView adView){
        this.adView=adView;
    }
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP||e.getAction()==MotionEvent.ACTION_CANCEL) {
            adView.handler.sendEmptyMessageDelayed(0, adView.delayMillis);
        }
        if (e.getAction() != MotionEvent.ACTION_MOVE) {
            Log.w("", "---->viewPager/onTouch:" + e.getAction());
        }
        return false;
    }
}
