package app.errors;

/**
 * The log tags the SDK reports its problems under.
 */
public final class ErrorTags {

    public static final String[] tags = {"UMConfigure", "MobclickRT", "UMLog"};
}
