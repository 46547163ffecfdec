/*
 * Callbacks for a request's start and outcome, each tagged with a RequestType.
 */
package app.api.request;

public interface ApiListener {

    void onRequestStart(RequestType tag);
    void onFailure(RequestType tag, String response);
    void onError(RequestType tag, String response);
    void onSuccess(RequestType tag, String response);


}
