/*
 * Item click listener bound to a CommentListFragment; it looks up the clicked item in the parent's
 * adapter by position and keeps the owning fragment in owner.
 */
package com.teltedor.ijiajia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.model.Comment;

/**
 * Click listener for CommentListFragment lists; the type check filters out items that are not
 * Comment objects.
 */
class CommentListItemClickListener implements AdapterView.OnItemClickListener {
    final CommentListFragment owner;

    CommentListItemClickListener(CommentListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long
            id) {
        if (parent.getAdapter().getItem(position) instanceof Comment) {
        }
    }
}
