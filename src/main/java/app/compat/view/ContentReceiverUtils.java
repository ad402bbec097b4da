/*
 * Connects the app's ContentPayload wrapper to the platform content-receiving calls on View:
 * reading a view's accepted MIME types, passing a payload to the view, and installing a
 * ReceiveContentCallback through ReceiveContentListenerAdapter.
 */
package app.compat.view;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

import app.compat.content.ContentInfoWrapper;

public abstract class ContentReceiverUtils {

    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    public static ContentPayload performReceiveContent(View view, ContentPayload payload) {
        ContentInfo payload2 = (ContentInfo) payload.content.toContentInfo();
        // Fails with NullPointerException before the view is called if the wrapped content yields
        // no ContentInfo.
        Objects.requireNonNull(payload2);
        ContentInfo contentInfo = view.performReceiveContent(payload2);
        if (contentInfo == null) {
            return null;
        } else {
            // Handing back the same ContentInfo means nothing was consumed, so the caller gets its
            // own payload object and can check that by identity.
            if (contentInfo == payload2) {
                return payload;
            }
            return new ContentPayload(new ContentInfoWrapper(contentInfo));
        }
    }

    public static void setReceiveContentListener(
            View view,
            String[] mimeTypes,
            ReceiveContentCallback listener
    ) {
        if (listener == null) {
            view.setOnReceiveContentListener(mimeTypes, null);
        } else {
            view.setOnReceiveContentListener(mimeTypes, new ReceiveContentListenerAdapter(listener));
        }
    }

}
