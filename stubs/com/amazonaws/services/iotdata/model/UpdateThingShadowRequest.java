/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.services.iotdata.model;
import java.nio.ByteBuffer;
public class UpdateThingShadowRequest {
    private String thingName;
    private ByteBuffer payload;
    public String getThingName() { return thingName; }
    public ByteBuffer getPayload() { return payload; }
    public UpdateThingShadowRequest withThingName(String thingName) { this.thingName = thingName; return this; }
    public UpdateThingShadowRequest withPayload(ByteBuffer payload) { this.payload = payload; return this; }
    @Override public String toString() { return "{ThingName: " + thingName + ",Payload: " + payload + "}"; }
}
