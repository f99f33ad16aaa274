// Stand-in for Play Core's task: the result of a review request or flow, handed to its listener on
// completion.
package com.google.android.play.core.review;

public class ReviewTask<T> {

    public interface Listener<T> {
        void onComplete(ReviewTask<T> task);
    }

    private boolean complete;
    private boolean successful;
    private T result;
    private Listener<T> listener;

    /** Calls the listener once the task is complete. */
    public ReviewTask<T> a(Listener<T> listener) {
        // Only one listener is kept, so a second call replaces the first, unlike Play Core's task,
        // which keeps every listener added.
        this.listener = listener;
        if (complete) {
            listener.onComplete(this);
        }
        return this;
    }

    /** Is successful. */
    public boolean g() {
        return successful;
    }

    /** The result. */
    public T e() {
        return result;
    }

    void complete(boolean successful, T result) {
        this.complete = true;
        this.successful = successful;
        this.result = result;
        if (listener != null) {
            listener.onComplete(this);
        }
    }
}
