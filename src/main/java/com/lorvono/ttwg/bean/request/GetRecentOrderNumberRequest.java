/*
 * Carries a single int query type, 0 until setQueryType is called.
 */
package com.lorvono.ttwg.bean.request;

public class GetRecentOrderNumberRequest {
  private int queryType;

  public int getQueryType() {
    return queryType;
  }

  public void setQueryType(int queryType) {
    this.queryType = queryType;
  }
}
