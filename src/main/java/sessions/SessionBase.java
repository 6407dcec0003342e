package sessions;

/**
 * A session with the controller its events go to.
 */
public class SessionBase {
    /**
     * Typed Object, so readers must cast it to the controller's type.
     */
    public Object controller;
}
