/* Stand-in for the IDE host: what an index query asks for ("file.extension" -> ".java"). */
package oracle.ide.index;

import java.util.HashMap;

public class QueryCriteria extends HashMap<String, String> {
}
