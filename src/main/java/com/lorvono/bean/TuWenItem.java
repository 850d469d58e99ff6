package com.lorvono.bean;

/** One part (text or image address) of a product's picture-and-text description. */
public class TuWenItem {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
