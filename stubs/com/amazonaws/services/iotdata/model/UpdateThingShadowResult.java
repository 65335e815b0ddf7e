/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.services.iotdata.model;
import java.nio.ByteBuffer;
public class UpdateThingShadowResult {
    private final ByteBuffer payload;
    public UpdateThingShadowResult(ByteBuffer payload) { this.payload = payload; }
    public ByteBuffer getPayload() { return payload; }
}
