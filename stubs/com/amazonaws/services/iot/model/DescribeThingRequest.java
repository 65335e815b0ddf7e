/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.services.iot.model;
public class DescribeThingRequest {
    private String thingName;
    public String getThingName() { return thingName; }
    public DescribeThingRequest withThingName(String thingName) { this.thingName = thingName; return this; }
}
