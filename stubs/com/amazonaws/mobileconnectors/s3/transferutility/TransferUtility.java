/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.s3.transferutility;
import android.content.Context;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import standin.LocalCloud;
/* Uploads and downloads against the local cloud's S3 key -> bytes map. */
public class TransferUtility {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final String bucket;
    private TransferUtility(String bucket) { this.bucket = bucket; }
    public static Builder builder() { return new Builder(); }
    public static class Builder {
        private String bucket;
        public Builder context(Context c) { return this; }
        /**
         * Unlike the SDK, build() here does not require a context or S3 client, since both are
         * ignored.
         */
        public Builder s3Client(AmazonS3Client c) { return this; }
        public Builder defaultBucket(String b) { bucket = b; return this; }
        public Builder awsConfiguration(AWSConfiguration conf) {
            if (bucket == null && conf != null && conf.optJsonObject("S3TransferUtility") != null)
                bucket = conf.optJsonObject("S3TransferUtility").optString("Bucket", null);
            return this;
        }
        public TransferUtility build() { return new TransferUtility(bucket); }
    }
    /**
     * The bucket is ignored and may be null here, whereas the SDK's upload throws without a
     * default bucket.
     */
    public TransferObserver upload(String key, File file) {
        if (LocalCloud.get().s3UploadOutages.getAndUpdate(n -> Math.max(0, n - 1)) > 0)
            return new TransferObserver(IDS.incrementAndGet(), 0, new AmazonServiceException("Service Unavailable (Service: Amazon S3; Status Code: 503)"));
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            LocalCloud.get().s3.put(key, data);
            return new TransferObserver(IDS.incrementAndGet(), data.length, null);
        } catch (Exception e) {
            return new TransferObserver(IDS.incrementAndGet(), 0, e);
        }
    }
    public TransferObserver download(String key, File file) {
        byte[] data = LocalCloud.get().s3.get(key);
        if (data == null)
            return new TransferObserver(IDS.incrementAndGet(), 0, new AmazonServiceException("The specified key does not exist. (Bucket: " + bucket + ", Key: " + key + ")"));
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Files.write(file.toPath(), data);
            return new TransferObserver(IDS.incrementAndGet(), data.length, null);
        } catch (Exception e) {
            return new TransferObserver(IDS.incrementAndGet(), 0, e);
        }
    }
}
