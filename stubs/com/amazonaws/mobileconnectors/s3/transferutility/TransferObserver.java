/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.s3.transferutility;
import standin.LocalCloud;
/* The transfer is already done; its outcome is told to a listener after the listener is set. */
public class TransferObserver {
    private final int id;
    private final long bytes;
    private final Exception error;
    TransferObserver(int id, long bytes, Exception error) { this.id = id; this.bytes = bytes; this.error = error; }
    public void setTransferListener(TransferListener l) {
        LocalCloud.get().later(() -> {
            l.onStateChanged(id, TransferState.IN_PROGRESS);
            if (error != null) {
                l.onError(id, error);
                l.onStateChanged(id, TransferState.FAILED);
            } else {
                l.onProgressChanged(id, bytes, bytes);
                l.onStateChanged(id, TransferState.COMPLETED);
            }
        });
    }
}
