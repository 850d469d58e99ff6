/*
 * Runnable that, when run, asks the owning CommentFragment to load comments.
 */
package com.lorvono.ttwg.ui.weiguang.product;

class CommentRefreshTask implements Runnable {

    final CommentFragment owner;

    CommentRefreshTask(CommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadComments();
    }
}
