package com.zenmebex.android.data.configuration;

/**
 * The activity feed: its id is the feature_id of its posts.
 */
public class SocialFeature extends Feature {
}
