package stubserver;

/**
 * One service of the stand-in backend, served at service/<Name>Service (see StubServer's registry).
 * handle() gets the request's method name (the m parameter, or action for UserService), all its
 * parameters and the shared in-memory data, and returns the reply the app decodes.
 */
public interface Service {

    Reply handle(String m, Params p, Store store);
}
