/* Stand-in for the IDE host: a named EL builder node. */
package oracle.jdeveloper.el;

public class DefaultProperty implements Property {
    private final String mName;

    public DefaultProperty(String name) {
        mName = name;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getExtraExpression() {
        return null;
    }

    @Override
    public String toString() {
        return mName;
    }
}
