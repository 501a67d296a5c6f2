/*
 * Read-only holder for media upload settings: a service name plus an optional S3 block nesting a
 * bucket name and a credentials object with region, access key id and secret key. Fields have no
 * setters, so values are assigned from within the package or by reflection.
 */
package com.zenmebex.android.data.configuration;

public class MediaUpload {
    String service;
    S3Configuration s3;

    public String getService() {
        return service;
    }

    /**
     * Returns null when no S3 block was assigned.
     */
    public S3Configuration getS3Configuration() {
        return s3;
    }

    public static class S3Configuration {
        String bucket;
        S3Credentials credentials;

        public S3Credentials getCredentials() {
            return credentials;
        }

        public String getBucket() {
            return bucket;
        }
    }

    public static class S3Credentials {
        String region;
        String access_key_id;
        String secret_access_key;

        public String getRegion() {
            return region;
        }

        public String getAccessKeyId() {
            return access_key_id;
        }

        public String getSecretAccessKey() {
            return secret_access_key;
        }
    }
}
