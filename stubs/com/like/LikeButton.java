// Stand-in for the LikeButton library's LikeButton: a tap toggles liked and tells the listener.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LikeButton extends ImageView {
    private OnLikeListener listener;
    private boolean liked;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only flips the activated state, without the library's animation, setLiked or isLiked.
        setOnClickListener(v -> {
            liked = !liked;
            setActivated(liked);
            if (listener == null)
                return;
            if (liked)
                listener.liked(this);
            else
                listener.unLiked(this);
        });
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }
}
