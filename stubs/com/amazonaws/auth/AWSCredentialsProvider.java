/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.auth;
public interface AWSCredentialsProvider {
}
