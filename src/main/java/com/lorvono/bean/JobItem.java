package com.lorvono.bean;

/** One entry of the jobs list. */
public class JobItem {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
