/*
 * Supplies the WebCenter branch of the EL expression builder from one fixed table of paths. Each
 * row lists the nodes from a top-level variable down to a leaf, and a node may carry an argument
 * in square brackets. getVariables collects the distinct first-column names, while getProperties
 * turns the caller's ancestor names into an array and asks getSiblings for the distinct nodes one
 * level below that prefix. Names are compared with the bracket part cut off by trimParameters, and
 * getParameters extracts the bracket text that each WebCenterProperty carries. The table and
 * bundle are static, and every call rebuilds its result from scratch.
 */
package oracle.webcenter.internal.dt.el;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;

import oracle.ide.Context;
import oracle.ide.model.Displayable;
import oracle.jdeveloper.el.ELType;
import oracle.jdeveloper.el.Property;
import oracle.jdeveloper.el.VariableProvider;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;

/*
 * This is the VariableProvider implementation for the
 * WebCenter EL expressions.  It provides a:
 * Set of top-level variables (getVariables)
 * Set of child nodes, with their args, below a given path (getProperties)
 * Note:
 *  the getProperties API, the input/parameter is a list of ancestor names, not parameters used
 *  in the property.
 * A node may carry arguments in square brackets, e.g. WCSecurityContext.userInGroup[MyGroup]
*/
public class WebCenterVariableProvider extends VariableProvider implements Displayable
{
    /**
     * Loaded once when the class initializes; each label getter looks up a fixed key, and
     * ResourceBundle.getString throws MissingResourceException if that key is absent.
     */
    private static ResourceBundle sResBundle =
        ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

