/* Stand-in for the IDE host: the IDE's table component. */
package oracle.javatools.ui.table;

import javax.swing.JTable;

public class GenericTable extends JTable {
}
