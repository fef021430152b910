package oracle.webcenter.dt.utils;

import java.awt.Component;
import java.net.URL;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.Referenceable;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.jdeveloper.rescat2.model.registry.RescatContext;
import oracle.jdeveloper.rescat2.model.registry.RescatContextRegistry;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Static helpers that bind, rebind, look up and validate connection objects in a RESCAT connection
 * context, either the active workspace's or the resource palette's.
 */
public class CommonConnectionUtils {
  private static final String SOURCE_CLASS =
    CommonConnectionUtils.class.getName();
  private static final ADFLogger sLogger =
    WebCenterFrameworkLogger.getADFLogger();
  private static final ResourceBundle RES_BUNDLE =
    ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

  /**
   * Creates a connection java object and binds it.
   *
   * @return true if connection was successfully created or false otherwise.
   */
  public static boolean createConnection(String connName,
                                         Referenceable connection,
                                         boolean isAppMode) throws NameAlreadyBoundException,
                                                                   NamingException {
    final String METHOD_NAME = "createConnection";
    RescatContextRegistry registry = RescatContextRegistry.getInstance();
    // App mode targets the active workspace's context and otherwise the resource palette's. Either
    // may be null, for example when no workspace is active.
    RescatContext rescatCtx =
      isAppMode ? registry.getActiveWorkspaceContext() :
      registry.getResourcePaletteContext();
    if (rescatCtx == null) {
      sLogger.warning(SOURCE_CLASS, METHOD_NAME, "RESCAT_CONTEXT_NOT_FOUND");
      return false;
    }

    Context connCtx = rescatCtx.getConnectionContext();
    // bind fails with NameAlreadyBoundException when the name is taken, so nothing is flushed
    // then. Use updateConnection to replace an existing connection.
    connCtx.bind(connName, connection);
    // Flushing only after a successful bind keeps the persisted connections in step with the
    // naming context. An exception from bind skips the flush.
    rescatCtx.flushChanges();
    return true;
  }

  /**
   * Creates a connection java object and binds it.
   *
   * @return true if connection was successfully created or false otherwise.
   */
  public static boolean createConnection(String connName,
                                         Referenceable connection,
                                         oracle.ide.Context ideCtx) throws NameAlreadyBoundException,
                                                                NamingException {
    final String METHOD_NAME = "createConnection";
    RescatContext rescatCtx =
      RescatContextRegistry.getInstance().getRescatContext(ideCtx);
    if (rescatCtx == null) {
      sLogger.warning(SOURCE_CLASS, METHOD_NAME, "RESCAT_CONTEXT_NOT_FOUND");
      return false;
    }

    Context connCtx = rescatCtx.getConnectionContext();
    connCtx.bind(connName, connection);
    rescatCtx.flushChanges();
    return true;
  }

  /**
   * Updates the initial connection.
   *
   * @return true if connection was successfully updated or false otherwise.
   */
  public static boolean updateConnection(String connName,
                                         Referenceable conn,
                                         boolean isAppMode) throws NamingException {
    final String METHOD_NAME = "updateConnection";
    RescatContextRegistry registry = RescatContextRegistry.getInstance();
    RescatContext rescatCtx =
      isAppMode ? registry.getActiveWorkspaceContext() :
      registry.getResourcePaletteContext();
    if (rescatCtx == null) {
      sLogger.warning(SOURCE_CLASS, METHOD_NAME, "RESCAT_CONTEXT_NOT_FOUND");
      return false;
    }

    Context connCtx = rescatCtx.getConnectionContext();
    // rebind replaces any object already bound under the name, or binds it if none exists, so this
    // also works for a connection that was never created.
    connCtx.rebind(connName, conn);
    rescatCtx.flushChanges();
    return true;
  }

  /**
   * Updates the initial connection.
   *
   * @return true if connection was successfully updated or false otherwise.
   */
  public static boolean updateConnection(String connName,
                                         Referenceable conn,
                                         oracle.ide.Context ideCtx) throws NamingException {
    final String METHOD_NAME = "updateConnection";
    RescatContext rescatCtx =
      RescatContextRegistry.getInstance().getRescatContext(ideCtx);
    if (rescatCtx == null) {
      sLogger.warning(SOURCE_CLASS, METHOD_NAME, "RESCAT_CONTEXT_NOT_FOUND");
      return false;
    }

    Context connCtx = rescatCtx.getConnectionContext();
    // rebind overwrites or creates the binding. The flush then persists the change only when
    // rebind did not throw.
    connCtx.rebind(connName, conn);
    rescatCtx.flushChanges();
    return true;
  }

  /**
   * Retrieves the connection context.
   * This is the naming context where the connection java objects will be bound.
   *
   * @return connection context object or null if not found.
   */
  public static Context getConnectionContext(boolean isForApp) {
    final String METHOD_NAME = "getConnectionContext";
    RescatContext rescatCtx = null;
    RescatContextRegistry registry = RescatContextRegistry.getInstance();
    rescatCtx =
        isForApp ? registry.getActiveWorkspaceContext() : registry.getResourcePaletteContext();
    if (rescatCtx == null) {
      sLogger.warning(SOURCE_CLASS, METHOD_NAME, "RESCAT_CONTEXT_NOT_FOUND");
      return null;
    }
    return rescatCtx.getConnectionContext();
  }

