/*
 * Gives a view the first chance at rich content that an input method commits, such as an image
 * URI, through the AndroidX receive-content path. The wrapped connection gets the content only
 * when the view does not take it. The view is read from the ResourceObserver's target, so that
 * object must hold a View. commitContent may ask for a read grant, moves the options into extras,
 * builds a ContentInfoCompat and sends it.
 */
package app.callback;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class InputContentConnection extends InputConnectionWrapper {
    public final ResourceObserver callback;

    public InputContentConnection(InputConnection target, ResourceObserver callback) {
        // Passing false makes the wrapper non-mutable, so its target is fixed at construction.
        super(target, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo contentInfo, int flags, Bundle opts) {
        ResourceObserver callback2;
        boolean supported;
        InputContentInfoCompat wrapper;

        callback2 = this.callback;
        if (contentInfo == null) {
            wrapper = null;
        } else {
            wrapper = InputContentInfoCompat.wrap(contentInfo);
        }

        // The cast throws ClassCastException if the callback was built around anything other than
        // a View.
        View target = (View) callback2.target;
        // Flag 1 asks for a read grant on the content URI before the content is passed on.
        boolean fromPermArgs = (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0;

        if (fromPermArgs) {
            try {
                wrapper.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If the grant request fails, the view is skipped and the wrapped connection gets
                // the original arguments unchanged.
                return super.commitContent(contentInfo, flags, opts);
            }
        }

        Bundle bundle;
        if (fromPermArgs) {
            InputContentInfo info = (InputContentInfo) wrapper.unwrap();
            if (opts == null) {
                bundle = new Bundle();
            } else {
                // The caller's options are copied, so adding the content-info entry never changes
                // the caller's bundle.
                bundle = new Bundle(opts);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        } else {
            bundle = opts;
        }

        ClipData clip = new ClipData(wrapper.getDescription(), new ClipData.Item(wrapper.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);

        Uri linkUri = wrapper.getLinkUri();
        builder.setLinkUri(linkUri);

        // The extras stay null when no grant was asked for and opts was null.
        builder.setExtras(bundle);
        // A null return from performReceiveContent counts as handled. Anything else is passed to the wrapped
        // connection, and its answer is returned.
        supported = ViewCompat.performReceiveContent(target, builder.build()) == null;

        return supported || super.commitContent(contentInfo, flags, opts);
    }
}
