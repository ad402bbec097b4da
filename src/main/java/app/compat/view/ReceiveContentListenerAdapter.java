/*
 * Lets a ReceiveContentCallback act as the platform OnReceiveContentListener, turning each
 * ContentInfo into a ContentPayload and back; it is the inverse of
 * ContentReceiverUtils.performReceiveContent.
 */
package app.compat.view;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

import java.util.Objects;

import app.compat.content.ContentInfoWrapper;
import app.widget.DefaultContentReceiver;

public final class ReceiveContentListenerAdapter implements OnReceiveContentListener {

    public final ReceiveContentCallback callback;

    public ReceiveContentListenerAdapter(ReceiveContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public final ContentInfo onReceiveContent(View view, ContentInfo contentInfo) {

        ContentPayload payload = new ContentPayload(new ContentInfoWrapper(contentInfo));

        // The callback is cast to DefaultContentReceiver, so any other callback implementation
        // throws ClassCastException here.
        ContentPayload contentInfo2 = ((DefaultContentReceiver) this.callback).onReceive(view, payload);
        if (contentInfo2 == null) {
            return null;
        } else if (contentInfo2 == payload) {
            return contentInfo;
        } else {
            ContentInfo contentInfo3 = (ContentInfo) contentInfo2.content.toContentInfo();
            Objects.requireNonNull(contentInfo3);
            return contentInfo3;
        }

    }

}
