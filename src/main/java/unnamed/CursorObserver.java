/*
 * Reacts to content changes in one of two modes fixed by tag. Mode 0 wraps an ObservedCursorAdapter, reports that it
 * wants its own changes, and re-runs the wrapped open cursor with requery, storing the outcome in
 * the adapter's a field. Mode 1 forwards each change that carries a Uri to a ChangeReceiver receiver by
 * calling h with Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

public final class CursorObserver extends ContentObserver {
    public final byte tag;
    public final Object wrapper;

    /**
     * new Handler() binds to the calling thread's Looper, so this constructor must run on a thread
     * that has one.
     */
    public CursorObserver(ObservedCursorAdapter adapter) {
        super(new Handler());
        this.tag = (byte) 0;
        this.wrapper = adapter;
    }

    @Override // android.database.ContentObserver
    public final boolean deliverSelfNotifications() {
        switch (this.tag) {
            case 0:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        switch (this.tag) {
            case 0:
                CursorAdapter adapter = (ObservedCursorAdapter) this.wrapper;
                if (adapter.b) {
                    Cursor cursor = adapter.c_2;
                    if (cursor != null && !cursor.isClosed()) {
                        // requery runs only when adapter.b is set and the cursor exists and is not
                        // closed.
                        adapter.a = adapter.c_2.requery();
                    }
                }
                return;
            default:
                super.onChange(selfChange);
                return;
        }
    }

    public CursorObserver(ChangeReceiver receiver, Handler handler) {
        super(handler);
        this.tag = (byte) 1;
        this.wrapper = receiver;
    }

    /**
     * Only mode 1 handles this Uri form. In mode 0, ContentObserver's default forwards it to
     * onChange(boolean), which performs the requery.
     */
    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange, Uri uri) {
        switch (this.tag) {
            case 1:
                ((ChangeReceiver) this.wrapper).h(Unit.INSTANCE);
                return;
            default:
                super.onChange(selfChange, uri);
                return;
        }
    }
}