  /**
   * Retrieves the connection context.
   * This is the naming context where the connection java objects will be bound.
   *
   * @return connection context object or null if not found.
   */
  public static Context getConnectionContext(oracle.ide.Context ideCtx) {
    final String METHOD_NAME = "getConnectionContext";
    // The warning for a missing context is logged inside getRescatContext, so it is not repeated
    // here.
    RescatContext rescatCtx = getRescatContext(ideCtx);
    return rescatCtx != null ? rescatCtx.getConnectionContext() : null;
  }
  
  /**
   * Retrieves the RESCAT context.
   * 
   * @param ideCtx IDE context.
   * @return the RESCAT context or null if not found.
   */
  public static RescatContext getRescatContext(oracle.ide.Context ideCtx) {
    final String METHOD_NAME = "getRescatContext";
    RescatContextRegistry registry = RescatContextRegistry.getInstance();
    RescatContext rescatCtx = registry.getRescatContext(ideCtx);
    if (rescatCtx == null) {
      sLogger.warning(SOURCE_CLASS, METHOD_NAME, "RESCAT_CONTEXT_NOT_FOUND");
      return null;
    }
    return rescatCtx;    
  }

  /**
   * Checks whether the given RescatContext is for the resource palette
   * 
   * @param rescatCtx RescatContext
   * @return <code>true</code> when this is a resource palette rescat context. <code>false</code> otherwise. 
   */
  public static boolean isResourcePaletteContext(RescatContext rescatCtx) {
    RescatContextRegistry registry = RescatContextRegistry.getInstance();
    return registry.isResourcePaletteContext(rescatCtx);
  }

  /**
   * Retrieves the connection java object from the given connection context.
   *
   * @param connName connection name.
   * @param connCtx connection context object.
   * @return connection object if exists or null otherwise.
   */
  public static Referenceable getConnection(String connName,
                                            Context connCtx) {
    final String METHOD_NAME = "getConnection";
    Referenceable connection = null;
    try {
      Object obj = connCtx.lookup(connName);
      // A bound object that is not Referenceable is treated as absent, so null is returned for it
      // just as for a missing name.
      if (obj instanceof Referenceable) {
        connection = (Referenceable)obj;
      }
      return connection;
    } catch (NameNotFoundException e) {
      sLogger.fine(SOURCE_CLASS, METHOD_NAME, CommonUtils.formatMessage(RES_BUNDLE,
                                                                        "CONNECTION_NOT_FOUND",
                                                                        connName,
                                                                        e.getExplanation()));
      return null;
    } catch (NamingException e) {
      sLogger.warning(SOURCE_CLASS, METHOD_NAME, CommonUtils.formatMessage(RES_BUNDLE,
                                                                        "CONNECTION_NOT_FOUND",
                                                                        connName,
                                                                        e.getExplanation()));
      return null;
    }
  }

  /**
   * Validates the connection name.
   *
   * @param connName connection name.
   * @param connCtx connection context object.
   * @param component parent component.
   * @return true if name is valid or false otherwise.
   */
  public static boolean validateConnectionName(String connName,
                                               Context connCtx,
                                               Component component) {
    // The three validation exceptions cannot arise with throwException false, because every
    // failure then shows a dialog and returns false. The catches only satisfy the checked
    // signature.
    boolean result = false;
    try {
      result = validateConnectionName(connName, connCtx, component, false);
    } catch (InvalidConnectionNameException e) {
      // do nothing
    } catch (NoConnectionNameException e) {
      // do nothing
    } catch (ConnectionNameExistsException e) {
      // do nothing
    }
    return result;
  }