    // All known JSF EL expressions exposed by the Web Center
    private static final String[][] ALL_WEBCENTER_ELS = {
            {"WCSecurityContext","userInGroup[MyGroup]"},
            {"WCSecurityContext","userInAppRole[MyAppRole]"},
            {"WCSecurityContext","currentUser[UserName]"},
            {"generalSettings","userTimeZone"},
            {"generalSettings","preferredTimeStyle"},
            {"generalSettings","formattedCurrentTime"},
            {"generalSettings","preferredDateStyle"},
            {"generalSettings","formattedCurrentDate"},
            {"generalSettings","formattedCurrentDateTime"},
            {"navigationContext","defaultNavigationModel","defaultTreeModel"},
            {"navigationContext","defaultNavigationModel","defaultMenuModel"},
            {"navigationContext","defaultNavigationModel","defaultListModel"},
            {"navigationContext","defaultNavigationModel","treeModel[startNode=/pages,includeStartNode=false]"},
            {"navigationContext","defaultNavigationModel","menuModel[startNode=/pages,includeStartNode=false]"},
            {"navigationContext","defaultNavigationModel","listModel[startNode=/pages,includeStartNode=false]"},
            {"navigationContext","defaultNavigationModel","attributes[attrName]"},
            {"navigationContext","defaultNavigationModel","currentSelection","attributes[attrName]"},
            {"navigationContext","defaultNavigationModel","currentSelection","parameters[paramName]"},
            {"navigationContext","defaultNavigationModel","currentSelection","title"},
            {"navigationContext","defaultNavigationModel","currentSelection","navigable"},
            {"navigationContext","currentNavigationModel","defaultTreeModel"},
            {"navigationContext","currentNavigationModel","defaultMenuModel"},
            {"navigationContext","currentNavigationModel","defaultListModel"},
            {"navigationContext","currentNavigationModel","treeModel[startNode=/pages,includeStartNode=false]"},
            {"navigationContext","currentNavigationModel","menuModel[startNode=/pages,includeStartNode=false]"},
            {"navigationContext","currentNavigationModel","listModel[startNode=/pages,includeStartNode=false]"},
            {"navigationContext","currentNavigationModel","attributes[attrName]"},
            {"navigationContext","currentNavigationModel","currentSelection","attributes[attrName]"},
            {"navigationContext","currentNavigationModel","currentSelection","parameters[paramName]"},
            {"navigationContext","currentNavigationModel","currentSelection","title"},
            {"navigationContext","currentNavigationModel","currentSelection","navigable"},
            {"navigationContext","navigationModel","defaultTreeModel"},
            {"navigationContext","navigationModel","defaultMenuModel"},
            {"navigationContext","navigationModel","defaultListModel"},
            {"navigationContext","navigationModel","treeModel[startNode=/pages,includeStartNode=false]"},
            {"navigationContext","navigationModel","menuModel[startNode=/pages,includeStartNode=false]"},
            {"navigationContext","navigationModel","listModel[startNode=/pages,includeStartNode=false]"},
            {"navigationContext","navigationModel","attributes[attrName]"},
            {"navigationContext","navigationModel","currentSelection","attributes[attrName]"},
            {"navigationContext","navigationModel","currentSelection","parameters[paramName]"},
            {"navigationContext","navigationModel","currentSelection","title"},
            {"navigationContext","navigationModel","currentSelection","navigable"},
            {"navigationContext","processAction"},
            {"webcenterService[serviceId]"},
            {"webcenterService[serviceId]","configured"},
            {"sessionContext[oracle.webcenter.collab.forum]","groupInfo[spaceName]","forumId"},
            {"sessionContext[oracle.webcenter.collab.forum]","groupInfo[spaceName]","categoryId"},        
            {"WebCenterProfile[securityContext.userName]","ManagerDisplayName"},
            {"WebCenterProfile[securityContext.userName]","employeeNumber"},
            {"WebCenterProfile[securityContext.userName]","businessPOBox"},
            {"WebCenterProfile[securityContext.userName]","timeZone"},
            {"WebCenterProfile[securityContext.userName]","description"},
            {"WebCenterProfile[securityContext.userName]","department"},
            {"WebCenterProfile[securityContext.userName]","businessPager"},
            {"WebCenterProfile[securityContext.userName]","businessCity"},
            {"WebCenterProfile[securityContext.userName]","maidenName"},
            {"WebCenterProfile[securityContext.userName]","businessFax"},
            {"WebCenterProfile[securityContext.userName]","dateofHire"},
            {"WebCenterProfile[securityContext.userName]","nameSuffix"},
            {"WebCenterProfile[securityContext.userName]","middleName"},
            {"WebCenterProfile[securityContext.userName]","homePhone"},
            {"WebCenterProfile[securityContext.userName]","employeeType"},
            {"WebCenterProfile[securityContext.userName]","lastName"},
            {"WebCenterProfile[securityContext.userName]","dateofBirth"},
            {"WebCenterProfile[securityContext.userName]","businessState"},
            {"WebCenterProfile[securityContext.userName]","homeAddress"},
            {"WebCenterProfile[securityContext.userName]","businessStreet"},
            {"WebCenterProfile[securityContext.userName]","businessPostalCode"},
            {"WebCenterProfile[securityContext.userName]","initials"},
            {"WebCenterProfile[securityContext.userName]","firstName"},
            {"WebCenterProfile[securityContext.userName]","organizationalUnit"},
            {"WebCenterProfile[securityContext.userName]","wirelessAcctNumber"},
            {"WebCenterProfile[securityContext.userName]","businessPhone"},
            {"WebCenterProfile[securityContext.userName]","businessCountry"},
            {"WebCenterProfile[securityContext.userName]","preferredLanguage"},
            {"WebCenterProfile[securityContext.userName]","displayName"},
            {"WebCenterProfile[securityContext.userName]","name"},
            {"WebCenterProfile[securityContext.userName]","title"},
            {"WebCenterProfile[securityContext.userName]","businessEmail"},
            {"WebCenterProfile[securityContext.userName]","organization"},
            {"WebCenterProfile[securityContext.userName]","businessMobile"},
            {"WebCenterProfile[securityContext.userName]","expertise"},
            {"p13nContext","reset"},
            {"p13nContext","conductor[ConductorConnection]","reset"},
            {"p13nContext","conductor[ConductorConnection]","namespaces[MyNamespace]","reset"},
            {"p13nContext","properties[PropertiesConnection]","namespaces[MyNamespace]","setDefinitions[MyPropertySetDefinition]","set[MyPropertySet]","reset"},
            {"p13nContext","properties[PropertiesConnection]","namespaces[MyNamespace]","setDefinitions[MyPropertySetDefinition]","set[MyPropertySet]","update"},
            {"p13nContext","properties[PropertiesConnection]","namespaces[MyNamespace]","setDefinitions[MyPropertySetDefinition]","set[MyPropertySet]","results"},
            {"p13nContext","conductor[ConductorConnection]","namespaces[MyNamespace]","scenario[MyScenario]","results"},
            {"p13nContext","conductor[ConductorConnection]","namespaces[MyNamespace]","scenario[MyScenario]","withInput[input1=val1;input2=value2;input3=value3]","results"},
            {"p13nContext","conductor[ConductorConnection]","namespaces[myManagedBean.namespace]","scenario[myManagedBean.scenario]","isError"},
            {"p13nContext","properties[PropertiesConnection]","namespaces[MyNamespace]","setDefinitions[MyPropertySetDefinition]","set[MyPropertySet]","isError"},
            {"p13nContext","conductor[ConductorConnection]","namespaces[myManagedBean.namespace]","scenario[myManagedBean.scenario]","errorMessage"},
            {"p13nContext","properties[PropertiesConnection]","namespaces[MyNamespace]","setDefinitions[MyPropertySetDefinition]","set[MyPropertySet]","errorMessage"},
    };

