/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.regions;
public enum Regions {
    US_EAST_1("us-east-1"), EU_CENTRAL_1("eu-central-1"), AP_SOUTHEAST_1("ap-southeast-1"), CN_NORTH_1("cn-north-1");
    private final String name;
    Regions(String name) { this.name = name; }
    public String getName() { return name; }
    public static Regions fromName(String name) {
        for (Regions r : values()) if (r.name.equals(name)) return r;
        throw new IllegalArgumentException("Cannot create enum from " + name + " value!");
    }
}