  /**
   * Validates the connection name and throws the corresponding exception if invalid
   *
   * @param connName connection name.
   * @param connCtx connection context object.
   * @param component parent component.
   * @param throwException whether to throw instead of showing an error dialog.
   *
   * @throws InvalidConnectionNameException Thrown if the connection name is invalid
   * @throws NoConnectionNameException Thrown if the connection name is empty string
   * @throws ConnectionNameExistsException Thrown if there is already a connection with the same name
   * 
   * @return true if name is valid or false otherwise.
   */
  public static boolean validateConnectionName(String connName,
                                               Context connCtx,
                                               Component component,
                                               boolean throwException) throws InvalidConnectionNameException,
                                                                              NoConnectionNameException,
                                                                              ConnectionNameExistsException {
    // An empty name is rejected before any naming call, so a context is never asked to parse or
    // look up "". A null name throws NullPointerException here.
    if (connName.equals("")) {
      if (!throwException) {
        MessageDialog.error(component, RES_BUNDLE.getString("ERR_NO_CONNECTION_NAME_DESC"),
                            RES_BUNDLE.getString("ERR_NO_CONNECTION_NAME_TITLE"),
                            null);
        return false;
      } else {
        throw new NoConnectionNameException();
      }
    }

    try {
      if (connCtx == null) {
        return false;
      }
      // The empty name asks the context for the parser of its own namespace, so the name is
      // checked against the syntax that bind will later apply.
      NameParser parser = connCtx.getNameParser("");
      // parser.parse will check that the connection name is safe for JNDI
      // i.e. that it doesn't contain any characters that would be treated as reserved
      // by JNDI
      parser.parse(connName);
    } catch (InvalidNameException e) {
      if (!throwException) {
        MessageDialog.error(component,
                            getInvalidConnectionErrorMessage(e),
                            RES_BUNDLE.getString("ERR_CONNECTION_NAME_TITLE"),
                            null);
        return false;
      } else {
        throw new InvalidConnectionNameException();
      }
    } catch (NamingException e) {
      if (!throwException) {
        MessageDialog.error(component,
                            getInvalidConnectionErrorMessage(e),
                            RES_BUNDLE.getString("ERR_CONNECTION_NAME_TITLE"),
                            null);
        return false;
      } else {
        throw new InvalidConnectionNameException();
      }
    }

    try {
      // This check repeats the one above; a null context has already returned false there, so it
      // does not fire here.
      if (connCtx == null) {
        return false;
      }
      // Existence is decided by whether lookup succeeds: any bound object, of any type, counts as
      // a duplicate name.
      connCtx.lookup(connName);
      if (throwException) {
        throw new ConnectionNameExistsException();
      } else {
        // a connection with this name exists already
        MessageDialog.error(component, CommonUtils.formatMessage(RES_BUNDLE,
                                                                 "ERR_CONNECTION_NAME_EXISTS_DESC",
                                                                 connName),
                            RES_BUNDLE.getString("ERR_CONNECTION_NAME_EXISTS_TITLE"),
                            null);
        return false;
      }
    } catch (NameNotFoundException e) {
      return true;
    } catch (NamingException e) {
      if (!throwException) {
        MessageDialog.error(component,
                            getInvalidConnectionErrorMessage(e),
                            RES_BUNDLE.getString("ERR_CONNECTION_NAME_TITLE"),
                            null);
        return false;
      } else {
        throw new InvalidConnectionNameException();
      }
    } // end catch

  } // end validateConnectionName

  /**
   * When the exception carries an explanation, it is appended on a new line. When it does not, the
   * message gets an empty argument in place of the detail.
   */
  private static String getInvalidConnectionErrorMessage(NamingException e) {
    String exp = e.getExplanation();
    return (exp != null) ?
           CommonUtils.formatMessage(RES_BUNDLE, "ERR_CONNECTION_NAME_DESC", "\n" + exp) :
           CommonUtils.formatMessage(RES_BUNDLE, "ERR_CONNECTION_NAME_DESC", "");
  }

  /**
   * Gets whether the wizard is in edit mode or creation mode
   * @return true when in edit mode, false otherwise
   */
  public static boolean isEditMode(oracle.ide.Context context) {
    boolean editMode = false;

    // check if there is a connection Id, if yes, this will imply edit mode
    String targetConnId =
      (String)context.getProperty("oracle.jdeveloper.rescat2.connectionId");

    // A null or empty connection id in the IDE context means a new connection is being created.
    // Any non-empty id selects edit mode.
    if (targetConnId != null && targetConnId.length() != 0) {
      editMode = true;
    } else {
      editMode = false;
    }
    return editMode;
  }

  /**
   * Gets the connections.xml file url for a workspace
   * @param workspace workspace, for which we need to get the
   * connections.xml file url
   * @return connections.xml file url
   */
  public static URL getConnectionsFileUrl(Workspace workspace) {

    // get ApplicationContent singleton object for the application 
    ApplicationContent appContent = ApplicationContent.getInstance(workspace);
    // get the META-INF directory URL under which the connections.xml file will
    // be created
    URL metaInfDir = appContent.getMetaInfURL();

    // create the URL for the connections.xml file    
    URL connFileURL = URLFactory.newURL(metaInfDir, "connections.xml");

    return connFileURL;
  }

  /**
   * Each exception takes its message from the resource bundle, so it is localized and has no
   * per-instance detail. Only this class catches or throws them.
   */
  private static class InvalidConnectionNameException extends Exception {
    public String getErrorMessage() {
      return getLocalizedMessage() ;
    }

    public String getLocalizedMessage() {
      return RES_BUNDLE.getString("ERR_CONNECTION_NAME_TITLE");
    }
  }

  private static class NoConnectionNameException extends Exception {
    public String getErrorMessage() {
      return getLocalizedMessage();
    }

    public String getLocalizedMessage() {
      return RES_BUNDLE.getString("ERR_NO_CONNECTION_NAME_DESC");
    }
  }

  private static class ConnectionNameExistsException extends Exception {
    public String getErrorMessage() {
      return getLocalizedMessage();
    }

    public String getLocalizedMessage() {
      return RES_BUNDLE.getString("ERR_CONNECTION_NAME_EXISTS_TITLE");
    }
  }

}
