package request;

/**
 * The envelope of every request of the newer code: all go to POST /v32, and the command id in
 * code tells the server what to do. Subclasses set code (and version where they send one) and
 * fill body; Gson writes the three fields as they are named here.
 */
public class BaseRequest<T> {
    public String version;
    public String code;
    public T body;
}
