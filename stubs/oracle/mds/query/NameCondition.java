/* Stand-in for the metadata store: documents in a package path whose simple name matches a
   pattern ("%" any run of characters, "_" one character), in its sub-packages too if recursive. */
package oracle.mds.query;

import java.io.File;
import java.util.regex.Pattern;

public class NameCondition extends Condition {
    private final String mPath;
    private final Pattern mPattern;
    private final boolean mRecursive;

    NameCondition(String path, String namePattern, boolean recursive) {
        String p = path.trim();
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        mPath = p; // "" for the root
        StringBuilder re = new StringBuilder();
        for (char c : namePattern.toCharArray()) {
            if (c == '%') {
                re.append(".*");
            } else if (c == '_') {
                re.append('.');
            } else {
                re.append(Pattern.quote(String.valueOf(c)));
            }
        }
        mPattern = Pattern.compile(re.toString());
        mRecursive = recursive;
    }

    @Override
    boolean matches(String name, File file) {
        int slash = name.lastIndexOf('/');
        String folder = name.substring(0, slash);
        String simple = name.substring(slash + 1);
        boolean inPath = folder.equals(mPath) || (mRecursive && folder.startsWith(mPath + "/"));
        return inPath && mPattern.matcher(simple).matches();
    }
}
