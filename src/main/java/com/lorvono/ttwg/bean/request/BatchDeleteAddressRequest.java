/*
 * Carries a user id and a list of address ids, both set by the constructor and replaceable through
 * setters.
 */
package com.lorvono.ttwg.bean.request;

import java.util.ArrayList;

public class BatchDeleteAddressRequest {
  private long userId;
  /**
   * Raw ArrayList, so element types are not checked at compile time.
   */
  private ArrayList addrIds;

  public BatchDeleteAddressRequest(long userId, ArrayList addrIds) {
    this.userId = userId;
    this.addrIds = addrIds;
  }

  public long getUserId() {
    return userId;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public ArrayList getAddrIds() {
    return addrIds;
  }

  public void setAddrIds(ArrayList addrIds) {
    this.addrIds = addrIds;
  }
}
