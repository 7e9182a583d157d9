package tt;

/** Request codes of the activities that the ad helpers start. */
public class AdCode {
    /** RewardVideoActivity, started by TTHelper.RewardVideoAd. */
    public static final int OPENADSDK = 1001;
}
