/*
 * Checks that host initialization registers the service configurators, each found again by its own
 * id, and the MDS adf-config writer.
 */
package oracle.webcenter.internal.dt.addin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.TreeMap;

import oracle.webcenter.dt.config.ServiceConfigurator;
import oracle.webcenter.dt.config.WebCenterConfigurator;
import oracle.webcenter.dt.config.ear.AdfConfigWriterRegistry;
import oracle.webcenter.dt.config.ear.writer.MdsAdfConfigWriter;

import oracle.webcenter.test.TestHost;

import org.junit.Test;

public class WebCenterFrameworkAddinTest {

    @Test
    public void initializeRegistersConfiguratorsAndMdsWriter() {
        TestHost.initialize();

        WebCenterConfigurator configurator = WebCenterConfigurator.getInstance();
        Map<String, ServiceConfigurator> byId = new TreeMap<String, ServiceConfigurator>();
        for (ServiceConfigurator c : configurator.getServiceConfigurators()) {
            byId.put(c.getServiceId(), c);
            assertEquals(c, configurator.getServiceConfigurator(c.getServiceId()));
        }
        // The TreeMap sorts the ids, so the expected list does not depend on registration order;
        // configurators sharing an id would show as one key.
        assertEquals("[oracle.webcenter.common, oracle.webcenter.common.core, oracle.webcenter.mds.ojsp, "
                     + "oracle.webcenter.service.definition, oracle.webcenter.weblogic, "
                     + "oracle.webcenter.weblogic.application]", byId.keySet().toString());
        // The writer is looked up by the namespace URI of the adf-mds-config element.
        assertTrue(AdfConfigWriterRegistry.getInstance()
                   .getConfigWriter("http://xmlns.oracle.com/adf/mds/config") instanceof MdsAdfConfigWriter);
    }
}
