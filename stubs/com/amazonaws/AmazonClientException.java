/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws;
public class AmazonClientException extends RuntimeException {
    public AmazonClientException(String message) { super(message); }
}
