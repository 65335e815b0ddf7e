/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.services.iot;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.iot.model.DescribeThingRequest;
import com.amazonaws.services.iot.model.DescribeThingResult;
import standin.LocalCloud;
public class AWSIotClient {
    public AWSIotClient(AWSCredentialsProvider provider, ClientConfiguration config) { }
    public void setRegion(Region region) { }
    public DescribeThingResult describeThing(DescribeThingRequest request) {
        LocalCloud.Thing t = LocalCloud.get().thing(request.getThingName());
        return new DescribeThingResult(t.name, t.type, t.attributes());
    }
}
