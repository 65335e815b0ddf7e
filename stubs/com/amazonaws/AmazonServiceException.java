/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws;
public class AmazonServiceException extends AmazonClientException {
    public AmazonServiceException(String message) { super(message); }
}
