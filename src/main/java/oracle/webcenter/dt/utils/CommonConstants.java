/*
 * Holds shared string constants that name project libraries by their display titles.
 */
package oracle.webcenter.dt.utils;

public interface CommonConstants {

  // Names of well-known libraries
  public static final String PROJ_LIB_ADF_PAGE_FLOW_RT = "ADF Page Flow Runtime";
  public static final String PROJ_LIB_ADF_FACES_DATA_BINDING_RT =
    "ADF Faces Databinding Runtime";
}
