/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.regions;
public final class Region {
    private final Regions regions;
    private Region(Regions r) { regions = r; }
    public static Region getRegion(String name) {
        for (Regions r : Regions.values()) if (r.getName().equals(name)) return new Region(r);
        return null;
    }
    public String getName() { return regions.getName(); }
}
