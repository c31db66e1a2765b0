/*
 * Scheduled unit of work bound to one WebSocketConnection. Its mode is fixed by which constructor
 * built it, and computeValue dispatches on it to either write a frame or cancel the connection.
 */
package app.deflate;

import java.io.IOException;

import app.state.ObservedItem;
import app.text.StringHelper;

// mode 0 writes the connection's next frame, mode 1 cancels the connection
public final class WriterTask extends ObservedItem {

    public final int mode;
    public final WebSocketConnection owner;

    public WriterTask(WebSocketConnection owner) {
        // The task name is built from the owner's name and the " writer" suffix.
        super(StringHelper.concat(owner.name, new StringBuilder(), " writer"), true);
        this.mode = 0;
        this.owner = owner;
    }

    public WriterTask(String str, WebSocketConnection owner) {
        super(str, true);
        this.mode = 1;
        this.owner = owner;
    }

    @Override
    public long computeValue() {
        switch (this.mode) {
            case 0:
                WebSocketConnection g = this.owner;
                try {
                    if (g.writeNextFrame()) {
                        return 0L;
                    }
                } catch (IOException e) {
                    g.fail(e, null);
                }
                return -1L;
            default:
                this.owner.cancel();
                return -1L;
        }
    }
}
