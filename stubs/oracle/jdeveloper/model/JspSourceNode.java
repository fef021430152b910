/* Stand-in for the IDE host: JspSourceNode, the node of a JSP page (.jsp, .jspx). */
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Node;

public class JspSourceNode extends Node {
    public JspSourceNode(URL url) {
        super(url);
    }
}
