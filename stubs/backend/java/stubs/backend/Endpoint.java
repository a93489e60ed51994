/* Stand-in for the app's backend (test sources only, never packaged with the app): one endpoint of
   the route table in Endpoints; it does the endpoint's work on the in-memory data. */
package stubs.backend;

/**
 * What one path does: reads the decoded call, works on the server's in-memory data and returns
 * the "data" of the answer (null for none), or throws {@link Call.Fail} for a nonzero code.
 */
public interface Endpoint {

    Object handle(Call call) throws Exception;
}
