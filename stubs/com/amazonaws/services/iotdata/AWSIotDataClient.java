/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.services.iotdata;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.iotdata.model.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import standin.LocalCloud;
public class AWSIotDataClient {
    public AWSIotDataClient(AWSCredentialsProvider provider, ClientConfiguration config) { }
    /**
     * Endpoint and region are ignored, so every request goes to the local cloud rather than the
     * endpoint set on the SDK client.
     */
    public void setEndpoint(String endpoint) { }
    public void setRegion(Region region) { }
    public GetThingShadowResult getThingShadow(GetThingShadowRequest request) {
        return new GetThingShadowResult(utf8(LocalCloud.get().getShadow(request.getThingName())));
    }
    public UpdateThingShadowResult updateThingShadow(UpdateThingShadowRequest request) {
        ByteBuffer in = request.getPayload().duplicate();
        byte[] bytes = new byte[in.remaining()];
        in.get(bytes);
        return new UpdateThingShadowResult(utf8(LocalCloud.get().updateShadow(request.getThingName(),
                new String(bytes, StandardCharsets.UTF_8))));
    }
    private static ByteBuffer utf8(String s) { return ByteBuffer.wrap(s.getBytes(StandardCharsets.UTF_8)); }
}
