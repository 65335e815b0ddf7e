/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.services.iotdata.model;
import com.amazonaws.AmazonServiceException;
public class ResourceNotFoundException extends AmazonServiceException {
    public ResourceNotFoundException(String message) { super(message); }
}
