package network;

/**
 * The envelope of every answer from the server: code 0 means success, any other code is an
 * error whose text is in message; data holds the result of the command.
 */
public class ApiResponse<T> {
    public int code;
    public String message;
    public T data;
}
