/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.services.iot.model;
import java.util.Map;
public class DescribeThingResult {
    private final String thingName, thingTypeName;
    private final Map<String, String> attributes;
    public DescribeThingResult(String thingName, String thingTypeName, Map<String, String> attributes) {
        this.thingName = thingName; this.thingTypeName = thingTypeName; this.attributes = attributes;
    }
    public String getThingName() { return thingName; }
    public String getThingTypeName() { return thingTypeName; }
    public Map<String, String> getAttributes() { return attributes; }
}
