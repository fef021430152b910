/* Stand-in for the resource catalog: a named parameter of a catalog resource. */
package oracle.adf.rc.parameter;

public class Parameter {
    private final String mValue;

    public Parameter(String name, String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