    /**
     * Each constant is given to StringTokenizer as a delimiter set, so the argument of a node is
     * the text between its first "[" and the following "]".
     */
    private static final String PARAM_START = "[";
    private static final String PARAM_END = "]";

    public WebCenterVariableProvider()
    {
        super();
    }

    public boolean supportsContext(Context context, Object location,
                                   ELType elType)
    {
        // Supported in every location
        return true;
    }

    public String getDescription()
    {
        return sResBundle.getString("EL_BUILDER_WEBCENTER_TOPNODE_DESC");
    }

    public String getLongLabel()
    {
        return sResBundle.getString("EL_BUILDER_WEBCENTER_TOPNODE_LLABEL");
    }

    public String getShortLabel()
    {
        return sResBundle.getString("EL_BUILDER_WEBCENTER_TOPNODE_SLABEL");
    }

    /**
     * Reports true for any context without inspecting it.
     */
    public boolean isSegregatedInUI(Context context)
    {
        return true;
    }

    /**
     * Builds one WebCenterProperty per distinct first-column name, in order of first appearance,
     * so the argument kept comes from the first row with that name; for example, all
     * WebCenterProfile[securityContext.userName] rows collapse to one property named
     * WebCenterProfile with extra expression securityContext.userName, while navigationContext
     * gets null because its first row has no brackets.
     */
    public Set getVariables(Context context, Object location, ELType elType)
    {
        Set vars = new HashSet();
        // Duplicates are detected through this name set rather than through vars, so the result
        // does not depend on how WebCenterProperty compares for equality.
        Set<String> nodeNames = new HashSet();
        for (String[] el: ALL_WEBCENTER_ELS)
        {
            String nodeStr = el[0]; // may include parameters
            String nodeName = trimParameters(nodeStr);
            String params = getParameters(nodeStr);
            if (nodeName != null && !nodeNames.contains(nodeName))
            {
                nodeNames.add(nodeName);
                WebCenterProperty p = new WebCenterProperty(nodeName, params);
                vars.add(p);
            }
        }
        return vars;
    }

    /**
     * Treats variableNameTokens as the names on the path from a top-level variable down to the
     * node being expanded, and returns that node's children; an empty list yields the same names
     * as getVariables, because a zero-length prefix matches every row.
     */
    public Set getProperties(Context context, Object location, ELType type,
                             List variableNameTokens)
    {
        Set<WebCenterProperty> properties = new HashSet();
        String[] ancestorNodeNames = new String[variableNameTokens.size()]; 
        int i=0;
        // After the loop, i equals the list size and is passed on as the prefix length; each
        // element is cast to String, so a non-String token throws ClassCastException.
        for (i=0; i<variableNameTokens.size();i++)
        {
            ancestorNodeNames[i]= (String)variableNameTokens.get(i);
        }
        properties = getSiblings(ancestorNodeNames, i);
        return properties;
    }

