package unnamed;

/**
 * A task run in the background that gives a T; named by AppLinkFetcher.
 */
public interface BackgroundTask<T> {
}
