package unnamed;

/**
 * The data of an app link; named by AppLinkFetcher.
 */
public class AppLinkData {
}
