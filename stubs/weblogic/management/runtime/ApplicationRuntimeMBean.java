/* Stand-in for the application server: the runtime view of one application deployed to it. */
package weblogic.management.runtime;

public class ApplicationRuntimeMBean {
    private final String name;

    public ApplicationRuntimeMBean(String name) {
        this.name = name;
    }

    public String getApplicationName() {
        return name;
    }
}
