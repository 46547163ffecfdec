package stubs.server;

/**
 * One endpoint of the stand-in server (see StandInServer for how a path finds it): a class in
 * stubs.server.endpoints with a public no-argument constructor.
 */
public interface Endpoint {

    /**
     * Answers a call from the call itself and from the records. The answer is sent as it is when
     * it is a String or byte[], else as JSON; call.status and call.contentType may be set.
     */
    Object answer(Call call, Records records) throws Exception;
}
