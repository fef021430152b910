/*
 * Reads and edits a project's web.xml through the JDeveloper XML model: it adds or removes
 * servlets, filters and their mappings, context params, error pages, resource refs, listeners,
 * mime mappings and env entries, and it reads back servlets, filters and context params. Most
 * public methods check their arguments, return early when the context has no project, locate the
 * web-app node, build an XmlContext for it and run an anonymous WebAppTask or WebAppReadOnlyTask
 * whose performTask works on the WebAppType root. Private finders search one list of that root so
 * that existing entries are not duplicated. save commits and saves the node, in most editing
 * methods only after a captured flag shows that something changed.
 */
package oracle.webcenter.dt.config.war;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;
import oracle.jdeveloper.javaee.xml.DescriptionType;
import oracle.jdeveloper.javaee.xml.DisplayNameType;
import oracle.jdeveloper.javaee.xml.EnvEntryType;
import oracle.jdeveloper.javaee.xml.ErrorPageType;
import oracle.jdeveloper.javaee.xml.FilterType;
import oracle.jdeveloper.javaee.xml.ListenerType;
import oracle.jdeveloper.javaee.xml.MimeMappingType;
import oracle.jdeveloper.javaee.xml.ParamValueType;
import oracle.jdeveloper.javaee.xml.ResourceRefType;
import oracle.jdeveloper.javaee.xml.ServletMappingType;
import oracle.jdeveloper.javaee.xml.ServletType;
import oracle.jdeveloper.javaee.xml.WebAppReadOnlyTask;
import oracle.jdeveloper.javaee.xml.WebAppTask;
import oracle.jdeveloper.javaee.xml.WebAppType;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Holds no instance state; its two fields are static, so any instance can be used and the instance
 * methods differ from the static helpers only in being callable through the outer instance from
 * the anonymous tasks.
 */
public class WebAppModel {

    /**
     * Passed as the source class to every logp call and to CommonUtils.checkNotNull, so log
     * records and argument errors carry this class's fully qualified name.
     */
    private static final String CLASS_NAME = WebAppModel.class.getName();
    /**
     * Shared by all instances and static methods; messages such as INFO_NULL_PROJECT and
     * WARN_CHECK_FILE_EXIST are passed as keys rather than literal text, while the FINEST message
     * in addEnvEntry is written out in full.
     */
    private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

