/*
 * Carries a shipper code and a logistic code, both set by the constructor.
 */
package com.lorvono.ttwg.bean.request;

public class QueryExpressInfoRequest {
  /**
   * Fields start with capitals, while the bean accessors expose them as shipperCode and
   * logisticCode, so field-based and accessor-based readers see different names.
   */
  private String ShipperCode;
  private String LogisticCode;

  public QueryExpressInfoRequest(String shipperCode, String logisticCode) {
    ShipperCode = shipperCode;
    LogisticCode = logisticCode;
  }

  public String getShipperCode() {
    return ShipperCode;
  }

  public void setShipperCode(String shipperCode) {
    ShipperCode = shipperCode;
  }

  public String getLogisticCode() {
    return LogisticCode;
  }

  public void setLogisticCode(String logisticCode) {
    LogisticCode = logisticCode;
  }
}
