/* Stand-in for the IDE host: Addin, the startup class of an extension. */
package oracle.ide;

public interface Addin {
    void initialize();
}
