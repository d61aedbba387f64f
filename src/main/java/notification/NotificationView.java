/*
 * A banner view with a message, a close button and a background chosen by NotificationType. It
 * inflates its layout into itself and enters with one animation. On exit it plays a second
 * animation and removes itself from its parent when that ends. Both the close button and an
 * optional delayed timer trigger that exit.
 */
package notification;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.res2.DimensStyleIds;
import app.res2.IdResIds;
import app.res2.RawResIds;
import app.res2.ResourceIds;

public class NotificationView extends ConstraintLayout {

    private TextView textView;
    private ImageView closeButton;
    private boolean closeable;

    public NotificationView(Context context) {
        super(context);
        init();
    }

    private @DrawableRes
    int backgroundFor(NotificationType type) {
        // Each type maps to its own drawable. The trailing return gives the same drawable as INFO.
        switch (type) {
            case ERROR:
                return RawResIds.k;
            case SUCCESS:
                return RawResIds.m;
            case WARNING:
                return RawResIds.n;
            case INFO:
                return RawResIds.l;
        }
        return RawResIds.l;
    }

    private @ColorRes
    int textColorFor(NotificationType type) {
        // Every type falls through to one color, so only the background tells the types apart.
        switch (type) {
            case ERROR:
            case SUCCESS:
            case WARNING:
            case INFO:
            default: return RawResIds.j;
        }
    }

    private void init() {
        // The layout is inflated into this view, so the children found below belong to it.
        View.inflate(getContext(), IdResIds.s, this);
        textView = findViewById(ResourceIds.w);
        closeButton = findViewById(ResourceIds.j0);
        closeButton.setOnClickListener(this::onCloseClicked);
        // A fresh view is styled as INFO until the caller sets a type.
        setType(NotificationType.INFO);
    }

    //region animations
    public void animateIn() {
        // Visibility is set before the animation starts, so a view added as GONE gets drawn.
        setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), DimensStyleIds.k);
        startAnimation(animation);
    }

    public void animateOut() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), DimensStyleIds.l);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the view after the animation, not before, lets the exit play. The
                // parent check skips removal if the view has already been detached.
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(NotificationView.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation);

    }
    //endregion

    //region Getters and Setters
    public String getText() {
        return textView.getText().toString();
    }

    public void setCloseAfterMillis(long millis) {
        // The close is posted on this view. closeIfShown checks isShown, so a view already closed
        // by hand or no longer on screen is not animated out a second time.
        postDelayed(this::closeIfShown, millis);
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
        // GONE rather than INVISIBLE, so a banner that can't be closed leaves no empty space where
        // the button would be.
        closeButton.setVisibility(closeable? View.VISIBLE : View.GONE);
    }

    public void setText(int resId) {
        // Resolves the string resource id through this view's context.
        setText(getContext().getString(resId));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setType(NotificationType type) {
        setBackgroundResource(backgroundFor(type));
        textView.setTextColor(ContextCompat.getColor(getContext(), textColorFor(type)));
    }
    //endregion

    //region Action callbacks
    private void onCloseClicked(View v) {
        animateOut();
    }

    private void closeIfShown() {
        if (isShown()) {
            animateOut();
        }
    }
    //endregion
}
