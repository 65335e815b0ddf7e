/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws;
public class ClientConfiguration {
    public void setConnectionTimeout(int ms) { }
    public void setSocketTimeout(int ms) { }
}