    /**
     * Returns Servlet object with the specified name.
     *
     * @param wat : a WebAppType object
     * @param name is servlet name.
     */
    private static ServletType findServlet(WebAppType wat, String name) {
        // Returns null for a null name before the model is read, so callers may pass an
        // unvalidated name; the comparison is called on name, so servlet entries with no
        // servlet-name simply fail to match instead of throwing.
        if (name == null)
            return null;
        ServletType ret = null;
        List<ServletType> list = wat.getServletList();
        // A null servlet list is treated the same as an empty one, and the result stays null.
        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                ServletType servlet = (ServletType)i.next();
                // The match is exact and case-sensitive, and the break makes the first servlet in
                // document order win when the same name appears twice.
                if (name.equals(servlet.getServletName())) {
                    ret = servlet;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Returns Servlet object with the specified class name.
     *
     * @param wat : a WebAppType object
     * @param name is servlet class name.
     */
    private static ServletType findServletByClassName(WebAppType wat, String name) {
        // Like findServlet but keyed on servlet-class; when two servlets share a class, for
        // example two entries both using the same Faces servlet class, only the first in document
        // order is returned.
        if (name == null)
            return null;
        ServletType ret = null;
        List<ServletType> list = wat.getServletList();
        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                ServletType servlet = (ServletType)i.next();
                if (name.equals(servlet.getServletClass())) {
                    ret = servlet;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Returns Servlet object with the specified class name and servlet
     * name.
     *
     * @param wat : a WebAppType object
     * @param name is servlet name.
     * @param className is servlet class name.
     */
    private static ServletType findServlet(WebAppType wat, String name,
                                           String className) {
        // Both keys are required; if either is null the lookup returns null instead of falling
        // back to a single-key match.
        if ((name == null || className == null))
            return null;
        ServletType ret = null;
        List<ServletType> list = wat.getServletList();
        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                ServletType servlet = (ServletType)i.next();
                // Name and class must both match the same entry, so a servlet with the right name
                // but a different class is not returned and deleteServlet then removes nothing.
                if ((name.equals(servlet.getServletName()) &&
                    className.equals(servlet.getServletClass()))) {
                    ret = servlet;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Returns Filter object with the specified filter name.
     *
     * @param wat : a WebAppType object
     * @param name is filter name.
     */
    private static FilterType findFilter(WebAppType wat, String name) {
        // Filter lookup by filter-name alone, with the same null handling and first-match rule as
        // the servlet finders.
        if (name == null)
            return null;
        FilterType ret = null;
        List<FilterType> list = wat.getFilterList();
        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                FilterType filter = (FilterType)i.next();
                if (name.equals(filter.getFilterName())) {
                    ret = filter;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Returns Filter object with the specified filter name and class name.
     *
     * @param wat : a WebAppType object
     * @param filterName is filter name.
     * @param className is filter class name.
     */
    private static FilterType findFilter(WebAppType wat, String filterName, String className) {
        // Requires both filter name and filter class; deleteFilter uses this so that a filter is
        // removed only when both values agree.
        if ((filterName == null || className == null))
            return null;
        FilterType ret = null;
        List<FilterType> list = wat.getFilterList();
        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                FilterType filter = (FilterType)i.next();
                // A filter named "f" with class "A" is not found when class "B" is asked for, and
                // null is returned.
                if ((filterName.equals(filter.getFilterName()) &&
                    className.equals(filter.getFilterClass()))) {
                    ret = filter;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Returns ParamValue object with the specified param name.
     *
     * @param wat : a WebAppType object
     * @param name is the param name.
     */
    private static ParamValueType findContextParam(WebAppType wat, String name) {
        // Context params are matched by param-name only; the value is not compared, so the caller
        // decides whether an existing entry is updated or left alone.
        if (name == null)
            return null;
        ParamValueType ret = null;
        List<ParamValueType> list = wat.getContextParamList();
        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                ParamValueType param = (ParamValueType)i.next();
                if (name.equals(param.getParamName())) {
                    ret = param;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Returns ErrorPage object with the specified error code.
     *
     * @param wat : a WebAppType object
     * @param errorCode is the error code.
     */
    private static ErrorPageType findErrorPage(WebAppType wat, BigInteger errorCode) {
        // A null code returns null; error pages that have no code of their own return null from
        // getErrorCode and never match, since equals is called on the argument.
        if (errorCode == null) {
            return null;
        }

        ErrorPageType ret = null;
        List<ErrorPageType> list = wat.getErrorPageList();
        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                ErrorPageType errorPage = (ErrorPageType)i.next();
                // BigInteger.equals compares numeric value, so the BigInteger.valueOf(404) built
                // by addErrorPage matches a stored code of 404.
                if (errorCode.equals(errorPage.getErrorCode())) {
                    ret = errorPage;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Returns filter mapping with url pattern.
     * 
     * @param wat
     * @param filterName
     * @param urlPattern
     */
    private oracle.jdeveloper.javaee.xml.FilterMappingType findFilterMappingWithUrlPattern(WebAppType wat, String filterName,
                                                              String urlPattern) {
        // Instance method, unlike the other finders, and the result type is written fully
        // qualified because the unqualified FilterMappingType in this package is the mapping-kind
        // type tested against SERVLET and URL_PATTERN in addFilterMapping. The filter-mapping list
        // is iterated without a null check.
        List<oracle.jdeveloper.javaee.xml.FilterMappingType> mappings = wat.getFilterMappingList();
        for (Iterator iter = mappings.iterator(); iter.hasNext(); ) {
            oracle.jdeveloper.javaee.xml.FilterMappingType mapping =
                (oracle.jdeveloper.javaee.xml.FilterMappingType)iter.next();
            // Only the first url-pattern of each mapping is compared, so a mapping listing "/a"
            // then "/b" is found for "/a" but not for "/b"; mappings created by addFilterMapping
            // hold exactly one pattern, so they always match on index 0.
            if (filterName.equals(mapping.getFilterName()) &&
                mapping.getUrlPatternList().size() >= 1 &&
                urlPattern.equals(mapping.getUrlPatternList().get(0)))
                return mapping;
        }
        return null;
    }

    /**
     * Returns filter mapping with servlet name.
     * 
     * @param wat
     * @param filterName
     * @param servletName
     */
    private oracle.jdeveloper.javaee.xml.FilterMappingType findFilterMappingWithServletName(WebAppType wat, String filterName,
                                                               String servletName) {
        List<oracle.jdeveloper.javaee.xml.FilterMappingType> mappings = wat.getFilterMappingList();
        for (Iterator iter = mappings.iterator(); iter.hasNext(); ) {
            oracle.jdeveloper.javaee.xml.FilterMappingType mapping =
                (oracle.jdeveloper.javaee.xml.FilterMappingType)iter.next();
            // As with the URL variant, only index 0 of the servlet-name list is compared, and the
            // size check keeps mappings that list only url-patterns from throwing on get(0).
            if (filterName.equals(mapping.getFilterName()) &&
                mapping.getServletNameList().size() >= 1 &&
                servletName.equals(mapping.getServletNameList().get(0)))
                return mapping;
        }
        return null;
    }

    /**
     * Returns EnvEntry object with the specified name.
     *
     * @param wat : a WebAppType object
     * @param tgt is the targeted name.
     */
    private static EnvEntryType findEnvEntry(WebAppType wat, String tgt) {
        // Env entries are keyed by env-entry-name; addEnvEntry uses the result to decide between
        // creating an entry and logging that one already exists.
        if (tgt == null)
            return null;
        EnvEntryType ret = null;
        List<EnvEntryType> list = wat.getEnvEntryList();
        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                EnvEntryType e = (EnvEntryType)i.next();
                if (tgt.equals(e.getEnvEntryName())) {
                    ret = e;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Returns MimeMapping object with the specified extension.
     *
     * @param wat : a WebAppType object
     * @param tgt is the targeted extension.
     */
    private static MimeMappingType findMimeMapping(WebAppType wat, String tgt) {
        // The extension is compared with String.equals, so "PDF" and "pdf" are different keys and
        // a second mapping for another case would be added.
        if (tgt == null)
            return null;
        MimeMappingType ret = null;
        List<MimeMappingType> list = wat.getMimeMappingList();
        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                MimeMappingType e = (MimeMappingType)i.next();
                if (tgt.equals(e.getExtension())) {
                    ret = e;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Returns ResourceRef object with the specified name.
     *
     * @param wat : a WebAppType object
     * @param name is the targeted name.
     */
    private static ResourceRefType findResourceRef(WebAppType wat, String name) {
        // Resource refs are matched on res-ref-name only; type and auth are not compared, which
        // lets addResourceReference overwrite them in place.
        if (name == null)
            return null;
        ResourceRefType ret = null;
        List<ResourceRefType> list = wat.getResourceRefList();
        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                ResourceRefType r = (ResourceRefType)i.next();
                if (name.equals(r.getResRefName())) {
                    ret = r;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Returns Listener object with the specified listener class.
     *
     * @param wat : a WebAppType object
     * @param tgt is the targeted listener class.
     */
    private static ListenerType findListener(WebAppType wat, String tgt) {
        // Listeners have no name, so they are keyed on listener-class; two listener entries with
        // the same class are indistinguishable here and the first is returned.
        if (tgt == null)
            return null;
        ListenerType ret = null;
        List<ListenerType> list = wat.getListenerList();
        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                ListenerType r = (ListenerType)i.next();
                if (tgt.equals(r.getListenerClass())) {
                    ret = r;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Returns ParamValue object with the specified name in one
     * servlet.
     *
     * @param servlet : a servlet object in current web.xml
     * @param name is the targeted name.
     */
    private static ParamValueType findInitParam(ServletType servlet, String name) {
        // Searches only the given servlet's init-params, so a param of the same name under another
        // servlet does not count as existing.
        if (name == null)
            return null;
        ParamValueType ret = null;
        List<ParamValueType> list = servlet.getInitParamList();
        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                ParamValueType r = (ParamValueType)i.next();
                if (name.equals(r.getParamName())) {
                    ret = r;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Returns ParamValue object with the specified name in one
     * servlet filter.  
     * @param container 
     * a filter object in current web.xml
     * @param name is the targeted name.
     */
    private static ParamValueType findInitParam(FilterType container, String name) {
        // Filter counterpart of the servlet init-param search; scope is limited to the one filter
        // passed in.
        if (name == null)
            return null;
        ParamValueType ret = null;
        List<ParamValueType> list = container.getInitParamList();
        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                ParamValueType r = (ParamValueType)i.next();
                if (name.equals(r.getParamName())) {
                    ret = r;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Returns ServletMapping object with the specified name.  Used when typically
     * always only one mapping for a servlet is defined.
     * @param wat : a WebAppType object
     * @param urlPattern is URLPattern to look for.
     */
    private static ServletMappingType findServletMapping(WebAppType wat, String urlPattern) {
        // Ignores servlet-name entirely: any mapping, for any servlet, that lists the pattern
        // counts as a hit, which is how addServlet and addServletMapping avoid mapping one URL
        // twice.
        if (urlPattern == null)
            return null;
        ServletMappingType ret = null;
        List<ServletMappingType> list = wat.getServletMappingList();
        if (list != null) {
            for (ServletMappingType e : list) {
                List<String> pl = e.getUrlPatternList();
                if (pl != null) {
                    for (String item : pl) {
                        if (urlPattern.equals(item)) {
                            ret = e;
                            // The break leaves only the inner pattern loop, so the outer loop
                            // keeps going and, when several mappings list the pattern, the last
                            // one in document order is returned; callers only test the result for
                            // null.
                            break;
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Look for a ServletMapping with specified name and url-pattern.
     *
     * @param wat
     * @param servletName
     * @param urlPattern
     * @return found servlet mapping, null if not found
     */
    private static ServletMappingType findServletMapping(WebAppType wat,
                                                          String servletName,
                                                          String urlPattern) {
        // Both keys required; a null servletName therefore makes deleteServletMapping find nothing
        // and leave the file unsaved.
        if (servletName == null || urlPattern == null) {
            return null;
        }

        List<ServletMappingType> list = wat.getServletMappingList();
        if (list != null) {
            for (ServletMappingType e : list) {
                if (servletName.equals(e.getServletName())) {
                    List<String> pl = e.getUrlPatternList();
                    if (pl != null) {
                        for (String item : pl) {
                            if (urlPattern.equals(item)) {
                                // Returns straight out of both loops, so here the first mapping in
                                // document order that names the servlet and lists the pattern is
                                // returned.
                                return e;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Creates a mapping element with exactly one url-pattern and appends it without looking for
     * duplicates; both callers run findServletMapping first and call this only when no mapping
     * lists the pattern.
     */
    private static void addServletMapping(WebAppType wat,
                                          String servletName,
                                          String mapping) {
        ServletMappingType newServletMapping = wat.createServletMapping();
        newServletMapping.setServletName(servletName);
        // The pattern list of the freshly created element is used directly, so the new mapping
        // carries one pattern and no servlet-name checks beyond what the caller supplies.
        newServletMapping.getUrlPatternList().add(mapping);
        wat.getServletMappingList().add(newServletMapping);
    }

    /**
     * Add a servlet to web application if it does not exist already.
     * Method will first check if servlet exists already in current
     * web.xml.  If yes, it will not recreate it.
     *
     * @param configContext configuration context
     * @param servlet servlet to create in web.xml
     * @throws Exception
     */
    public void addServlet(ConfigurationContext configContext,
                           WebAppServlet servlet)
        throws Exception {

        // Local name used only to tag log records and null-argument checks for this method.
        final String METHOD_NAME = "addServlet";
        // Both arguments are validated before the project is read, so a null context or servlet
        // fails here rather than inside the task.
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "servlet", servlet);

        // Without a project there is no node to edit; the call is logged at INFO and returns with
        // no change and no exception.
        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return;
        }

        // findOrCreateIn is used here, as in all editing methods, whereas the read methods use
        // findInElement and return early when it gives null.
        WebAppNode webAppNode = WebAppNode.findOrCreateIn(configContext.getProject());
        // When this check returns false the method returns quietly, before any XML context is
        // built or any task run.
        if (!CommonUtils.isCheckOutEnabled(webAppNode.getURL(), configContext,
                                           CLASS_NAME, METHOD_NAME)) {
            return;
        }
        
        // The task needs an XmlContext; it is obtained from a Context built around the project and
        // the web-app node, with the first two constructor arguments left null.
        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                         configContext.getProject(),
                                                         webAppNode));
        // The anonymous task captures the servlet parameter, which Java allows because it is never
        // reassigned; the work inside performTask is run through task.run below.
        WebAppTask task = new WebAppTask("addServlet") {

            @Override
            protected void performTask(WebAppType wat) {
                // Find if the servlet exists already
                ServletType currentServlet =
                    WebAppModel.findServlet(wat, servlet.getServletName());
                // An existing servlet of that name is reused untouched: its class and
                // load-on-startup are not changed, yet missing mappings and init-params are still
                // added to it.
                if (currentServlet == null) {
                    // Create if the servlet does not exist
                    currentServlet = wat.createServlet();
                    currentServlet.setServletName(servlet.getServletName());
                    currentServlet.setServletClass(servlet.getClassName());
                    // A true flag writes "0"; a false flag leaves the element out, which
                    // getServlet reads back as false because a null value gives false there.
                    if (servlet.getLoadOnStartup()) {
                        currentServlet.setLoadOnStartup("0");
                    }
                    wat.getServletList().add(currentServlet);
                }

                if (servlet.getMappings() != null) {
                    for (String mapping : servlet.getMappings()) {
                        if (WebAppModel.findServletMapping(wat, mapping) == null) {
                            WebAppModel.addServletMapping(wat, servlet.getServletName(), mapping);
                        }
                    }
                }

                // Parameters are only created when missing; a param already present with a
                // different value keeps its old value, so calling this twice with changed values
                // does not update the file.
                if (servlet.getParameters() != null) {
                    for (WebAppParameter param : servlet.getParameters()) {
                        // Create param value if one does not exist
                        ParamValueType currentParam =
                            WebAppModel.findInitParam(currentServlet, param.getName());
                        if (currentParam == null) {
                            ParamValueType newParam = currentServlet.createInitParam();
                            newParam.setParamName(param.getName());
                            newParam.setParamValue(param.getValue());
                            currentServlet.getInitParamList().add(newParam);
                        }
                    }
                }
            }
        };
        // Unlike most other editing methods, this one saves after every run, even when the
        // servlet, its mappings and params were already present.
        task.run(xmlContext);
        save(webAppNode);
    }

    /**
     * Add a filter to web application if it does not exist already.
     * Method will first check if filter exists already in current
     * web.xml.  If yes, it will not recreate it.
     *
     * @param configContext configuration context
     * @param filter filter to create in web.xml
     * @throws Exception
     */
    public void addFilter(ConfigurationContext configContext,
                           WebAppFilter filter)
        throws Exception {

        // Same pattern as addServlet: validate, bail out on a missing project or a false check-out
        // test, then edit inside a task and save.
        final String METHOD_NAME = "addFilter";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "filter", filter);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return;
        }

        WebAppNode webAppNode = WebAppNode.findOrCreateIn(configContext.getProject());
        if (!CommonUtils.isCheckOutEnabled(webAppNode.getURL(), configContext,
                                           CLASS_NAME, METHOD_NAME)) {
            return;
        }
        
        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                         configContext.getProject(),
                                                         webAppNode));
        WebAppTask task = new WebAppTask("addFilter") {

            @Override
            protected void performTask(WebAppType wat) {
                // Find if the filter exists already
                FilterType currentFilter =
                    WebAppModel.findFilter(wat, filter.getFilterName());
                // An existing filter is reused unchanged, including its class; only missing
                // init-params and mappings are added to it.
                if (currentFilter == null) {
                    // Create if the filter does not exist
                    currentFilter = wat.createFilter();
                    currentFilter.setFilterName(filter.getFilterName());
                    currentFilter.setFilterClass(filter.getClassName());
                    wat.getFilterList().add(currentFilter);
                }

                // Each parameter is added only if the filter has no init-param of that name, so
                // existing values win over the supplied ones.
                if (filter.getParameters() != null) {
                    for (WebAppParameter param : filter.getParameters()) {
                        // Create param value if one does not exist
                        ParamValueType currentParam =
                            WebAppModel.findInitParam(currentFilter, param.getName());
                        if (currentParam == null) {
                            ParamValueType newParam = currentFilter.createInitParam();
                            newParam.setParamName(param.getName());
                            newParam.setParamValue(param.getValue());
                            currentFilter.getInitParamList().add(newParam);
                        }
                    }
                }

                // Each mapping goes through the private addFilterMapping, which skips a mapping
                // when one for the same filter and the same first target already exists.
                if (filter.getMappings() != null) {
                    for (FilterMapping mapping : filter.getMappings()) {
                        addFilterMapping(wat, filter.getFilterName(), mapping);
                    }
                }
            }
        };
        // Saves unconditionally, as addServlet does, because no change flag is tracked in this
        // method.
        task.run(xmlContext);
        save(webAppNode);
    }

    /**
     * Add Context param value to web.xml, but do not update it if
     * conflicting entry is already in web.xml.
     * 
     * @param configContext
     * @param param
     * @throws Exception
     */
    public void addContextParameter(ConfigurationContext configContext,
                                    WebAppParameter param) throws Exception {
        // Two-argument form keeps any existing value: it passes false for updateExistingParam.
        addContextParameter(configContext, param, false);
    }

    /**
     * With updateExistingParam false, an existing param of that name is left alone; with true,
     * only its value is overwritten and its position in the list is kept.
     */
    public void addContextParameter(ConfigurationContext configContext,
                                    WebAppParameter param,
                                    boolean updateExistingParam) throws Exception {
        final String METHOD_NAME = "addContextParameter";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "param", param);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return;
        }

        WebAppNode webAppNode = WebAppNode.findOrCreateIn(configContext.getProject());
        if (!CommonUtils.isCheckOutEnabled(webAppNode.getURL(), configContext,
                                           CLASS_NAME, METHOD_NAME)) {
            return;
        }

        // An AtomicReference is used because the anonymous task can only capture effectively final
        // locals; the reference stays final while performTask sets its content to signal that the
        // model changed.
        final AtomicReference<Boolean> toSave = new AtomicReference<Boolean>(false);

        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                        configContext.getProject(),
                                                        webAppNode));
        WebAppTask task = new WebAppTask("addContextParameter") {

            @Override
            protected void performTask(WebAppType wat) {
                // If the value does not exist, create it.
                ParamValueType xmlParam =
                    WebAppModel.findContextParam(wat, param.getName());
                // A new param gets the supplied name and value and is appended at the end of the
                // context-param list.
                if (xmlParam == null) {
                    xmlParam = wat.createContextParam();               
                    xmlParam.setParamName(param.getName());
                    xmlParam.setParamValue(param.getValue());
                    wat.getContextParamList().add(xmlParam);
                    toSave.set(true);
                }
                // Update the existing value
                else if (updateExistingParam) {
                    xmlParam.setParamValue(param.getValue());
                    toSave.set(true);
                }          
            }
        };

        task.run(xmlContext);
        // Skipping save when nothing changed leaves the node untouched when the param already
        // existed and no update was requested.
        if (toSave.get()) {
            save(webAppNode);
        }
    }

    public void addErrorPage(ConfigurationContext configContext,
                             final Integer errorCode,
                             final String location) throws Exception {
        // Convenience overload that never replaces the location of an existing error page for the
        // same code.
        addErrorPage(configContext, errorCode, location, false);
    }

    /**
     * Add a new error page to the web.xml.
     *
     * @param configContext configuration context
     * @param errorCode error code.
     * @param location location.
     * @param updateExistingErrorPage Whether to update the existing error page
     * @throws Exception
     */
    public void addErrorPage(ConfigurationContext configContext,
                             final Integer errorCode,
                             final String location,
                             boolean updateExistingErrorPage) throws Exception {
        final String METHOD_NAME = "addErrorPage";
        // errorCode and location are both validated before the project check.
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "errorCode", errorCode);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "location", location);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return;
        }

        WebAppNode webAppNode = WebAppNode.findOrCreateIn(configContext.getProject());
        if (!CommonUtils.isCheckOutEnabled(webAppNode.getURL(), configContext,
                                           CLASS_NAME, METHOD_NAME)) {
            return;
        }

        final AtomicReference<Boolean> toSave = new AtomicReference<Boolean>(false);

        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                        configContext.getProject(),
                                                        webAppNode));
        WebAppTask task = new WebAppTask("addContextParameter") {

            @Override
            protected void performTask(WebAppType wat) {
                
                // The Integer code is widened to BigInteger because the model stores codes that
                // way and findErrorPage compares with BigInteger.equals; for example 500 becomes
                // BigInteger 500 and matches an existing <error-code>500</error-code>.
                ErrorPageType xmlErrorPage =
                    findErrorPage(wat, BigInteger.valueOf(errorCode));
                if (xmlErrorPage == null) {
                    xmlErrorPage = wat.createErrorPage();
                    xmlErrorPage.setErrorCode(BigInteger.valueOf(errorCode));
                    xmlErrorPage.setLocation(location);
                    wat.getErrorPageList().add(xmlErrorPage);
                    toSave.set(true);
                }
                else if (updateExistingErrorPage) {
                    xmlErrorPage.setLocation(location);
                    toSave.set(true);
                }
            }
        };
        task.run(xmlContext);
        if (toSave.get()) {
            save(webAppNode);
        }
    }

    public void addResourceReference(ConfigurationContext configContext,
                                     final WebAppResourceRef resourceRef) throws Exception {
        addResourceReference(configContext, resourceRef, false);
    }

    public void addResourceReference(ConfigurationContext configContext,
                                     final WebAppResourceRef resourceRef,
                                     final boolean updateExistingRef) throws Exception {
        final String METHOD_NAME = "addResourceReference";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "resourceRef", resourceRef);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return;
        }

        WebAppNode webAppNode = WebAppNode.findOrCreateIn(configContext.getProject());
        if (!CommonUtils.isCheckOutEnabled(webAppNode.getURL(), configContext,
                                           CLASS_NAME, METHOD_NAME)) {
            return;
        }
        final AtomicReference<Boolean> toSave = new AtomicReference<Boolean>(false);

        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                                     configContext.getProject(),
                                                                     webAppNode));
        WebAppTask task = new WebAppTask("addResourceReference") {
 
            @Override
            protected void performTask(WebAppType wat) {
                // The lookup uses only the reference name; type and auth of an existing entry play
                // no part in the decision.
                ResourceRefType existingResRef =
                    WebAppModel.findResourceRef(wat, resourceRef.getName());
                // When updateExistingRef is true an existing entry of that name is changed in place.
                if (existingResRef == null || updateExistingRef) {

                    // When updating, the existing element is reused, so its name, type and auth
                    // are overwritten in place and it keeps its position in the list.
                    ResourceRefType newResRef = existingResRef != null ? existingResRef : wat.createResourceRef();
                    newResRef.setResRefName(resourceRef.getName());
                    newResRef.setResType(resourceRef.getType());
                    newResRef.setResAuth(resourceRef.getAuthentication());
                    // Only a newly created element is appended; adding the reused one again would
                    // duplicate it in the list.
                    if (existingResRef == null)
                        wat.getResourceRefList().add(newResRef);  
                    // Set for both the create and the update branch, so an update that writes the
                    // same values still leads to a save.
                    toSave.set(true);
                }
            }
        };
        task.run(xmlContext);
        if (toSave.get()) {
            save(webAppNode);
        }
    }

    public void addFilterMapping(ConfigurationContext configContext,
                                 final String filterName,
                                 final FilterMapping mapping)
        throws Exception {

        // Public entry point for adding one filter mapping; the filter element itself is neither
        // required nor created, only the mapping is written.
        final String METHOD_NAME = "addFilterMapping";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "filterName", filterName);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "mapping", mapping);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return;
        }

        WebAppNode webAppNode = WebAppNode.findOrCreateIn(configContext.getProject());
        if (!CommonUtils.isCheckOutEnabled(webAppNode.getURL(), configContext,
                                           CLASS_NAME, METHOD_NAME)) {
            return;
        }

        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                         configContext.getProject(),
                                                         webAppNode));
        WebAppTask task = new WebAppTask("addServlet") {
            @Override
            protected void performTask(WebAppType wat) {
                // Calls the private instance overload through the outer WebAppModel; Java picks it
                // by the WebAppType first parameter, not this public method with the same name.
                addFilterMapping(wat, filterName, mapping);
            }
        };
        task.run(xmlContext);
        // Saves after every run, even when the private helper found an identical mapping and added
        // nothing.
        save(webAppNode);
    }

    /**
     * Add a new servlet mapping to the web.xml.  Method will check if
     * a mapping already exist in the web.xml.  If yes, it will do
     * nothing.  If no, the new mapping entry is added to the web.xml.
     * <b>Warning: Use this method only when want to have only one mapping in your current web.xml.</b>
     * 
     * @param configContext configuration context
     * @param servletName servlet name.
     * @param mapping servlet mapping to add to this servlet.
     * @throws Exception
     */
    public void addServletMapping(ConfigurationContext configContext,
                                  final String servletName,
                                  final String mapping) throws Exception {

        // The method name string is lower-cased differently from the Java method name, so log
        // records carry "addservletMapping".
        final String METHOD_NAME = "addservletMapping";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "servletName", servletName);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "mapping", mapping);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return;
        }

        WebAppNode webAppNode = WebAppNode.findOrCreateIn(configContext.getProject());
        if (!CommonUtils.isCheckOutEnabled(webAppNode.getURL(), configContext,
                                           CLASS_NAME, METHOD_NAME)) {
            return;
        }
        final AtomicReference<Boolean> toSave = new AtomicReference<Boolean>(false);

        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                         configContext.getProject(),
                                                         webAppNode));
        WebAppTask task = new WebAppTask("addServletMapping") {
            
            @Override
            protected void performTask(WebAppType wat) {
                // Only the URL pattern is looked up, across every servlet; the servletName
                // argument is not part of the duplicate check.
                ServletMappingType existingMapping =
                    WebAppModel.findServletMapping(wat, mapping);
                // If any servlet already maps the pattern, nothing is added and nothing is saved,
                // even when that servlet differs from servletName.
                if (existingMapping == null) {
                    WebAppModel.addServletMapping(wat, servletName, mapping);
                    toSave.set(true);
                }
            }
        };
        task.run(xmlContext);
        if (toSave.get()) {
            save(webAppNode);
        }
    }

    /**
     * Add a new listener to the web.xml, but does not update
     * an existing listener with the same listener class.
     *
     * @param configContext configuration context
     * @param listener listener to add
     * @throws Exception
     */
    public void addListener(ConfigurationContext configContext,
                            final WebAppListener listener) throws Exception {

        final String METHOD_NAME = "addListener";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "listener", listener);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return;
        }

        WebAppNode webAppNode = WebAppNode.findOrCreateIn(configContext.getProject());
        if (!CommonUtils.isCheckOutEnabled(webAppNode.getURL(), configContext,
                                           CLASS_NAME, METHOD_NAME)) {
            return;
        }
        final AtomicReference<Boolean> toSave = new AtomicReference<Boolean>(false);

        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                         configContext.getProject(),
                                                         webAppNode));
                                                         
        WebAppTask task = new WebAppTask("addServletMapping") {
            
            @Override
            protected void performTask(WebAppType wat) {

                // Do we have the listener already defined?
                ListenerType existingListener =
                    WebAppModel.findListener(wat, listener.getListenerClass());
                // A listener whose class is already registered is left unchanged; its display name
                // and description are not updated from the supplied values.
                if (existingListener == null) {
                    ListenerType newListener = wat.createListener();
                    newListener.setListenerClass(listener.getListenerClass());
                    // Add display name if it is specified
                    if (listener.getDisplayName() != null &&
                        listener.getDisplayName().length() > 0) {
                        DisplayNameType displayName = newListener.createDisplayName();
                        displayName.setValue(listener.getDisplayName());
                        newListener.getDisplayNameList().add(displayName);
                    }

                    // Add description if it is specified
                    if (listener.getDescription() != null &&
                        listener.getDescription().length() > 0) {
                        DescriptionType description = newListener.createDescription();
                        description.setValue(listener.getDescription());
                        newListener.getDescriptionList().add(description);
                    }

                    // The listener is appended after any existing ones, so its place in the list
                    // follows the order of calls.
                    wat.getListenerList().add(newListener);
                    toSave.set(true);
                }
            }
        };
        task.run(xmlContext);
        if (toSave.get()) {
            save(webAppNode);
        }
    }

    /**
     * Add a mime mapping to the web.xml.  Method will check if an
     * extension is already in the web.xml.  If yes, it will not add
     * anything into the web.xml.
     * 
     * @param configContext configuration context
     * @param extension extension.
     * @param mimeType type of mime extension.
     * @throws Exception
     */
    public void addMimeMapping(ConfigurationContext configContext,
                               final String extension,
                               final String mimeType) throws Exception {
        
        final String METHOD_NAME = "addMimeMapping";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "extension", extension);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "mimeType", mimeType);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return;
        }

        WebAppNode webAppNode = WebAppNode.findOrCreateIn(configContext.getProject());
        if (!CommonUtils.isCheckOutEnabled(webAppNode.getURL(), configContext,
                                           CLASS_NAME, METHOD_NAME)) {
            return;
        }
        final AtomicReference<Boolean> toSave = new AtomicReference<Boolean>(false);

        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                         configContext.getProject(),
                                                         webAppNode));
        WebAppTask task = new WebAppTask("addServletMapping") {
            
            @Override
            protected void performTask(WebAppType wat) {

                // Matching is on the extension only; an existing mapping keeps its mime type even
                // if a different one is passed in.
                MimeMappingType existingMapping =
                    WebAppModel.findMimeMapping(wat, extension);
                if (existingMapping == null) {
                    MimeMappingType newItem = wat.createMimeMapping();
                    newItem.setExtension(extension);
                    newItem.setMimeType(mimeType);
                    wat.getMimeMappingList().add(newItem);
                    toSave.set(true);
                }
            }
        };
        task.run(xmlContext);
        if (toSave.get()) {
            save(webAppNode);
        }
    }

    /**
     * Add an environment entry to the web.xml.  A new entry is
     * added to the web.xml only if another entry with the same
     * name does not already exist.
     * 
     * @param configContext configuration context
     * @param envEntry environment entry to add.
     * @throws Exception
     */
    public void addEnvEntry(ConfigurationContext configContext,
                            final WebAppEnvEntry envEntry) throws Exception {

        final String METHOD_NAME = "addEnvEntry";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        // The name is read from envEntry before the project check; it is the key used by
        // findEnvEntry.
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "name", envEntry.getName());

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return;
        }

        WebAppNode webAppNode = WebAppNode.findOrCreateIn(configContext.getProject());
        if (!CommonUtils.isCheckOutEnabled(webAppNode.getURL(), configContext,
                                           CLASS_NAME, METHOD_NAME)) {
            return;
        }
        final AtomicReference<Boolean> toSave = new AtomicReference<Boolean>(false);

        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                         configContext.getProject(),
                                                         webAppNode));
        WebAppTask task = new WebAppTask("addServletMapping") {
            
            protected void performTask(WebAppType wat) {
                // Lookup by name decides the whole branch: create a complete entry when none
                // exists, otherwise only log.
                EnvEntryType currentEnvEntry =
                    WebAppModel.findEnvEntry(wat, envEntry.getName());

                // Do we already create this environment entry?
                if (currentEnvEntry == null) {
                    // Type and value are copied as given; nothing in this method validates them
                    // against each other.
                    currentEnvEntry = wat.createEnvEntry();
                    currentEnvEntry.setEnvEntryName(envEntry.getName());
                    currentEnvEntry.setEnvEntryType(envEntry.getType());
                    currentEnvEntry.setEnvEntryValue(envEntry.getValue());
                    // Set description if one is provided.
                    if (currentEnvEntry != null &&
                        envEntry.getDescription() != null &&
                        envEntry.getDescription().length() > 0) {
                        DescriptionType description = currentEnvEntry.createDescription();
                        description.setValue(envEntry.getDescription());
                        currentEnvEntry.getDescriptionList().add(description);
                    }

                    wat.getEnvEntryList().add(currentEnvEntry);
                    
                    toSave.set(true);
                } else if (sLogger.isFinest()) {
                    sLogger.logp(Level.FINEST, CLASS_NAME, "addEnvEntry",
                                 "Environment entry [{0}], [{1}], [{2}] already exists.  " +
                                 "The existing entry is not updated.",
                                 new Object[] {envEntry.getName(), currentEnvEntry.getEnvEntryType(),
                                               currentEnvEntry.getEnvEntryValue()});
                }

            }
        };
        task.run(xmlContext);
        if (toSave.get()) {
            save(webAppNode);
        }
    }

    /**
     * Delete a context param value from the web.xml.
     * Method will check if the param exists.
     * If yes, it will be deleted.
     *
     * @param configContext configuration context
     * @param webAppParam context param to delete.
     * @throws Exception
     */
    public void deleteContextParam(ConfigurationContext configContext,
                                   final WebAppParameter webAppParam)
        throws Exception {

        final String METHOD_NAME = "deleteContextParam";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "webAppParam", webAppParam);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return;
        }

        WebAppNode webAppNode = WebAppNode.findOrCreateIn(configContext.getProject());
        if (!CommonUtils.isCheckOutEnabled(webAppNode.getURL(), configContext,
                                           CLASS_NAME, METHOD_NAME)) {
            return;
        }
        final AtomicReference<Boolean> toSave = new AtomicReference<Boolean>(false);

        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                         configContext.getProject(),
                                                         webAppNode));
        WebAppTask task = new WebAppTask("addServletMapping") {
            @Override
            protected void performTask(WebAppType wat) {
                
                // Context params are matched by name only; the supplied parameter's value is not
                // compared, so a param is removed whatever value it holds.
                ParamValueType param =
                    WebAppModel.findContextParam(wat, webAppParam.getName());
                if (param == null) {
                    // Returning here leaves toSave false, so a missing param causes no save.
                    return;
                } else {
                    wat.getContextParamList().remove(param);
                    toSave.set(true);
                }
            }
        };
        task.run(xmlContext);
        if (toSave.get()) {
            save(webAppNode);
        }
    }

    /**
     * Delete a filter value from the web.xml.
     * Method will check if the filter exists.
     * If yes, it will be deleted.
     *
     * @param configContext configuration context
     * @param webAppFilter filter to delete.
     * @throws Exception
     */
    public void deleteFilter(ConfigurationContext configContext,
                             final WebAppFilter webAppFilter)
        throws Exception {

        final String METHOD_NAME = "deleteFilter";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "webAppFilter", webAppFilter);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return;
        }

        WebAppNode webAppNode = WebAppNode.findOrCreateIn(configContext.getProject());
        if (!CommonUtils.isCheckOutEnabled(webAppNode.getURL(), configContext,
                                           CLASS_NAME, METHOD_NAME)) {
            return;
        }
        final AtomicReference<Boolean> toSave = new AtomicReference<Boolean>(false);

        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                        configContext.getProject(),
                                                        webAppNode));
        WebAppTask task = new WebAppTask("deleteFilter") {
            @Override
            protected void performTask(WebAppType wat) {
                // Both filter name and class must match; a same-named filter with another class
                // stays in place.
                FilterType item =
                    WebAppModel.findFilter(wat, webAppFilter.getFilterName(),
                                           webAppFilter.getClassName());
                // Only the filter element is removed; filter-mapping entries that name it are not
                // touched by this method.
                if (item != null) {
                    // Remove the corresponding filter from the web.xml
                    wat.getFilterList().remove(item);
                    toSave.set(true);
                }
            }
        };
        task.run(xmlContext);
        if (toSave.get()) {
            save(webAppNode);
        }
    }

    /**
     * Delete a filter mapping from the corresponding web.xml.  Method will check if
     * the filter mapping exists.  If yes, it will delete it.
     * @param configContext configuration context
     * @param filterName filter name to delete.
     * @param servletName servlet name to delete.
     * @throws Exception
     */
    public void deleteFilterMapping(ConfigurationContext configContext,
                                    final String filterName,
                                    final String servletName)
        throws Exception {

        final String METHOD_NAME = "deleteFilterMapping";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "filterName", filterName);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "servletName", servletName);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return;
        }

        WebAppNode webAppNode = WebAppNode.findOrCreateIn(configContext.getProject());
        if (!CommonUtils.isCheckOutEnabled(webAppNode.getURL(), configContext,
                                           CLASS_NAME, METHOD_NAME)) {
            return;
        }
        final AtomicReference<Boolean> toSave = new AtomicReference<Boolean>(false);

        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                        configContext.getProject(),
                                                        webAppNode));
        WebAppTask task = new WebAppTask("deleteFilter") {
            @Override
            protected void performTask(WebAppType wat) {
                // Compared against the first servlet-name of each mapping for that filter; the
                // matching mapping element is removed as a whole.
                oracle.jdeveloper.javaee.xml.FilterMappingType item =
                    findFilterMappingWithServletName(wat, filterName, servletName);
                if (item != null) {
                    wat.getFilterMappingList().remove(item);
                    toSave.set(true);
                }
            }
        };
        task.run(xmlContext);
        if (toSave.get()) {
            save(webAppNode);
        }
    }
    
    /**
     * Delete a filter mapping from the corresponding web.xml.  Method will check if
     * the filter mapping exists.  If yes, it will delete it.
     * @param configContext configuration context
     * @param filterName filter name to delete.
     * @param urlPattern URL pattern to delete.
     * @throws Exception
     */
    public void deleteFilterMappingWithUrlPattern(ConfigurationContext configContext,
                                                  final String filterName,
                                                  final String urlPattern)
        throws Exception {

        final String METHOD_NAME = "deleteFilterMappingWithUrlPattern";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "filterName", filterName);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "urlPattern", urlPattern);
        
        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return;
        }

        WebAppNode webAppNode = WebAppNode.findOrCreateIn(configContext.getProject());
        if (!CommonUtils.isCheckOutEnabled(webAppNode.getURL(), configContext,
                                           CLASS_NAME, METHOD_NAME)) {
            return;
        }
        final AtomicReference<Boolean> toSave = new AtomicReference<Boolean>(false);
        
        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                        configContext.getProject(),
                                                        webAppNode));
        WebAppTask task = new WebAppTask("deleteFilterMappingWithUrlPattern") {
            @Override
            protected void performTask(WebAppType wat) {
                // Compared against the first url-pattern only, so a mapping whose first pattern
                // differs is not found even if it lists the pattern later.
                oracle.jdeveloper.javaee.xml.FilterMappingType item =
                    findFilterMappingWithUrlPattern(wat, filterName, urlPattern);
                if (item != null) {
                    wat.getFilterMappingList().remove(item);
                    toSave.set(true);
                }
            }
        };
        task.run(xmlContext);
        if (toSave.get()) {
            save(webAppNode);
        }
    }

    /**
     * Delete a servlet from web.xml.  Method will first check if the
     * servlet exists.  If yes, it will delete it.
     * @param configContext configuration context
     * @param webAppServlet servlet to delete.
     * @throws Exception
     */
    public void deleteServlet(ConfigurationContext configContext,
                              final WebAppServlet webAppServlet)
        throws Exception {

        final String METHOD_NAME = "deleteServlet";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "webAppServlet", webAppServlet);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return;
        }

        WebAppNode webAppNode = WebAppNode.findOrCreateIn(configContext.getProject());
        if (!CommonUtils.isCheckOutEnabled(webAppNode.getURL(), configContext,
                                           CLASS_NAME, METHOD_NAME)) {
            return;
        }
        final AtomicReference<Boolean> toSave = new AtomicReference<Boolean>(false);

        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                        configContext.getProject(),
                                                        webAppNode));
        WebAppTask task = new WebAppTask("deleteServlet") {
            @Override
            protected void performTask(WebAppType wat) {
                // Requires name and class to match one servlet; its servlet-mapping entries are
                // left in the list.
                ServletType item =
                    WebAppModel.findServlet(wat, webAppServlet.getServletName(),
                                            webAppServlet.getClassName());
                if (item != null) {
                    // Remove the corresponding servlet from the web.xml
                    wat.getServletList().remove(item);
                    toSave.set(true);
                }
            }
        };
        task.run(xmlContext);
        if (toSave.get()) {
            save(webAppNode);
        }
    }

    /**
     * Delete a servlet mapping from the corresponding web.xml.  Method will check if
     * the servlet mapping exists.  If yes, it will delete it.
     * @param configContext configuration context
     * @param servletName servlet name.
     * @param urlPattern url pattern.
     * @throws Exception
     */
    public void deleteServletMapping(ConfigurationContext configContext,
                                     final String servletName,
                                     final String urlPattern)
        throws Exception {

        final String METHOD_NAME = "deleteServletMapping";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "urlPattern", urlPattern);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return;
        }

        WebAppNode webAppNode = WebAppNode.findOrCreateIn(configContext.getProject());
        if (!CommonUtils.isCheckOutEnabled(webAppNode.getURL(), configContext,
                                           CLASS_NAME, METHOD_NAME)) {
            return;
        }
        final AtomicReference<Boolean> toSave = new AtomicReference<Boolean>(false);

        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                        configContext.getProject(),
                                                        webAppNode));
        final WebAppTask task = new WebAppTask("deleteServletMapping") {
            @Override
            protected void performTask(WebAppType wat) {

                // Uses the two-key finder, so the first mapping that names the servlet and lists
                // the pattern is removed, together with any other patterns it carries.
                ServletMappingType item =
                    WebAppModel.findServletMapping(wat, servletName, urlPattern);
                if (item != null) {
                    wat.getServletMappingList().remove(item);
                    toSave.set(true);
                }
            }
        };
        task.run(xmlContext);
        if (toSave.get()) {
            save(webAppNode);
        }
    }


    /**
     * Delete a listener from the corresponding web.xml.
     * Method will check if the listener class exists.
     * If yes, it will delete it.
     *
     * @param configContext configuration context
     * @param listenerClass listener class.
     * @throws Exception
     */
    public void deleteListener(ConfigurationContext configContext,
                               final String listenerClass)
        throws Exception {

        final String METHOD_NAME = "deleteListener";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "listenerClass", listenerClass);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return;
        }

        WebAppNode webAppNode = WebAppNode.findOrCreateIn(configContext.getProject());
        if (!CommonUtils.isCheckOutEnabled(webAppNode.getURL(), configContext,
                                           CLASS_NAME, METHOD_NAME)) {
            return;
        }
        final AtomicReference<Boolean> toSave = new AtomicReference<Boolean>(false);

        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                        configContext.getProject(),
                                                        webAppNode));
        final WebAppTask task = new WebAppTask("deleteListener") {
            
            @Override
            protected void performTask(WebAppType wat) {
                // Only the first listener with that class is removed; a second entry of the same
                // class would remain.
                ListenerType item = WebAppModel.findListener(wat, listenerClass);
                if (item != null) {
                    wat.getListenerList().remove(item);
                    toSave.set(true);
                }
            }
        };
        task.run(xmlContext);
        if (toSave.get()) {
            save(webAppNode);
        }
    }

    /**
     * Return a WebAppServlet with name specified.
     *
     * @param configContext configuration context
     * @param servletName servlet name.
     * @throws Exception
     */
    public WebAppServlet getServlet(ConfigurationContext configContext,
                                    final String servletName)
        throws Exception {

        final String METHOD_NAME = "getServlet";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "servlet", servletName);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return null;
        }

        // Read methods use findInElement and return null when the project has no web-app node, so
        // reading never creates a web.xml.
        WebAppNode webAppNode = WebAppNode.findInElement(configContext.getProject());
        if (webAppNode == null) {
            return null;
        }

        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                        configContext.getProject(),
                                                        webAppNode));
        // A read-only task returns a value from performTask, which task.run hands back as the
        // result of this method.
        final WebAppReadOnlyTask<WebAppServlet> task =
            new WebAppReadOnlyTask<WebAppServlet>() {
        protected WebAppServlet performTask(WebAppType wat) {
            // Find servlet in current web.xml
            ServletType currentServlet =
                WebAppModel.findServlet(wat, servletName);
        
            if (currentServlet == null) {
                return null;
            }
        
            // Load-on-startup is read as text; trim drops surrounding whitespace before parsing,
            // so " 2 " counts as 2.
            String loadOnStartup = currentServlet.getLoadOnStartup();
            // An empty element asks for loading on startup, as 0 does; a negative value, e.g.
            // "-1", counts as not loaded on startup.
            boolean isLoadOnStartup = loadOnStartup != null &&
                                      (loadOnStartup.trim().isEmpty() || Integer.parseInt(loadOnStartup.trim()) >= 0);
        
            // The result carries the requested name, the class and the flag only; mappings and
            // init-params of the stored servlet are not read into it.
            WebAppServlet webAppServlet =
                new WebAppServlet(servletName, currentServlet.getServletClass(),
                                  isLoadOnStartup);
            return webAppServlet;
        }
        }; // task

        return task.run(xmlContext);
    }

    /**
     * Return a WebAppServlet with class name specified.
     *
     * @param configContext configuration context
     * @param servletClassName servlet class name.
     * @throws Exception
     */
    public WebAppServlet getServletByClassName(ConfigurationContext configContext,
                                               final String servletClassName)
        throws Exception {

        final String METHOD_NAME = "getServletByClassName";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "servletClass", servletClassName);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return null;
        }

        // Same node lookup as getServlet: no node means null, without creating one.
        WebAppNode webAppNode = WebAppNode.findInElement(configContext.getProject());
        if (webAppNode == null) {
            return null;
        }

        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                        configContext.getProject(),
                                                        webAppNode));
        final WebAppReadOnlyTask<WebAppServlet> task =
            new WebAppReadOnlyTask<WebAppServlet>() {
        protected WebAppServlet performTask(WebAppType wat) {
            
            // A non-numeric load-on-startup value such as "abc" makes Integer.parseInt throw
            // NumberFormatException out of this task, in this method as in getServlet.
            WebAppServlet webAppServlet = null;
            
            // Find servlet in current web.xml
            ServletType currentServlet =
                WebAppModel.findServletByClassName(wat, servletClassName);
        
            if (currentServlet == null) {
                return null;
            }
        
            String loadOnStartup = currentServlet.getLoadOnStartup();
            // Same rule as getServlet: null or negative means false, empty means true.
            boolean isLoadOnStartup = loadOnStartup != null &&
                                      (loadOnStartup.trim().isEmpty() || Integer.parseInt(loadOnStartup.trim()) >= 0);
        
            // The servlet name comes from the stored element here, since the caller only supplied
            // the class; when several servlets share the class, the first one's name is used.
            webAppServlet =
                new WebAppServlet(currentServlet.getServletName(),
                                  currentServlet.getServletClass(),
                                  isLoadOnStartup);
        
            return webAppServlet;
        }
        }; // task

        return task.run(xmlContext);
    }


    /**
     * Return a WebAppFilter with name specified.
     *
     * @param configContext configuration context
     * @param filterName filter name.
     */
    public WebAppFilter getFilter(ConfigurationContext configContext,
                                  final String filterName)
        throws Exception {

        final String METHOD_NAME = "getFilter";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "filter", filterName);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return null;
        }

        WebAppNode webAppNode = WebAppNode.findInElement(configContext.getProject());
        if (webAppNode == null) {
            return null;
        }

        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                        configContext.getProject(),
                                                        webAppNode));
        final WebAppReadOnlyTask<WebAppFilter> task =
            new WebAppReadOnlyTask<WebAppFilter>() {
            protected WebAppFilter performTask(WebAppType wat) {
                WebAppFilter webAppFilter = null;

                // Find filter in current web.xml
                FilterType item =
                    WebAppModel.findFilter(wat, filterName);

                if (item == null) {
                    return null;
                }

                // Only name and class are copied; the filter's init-params and mappings are not
                // read into the returned object.
                webAppFilter =
                    new WebAppFilter(filterName, item.getFilterClass());

                return webAppFilter;
            }
        }; // task

        return task.run(xmlContext);
    }

    /**
     * Check if web.xml file exists.
     *
     * @param configCtx configuration context
     * 
     * @return true if web.xml exists, otherwise, false
     */
    public static boolean webAppNodeExists(ConfigurationContext configCtx) {
        // Static and without a null check on the context; it only reports whether findInElement
        // finds a node and never creates one.
        final String METHOD_NAME = "webAppNodeExists";

        if (configCtx.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return false;
        }
        // Any exception from the lookup is logged at WARNING with "web.xml" as the message
        // argument and turned into false, so callers never see it.
        try {
            WebAppNode webAppNode = WebAppNode.findInElement(configCtx.getProject());
            if (webAppNode != null) {
                return true;
            }
        } catch (Exception e) {
            sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME,
                         "WARN_CHECK_FILE_EXIST",
                         new Object[] {"web.xml"}, e);
        }
        return false;
    }

    /**
     * Returns the context param value if context param exists, if not,
     * null is returned.
     * @param configContext
     * @param contextParam
     * @throws Exception
     */
    public WebAppParameter getContextParam(ConfigurationContext configContext,
                                           final String contextParam)
        throws Exception {
        final String METHOD_NAME = "getContextParam";

        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "contextParam", contextParam);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return null;
        }
        
        WebAppNode webAppNode = WebAppNode.findInElement(configContext.getProject());
        if (webAppNode == null) {
            return null;
        }
        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                        configContext.getProject(),
                                                        webAppNode));
        final WebAppReadOnlyTask<WebAppParameter> task = new WebAppReadOnlyTask<WebAppParameter>() {
            @Override
            protected WebAppParameter performTask(WebAppType wat) {
                ParamValueType item =
                    WebAppModel.findContextParam(wat, contextParam);           
                if (item == null) {
                    return null;
                }
                 // Returns a new value object holding name and value; changing it has no effect on
                 // web.xml.
                 return new WebAppParameter(item.getParamName(), item.getParamValue());
            }
        };
        return task.run(xmlContext);
    }

    /**
     * Check if a filter mapping exists for the specified filter name whose
     * first servlet name is the specified servlet name.
     * @param configContext
     * @param filterName
     * @param servletName
     * @throws Exception
     */
    public boolean filterMappingExists(ConfigurationContext configContext,
                                       final String filterName,
                                       final String servletName)
        throws Exception {
        final String METHOD_NAME = "filterMappingExists";

        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "filterName", filterName);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "servletName", servletName);

        if (configContext.getProject() == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                         "INFO_NULL_PROJECT");
            return false;
        }

        WebAppNode webAppNode = WebAppNode.findInElement(configContext.getProject());
        if (webAppNode == null) {
            return false;
        }
        // A one-element array gives the anonymous task a place to write its result, since captured
        // locals must be effectively final.
        final boolean[] result = new boolean[1];
        XmlContext xmlContext = WebAppNode.getXmlContext(new Context(null, null,
                                                        configContext.getProject(),
                                                        webAppNode));
        // A writable WebAppTask is used here although performTask only reads; nothing is changed
        // and save is not called.
        WebAppTask task = new WebAppTask("filterMappingExists") {
            @Override
            protected void performTask(WebAppType wat) {
                oracle.jdeveloper.javaee.xml.FilterMappingType filterMapping =
                    findFilterMappingWithServletName(wat, filterName, servletName);
                result[0] = filterMapping != null;
            }
        };
        task.run(xmlContext);
        return result[0];
    }
    

    /**
     * Common method to commit and save web.xml
     *
     * @param webAppNode
     * @throws Exception
     */
    private void save(WebAppNode webAppNode) throws Exception {
        // Shared by all editing methods; commit is called on the node before save, and either may
        // throw, which then propagates out of the public method.
        webAppNode.commit();
        webAppNode.save();
    }

    /**
     * Writes one filter-mapping element whose target is either a single servlet-name or a single
     * url-pattern, matching how both finders inspect index 0; mapping kinds other than SERVLET and
     * URL_PATTERN add nothing.
     */
    private void addFilterMapping(WebAppType wat, String filterName,
                                  FilterMapping mapping) {
        // The kinds are compared with ==, which suits enum constants, so each mapping takes
        // exactly one branch.
        if (mapping.getType() == FilterMappingType.SERVLET) {
            if (findFilterMappingWithServletName(wat, filterName,
                                                 mapping.getMapping()) == null) {
                oracle.jdeveloper.javaee.xml.FilterMappingType filterMapping =
                    wat.createFilterMapping();
                filterMapping.setFilterName(filterName);
                filterMapping.getServletNameList().add(mapping.getMapping());
                // Dispatchers are copied in their given order; getDispatchers is iterated
                // directly, so it must return a collection, and an empty one leaves the mapping
                // with no dispatcher entries.
                for (String dispatcher : mapping.getDispatchers()) {
                    filterMapping.getDispatcherList().add(dispatcher);
                }
                wat.getFilterMappingList().add(filterMapping);
            }
        } else if (mapping.getType() == FilterMappingType.URL_PATTERN) {
            // The duplicate check covers filter name and target only, so an existing mapping with
            // other dispatchers counts as a match and its dispatchers are not changed.
            if (findFilterMappingWithUrlPattern(wat, filterName,
                                                mapping.getMapping()) == null) {
                oracle.jdeveloper.javaee.xml.FilterMappingType filterMapping =
                    wat.createFilterMapping();
                filterMapping.setFilterName(filterName);
                filterMapping.getUrlPatternList().add(mapping.getMapping());
                for (String dispatcher : mapping.getDispatchers()) {
                    filterMapping.getDispatcherList().add(dispatcher);
                }
                wat.getFilterMappingList().add(filterMapping);
            }
        }
    }
}