    /**
     * Returns null for every property path; single-property lookup is not answered from the table.
     */
    public Property getProperty(Context context, Object location,
                                ELType elType, List propNameTokens)
    {
        return null;
    }

    /**
     * Collects the distinct names at index numOfAncestors in every row whose first numOfAncestors
     * entries match by name. For example, ancestors p13nContext, conductor yield reset and
     * namespaces, where namespaces keeps MyNamespace from the first matching row although later
     * rows use myManagedBean.namespace; conductor[Other] would match too, since ancestor arguments
     * are ignored.
     */
    private Set<WebCenterProperty> getSiblings(String[] ancestors, int numOfAncestors)
    {
        HashSet<WebCenterProperty> nodes = new HashSet(10);
        // List used to keep track of the node names excluding the argument
        List<String> nodeNames = new ArrayList(10);
        for (String[] el: ALL_WEBCENTER_ELS) 
        {
            if (hasSameParents(el, ancestors, numOfAncestors))
            {
                // was a parent , include this node, if not included yet
                if (el.length > numOfAncestors) 
                {
                    String nodeStr = el[numOfAncestors];
                    String nodeName = trimParameters(nodeStr);
                    String params = getParameters(nodeStr);
                    // A node found in many rows, like currentSelection under
                    // defaultNavigationModel, is added once, with the argument from its first
                    // occurrence.
                    if (nodeName!= null && !nodeNames.contains(nodeName))
                    {
                        nodeNames.add(nodeName);
                        WebCenterProperty p = new WebCenterProperty(nodeName, params);
                        nodes.add(p);
                    }
                }
            }
        }
        return nodes;
    }

    /**
     * Returns the text inside the brackets, or null when the node has none; for
     * treeModel[startNode=/pages,includeStartNode=false], the result is
     * startNode=/pages,includeStartNode=false. An empty string makes the first nextToken throw
     * NoSuchElementException.
     */
    private String getParameters(String nodeStr)
    {
        String params = null;
        StringTokenizer tokenizer = new StringTokenizer(nodeStr, PARAM_START);
        //name
        tokenizer.nextToken();
        // check if it has arguments

        if (tokenizer.hasMoreTokens()) 
        {
            // nextToken(PARAM_END) switches the delimiter set to "]"; the tokenizer stands on the
            // "[", which is no longer a delimiter, so the token runs from that "[" up to the first
            // "]", e.g. "[MyGroup".
            params = tokenizer.nextToken(PARAM_END);

            // Drops the bracket left by the delimiter switch, turning "[MyGroup" into MyGroup.
            if ( params.startsWith(PARAM_START))
                params = params.substring(1);
            if (params.endsWith(PARAM_END))
                params = params.substring(0, params.length()-1);
        }
        return params;
    }

    /**
     * Returns the text before the first "[", e.g. userInGroup for userInGroup[MyGroup], or the
     * whole string when there is no bracket; a string that is empty or made only of "[" throws
     * NoSuchElementException.
     */
    private String trimParameters(String nodeStr)
    {
        StringTokenizer tokenizer = new StringTokenizer(nodeStr, PARAM_START);
        String nodeNameNoParam = tokenizer.nextToken();
        return nodeNameNoParam;
    } 

    /**
     * Compares the first length entries of both arrays by name only, so bracket arguments never
     * affect the match. If either array is shorter than length, or an entry in that range is null,
     * it returns false; length zero returns true for any row.
     */
    private boolean hasSameParents(String[] nodePath, String[] ancestors, int length)
    {
        if ( (nodePath.length < length) ||  (ancestors.length < length) )
            return false;
        
        for (int i=0;i<length;i++)
        {
            String s1 = nodePath[i];
            String s2 = ancestors[i];
            if (s1 == null || s2 == null)
                return false;
            // An empty ancestor token reaches trimParameters here and throws
            // NoSuchElementException rather than returning false.
            String s1NoParam = trimParameters(s1);
            String s2NoParam = trimParameters(s2);
            if (!s1NoParam.equals(s2NoParam))
                return false;
        }
        return true;
    }
}
