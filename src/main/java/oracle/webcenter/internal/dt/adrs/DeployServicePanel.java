/*
 * A panel holding a read-only, single-selection table with one row per entry of
 * DeployServiceConstants.WEBCENTER_SERVICES. Each row shows the entry's label, its application
 * name and the action it would get. The constructor builds the table at once, asking the manager's
 * AdrsDeployer whether each application is deployed. It stores that answer on the shared entry,
 * and DeployServiceManager reads the chosen entry back through getSelected. Column 0 holds the
 * ServiceEntry object itself, shown through its toString label.
 */
package oracle.webcenter.internal.dt.adrs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import oracle.adf.share.logging.ADFLogger;
import oracle.javatools.ui.ResizeComponent;
import oracle.javatools.ui.table.GenericTable;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

public class DeployServicePanel extends JPanel 
{
    public DeployServicePanel(DeployServiceManager mgr)
    {
        mMgr = mgr;
        init();
    }
    
    /**
     * A selected row index of -1 means no selection and yields null. Otherwise column 0 holds the
     * entry itself, so it is cast back.
     */
    public ServiceEntry getSelected()
    {
        ServiceEntry ret = null;
        int rowIdx = mTable.getSelectedRow();
        if (rowIdx != -1) {
            ret = (ServiceEntry)(mTableModel.getValueAt(rowIdx, 0));
        }
        return ret;
    }
    
    public Component getServiceTable()
    {
        return mTable;
    }
    
    private void init()
    {
        try {
            initTable();        
            mScroller.setViewportView(mTable);
            setLayout(new BorderLayout());
            // The preferred height allows one row more than the service count plus two. With two
            // services that is 19 × 3 + 2 = 59, above the minimum of 50.
            int height = ROW_HEIGHT * (DeployServiceConstants.WEBCENTER_SERVICES.size() + 1) + 2;
            ResizeComponent resizeable = new ResizeComponent(mScroller);
            resizeable.setMinimumSize(new Dimension(TABLE_WIDTH, TABLE_HEIGHT_MIN));
            resizeable.setPreferredSize(new Dimension(TABLE_WIDTH, height));
            add(resizeable, BorderLayout.CENTER);
        } catch (Exception e) {
            sLogger.warning(e);
        }
    }
    
    private void populateTable()
    {
        String deployTxt = sBundle.getString("DEPLOY");
        String undeployTxt = sBundle.getString("UNDEPLOY");
        
        for (ServiceEntry service : DeployServiceConstants.WEBCENTER_SERVICES) {
            String appName = service.getName();
            // This queries ADRS once per service each time a panel is built. The answer goes into
            // the shared entry, where DeployServiceManager.action reads it.
            boolean deployed = mMgr.getAdrsDeployer().isAppDeployed(appName);
            service.setDeployed(deployed);
            String actionTxt = deployTxt;
            if (deployed) {
                actionTxt = undeployTxt;
            }
            // Column 0 gets the entry object rather than a string, so getSelected can recover it.
            mTableModel.addRow (new Object[] { service,
                                               service.getName(),
                                               actionTxt });
        }
    }
    
    private void initTable()
    {
        String[] columnNames = new String[] { sBundle.getString("APPLICATION"),
                                              sBundle.getString("NAME"),
                                              sBundle.getString("ACTION") };
        // Replaces the model created at field initialization; overriding isCellEditable makes
        // every cell read-only.
        mTableModel = new DefaultTableModel(columnNames, 0) {
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }};
        mTable.setModel (mTableModel);
        mTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TableColumnModel columnModel = mTable.getColumnModel();
        // The column widths 200 + 120 + 80 add up to TABLE_WIDTH of 400.
        columnModel.getColumn(0).setPreferredWidth(COL_LABEL_WIDTH);
        columnModel.getColumn(1).setPreferredWidth(COL_NAME_WIDTH);
        columnModel.getColumn(2).setPreferredWidth(COL_ACTION_WIDTH);
        // Runs after the model is installed, because the rows are added to mTableModel.
        populateTable();
    }
        
    private static final String SOURCE_CLASS = DeployServicePanel.class.getName();
    private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
    private static final ResourceBundle sBundle = 
        ResourceBundle.getBundle(WebCenterDTBundle.class.getName());
    
    private DeployServiceManager mMgr = null;
    private GenericTable mTable = new GenericTable();
    private JScrollPane mScroller = new JScrollPane();
    private DefaultTableModel mTableModel = new DefaultTableModel();
    
    private static final int ROW_HEIGHT = 19;
    private static final int TABLE_WIDTH = 400;
    private static final int TABLE_HEIGHT_MIN = 50;
    private static final int COL_LABEL_WIDTH = 200;
    private static final int COL_NAME_WIDTH = 120;
    private static final int COL_ACTION_WIDTH = 80;
}
