/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.services.iotdata.model;
public class GetThingShadowRequest {
    private String thingName;
    public String getThingName() { return thingName; }
    public GetThingShadowRequest withThingName(String thingName) { this.thingName = thingName; return this; }
}
