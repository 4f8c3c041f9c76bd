package app.callback;

import android.view.inputmethod.InputContentInfo;

/**
 * Wraps the content an input method commits, as {@link InputContentConnection} reads it.
 */
public final class MakeSelectionCallback {
    public final ContentInfoHolder holder;

    public MakeSelectionCallback(ContentInfoHolder holder) {
        this.holder = holder;
    }

    public static final class ContentInfoHolder {
        public final InputContentInfo info;

        public ContentInfoHolder(InputContentInfo info) {
            this.info = info;
        }

        /** Asks for a read grant on the content URI. */
        public void requestPermission() {
            info.requestPermission();
        }

        public Object getContentInfo() {
            return info;
        }
    }
}
