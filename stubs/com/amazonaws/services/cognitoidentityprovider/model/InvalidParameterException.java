/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.services.cognitoidentityprovider.model;
import com.amazonaws.AmazonServiceException;
public class InvalidParameterException extends AmazonServiceException {
    public InvalidParameterException(String message) { super(message); }
}
