/*
 * Carries a suggestion text and contact info, both set by the only constructor; neither is checked
 * for null or length.
 */
package com.lorvono.ttwg.bean.request;

public class FeedbackRequest {
  private String suggestion;
  private String contactInfo;

  public FeedbackRequest(String suggestion, String contactInfo) {
    this.suggestion = suggestion;
    this.contactInfo = contactInfo;
  }

  public String getSuggestion() {
    return suggestion;
  }

  public void setSuggestion(String suggestion) {
    this.suggestion = suggestion;
  }

  public String getContactInfo() {
    return contactInfo;
  }

  public void setContactInfo(String contactInfo) {
    this.contactInfo = contactInfo;
  }
}
