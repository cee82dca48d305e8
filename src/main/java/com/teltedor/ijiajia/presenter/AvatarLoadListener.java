/*
 * Receives the decoded bitmap from the avatar image request that InfoPresenter.loadAvatar builds,
 * and passes it to the presenter's setAvatar, which stores it and redraws the view.
 */
package com.teltedor.ijiajia.presenter;

import android.graphics.Bitmap;

import com.android.volley.Response;

class AvatarLoadListener implements Response.Listener<Bitmap> {

    final InfoPresenter presenter;

    AvatarLoadListener(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    public void onAvatarLoaded(Bitmap bitmap) {
        presenter.setAvatar(bitmap);
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        onAvatarLoaded(bitmap);
    }
}
