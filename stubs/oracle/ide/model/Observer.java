/* Stand-in for the IDE host: Observer, told of changes by the object it observes. */
package oracle.ide.model;

public interface Observer {
    void update(Object observed, UpdateMessage change);
}
