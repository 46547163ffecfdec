package app.api.request;

public interface ApiListener {

    /**
     * The tag tells one shared listener which request each callback belongs to.
     */
    void onStart2(RequestType tag);
    void onResponse2(RequestType tag, String response);
    void onError(RequestType tag, String response);
    void onFailure2(RequestType tag, String response);


}
