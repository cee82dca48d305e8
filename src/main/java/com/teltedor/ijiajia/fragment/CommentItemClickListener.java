/*
 * Item-click handler for the comment list that PremiseDetailFragment builds; it fetches the
 * adapter entry at the tapped position and tests whether that entry is a Comment.
 */
package com.teltedor.ijiajia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.model.Comment;

class CommentItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final PremiseDetailFragment premiseFragment;

    CommentItemClickListener(PremiseDetailFragment fragment) {
        premiseFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object item = adapterView.getAdapter().getItem(position);
        if (item instanceof Comment) {
        }
    }

}
