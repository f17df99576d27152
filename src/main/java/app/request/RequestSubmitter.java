/*
 * Submits a request, taking the JsonCallback that handles its outcome.
 */
package app.request;

public interface RequestSubmitter {
    void submit(JsonCallback jsonBack);
}
