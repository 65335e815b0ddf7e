/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.services.s3;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;
public class AmazonS3Client {
    public AmazonS3Client(AWSCredentialsProvider provider, ClientConfiguration config) { }
    public void setRegion(Region region) { }
}
