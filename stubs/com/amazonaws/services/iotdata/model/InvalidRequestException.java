/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.services.iotdata.model;
import com.amazonaws.AmazonServiceException;
public class InvalidRequestException extends AmazonServiceException {
    public InvalidRequestException(String message) { super(message); }
}
