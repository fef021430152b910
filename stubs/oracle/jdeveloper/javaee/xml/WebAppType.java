/* Stand-in for the XML editors: typed view of web.xml, the web-app root element. */
package oracle.jdeveloper.javaee.xml;

import java.util.List;

import org.w3c.dom.Element;

public class WebAppType extends ElementView {

    public WebAppType(Element element) {
        super(element, "module-name", "description", "display-name", "icon", "distributable",
              "context-param", "filter", "filter-mapping", "listener", "servlet", "servlet-mapping",
              "session-config", "mime-mapping", "welcome-file-list", "error-page", "jsp-config",
              "security-constraint", "login-config", "security-role", "env-entry", "ejb-ref",
              "ejb-local-ref", "service-ref", "resource-ref", "resource-env-ref",
              "message-destination-ref", "persistence-context-ref", "persistence-unit-ref",
              "post-construct", "pre-destroy", "data-source", "message-destination",
              "locale-encoding-mapping-list", "absolute-ordering");
    }

    public List<ServletType> getServletList() {
        return viewList("servlet", ServletType::new);
    }

    public ServletType createServlet() {
        return new ServletType(newChild("servlet"));
    }

    public List<ServletMappingType> getServletMappingList() {
        return viewList("servlet-mapping", ServletMappingType::new);
    }

    public ServletMappingType createServletMapping() {
        return new ServletMappingType(newChild("servlet-mapping"));
    }

    public List<FilterType> getFilterList() {
        return viewList("filter", FilterType::new);
    }

    public FilterType createFilter() {
        return new FilterType(newChild("filter"));
    }

    public List<FilterMappingType> getFilterMappingList() {
        return viewList("filter-mapping", FilterMappingType::new);
    }

    public FilterMappingType createFilterMapping() {
        return new FilterMappingType(newChild("filter-mapping"));
    }

    public List<ParamValueType> getContextParamList() {
        return viewList("context-param", ParamValueType::new);
    }

    public ParamValueType createContextParam() {
        return new ParamValueType(newChild("context-param"));
    }

    public List<ListenerType> getListenerList() {
        return viewList("listener", ListenerType::new);
    }

    public ListenerType createListener() {
        return new ListenerType(newChild("listener"));
    }

    public List<ErrorPageType> getErrorPageList() {
        return viewList("error-page", ErrorPageType::new);
    }

    public ErrorPageType createErrorPage() {
        return new ErrorPageType(newChild("error-page"));
    }

    public List<MimeMappingType> getMimeMappingList() {
        return viewList("mime-mapping", MimeMappingType::new);
    }

    public MimeMappingType createMimeMapping() {
        return new MimeMappingType(newChild("mime-mapping"));
    }

    public List<ResourceRefType> getResourceRefList() {
        return viewList("resource-ref", ResourceRefType::new);
    }

    public ResourceRefType createResourceRef() {
        return new ResourceRefType(newChild("resource-ref"));
    }

    public List<EnvEntryType> getEnvEntryList() {
        return viewList("env-entry", EnvEntryType::new);
    }

    public EnvEntryType createEnvEntry() {
        return new EnvEntryType(newChild("env-entry"));
    }
}
