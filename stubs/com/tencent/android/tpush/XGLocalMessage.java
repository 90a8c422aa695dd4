/*
 * Stand-in for the XG push SDK's local message (com.tencent.android.tpush), which is not part of
 * this tree: the type, title and content of a local notification.
 */
package com.tencent.android.tpush;

public class XGLocalMessage {

	private int type;
	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
